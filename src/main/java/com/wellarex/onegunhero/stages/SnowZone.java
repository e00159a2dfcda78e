/*
 * Registers the snow zone's stages by passing fixed literal data to helper methods inherited from
 * StageLoader. It adds one boss stage with grade chances and drop weights, fourteen bonus stages
 * that each carry one hp Stat entry, one open stage naming a skill id, and twenty-eight mine
 * stages. The boss stage reads the inherited gradeChances and dropWeights maps, so those maps are
 * filled just before addStageWithDrops is called. Apart from those two maps, the methods keep no
 * state, and every other value is a literal argument.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.l.map.MapTypes;

/** Stage data loader for the snow zone. */
public class SnowZone extends StageLoader {

  /**
   * Overrides only to forward the given boss pool unchanged to StageLoader.load and adds no
   * zone-specific step, so whatever order the load methods below run in is set by the base class.
   */
  @Override
  public void load(ObjectMap<String, Object> bossPool) {
    super.load(bossPool);
  }

  /**
   * Fills the inherited gradeChances and dropWeights maps before the call, because
   * addStageWithDrops receives those maps as arguments and would otherwise see whatever they held
   * before.
   */
  @Override
  protected void loadBosses() {
    // The three grade chances sum to 100 (80 + 15 + 5), so B holds 80 of that total; put replaces
    // any earlier value stored under the same key.
    gradeChances.put("B", 80f);
    gradeChances.put("A", 15f);
    gradeChances.put("S", 5f);
    // The drop weights also total 100 (40 + 30 + 20 + 10), and ny_helmet carries four times the
    // weight of kryogun.
    dropWeights.put("ny_helmet", 40f);
    dropWeights.put("spike_boots", 30f);
    dropWeights.put("penguin", 20f);
    dropWeights.put("kryogun", 10f);
    // This is the zone's only boss stage, and the only snow stage that lists dead_morose rather
    // than yeti_boss in its second unit array; its value of 16000 equals that of snow_open0 and is
    // above every bonus and mine value.
    addStageWithDrops(
        "snow_boss0",
        MapTypes.bossType,
        16000,
        false,
        0,
        "grounds/snow_zone/boss/var1.tmx",
        "Dead Morose",
        "Dead Morose",
        "",
        new String[] {"drunk_elf", "xmas_toy"},
        new String[] {"dead_morose"},
        11,
        gradeChances,
        dropWeights);
  }

