/*
 * Combines base stats with named groups of modifier stats, such as an item's generated stats, into
 * one total per stat name. Groups are added and removed by key. getTotal and getPercentBonus scan
 * every group and match entries by Stat.name rather than by map key, so a key like "damage1" still
 * counts toward "damage".
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

public class Stats {

    private ObjectMap<String, Stat> base = new ObjectMap<>();

    /**
     * Maps a group key to that group's stats; adding a group under an existing key replaces it.
     */
    private ObjectMap<String, OrderedMap<String, Stat>> modifiers = new ObjectMap<>();

    public void addModifierGroup(String key, OrderedMap<String, Stat> stats) {
        modifiers.put(key, stats);
    }

    public void addModifierGroups(ObjectMap<String, OrderedMap<String, Stat>> groups) {
        modifiers.putAll(groups);
    }

    public void removeModifierGroup(String key) {
        modifiers.remove(key);
    }

    /**
     * Returns null when no base stat is registered under name.
     */
    public Stat getStat(String name) {
        Stat stat = null;

        if (base.containsKey(name)) {
            stat = base.get(name);
        }

        return stat;
    }

    public float getTotal(String name) {
        float base = getFlatBase(name);
        float percent = getPercentBase(name);

        for (OrderedMap<String, Stat> groups : modifiers.values()) {
            for (Stat stat : groups.values()) {
                if (stat.name.equals(name)) {
                    if (stat.isPercent()) {
                        percent += stat.currentValue();
                    } else {
                        base += stat.currentValue();
                    }
                }
            }
        }

        // The percent bonus scales the summed flat value. Example: a flat base of 10, a +5 flat
        // modifier and a +20% modifier give 15 + 15*0.2 = 18.
        return base + (base / 100f) * percent;
    }

    public float getPercentBonus(String name) {
        float percent = getPercentBase(name);

        for (OrderedMap<String, Stat> groups : modifiers.values()) {
            for (Stat stat : groups.values()) {
                if (stat.name.equals(name) && stat.isPercent()) {
                    percent += stat.currentValue();
                }
            }
        }

        return percent;
    }

    /**
     * A base stat adds only to the sum that matches its type, so a percent base never adds to the
     * flat sum.
     */
    private float getPercentBase(String name) {
        float percent = 0;
        Stat baseStat = getStat(name);
        if (baseStat != null && baseStat.isPercent()) {
            percent += baseStat.currentValue();
        }
        return percent;
    }

    private float getFlatBase(String name) {
        float flat = 0;

        Stat baseStat = getStat(name);
        if (baseStat != null && !baseStat.isPercent()) {
            flat += baseStat.currentValue();
        }
        return flat;
    }

    @Override public String toString() {
        return "Stats{" +
                "base=" + base +
                ", modifiers=" + modifiers +
                '}';
    }

    /**
     * Lookups use this key, which may differ from stat.name.
     */
    public void setBase(String name, Stat stat) {
        base.put(name, stat);
    }

    public void setAllBase(ObjectMap<String, Stat> stats) {
        base.putAll(stats);
    }
}
