/*
 * Registers a zone's stage definitions through StageLoader's add methods: boss stages with grade
 * chances and drop weights, bonus stages that each carry a Stat array, open-skill stages that each
 * name one skill id, and mine stages with no extra payload. Every call passes a stage id, a
 * MapTypes constant, a rising number, a boolean, a small int, a .tmx map path under
 * grounds/desert_zone, three display strings, an array of unit ids, a one-element array holding a
 * single boss-like id, and the int 11. The class keeps no fields of its own. Boss registration
 * writes into the inherited gradeChances and dropWeights maps immediately before each
 * addStageWithDrops call, so those writes must stay ahead of the call they configure.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.l.map.MapTypes;
import com.wellarex.onegunhero.hero.StatIds;

/**
 * Subclass that only overrides StageLoader hooks. All stage ids registered below use the "desert_"
 * prefix followed by a kind and an index.
 */
public class CaveZone extends StageLoader
{
    /**
     * Override kept so the zone has its own entry point. It adds no behavior beyond the parent.
     */
    @Override
    public void load(ObjectMap<String, Object> config)
    {
        // Passes the config map through unchanged. Any per-zone setup would belong after this
        // call, once the parent has finished its own loading.
        super.load(config);
    }

    // Grade chances and drop weights are filled in before each boss stage is added.
    @Override
    protected void loadBosses()
    {
        // ObjectMap.put replaces the value of an existing key. Each group of three grade puts
        // therefore sets B, A and S back to 80, 15 and 5, whose sum is 80+15+5 = 100.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        // The four weights of 25 sum to 100, so each of the four listed items carries an equal
        // weight. Neither map ever has remove or clear called on it in this method.
        dropWeights.put("minigun", 25f);
        dropWeights.put("jinx_amulet", 25f);
        dropWeights.put("legion_helmet", 25f);
        dropWeights.put("death_ring", 25f);
        // First boss stage. Its third argument is 1700, and each later boss adds 1000: 2700, 3700,
        // 4700, 5700, 6700. The unit array lists two ids, and the following single-element array
        // names the boss id for this stage.
        addStageWithDrops("desert_boss0", MapTypes.bossType, 1700, false, 0, "grounds/desert_zone/1/var4.tmx",
                "Boss 0", "Cute Boss", "", new String[]{"pinksquare", "lolbug"}, new String[]{"wildchupa_boss"}, 11,
                gradeChances, dropWeights);
        // Same grade values as the previous boss. Only the drop keys below change, and they are
        // put into the same dropWeights instance that the previous call received.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("shotgun", 25f);
        dropWeights.put("delayer", 25f);
        dropWeights.put("egypt_amulet", 25f);
        dropWeights.put("grind_boots", 25f);
        // Reuses the same map file as desert_boss0 but with three unit ids and a different boss
        // id. The number rises to 2700.
        addStageWithDrops("desert_boss1", MapTypes.bossType, 2700, false, 0, "grounds/desert_zone/1/var4.tmx",
                "Boss 1", "Cute Boss", "", new String[]{"big_bate_troll", "sandrider", "fortylworm"}, new String[]{"surfman_boss"}, 11,
                gradeChances, dropWeights);
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("sniper_rifle", 25f);
        dropWeights.put("chicken", 25f);
        dropWeights.put("photo_amulet", 25f);
        dropWeights.put("eye_ring", 25f);
        // First boss to move to the .../2/ map folder. desert_boss3 reuses this same var2.tmx
        // path.
        addStageWithDrops("desert_boss2", MapTypes.bossType, 3700, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Boss 2", "Cute Boss", "", new String[]{"wildchupa", "big_bate_troll", "jox"}, new String[]{"troll_boss"}, 11,
                gradeChances, dropWeights);
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("flamethrower", 25f);
        dropWeights.put("gyro_boots", 25f);
        dropWeights.put("nose_helmet", 25f);
        dropWeights.put("leaf_ring", 25f);
        addStageWithDrops("desert_boss3", MapTypes.bossType, 4700, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Boss 3", "Cute Boss", "", new String[]{"wildchupa", "slimy", "pinksquare", "fortylworm"}, new String[]{"jox_boss"}, 11,
                gradeChances, dropWeights);
        // Grade values again reset to 80/15/5 before the one boss whose drop table differs in
        // shape.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        // This boss lists five drop keys with descending weights 40, 35, 30, 25 and 20, which sum
        // to 150 rather than 100. Any code that normalises by the total would give samurai_boots
        // 40/150, about 26.7 percent, and laser_pistol 20/150, about 13.3 percent.
        dropWeights.put("samurai_boots", 40f);
        dropWeights.put("pan_helmet", 35f);
        dropWeights.put("princess_ring", 30f);
        dropWeights.put("pirate_sword", 25f);
        dropWeights.put("laser_pistol", 20f);
        // The only stage in this class whose fifth argument is 1 instead of 0. Every other add
        // call here passes 0 in that position.
        addStageWithDrops("desert_boss4", MapTypes.bossType, 5700, false, 1, "grounds/desert_zone/3/var3.tmx",
                "Boss 4", "Cute Boss", "", new String[]{"axer", "slimy", "surfman"}, new String[]{"demon_bee"}, 11,
                gradeChances, dropWeights);
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("rocket_launcher", 25f);
        dropWeights.put("taps_boots", 25f);
        dropWeights.put("tobi_helmet", 25f);
        dropWeights.put("spike_amulet", 25f);
        // Last boss, with 6700. It alone uses the boss/var1.tmx map path and repeats "Boss 5" as
        // both display strings, where the earlier bosses use "Cute Boss" for the second string.
        addStageWithDrops("desert_boss5", MapTypes.bossType, 6700, false, 0, "grounds/desert_zone/boss/var1.tmx",
                "Boss 5", "Boss 5", "", new String[]{"yaplakal", "slimy", "surfman", "quarrydog"}, new String[]{"ancientdragon"}, 11,
                gradeChances, dropWeights);
    }

