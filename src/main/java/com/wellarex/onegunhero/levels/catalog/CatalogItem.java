package com.wellarex.onegunhero.levels.catalog;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

/**
 * Catalog definition of an item: fixed stats, the ranges ThingGenerator rolls from, and free-form
 * attributes read by the item's behaviour.
 */
public class CatalogItem extends Identifiable {
    public String name = "";
    public String description = "";
    /** Equipment slot group of the item, or "material". */
    public String category = "";
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();
    /** Name of the behaviour GameUtils builds for the item. */
    public String behavior = "";
    public String icon = "";
    public OrderedMap<String, String> stringAttributes = new OrderedMap<String, String>();
    public OrderedMap<String, Float> floatAttributes = new OrderedMap<String, Float>();
    public OrderedMap<String, QualityStat> statModifiers = new OrderedMap<String, QualityStat>();
    public OrderedMap<String, QualityPassive> skillModifiers = new OrderedMap<String, QualityPassive>();
    /** Stat always rolled first; empty for none. */
    public String fixedStat = "";
    /** Hero level needed to equip the item; also the key of the Balance cost maps. */
    public int level;

    public String getString(String key, String defaultValue) {
        return stringAttributes.containsKey(key) ? stringAttributes.get(key) : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        return floatAttributes.containsKey(key) ? floatAttributes.get(key) : defaultValue;
    }

    @Override
    public String toString() {
        return "CatalogItem{" + id + ", " + category + ", level " + level + '}';
    }
}