  /**
   * Registers snow_bonus0 to snow_bonus13, whose third argument climbs by 600 per stage from 7600
   * to 15400; each call passes a one-element Stat array built by Stat.create with StatIds.hpKey,
   * Stat.FLAT and 5f.
   */
  @Override
  protected void loadBonuses() {
    // Bonus stages 0 to 5 use folder 3 maps, alternating var2 and var1; the alternation continues
    // through folder 1 for stages 6 to 12 and ends on folder 2 with stage 13.
    addStageWithUnits(
        "snow_bonus0",
        MapTypes.bonusType,
        7600,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"xmas_toy", "deer", "drunk_elf", "angry_penguin"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    // Each call builds its own Stat array literal rather than sharing a single array across the
    // bonus stages.
    addStageWithUnits(
        "snow_bonus1",
        MapTypes.bonusType,
        8200,
        false,
        0,
        "grounds/snow_zone/3/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"snowball", "xmas_toy", "yeti", "drunk_elf"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus2",
        MapTypes.bonusType,
        8800,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"yeti", "deer", "angry_penguin"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    // As a worked value, snow_bonus3 gets 7600 + 3 × 600 = 9400; its first unit array holds two
    // names, the shortest length used here.
    addStageWithUnits(
        "snow_bonus3",
        MapTypes.bonusType,
        9400,
        false,
        0,
        "grounds/snow_zone/3/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"snowball", "losharik"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus4",
        MapTypes.bonusType,
        10000,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"angry_penguin", "losharik", "tatter", "xmas_tree"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus5",
        MapTypes.bonusType,
        10600,
        false,
        0,
        "grounds/snow_zone/3/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"snowball", "drunk_elf", "losharik", "snowman"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    // From snow_bonus6 the maps switch to zone folder 1 and keep alternating, starting again with
    // var2.
    addStageWithUnits(
        "snow_bonus6",
        MapTypes.bonusType,
        11200,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"drunk_elf", "yeti", "deer"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus7",
        MapTypes.bonusType,
        11800,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"ice_daemon", "snowman", "deer"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus8",
        MapTypes.bonusType,
        12400,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"ice_daemon", "angry_penguin"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus9",
        MapTypes.bonusType,
        13000,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"tatter", "deer", "drunk_elf"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    // snow_bonus10 gets 7600 + 10 × 600 = 13600, which is the same value as snow_mine21.
    addStageWithUnits(
        "snow_bonus10",
        MapTypes.bonusType,
        13600,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"losharik", "tatter"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus11",
        MapTypes.bonusType,
        14200,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"losharik", "yeti", "xmas_tree", "angry_penguin"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "snow_bonus12",
        MapTypes.bonusType,
        14800,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"losharik", "xmas_toy"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    // The last bonus stage is the only bonus on folder 2, and its 15400 matches the last mine
    // stage, snow_mine27.
    addStageWithUnits(
        "snow_bonus13",
        MapTypes.bonusType,
        15400,
        false,
        0,
        "grounds/snow_zone/2/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"angry_penguin", "drunk_elf", "ice_daemon"},
        new String[] {"yeti_boss"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
  }

  /**
   * Registers a single open stage whose final argument is the skill id as_kryo_grenade; it uses
   * the folder 2 var1 map, as snow_bonus13 and four of the mines do.
   */
  @Override
  protected void loadOpenSkills() {
    addStageWithSkill(
        "snow_open0",
        MapTypes.openType,
        16000,
        false,
        0,
        "grounds/snow_zone/2/var1.tmx",
        "Open Skill",
        "Open description",
        "",
        new String[] {"ice_daemon", "deer"},
        new String[] {"yeti_boss"},
        11,
        "as_kryo_grenade");
  }

  /**
   * Registers snow_mine0 to snow_mine27 through the plain addStage call, which takes the same
   * first twelve arguments as the other helpers but no stats, drops or skill. The third argument
   * rises by 300 per stage, so snow_mineN gets 7300 + 300 × N and the last one gets 7300 + 300 ×
   * 27 = 15400.
   */
  @Override
  protected void loadMines() {
    // The mine map paths mix folders 1, 2 and 3 with no fixed cycle, so each new mine entry has to
    // name its own tmx path.
    addStage(
        "snow_mine0",
        MapTypes.mineType,
        7300,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"snowball", "xmas_tree", "tatter"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine1",
        MapTypes.mineType,
        7600,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"drunk_elf", "snowman", "tatter", "ice_daemon"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine2",
        MapTypes.mineType,
        7900,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"xmas_tree", "losharik", "tatter"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine3",
        MapTypes.mineType,
        8200,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"tatter", "deer"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine4",
        MapTypes.mineType,
        8500,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"losharik", "drunk_elf", "snowball", "angry_penguin"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine5",
        MapTypes.mineType,
        8800,
        false,
        0,
        "grounds/snow_zone/3/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"tatter", "losharik", "drunk_elf"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine6",
        MapTypes.mineType,
        9100,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"xmas_tree", "ice_daemon", "losharik", "angry_penguin"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine7",
        MapTypes.mineType,
        9400,
        false,
        0,
        "grounds/snow_zone/3/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"snowman", "yeti"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine8",
        MapTypes.mineType,
        9700,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"drunk_elf", "ice_daemon", "xmas_toy", "deer"},
        new String[] {"yeti_boss"},
        11);
    // snow_mine9 is the first mine on the folder 2 map; its value, 7300 + 300 × 9 = 10000, equals
    // that of snow_bonus4.
    addStage(
        "snow_mine9",
        MapTypes.mineType,
        10000,
        false,
        0,
        "grounds/snow_zone/2/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"xmas_tree", "deer"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine10",
        MapTypes.mineType,
        10300,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"deer", "snowman"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine11",
        MapTypes.mineType,
        10600,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"drunk_elf", "xmas_toy", "deer"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine12",
        MapTypes.mineType,
        10900,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"drunk_elf", "angry_penguin"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine13",
        MapTypes.mineType,
        11200,
        false,
        0,
        "grounds/snow_zone/3/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"tatter", "snowman"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine14",
        MapTypes.mineType,
        11500,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"xmas_toy", "deer", "snowman", "tatter"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine15",
        MapTypes.mineType,
        11800,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"angry_penguin", "tatter", "snowman"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine16",
        MapTypes.mineType,
        12100,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"losharik", "xmas_tree", "drunk_elf", "xmas_toy"},
        new String[] {"yeti_boss"},
        11);
    // snow_mine17 gets 7300 + 300 × 17 = 12400, the same value as snow_bonus8.
    addStage(
        "snow_mine17",
        MapTypes.mineType,
        12400,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"deer", "tatter"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine18",
        MapTypes.mineType,
        12700,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"snowman", "xmas_tree", "ice_daemon"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine19",
        MapTypes.mineType,
        13000,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"yeti", "ice_daemon"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine20",
        MapTypes.mineType,
        13300,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"drunk_elf", "deer", "losharik"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine21",
        MapTypes.mineType,
        13600,
        false,
        0,
        "grounds/snow_zone/1/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"xmas_toy", "angry_penguin"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine22",
        MapTypes.mineType,
        13900,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"yeti", "snowball", "xmas_tree"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine23",
        MapTypes.mineType,
        14200,
        false,
        0,
        "grounds/snow_zone/1/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"snowball", "losharik", "ice_daemon", "drunk_elf"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine24",
        MapTypes.mineType,
        14500,
        false,
        0,
        "grounds/snow_zone/3/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"ice_daemon", "drunk_elf", "angry_penguin"},
        new String[] {"yeti_boss"},
        11);
    // The last three mines all use folder 2 var1 and step through 14800, 15100 and 15400 in
    // increments of 300.
    addStage(
        "snow_mine25",
        MapTypes.mineType,
        14800,
        false,
        0,
        "grounds/snow_zone/2/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"tatter", "snowball"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine26",
        MapTypes.mineType,
        15100,
        false,
        0,
        "grounds/snow_zone/2/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"deer", "tatter"},
        new String[] {"yeti_boss"},
        11);
    addStage(
        "snow_mine27",
        MapTypes.mineType,
        15400,
        false,
        0,
        "grounds/snow_zone/2/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"tatter", "xmas_tree"},
        new String[] {"yeti_boss"},
        11);
  }
}
