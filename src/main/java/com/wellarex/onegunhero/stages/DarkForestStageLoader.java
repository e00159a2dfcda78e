/*
 * Defines the dark forest stages by overriding the four hooks that StageLoader.load calls in
 * order. They add two boss stages with grade and drop tables, three bonus stages that grant a
 * stat, three stages that open a skill and thirteen mine stages. Each hook only calls the parent's
 * add helpers, which build the stage object and put it in the registry under its id. The boss hook
 * fills the parent's shared static maps just before each addStageWithDrops call, which copies them
 * and then clears them. Every stage here is unlocked, sits in row 0, has an empty description and
 * has 11 default item slots.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.l.map.MapTypes;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;

public class DarkForestStageLoader extends StageLoader {
    /**
     * Adds nothing to the parent's load, which stores the registry and then runs the hooks below.
     */
    @Override
    public void load(ObjectMap<String, Object> registry) {
        super.load(registry);
    }

    @Override
    protected void loadBosses() {
        {
            // The braces only scope each stage's setup. Both maps must be filled here, right
            // before the call, because the previous addStageWithDrops cleared them; the grade
            // chances 80 + 15 + 5 add up to 100.
            gradeChances.put("B", 80f);
            gradeChances.put("A", 15f);
            gradeChances.put("S", 5f);
            // Drop weights 30 + 30 + 20 + 20 = 100. dropWeights is an OrderedMap, so these keys
            // are read back in this insertion order.
            dropWeights.put("bullet_amulet", 30f);
            dropWeights.put("alien_ring", 30f);
            dropWeights.put("grenade_launcher", 20f);
            dropWeights.put("alien", 20f);
            // If this call were moved after the next block's puts, this stage would get both drop
            // tables, eight keys in all, and darkforest_boss1 would get none.
            addStageWithDrops("darkforest_boss0",
                    MapTypes.bossType,
                    300,
                    false,
                    0,
                    "grounds/green_zone/dark_forest/var1.tmx",
                    "Vzzzeeee",
                    "Vzzzeeee",
                    "",
                    new String[] { "chert", "wasp", "helldog" },
                    new String[] { "mosquito_boss" },
                    11,
                    gradeChances,
                    dropWeights);
        }
        {
            // Same 80/15/5 grade split as the first boss stage, entered again because the maps are
            // empty at this point.
            gradeChances.put("B", 80f);
            gradeChances.put("A", 15f);
            gradeChances.put("S", 5f);
            // Weights 40 + 30 + 20 + 10 = 100, and none of these keys appears in the first boss
            // stage's list.
            dropWeights.put("bear_ring", 40f);
            dropWeights.put("coin_amulet", 30f);
            dropWeights.put("autorifle", 20f);
            dropWeights.put("awesome_boots", 10f);
            addStageWithDrops("darkforest_boss1",
                    MapTypes.bossType,
                    250,
                    false,
                    0,
                    "grounds/green_zone/dark_forest/var2.tmx",
                    "Bugaga",
                    "Ololo",
                    "",
                    new String[] { "wasp", "stidd", "stripefish", "helldog" },
                    new String[] { "dragonfly_boss" },
                    11,
                    gradeChances,
                    dropWeights);
        }
    }

    @Override
    protected void loadBonuses() {
        // Bonus stages go through addStageWithUnits, which stores each Stat under its name; here
        // the one reward is a flat hp stat of 5.
        addStageWithUnits("darkforest_bonus0",
                MapTypes.bonusType,
                275,
                false,
                0,
                "grounds/green_zone/dark_forest/var3.tmx",
                "Bonus point",
                "Bonus description",
                "",
                new String[] { "helldog", "wasp", "hammerhand" },
                new String[] { "butcher" },
                11,
                new Stat[] {
                        Stat.create(StatIds.hpKey, Stat.FLAT, 5f, 0f, 0),
                });
        // Same flat damage reward of 1 as darkforest_bonus2; the two differ in cost, 300 against
        // 350, and in map and random mob list.
        addStageWithUnits("darkforest_bonus1",
                MapTypes.bonusType,
                300,
                false,
                0,
                "grounds/green_zone/dark_forest/var1.tmx",
                "Bonus point",
                "Bonus description",
                "",
                new String[] { "wasp", "stidd", "helldog", "skeleton" },
                new String[] { "butcher" },
                11,
                new Stat[] {
                        Stat.create(StatIds.damageKey, Stat.FLAT, 1f, 0f, 0),
                });
        addStageWithUnits("darkforest_bonus2",
                MapTypes.bonusType,
                350,
                false,
                0,
                "grounds/green_zone/dark_forest/var2.tmx",
                "Bonus point",
                "Bonus description",
                "",
                new String[] { "skeleton", "wasp", "helldog", "stidd" },
                new String[] { "butcher" },
                11,
                new Stat[] {
                        Stat.create(StatIds.damageKey, Stat.FLAT, 1f, 0f, 0),
                });
    }

    @Override
    protected void loadOpenSkills() {
        // Each open stage registers a SkillStageData whose skill field holds this id exactly as
        // given.
        addStageWithSkill("darkforest_open0",
                MapTypes.openType,
                275,
                false,
                0,
                "grounds/green_zone/dark_forest/var3.tmx",
                "Open Skill",
                "Open description",
                "",
                new String[] { "skeleton", "wasp", "stripefish", "hammerhand" },
                new String[] { "butcher" },
                11,
                "ps_critical_dmg");
        // Costs 350, between darkforest_open0 at 275 and darkforest_open2 at 450, and its random
        // mob list has only two kinds.
        addStageWithSkill("darkforest_open1",
                MapTypes.openType,
                350,
                false,
                0,
                "grounds/green_zone/dark_forest/var1.tmx",
                "Open Skill",
                "Open description",
                "",
                new String[] { "stripefish", "wasp" },
                new String[] { "butcher" },
                11,
                "ps_dodge");
        // The most expensive of the three open stages at 450. It has the same butcher boss mob as
        // every non-boss stage in this loader.
        addStageWithSkill("darkforest_open2",
                MapTypes.openType,
                450,
                false,
                0,
                "grounds/green_zone/dark_forest/var2.tmx",
                "Open Skill",
                "Open description",
                "",
                new String[] { "hammerhand", "chert" },
                new String[] { "butcher" },
                11,
                "ps_headshot_dmg");
    }

    @Override
    protected void loadMines() {
        // Mine costs climb by 25 per stage from 200, so darkforest_mineN costs 200 + 25 × N. For
        // mine7 that is 200 + 175 = 375, and mine12 reaches 500.
        addStage("darkforest_mine0",
                MapTypes.mineType,
                200,
                false,
                0,
                "grounds/green_zone/dark_forest/var3.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "hammerhand", "stripefish", "skeleton" },
                new String[] { "butcher" },
                11);
        // Mines go through addStage, which builds a BonusStageData with only the shared fields, so
        // mines carry no stat, skill or drop table.
        addStage("darkforest_mine1",
                MapTypes.mineType,
                225,
                false,
                0,
                "grounds/green_zone/dark_forest/var1.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "stidd", "chert", "hammerhand", "wasp" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine2",
                MapTypes.mineType,
                250,
                false,
                0,
                "grounds/green_zone/dark_forest/var2.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "wasp", "skeleton" },
                new String[] { "butcher" },
                11);
        // var4 appears only in mine stages: here, in darkforest_mine8 and in darkforest_mine12.
        addStage("darkforest_mine3",
                MapTypes.mineType,
                275,
                false,
                0,
                "grounds/green_zone/dark_forest/var4.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "wasp", "skeleton", "stripefish" },
                new String[] { "butcher" },
                11);
        // Each mine id must stay unique, because a repeated id would replace the earlier stage in
        // the registry.
        addStage("darkforest_mine4",
                MapTypes.mineType,
                300,
                false,
                0,
                "grounds/green_zone/dark_forest/var1.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "hammerhand", "stidd", "chert" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine5",
                MapTypes.mineType,
                325,
                false,
                0,
                "grounds/green_zone/dark_forest/var2.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "stidd", "hammerhand" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine6",
                MapTypes.mineType,
                350,
                false,
                0,
                "grounds/green_zone/dark_forest/var3.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "wasp", "hammerhand" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine7",
                MapTypes.mineType,
                375,
                false,
                0,
                "grounds/green_zone/dark_forest/var1.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "chert", "stripefish", "stidd" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine8",
                MapTypes.mineType,
                400,
                false,
                0,
                "grounds/green_zone/dark_forest/var4.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "wasp", "chert", "helldog" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine9",
                MapTypes.mineType,
                425,
                false,
                0,
                "grounds/green_zone/dark_forest/var3.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "helldog", "hammerhand" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine10",
                MapTypes.mineType,
                450,
                false,
                0,
                "grounds/green_zone/dark_forest/var1.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "chert", "wasp", "stripefish", "skeleton" },
                new String[] { "butcher" },
                11);
        addStage("darkforest_mine11",
                MapTypes.mineType,
                475,
                false,
                0,
                "grounds/green_zone/dark_forest/var2.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "stripefish", "wasp", "skeleton", "hammerhand" },
                new String[] { "butcher" },
                11);
        // The last and most expensive stage of this loader, at 500. loadMines runs last, so a
        // duplicate id here would replace a stage from any earlier hook.
        addStage("darkforest_mine12",
                MapTypes.mineType,
                500,
                false,
                0,
                "grounds/green_zone/dark_forest/var4.tmx",
                "Bitcoin Mine",
                "Mine description",
                "",
                new String[] { "hammerhand", "stidd", "wasp", "chert" },
                new String[] { "butcher" },
                11);
    }
}
