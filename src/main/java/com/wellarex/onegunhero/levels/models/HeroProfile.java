package com.wellarex.onegunhero.levels.models;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.Stats;

/**
 * A hero class: its own base stats, the factors it applies to the race's stats, and the passive
 * and active skills it can learn.
 */
public class HeroProfile extends Identifiable {
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();
    public ObjectMap<String, Float> growth = new ObjectMap<String, Float>();
    public String[] passiveIds = new String[0];
    public String[] activeSkillIds = new String[0];

    public String[] getPassiveSkillIds() {
        return passiveIds;
    }

    public String[] getActiveSkillIds() {
        return activeSkillIds;
    }

    /**
     * Adds the class stats, then replaces each race stat named in growth by a copy scaled by its
     * factor; the race's own Stat objects stay untouched.
     */
    public void applyTo(ClassData race, Stats target) {
        target.setAllBase(stats);
        for (ObjectMap.Entry<String, Float> entry : growth) {
            Stat raceStat = race.stats.get(entry.key);
            if (raceStat != null) {
                target.setBase(entry.key, Stat.create(entry.key, raceStat.type,
                        raceStat.valueAt(0) * entry.value, raceStat.increment * entry.value, raceStat.level));
            }
        }
    }
}
