/*
 * Wraps one active skill's registry data, found by id, with the level state inherited from Skill,
 * and answers stats, name, icon, cost and mana stat from that data. Instances come from create or
 * from a JSON read, and both resolve the data by id before use.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.models.SkillData;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Stat;

public class ActiveSkill extends Skill {
    private SkillData skillData;

    @Override
    public OrderedMap<String, Stat> getStats() {
        return skillData.stats;
    }

    @Override
    public int getMaxLevel() {
        return Balance.maxSkillLevel;
    }

    // baseCost * (level ^ exponent + 1)
    public long getCost() {
        // The power is cast to long before 1 is added, so any fraction is dropped; with baseCost
        // 100, upLevel 2 and exponent 2 the cost is 100 * (4 + 1) = 500.
        return skillData.baseCost * ((long) Math.pow(upLevel, Balance.skillCostExponent) + 1);
    }

    @Override
    public String getName() {
        return skillData.name;
    }

    @Override
    public String getIcon() {
        return skillData.icon;
    }

    public String getDescription() {
        return skillData.gameKey;
    }

    public Stat getManaStat() {
        return skillData.stats.get(StatIds.manaConsumeKey);
    }

    public float getPower() {
        return skillData.cooldown;
    }

    public static ActiveSkill create(String id) {
        ActiveSkill skill = new ActiveSkill();
        skill.skillData = DataRegistry.get(SkillData.class, id);
        skill.id = id;
        return skill;
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        super.read(json, jsonData);
        // Data is fetched again only after super.read has restored id, and stat levels are
        // refreshed once that data is present.
        skillData = DataRegistry.get(SkillData.class, id);
        refreshStatLevels();
    }

    @Override
    public String toString() {
        return "ActiveSkill{" +
                "" + skillData +
                '}';
    }
}
