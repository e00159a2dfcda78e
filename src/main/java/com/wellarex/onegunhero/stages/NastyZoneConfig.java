/*
 * Defines one zone's stage table by overriding the three stage hooks of StageLoader (bosses,
 * bonuses and mines). Each hook makes a fixed run of calls to the inherited add methods, one call
 * per stage, with all values given as literals. The boss hook shares two inherited containers,
 * gradeChances and dropWeights, with addStageWithDrops: they are filled just before each boss's
 * call and handed to it, so a boss's puts must come before its own call. Within each group the
 * stage ids count up from 0 and the third argument grows by a fixed step per stage. The load
 * override only forwards its map to the base class.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.l.map.MapTypes;

/**
 * Holds no fields of its own. Every table it builds goes through the inherited add methods and the
 * inherited gradeChances and dropWeights containers, so their types and their handling between
 * calls come from StageLoader.
 */
public class NastyZoneConfig extends StageLoader {
    /**
     * Passes jsonMap straight to StageLoader.load and does nothing before or after, so parsing and
     * any calls to the hooks below behave exactly as in the base class. Code placed after the
     * super call runs only once the base load has returned.
     */
    @Override
    public void load(ObjectMap<String, Object> jsonMap) {
        super.load(jsonMap);
    }

    /**
     * Adds four boss stages, nasty_boss0 to nasty_boss3. Each one follows the same three steps:
     * put the grade chances, put four item weights, then call addStageWithDrops with both
     * containers. The third argument rises by 8000 per boss (43000, 51000, 59000, 67000). The
     * fifth argument is 1 for every boss, while mines and bonuses pass 0.
     */
    @Override
    protected void loadBosses() {
        // The three grade values add up to 100 (80 + 15 + 5). The same split is put again before
        // each later boss, so every boss passes the same numbers under the same keys B, A and S.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        
        // The four weights add up to 130 (40 + 35 + 30 + 25), not 100, so they are not
        // percentages. Taken as shares of the total, horse_helmet gets 40 / 130, about 31 percent.
        // Each boss uses the same 40/35/30/25 pattern but with its own four item keys.
        dropWeights.put("horse_helmet", 40f);
        dropWeights.put("rune_amulet", 35f);
        dropWeights.put("spine_ring", 30f);
        dropWeights.put("slingshot", 25f);

        // The first string array holds the regular unit ids for the stage and the second holds a
        // single boss id, here uber_stidd_boss. Both containers are passed after they are filled,
        // so moving this call above the puts would hand it whatever the containers held before.
        // The empty string after the description is passed the same way in every stage of this
        // class.
        addStageWithDrops("nasty_boss0",      MapTypes.bossType,             43000,        false, 1, "grounds/nasty_zone/1/var1.tmx", "Uber Stidd",                           "Boss Desc", "",      new String[]{"longarms", "greenpup", "nasty_snail", "stone_aught"}, new String[]{"uber_stidd_boss"}, 11, gradeChances, dropWeights);
        
        // Puts the same B, A and S keys and values again before the second boss. Every boss block
        // repeats these three lines, so the values passed stay 80, 15 and 5 whatever happens to
        // the container between calls.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        
        // A new set of four item keys for nasty_boss1. The keys differ from the first boss's,
        // while the weights keep the 40/35/30/25 order.
        dropWeights.put("mad_helmet", 40f);
        dropWeights.put("boats_boots", 35f);
        dropWeights.put("demon", 30f);
        dropWeights.put("plasma_pistol", 25f);

        // Uses map var3 and two regular units. The third argument, 51000, is 8000 above
        // nasty_boss0.
        addStageWithDrops("nasty_boss1",      MapTypes.bossType,             51000,        false, 1, "grounds/nasty_zone/1/var3.tmx", "Head Hands",                           "Boss Desc", "",      new String[]{"rotun", "twoheads"}, new String[]{"headhands"}, 11, gradeChances, dropWeights);
        
        // Same three grade puts as before, for nasty_boss2.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        
        // The item keys for nasty_boss2, again with weights 40, 35, 30 and 25 in that order.
        dropWeights.put("patch_helmet", 40f);
        dropWeights.put("rage_amulet", 35f);
        dropWeights.put("baloon", 30f);
        dropWeights.put("shuriken", 25f);

        // Map var4, boss id worm. The third argument steps up to 59000.
        addStageWithDrops("nasty_boss2",      MapTypes.bossType,             59000,        false, 1, "grounds/nasty_zone/1/var4.tmx", "Evil Worm",                           "Boss Desc", "",      new String[]{"angry_gspy", "nasty_snail"}, new String[]{"worm"}, 11, gradeChances, dropWeights);
        
        // Last repeat of the grade split, for nasty_boss3.
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        
        // The item keys for the final boss, with the same four weights.
        dropWeights.put("skull_helmet", 40f);
        dropWeights.put("rabbit_amulet", 35f);
        dropWeights.put("watches_ring", 30f);
        dropWeights.put("viktor", 25f);

        // The last boss uses map var5, which no mine in this class uses, three regular units, and
        // the highest boss value, 67000.
        addStageWithDrops("nasty_boss3",      MapTypes.bossType,             67000,        false, 1, "grounds/nasty_zone/1/var5.tmx", "Makarona",                           "Boss Desc", "",      new String[]{"deadthumb", "nasty_tree", "gbizhl"}, new String[]{"makarona"}, 11, gradeChances, dropWeights);
    }
    
