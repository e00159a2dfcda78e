/*
 * Defines the green zone's stages by overriding the base loader's hooks, one for each stage kind:
 * bosses, bonus stages, open-skill stages and mines. Each hook calls an inherited add method with
 * a stage id, a map type, a number, a tmx map path, display text, two arrays of unit names and the
 * value 11. The boss, bonus and open-skill calls also pass a reward: drop tables, a stat, or a
 * skill id. Mines pass no reward. The boss hook fills the inherited gradeChances and dropWeights
 * maps before each of its two calls.
 */
package com.wellarex.onegunhero.stages;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.l.map.MapTypes;
import com.wellarex.onegunhero.hero.StatIds;

/** 绿色区域的关卡定义 */
public class GreenZoneStages extends StageLoader {

    /**
     * load adds nothing of its own and passes the skills map straight to the base loader.
     */
    @Override
    public void load(ObjectMap<String, Object> skillsMap) {
        super.load(skillsMap);
    }

    @Override
    protected void loadBosses() {
        // The first boss's grade chances add up to 100: 80 for B, 15 for A and 5 for S.
        gradeChances.put("B", 80F);
        gradeChances.put("A", 15F);
        gradeChances.put("S", 5F);
        // These drop weights also add up to 100 (40 + 30 + 20 + 10).
        dropWeights.put("simple_ring", 40F);
        dropWeights.put("leather_boots", 30F);
        dropWeights.put("pistol", 20F);
        dropWeights.put("caty", 10F);
        addStageWithDrops("green_boss0", MapTypes.bossType, 5, false, 0, "grounds/green_zone/grass/var1.tmx", "First Boss", "Cute Boss", "", new String[] {"slime", "aught"}, new String[] {"dollarman"}, 11, gradeChances, dropWeights);
        // The same inherited maps are filled again for the second boss. put replaces the values of
        // these three grade keys, which stay 80, 15 and 5.
        gradeChances.put("B", 80F);
        gradeChances.put("A", 15F);
        gradeChances.put("S", 5F);
        // The second drop table also sums to 100 (35 + 25 + 20 + 20).
        dropWeights.put("ancient_helmet", 35F);
        dropWeights.put("sox_boots", 25F);
        dropWeights.put("spinner_amulet", 20F);
        dropWeights.put("autopistol", 20F);
        addStageWithDrops("green_boss1", MapTypes.bossType, 125, false, 0, "grounds/green_zone/grass/var2.tmx", "Cute Boss", "Cute Boss", "", new String[] {"slime", "hammerhand"}, new String[] {"hammerhand_boss"}, 11, gradeChances, dropWeights);
    }

    @Override
    protected void loadBonuses() {
        // Each bonus stage carries a single flat stat built with Stat.create: +5 to hp here and +1
        // to damage on the next line. Both pass 0F and 0 as the last two arguments.
        addStageWithUnits("green_bonus0", MapTypes.bonusType, 5, false, 0, "grounds/green_zone/grass/var1.tmx", "Bonus point", "Bonus description", "", new String[] {"slime", "demonic_spider", "skeleton"}, new String[] {"butcher"}, 11, new Stat[] {Stat.create(StatIds.hpKey, Stat.FLAT, 5F, 0F, 0)});
        addStageWithUnits("green_bonus1", MapTypes.bonusType, 25, false, 0, "grounds/green_zone/grass/var2.tmx", "Bonus point", "Bonus description", "", new String[] {"demonic_spider"}, new String[] {"butcher"}, 11, new Stat[] {Stat.create(StatIds.damageKey, Stat.FLAT, 1F, 0F, 0)});
    }

    @Override
    protected void loadOpenSkills() {
        // Each open stage names one skill id as its last argument. The third argument does not
        // follow id order: for example, green_open5 has 7 while green_open1 has 60.
        addStageWithSkill("green_open0", MapTypes.openType, 5, false, 0, "grounds/green_zone/grass/var3.tmx", "Open Skill", "Open description", "", new String[] {"slime", "demonic_spider"}, new String[] {"butcher"}, 11, "as_mine");
        addStageWithSkill("green_open1", MapTypes.openType, 60, false, 0, "grounds/green_zone/grass/var4.tmx", "Open Skill", "", "", new String[] {"slime", "demonic_spider", "skeleton"}, new String[] {"butcher"}, 11, "ps_accuracy");
        addStageWithSkill("green_open2", MapTypes.openType, 100, false, 0, "grounds/green_zone/grass/var1.tmx", "Open Skill", "", "", new String[] {"skeleton", "aught", "hammerhand", "gspy"}, new String[] {"butcher"}, 11, "ps_gold");
        addStageWithSkill("green_open3", MapTypes.openType, 140, false, 0, "grounds/green_zone/grass/var1.tmx", "Open Skill", "", "", new String[] {"slime", "skeleton", "demonic_spider", "gspy"}, new String[] {"butcher"}, 11, "ps_hp_regen");
        addStageWithSkill("green_open4", MapTypes.openType, 155, false, 0, "grounds/green_zone/grass/var1.tmx", "Open Skill", "", "", new String[] {"aught", "skeleton", "demonic_spider", "evil_bear"}, new String[] {"butcher"}, 11, "ps_mp_regen");
        addStageWithSkill("green_open5", MapTypes.openType, 7, false, 0, "grounds/green_zone/grass/var2.tmx", "Open Skill", "", "", new String[] {"aught"}, new String[] {"butcher"}, 11, "ps_xp");
    }

    @Override
    protected void loadMines() {
        // Mines use the plain addStage with no reward argument. Their third argument runs 1, 9,
        // 19, 39, 64, 89, 114, 139, rising by 25 at each step from green_mine3 onward.
        addStage("green_mine0", MapTypes.mineType, 1,   false, 0, "grounds/green_zone/grass/var3.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime"},  new String[] {"butcher"}, 11);
        addStage("green_mine1", MapTypes.mineType, 9,   false, 0, "grounds/green_zone/grass/var4.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "aught"},  new String[] {"butcher"}, 11);
        addStage("green_mine2", MapTypes.mineType, 19,  false, 0, "grounds/green_zone/grass/var1.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "aught"},  new String[] {"butcher"}, 11);
        addStage("green_mine3", MapTypes.mineType, 39,  false, 0, "grounds/green_zone/grass/var2.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "aught", "evil_bear"},  new String[] {"butcher"}, 11);
        addStage("green_mine4", MapTypes.mineType, 64,  false, 0, "grounds/green_zone/grass/var3.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "aught", "evil_bear"},  new String[] {"butcher"}, 11);
        addStage("green_mine5", MapTypes.mineType, 89,  false, 0, "grounds/green_zone/grass/var4.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "aught"},  new String[] {"butcher"}, 11);
        addStage("green_mine6", MapTypes.mineType, 114, false, 0, "grounds/green_zone/grass/var1.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "gspy", "skeleton", "evil_bear"},  new String[] {"butcher"}, 11);
        addStage("green_mine7", MapTypes.mineType, 139, false, 0, "grounds/green_zone/grass/var2.tmx",   "Bitcoin Mine", "Mine description", "", new String[] {"slime", "evil_bear"},  new String[] {"butcher"}, 11);
    }
}
