package com.wellarex.onegunhero.levels.models;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;

/**
 * Definition of an active skill: its stats by name, coin cost, cooldown in seconds, menu icon and
 * the sprite used in battle.
 */
public class SkillData extends Identifiable {
    public String name;
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();
    public long baseCost;
    public float cooldown;
    public String icon;
    public String gameKey;

    @Override
    public String toString() {
        return "SkillData{" + id + ", stats=" + stats + '}';
    }
}
