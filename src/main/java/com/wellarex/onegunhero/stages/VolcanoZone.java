package com.wellarex.onegunhero.stages;

import com.wellarex.onegunhero.l.map.MapTypes;

/**
 * Stage table of the "trolo" zone (between snow and nasty in ZoneLoader's and BiomeMatcher's
 * order). It defines four bosses (trolo_boss0..3). Their waves continue from the snow boss's 16000
 * in steps of 4000, below the nasty zone's first point at 35600, and they drop the items of levels
 * 110 to 140, between the snow boss's 100 and the nasty bosses' 150.
 */
public class VolcanoZone extends StageLoader {

    /**
     * Each block fills the shared gradeChances and dropWeights maps and then passes them to
     * addStageWithDrops, which empties them for the next block.
     */
    @Override
    protected void loadBosses() {
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("paper_helmet", 40f);
        dropWeights.put("sneakers_boots", 35f);
        dropWeights.put("robot", 30f);
        dropWeights.put("scar", 25f);
        addStageWithDrops("trolo_boss0", MapTypes.bossType, 20000, false, 0, "grounds/trolo_zone/1/var1.tmx", "From Head to Lol", "Boss Desc", "", new String[]{"lolbug", "yaplakal"}, new String[]{"lolhead"}, 11, gradeChances, dropWeights);

        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("cilindr_helmet", 40f);
        dropWeights.put("covers_boots", 35f);
        dropWeights.put("rainbow_ring", 30f);
        dropWeights.put("pony_gun", 25f);
        addStageWithDrops("trolo_boss1", MapTypes.bossType, 24000, false, 0, "grounds/trolo_zone/1/var2.tmx", "Pony", "Boss Desc", "", new String[]{"pinksquare", "lolbug", "big_bate_troll"}, new String[]{"pony_boss"}, 11, gradeChances, dropWeights);

        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("valentinet_amulet", 40f);
        dropWeights.put("loveflask_amulet", 35f);
        dropWeights.put("wedding_ring", 30f);
        dropWeights.put("bow", 25f);
        addStageWithDrops("trolo_boss2", MapTypes.bossType, 28000, false, 0, "grounds/trolo_zone/1/var3.tmx", "Love Muster", "Boss Desc", "", new String[]{"sock", "yaplakal", "pinksquare"}, new String[]{"kupidon"}, 11, gradeChances, dropWeights);

        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("fish_boots", 40f);
        dropWeights.put("plastic_ring", 35f);
        dropWeights.put("ghost", 30f);
        dropWeights.put("lighting_gun", 25f);
        addStageWithDrops("trolo_boss3", MapTypes.bossType, 32000, false, 0, "grounds/trolo_zone/1/var4.tmx", "Mushroom?", "Boss Desc", "", new String[]{"khuynyakakayato", "big_bate_troll", "lolbug"}, new String[]{"mushroom_baron"}, 11, gradeChances, dropWeights);
    }
}