    /**
     * Registers twenty-one bonus stages, desert_bonus0 through desert_bonus20. Each passes the
     * same single Stat built from StatIds.hpKey, Stat.FLAT, 5f, 0f and 0, so they differ only in
     * id, number, map path and unit lists.
     */
    @Override
    protected void loadBonuses()
    {
        // Bonus numbers start at 1000 and rise by 300 per stage. Index n gives 1000 + 300n, so
        // desert_bonus20 gets 1000 + 6000 = 7000.
        addStageWithUnits("desert_bonus0", MapTypes.bonusType, 1000, false, 0, "grounds/desert_zone/1/var3.tmx",
                "Bonus point", "Bonus description", "", new String[]{"pinksquare", "slimy", "big_bate_troll"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        // A fresh Stat array is created per call, so no two stages share the same array instance.
        // Changing one stage's stat here affects only that call.
        addStageWithUnits("desert_bonus1", MapTypes.bonusType, 1300, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bonus point", "Bonus description", "", new String[]{"lolbug", "surfman", "axer", "sandrider"}, new String[]{"wildchupa_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus2", MapTypes.bonusType, 1600, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"big_bate_troll", "surfman"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus3", MapTypes.bonusType, 1900, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bonus point", "Bonus description", "", new String[]{"big_bate_troll", "raptrap"}, new String[]{"demon_bee"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus4", MapTypes.bonusType, 2200, false, 0, "grounds/desert_zone/2/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"yaplakal", "surfman", "axer", "big_bate_troll"}, new String[]{"demon_bee"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus5", MapTypes.bonusType, 2500, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"quarrydog", "big_bate_troll", "sandrider"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus6", MapTypes.bonusType, 2800, false, 0, "grounds/desert_zone/2/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"wildchupa", "quarrydog"}, new String[]{"wildchupa_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus7", MapTypes.bonusType, 3100, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"big_bate_troll", "jox"}, new String[]{"surfman_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus8", MapTypes.bonusType, 3400, false, 0, "grounds/desert_zone/3/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"quarrydog", "big_bate_troll", "pinksquare"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus9", MapTypes.bonusType, 3700, false, 0, "grounds/desert_zone/3/var3.tmx",
                "Bonus point", "Bonus description", "", new String[]{"quarrydog", "yaplakal", "sandrider"}, new String[]{"wildchupa_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        // desert_bonus10 to desert_bonus13 draw from the .../4/ map folder. Later bonuses return
        // to the .../1/ folder, alternating between var1 and var2.
        addStageWithUnits("desert_bonus10", MapTypes.bonusType, 4000, false, 0, "grounds/desert_zone/4/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"surfman", "pinksquare", "fortylworm"}, new String[]{"troll_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus11", MapTypes.bonusType, 4300, false, 0, "grounds/desert_zone/4/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"pinksquare", "big_bate_troll"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus12", MapTypes.bonusType, 4600, false, 0, "grounds/desert_zone/4/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"slimy", "pinksquare", "sandrider"}, new String[]{"demon_bee"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus13", MapTypes.bonusType, 4900, false, 0, "grounds/desert_zone/4/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"pinksquare", "jox"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus14", MapTypes.bonusType, 5200, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"wildchupa", "slimy", "big_bate_troll"}, new String[]{"demon_bee"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus15", MapTypes.bonusType, 5500, false, 0, "grounds/desert_zone/1/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"wildchupa", "yaplakal"}, new String[]{"surfman_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus16", MapTypes.bonusType, 5800, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"pinksquare", "quarrydog"}, new String[]{"troll_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus17", MapTypes.bonusType, 6100, false, 0, "grounds/desert_zone/1/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"surfman", "pinksquare", "jox", "quarrydog"}, new String[]{"jox_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus18", MapTypes.bonusType, 6400, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"jox", "wildchupa", "surfman", "slimy"}, new String[]{"demon_bee"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        addStageWithUnits("desert_bonus19", MapTypes.bonusType, 6700, false, 0, "grounds/desert_zone/1/var2.tmx",
                "Bonus point", "Bonus description", "", new String[]{"surfman", "jox", "slimy"}, new String[]{"demon_bee"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
        // Last bonus, with 1000 + 300*20 = 7000. Four unit ids are listed, the most any bonus here
        // passes.
        addStageWithUnits("desert_bonus20", MapTypes.bonusType, 7000, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bonus point", "Bonus description", "", new String[]{"wildchupa", "fortylworm", "raptrap", "sandrider"}, new String[]{"surfman_boss"}, 11,
                new Stat[]{Stat.create(StatIds.hpKey,Stat.FLAT,5f,0f,0)});
    }

    /**
     * Two open-skill stages. The trailing string argument is the only field that sets them apart
     * from a plain addStage call.
     */
    @Override
    protected void loadOpenSkills()
    {
        // 3700 equals the number used by desert_boss2 and desert_bonus9, so several stage kinds
        // can share the same value. The skill id passed is "as_grenade".
        addStageWithSkill("desert_open0", MapTypes.openType, 3700, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Open Skill", "Open description","", new String[]{"raptrap", "surfman"}, new String[]{"surfman_boss"}, 11, "as_grenade");
        // Second open stage, with 6700 and skill id "as_drone". It matches the number used by
        // desert_boss5, desert_bonus19 and desert_mine29.
        addStageWithSkill("desert_open1", MapTypes.openType, 6700, false, 0, "grounds/desert_zone/4/var2.tmx",
                "Open Skill", "Open description","", new String[]{"sandrider", "raptrap", "axer"}, new String[]{"troll_boss"}, 11, "as_drone");
    }

    /**
     * Registers thirty-six mine stages, desert_mine0 through desert_mine35, through the base
     * addStage with no drops, stats or skill.
     */
    @Override
    protected void loadMines()
    {
        // Mine numbers start at 900 and rise by 200 per index. Mine n gets 900 + 200n, so
        // desert_mine35 is 900 + 7000 = 7900, the highest number passed anywhere in this class.
        addStage("desert_mine0", MapTypes.mineType, 900, false, 0, "grounds/desert_zone/1/var4.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"surfman", "jox"}, new String[]{"demon_bee"}, 11);
        addStage("desert_mine1", MapTypes.mineType, 1100, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"sandrider", "fortylworm"}, new String[]{"troll_boss"}, 11);
        addStage("desert_mine2", MapTypes.mineType, 1300, false, 0, "grounds/desert_zone/1/var6.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"pinksquare", "surfman"}, new String[]{"demon_bee"}, 11);
        addStage("desert_mine3", MapTypes.mineType, 1500, false, 0, "grounds/desert_zone/1/var3.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"big_bate_troll", "pinksquare", "axer"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine4", MapTypes.mineType, 1700, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"lolbug", "axer", "surfman", "fortylworm"}, new String[]{"demon_bee"}, 11);
        addStage("desert_mine5", MapTypes.mineType, 1900, false, 0, "grounds/desert_zone/1/var6.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"yaplakal", "quarrydog"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine6", MapTypes.mineType, 2100, false, 0, "grounds/desert_zone/1/var2.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"pinksquare", "surfman"}, new String[]{"wildchupa_boss"}, 11);
        addStage("desert_mine7", MapTypes.mineType, 2300, false, 0, "grounds/desert_zone/1/var6.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"jox", "yaplakal", "lolbug"}, new String[]{"wildchupa_boss"}, 11);
        addStage("desert_mine8", MapTypes.mineType, 2500, false, 0, "grounds/desert_zone/1/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"axer", "big_bate_troll", "yaplakal"}, new String[]{"troll_boss"}, 11);
        addStage("desert_mine9", MapTypes.mineType, 2700, false, 0, "grounds/desert_zone/1/var3.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"surfman", "lolbug", "axer", "raptrap"}, new String[]{"troll_boss"}, 11);
        addStage("desert_mine10", MapTypes.mineType, 2900, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"wildchupa", "raptrap", "slimy", "axer"}, new String[]{"wildchupa_boss"}, 11);
        // From index 11 on, map paths move into the .../2/, .../3/ and .../4/ folders for a
        // stretch. Index 11 gives 900 + 2200 = 3100.
        addStage("desert_mine11", MapTypes.mineType, 3100, false, 0, "grounds/desert_zone/2/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"quarrydog", "wildchupa", "sandrider", "slimy"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine12", MapTypes.mineType, 3300, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"slimy", "lolbug", "big_bate_troll", "sandrider"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine13", MapTypes.mineType, 3500, false, 0, "grounds/desert_zone/2/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"jox", "slimy"}, new String[]{"wildchupa_boss"}, 11);
        addStage("desert_mine14", MapTypes.mineType, 3700, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"quarrydog", "big_bate_troll"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine15", MapTypes.mineType, 3900, false, 0, "grounds/desert_zone/2/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"yaplakal", "pinksquare", "wildchupa", "axer"}, new String[]{"troll_boss"}, 11);
        // desert_mine16 through desert_mine20 use the .../3/ folder. They alternate among var1,
        // var2 and var3 while the number keeps rising by 200.
        addStage("desert_mine16", MapTypes.mineType, 4100, false, 0, "grounds/desert_zone/3/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"pinksquare", "sandrider"}, new String[]{"surfman_boss"}, 11);
        addStage("desert_mine17", MapTypes.mineType, 4300, false, 0, "grounds/desert_zone/3/var2.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"lolbug", "quarrydog", "big_bate_troll", "yaplakal"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine18", MapTypes.mineType, 4500, false, 0, "grounds/desert_zone/3/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"jox", "pinksquare", "wildchupa"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine19", MapTypes.mineType, 4700, false, 0, "grounds/desert_zone/3/var3.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"yaplakal", "quarrydog"}, new String[]{"wildchupa_boss"}, 11);
        addStage("desert_mine20", MapTypes.mineType, 4900, false, 0, "grounds/desert_zone/3/var2.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"yaplakal", "raptrap", "pinksquare"}, new String[]{"jox_boss"}, 11);
        // desert_mine21 and desert_mine22 use .../4/var1.tmx. desert_mine23 to desert_mine27 then
        // all reuse .../1/var5.tmx, so a change to that one map file affects five consecutive
        // mines plus other stages that name it.
        addStage("desert_mine21", MapTypes.mineType, 5100, false, 0, "grounds/desert_zone/4/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"raptrap", "jox", "sandrider"}, new String[]{"surfman_boss"}, 11);
        addStage("desert_mine22", MapTypes.mineType, 5300, false, 0, "grounds/desert_zone/4/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"yaplakal", "wildchupa"}, new String[]{"demon_bee"}, 11);
        addStage("desert_mine23", MapTypes.mineType, 5500, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"lolbug", "sandrider", "quarrydog"}, new String[]{"surfman_boss"}, 11);
        addStage("desert_mine24", MapTypes.mineType, 5700, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"axer", "fortylworm"}, new String[]{"demon_bee"}, 11);
        addStage("desert_mine25", MapTypes.mineType, 5900, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"pinksquare", "fortylworm"}, new String[]{"surfman_boss"}, 11);
        addStage("desert_mine26", MapTypes.mineType, 6100, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"jox", "big_bate_troll", "pinksquare"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine27", MapTypes.mineType, 6300, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"axer", "quarrydog", "pinksquare"}, new String[]{"wildchupa_boss"}, 11);
        addStage("desert_mine28", MapTypes.mineType, 6500, false, 0, "grounds/desert_zone/1/var6.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"quarrydog", "yaplakal", "axer"}, new String[]{"troll_boss"}, 11);
        addStage("desert_mine29", MapTypes.mineType, 6700, false, 0, "grounds/desert_zone/2/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"big_bate_troll", "wildchupa", "quarrydog"}, new String[]{"troll_boss"}, 11);
        addStage("desert_mine30", MapTypes.mineType, 6900, false, 0, "grounds/desert_zone/2/var2.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"fortylworm", "quarrydog"}, new String[]{"troll_boss"}, 11);
        // desert_mine31 returns briefly to .../4/var1.tmx, 900 + 6200 = 7100, before the final
        // mines go back to the .../1/ folder.
        addStage("desert_mine31", MapTypes.mineType, 7100, false, 0, "grounds/desert_zone/4/var1.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"axer", "big_bate_troll", "raptrap"}, new String[]{"jox_boss"}, 11);
        addStage("desert_mine32", MapTypes.mineType, 7300, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"axer", "surfman"}, new String[]{"troll_boss"}, 11);
        addStage("desert_mine33", MapTypes.mineType, 7500, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"quarrydog", "pinksquare"}, new String[]{"demon_bee"}, 11);
        addStage("desert_mine34", MapTypes.mineType, 7700, false, 0, "grounds/desert_zone/1/var5.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"sandrider", "yaplakal", "slimy"}, new String[]{"wildchupa_boss"}, 11);
        // Final mine, with 900 + 200*35 = 7900. Adding another mine would keep the pattern with id
        // desert_mine36 and number 8100.
        addStage("desert_mine35", MapTypes.mineType, 7900, false, 0, "grounds/desert_zone/1/var6.tmx",
                "Bitcoin Mine", "Mine description","", new String[]{"quarrydog", "raptrap", "pinksquare"}, new String[]{"demon_bee"}, 11);
    }
}
