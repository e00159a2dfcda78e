package com.wellarex.onegunhero.stages;

import com.wellarex.onegunhero.l.map.MapTypes;

/**
 * Stage table of the "stone" zone (last in ZoneLoader's and BiomeMatcher's order). It defines four
 * bosses (stone_boss0..3). Their waves continue the nasty bosses' 43000..67000 in the same steps of
 * 8000, and they drop the items of levels 190 to 220, after the nasty bosses' 150..180.
 */
public class RuinsZone extends StageLoader {

    /**
     * Each block fills the shared gradeChances and dropWeights maps and then passes them to
     * addStageWithDrops, which empties them for the next block.
     */
    @Override
    protected void loadBosses() {
        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("samurai_helmet", 40f);
        dropWeights.put("leaf_amulet", 35f);
        dropWeights.put("ghost_ring", 30f);
        dropWeights.put("heels_boots", 25f);
        dropWeights.put("autoshotgun", 20f);
        addStageWithDrops("stone_boss0", MapTypes.bossType, 75000, false, 1, "grounds/stone_zone/1/var1.tmx", "Bull-calf", "Boss Desc", "", new String[]{"stone_aught", "quarrydog"}, new String[]{"bull_boss"}, 11, gradeChances, dropWeights);

        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("sun_helmet", 40f);
        dropWeights.put("lava_amulet", 35f);
        dropWeights.put("green_ring", 30f);
        dropWeights.put("metal_boots", 25f);
        dropWeights.put("plazma_rifle", 20f);
        addStageWithDrops("stone_boss1", MapTypes.bossType, 83000, false, 1, "grounds/stone_zone/1/var2.tmx", "Stone Skin", "Boss Desc", "", new String[]{"stone_aught", "dirtman", "rotun"}, new String[]{"rockman"}, 11, gradeChances, dropWeights);

        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("swim_helmet", 40f);
        dropWeights.put("unknown_amulet", 35f);
        dropWeights.put("gum_ring", 30f);
        dropWeights.put("wtf_boots", 25f);
        dropWeights.put("breadrang", 20f);
        addStageWithDrops("stone_boss2", MapTypes.bossType, 91000, false, 1, "grounds/stone_zone/1/var3.tmx", "Sucking Beetle", "Boss Desc", "", new String[]{"quarrydog", "raptrap", "fortylworm"}, new String[]{"revagina_demon"}, 11, gradeChances, dropWeights);

        gradeChances.put("B", 80f);
        gradeChances.put("A", 15f);
        gradeChances.put("S", 5f);
        dropWeights.put("drama_helmet", 40f);
        dropWeights.put("vape_amulet", 35f);
        dropWeights.put("unts_boots", 30f);
        dropWeights.put("snitch", 25f);
        dropWeights.put("schoolers_rage", 20f);
        addStageWithDrops("stone_boss3", MapTypes.bossType, 99000, false, 1, "grounds/stone_zone/1/var4.tmx", "Multocular", "Boss Desc", "", new String[]{"3eyeleg", "demonic_spider", "dirtman"}, new String[]{"sneaky_spider"}, 11, gradeChances, dropWeights);
    }
}
