/*
 * Registers the swamp zone's stages by passing literal data to the inherited StageLoader helpers,
 * with every map taken from grounds/green_zone/swamp. It adds two boss stages with grade chances
 * and drop weights, two bonus stages with one hp Stat entry each, two open stages naming skill
 * ids, and eight mine stages. Both bosses fill the same inherited gradeChances and dropWeights
 * maps immediately before their addStageWithDrops call, so the order of the puts and calls
 * matters. Every non-boss stage lists butcher as its second unit array.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.l.map.MapTypes;

/** Stage data loader for the swamp zone. */
public class SwampZone extends StageLoader {

  /**
   * Forwards the boss pool unchanged to the base class and adds no swamp-specific step.
   */
  @Override
  public void load(ObjectMap<String, Object> bossPool) {
    super.load(bossPool);
  }

  @Override
  protected void loadBosses() {
    // The grade chances sum to 100 (80 + 15 + 5), and the first boss's drop weights also sum to
    // 100 (40 + 30 + 20 + 10).
    gradeChances.put("B", 80f);
    gradeChances.put("A", 15f);
    gradeChances.put("S", 5f);
    dropWeights.put("army_helmet", 40f);
    dropWeights.put("color_ring", 30f);
    dropWeights.put("autorifle_i", 20f);
    dropWeights.put("celebratecap_helmet", 10f);
    addStageWithDrops(
        "swamps_boss0",
        MapTypes.bossType,
        600,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Murrr",
        "Cute Boss",
        "",
        new String[] {"headphones", "helldog", "dragonfly", "3eyeleg"},
        new String[] {"stidd_boss"},
        11,
        gradeChances,
        dropWeights);
    // The second boss reuses both maps. These grade puts overwrite B, A and S with the same
    // values, while the five drop keys are new, so they sit beside any entries the maps still hold
    // from the first boss; these five weights sum to 150 (40 + 35 + 30 + 25 + 20).
    gradeChances.put("B", 80f);
    gradeChances.put("A", 15f);
    gradeChances.put("S", 5f);
    dropWeights.put("cap_helmet", 40f);
    dropWeights.put("beast_boots", 35f);
    dropWeights.put("frying_pan", 30f);
    dropWeights.put("magnum", 25f);
    dropWeights.put("dove_helmet", 20f);
    // The second boss has the zone's highest value, 750, lists two first-unit names, and uses
    // skeleton_boss where the first boss used stidd_boss.
    addStageWithDrops(
        "swamps_boss1",
        MapTypes.bossType,
        750,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Skeletonos",
        "Cute Boss",
        "",
        new String[] {"dendrofool", "headphones"},
        new String[] {"skeleton_boss"},
        11,
        gradeChances,
        dropWeights);
  }

  /**
   * The bonus values do not ascend: swamps_bonus0 has 675 and swamps_bonus1 has 575, while both
   * get the same hp Stat entry used by the snow bonus stages.
   */
  @Override
  protected void loadBonuses() {
    addStageWithUnits(
        "swamps_bonus0",
        MapTypes.bonusType,
        675,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"totem", "rabid_wolf", "mosquito"},
        new String[] {"butcher"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
    addStageWithUnits(
        "swamps_bonus1",
        MapTypes.bonusType,
        575,
        false,
        0,
        "grounds/green_zone/swamp/var3.tmx",
        "Bonus point",
        "Bonus description",
        "",
        new String[] {"dragonfly", "dendrofool", "headphones", "helldog"},
        new String[] {"butcher"},
        11,
        new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0)});
  }

  /**
   * The two open stages, at 525 and 625, pass the skill ids ps_cooldown and ps_reload as their
   * final argument.
   */
  @Override
  protected void loadOpenSkills() {
    addStageWithSkill(
        "swamps_open0",
        MapTypes.openType,
        525,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Open Skill",
        "Open description",
        "",
        new String[] {"headphones", "hellbush", "helldog", "dendrofool"},
        new String[] {"butcher"},
        11,
        "ps_cooldown");
    addStageWithSkill(
        "swamps_open1",
        MapTypes.openType,
        625,
        false,
        0,
        "grounds/green_zone/swamp/var2.tmx",
        "Open Skill",
        "Open description",
        "",
        new String[] {"totem", "3eyeleg"},
        new String[] {"butcher"},
        11,
        "ps_reload");
  }

  /**
   * The eight mine values rise by 25 per stage as 525 + 25 × N, so swamps_mine7 gets 525 + 25 × 7
   * = 700.
   */
  @Override
  protected void loadMines() {
    addStage(
        "swamps_mine0",
        MapTypes.mineType,
        525,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"headphones", "3eyeleg", "helldog"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine1",
        MapTypes.mineType,
        550,
        false,
        0,
        "grounds/green_zone/swamp/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"dragonfly", "dendrofool"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine2",
        MapTypes.mineType,
        575,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"hellbush", "rabid_wolf", "headphones", "totem"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine3",
        MapTypes.mineType,
        600,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"3eyeleg", "rabid_wolf", "mosquito", "headphones"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine4",
        MapTypes.mineType,
        625,
        false,
        0,
        "grounds/green_zone/swamp/var1.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"dendrofool", "totem"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine5",
        MapTypes.mineType,
        650,
        false,
        0,
        "grounds/green_zone/swamp/var3.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"headphones", "dragonfly", "helldog", "mosquito"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine6",
        MapTypes.mineType,
        675,
        false,
        0,
        "grounds/green_zone/swamp/var2.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"dendrofool", "headphones", "rabid_wolf", "helldog"},
        new String[] {"butcher"},
        11);
    addStage(
        "swamps_mine7",
        MapTypes.mineType,
        700,
        false,
        0,
        "grounds/green_zone/swamp/var3.tmx",
        "Bitcoin Mine",
        "Mine description",
        "",
        new String[] {"helldog", "mosquito"},
        new String[] {"butcher"},
        11);
  }
}