    /**
     * Adds five bonus stages through addStageWithUnits. Compared with the other groups, these pass
     * true as the fourth argument, 0 as the fifth and 3 instead of 11, pass an empty second unit
     * array, and add a trailing Stat array. All five share one map file, uber/var1.tmx.
     */
    @Override
    protected void loadBonuses() {
        // Each bonus row builds its own one-element Stat array from Stat.create with
        // StatIds.hpKey, Stat.FLAT and 50f; the last two arguments are 0f and 0. The third
        // argument starts at 60000 here.
        addStageWithUnits("nasty_bonus0",             MapTypes.bonusType,            60000,       true, 0,     "grounds/nasty_zone/uber/var1.tmx",   "Bonus point",          "Bonus description",                 "",   new String[]{"uber_crystal"},                                            new String[]{},  3,    new Stat[]{Stat.create(StatIds.hpKey, Stat.FLAT, 50f, 0f,  0)});
        // Same stat as nasty_bonus0, but with two units in the first array and the third argument
        // raised by 10000, to 70000.
        addStageWithUnits("nasty_bonus1",             MapTypes.bonusType,            70000,       true, 0,     "grounds/nasty_zone/uber/var1.tmx",   "Bonus point",          "Bonus description",                 "",   new String[]{"uber_bee", "uber_stone"},                                  new String[]{},  3,    new Stat[]{Stat.create(StatIds.hpKey, Stat.FLAT, 50f, 0f,  0)});
        // The third argument is 80000. Only the unit pair differs from the row above; the map,
        // flags and stat are the same.
        addStageWithUnits("nasty_bonus2",             MapTypes.bonusType,            80000,       true, 0,     "grounds/nasty_zone/uber/var1.tmx",   "Bonus point",          "Bonus description",                 "",   new String[]{"uber_stone", "uber_skeleton"},                             new String[]{},  3,    new Stat[]{Stat.create(StatIds.hpKey, Stat.FLAT, 50f, 0f,  0)});
        // The third argument is 90000.
        addStageWithUnits("nasty_bonus3",             MapTypes.bonusType,            90000,       true, 0,     "grounds/nasty_zone/uber/var1.tmx",   "Bonus point",          "Bonus description",                 "",   new String[]{"uber_stidd", "uber_skeleton"},                             new String[]{},  3,    new Stat[]{Stat.create(StatIds.hpKey, Stat.FLAT, 50f, 0f,  0)});
        // The last bonus, with the third argument at 100000. Across the five rows the value goes
        // 60000, 70000, 80000, 90000, 100000, a fixed step of 10000.
        addStageWithUnits("nasty_bonus4",             MapTypes.bonusType,           100000,       true, 0,     "grounds/nasty_zone/uber/var1.tmx",   "Bonus point",          "Bonus description",                 "",   new String[]{"uber_bee", "uber_stidd"},                                  new String[]{},  3,    new Stat[]{Stat.create(StatIds.hpKey, Stat.FLAT, 50f, 0f,  0)});
    }
    
    /**
     * Adds 54 mine stages, nasty_mine0 to nasty_mine53, each through a plain addStage call with no
     * drop containers and no stats. The third argument is 35600 + 600 × index; for example,
     * nasty_mine10 gets 35600 + 6000 = 41600. The second array always holds one uber_ id, taken in
     * a five-step cycle by index mod 5: bee, crystal, stone, stidd, skeleton. A mine added or
     * removed in the middle breaks both patterns for the rows after it, unless those rows are
     * renumbered.
     */
    @Override
    protected void loadMines() {
        // Index 0: the third argument is 35600 and the extra unit is uber_bee, which starts the
        // cycle. This and the next row are the only two mines using the bridge map; the rest use
        // maps under the 1 folder.
        addStage("nasty_mine0",            MapTypes.mineType,             35600,     false, 0,    "grounds/nasty_zone/bridge/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"wagon", "nasty_snail"},                         new String[]{"uber_bee"}, 11);
        addStage("nasty_mine1",            MapTypes.mineType,             36200,     false, 0,    "grounds/nasty_zone/bridge/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"twoheads", "khuynyakakayato", "appleg", "gbizhl"}, new String[]{"uber_crystal"}, 11);
        // From here on, each mine uses one of var1 to var4 under the 1 folder. These are the same
        // map files the bosses use, except var5.
        addStage("nasty_mine2",            MapTypes.mineType,             36800,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"stone_aught", "nasty_tree", "stiddus", "sock"}, new String[]{"uber_stone"}, 11);
        addStage("nasty_mine3",            MapTypes.mineType,             37400,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"khuynyakakayato", "deadthumb"},                 new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine4",            MapTypes.mineType,             38000,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"ovalq", "wagon", "nasty_snail", "twoheads"},    new String[]{"uber_skeleton"}, 11);
        // Index 5 wraps the cycle back to uber_bee, since 5 mod 5 is 0. The third argument is
        // 35600 + 3000 = 38600.
        addStage("nasty_mine5",            MapTypes.mineType,             38600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"angry_gspy", "rotun"},                          new String[]{"uber_bee"}, 11);
        addStage("nasty_mine6",            MapTypes.mineType,             39200,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"ovalq", "stone_aught"},                         new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine7",            MapTypes.mineType,             39800,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"rotun", "nasty_snail", "stiddus", "ovalq"},     new String[]{"uber_stone"}, 11);
        addStage("nasty_mine8",            MapTypes.mineType,             40400,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"appleg", "nasty_fly", "gbizhl", "twoheads"},    new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine9",            MapTypes.mineType,             41000,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"dirtman","angry_gspy", "gbizhl", "nasty_fly"},  new String[]{"uber_skeleton"}, 11);
        // The id's number and the row's position agree (index 10), so the value is 41600 and the
        // cycle gives uber_bee, because 10 mod 5 is 0.
        addStage("nasty_mine10",            MapTypes.mineType,             41600,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"twoheads","ovalq"},                             new String[]{"uber_bee"}, 11);
        addStage("nasty_mine11",            MapTypes.mineType,             42200,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"ovalq","appleg"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine12",            MapTypes.mineType,             42800,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"wagon","nasty_tree", "stiddus", "twoheads"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine13",            MapTypes.mineType,             43400,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_tree","twoheads", "stone_aught"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine14",            MapTypes.mineType,             44000,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"gbizhl","angry_gspy", "twoheads", "dirtman"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine15",            MapTypes.mineType,             44600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"sock","dirtman", "wagon", "longarms"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine16",            MapTypes.mineType,             45200,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"dirtman","nasty_snail"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine17",            MapTypes.mineType,             45800,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"angry_gspy","stiddus"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine18",            MapTypes.mineType,             46400,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"twoheads","greenpup"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine19",            MapTypes.mineType,             47000,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"dirtman","ovalq", "nasty_fly", "appleg"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine20",            MapTypes.mineType,             47600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"appleg","khuynyakakayato", "nasty_tree", "stone_aught"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine21",            MapTypes.mineType,             48200,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"stone_aught","gbizhl", "dirtman", "twoheads"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine22",            MapTypes.mineType,             48800,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"angry_gspy","twoheads", "ovalq"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine23",            MapTypes.mineType,             49400,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"sock","khuynyakakayato", "stiddus", "nasty_snail"},                               new String[]{"uber_stidd"}, 11);
        // Index 24 gives 35600 + 14400 = 50000 and uber_skeleton, because 24 mod 5 is 4, the last
        // slot of the cycle.
        addStage("nasty_mine24",            MapTypes.mineType,             50000,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"deadthumb","appleg", "ovalq"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine25",            MapTypes.mineType,             50600,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_tree","nasty_fly", "stone_aught"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine26",            MapTypes.mineType,             51200,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"longarms","nasty_tree"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine27",            MapTypes.mineType,             51800,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_tree","longarms", "greenpup", "dirtman"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine28",            MapTypes.mineType,             52400,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"ovalq","deadthumb"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine29",            MapTypes.mineType,             53000,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"rotun","dirtman", "deadthumb"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine30",            MapTypes.mineType,             53600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"khuynyakakayato","rotun"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine31",            MapTypes.mineType,             54200,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_snail","dirtman", "sock", "appleg"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine32",            MapTypes.mineType,             54800,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"khuynyakakayato","rotun"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine33",            MapTypes.mineType,             55400,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"wagon","appleg", "longarms"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine34",            MapTypes.mineType,             56000,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"twoheads","nasty_snail"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine35",            MapTypes.mineType,             56600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"wagon","dirtman"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine36",            MapTypes.mineType,             57200,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"sock","nasty_fly", "wagon"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine37",            MapTypes.mineType,             57800,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"longarms","rotun"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine38",            MapTypes.mineType,             58400,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_tree","angry_gspy", "twoheads", "nasty_snail"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine39",            MapTypes.mineType,             59000,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"stiddus","greenpup"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine40",            MapTypes.mineType,             59600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"khuynyakakayato","nasty_tree"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine41",            MapTypes.mineType,             60200,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"longarms","greenpup", "ovalq", "nasty_snail"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine42",            MapTypes.mineType,             60800,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_snail","wagon", "stone_aught", "rotun"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine43",            MapTypes.mineType,             61400,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"dirtman","appleg", "deadthumb", "longarms"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine44",            MapTypes.mineType,             62000,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"appleg","angry_gspy", "gbizhl"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine45",            MapTypes.mineType,             62600,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_snail","nasty_tree", "twoheads", "angry_gspy"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine46",            MapTypes.mineType,             63200,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_tree","gbizhl", "longarms", "sock"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine47",            MapTypes.mineType,             63800,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_snail","dirtman", "angry_gspy"},                               new String[]{"uber_stone"}, 11);
        addStage("nasty_mine48",            MapTypes.mineType,             64400,     false, 0,    "grounds/nasty_zone/1/var2.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_tree","greenpup", "stone_aught", "longarms"},                               new String[]{"uber_stidd"}, 11);
        addStage("nasty_mine49",            MapTypes.mineType,             65000,     false, 0,    "grounds/nasty_zone/1/var4.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"deadthumb","nasty_fly", "nasty_snail"},                               new String[]{"uber_skeleton"}, 11);
        addStage("nasty_mine50",            MapTypes.mineType,             65600,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"longarms","twoheads"},                               new String[]{"uber_bee"}, 11);
        addStage("nasty_mine51",            MapTypes.mineType,             66200,     false, 0,    "grounds/nasty_zone/1/var1.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_fly","rotun", "wagon", "twoheads"},                               new String[]{"uber_crystal"}, 11);
        addStage("nasty_mine52",            MapTypes.mineType,             66800,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"nasty_snail","sock"},                               new String[]{"uber_stone"}, 11);
        // The last mine, index 53: the third argument is 35600 + 31800 = 67400, and 53 mod 5 is 3,
        // which selects uber_stidd.
        addStage("nasty_mine53",            MapTypes.mineType,             67400,     false, 0,    "grounds/nasty_zone/1/var3.tmx", "Bitcoin Mine", "Mine description", "",      new String[]{"ovalq","dirtman", "greenpup"},                               new String[]{"uber_stidd"}, 11);
    }
}
