/*
 * Builds catalog items and stores them in a registry map keyed by item id. A subclass sets the
 * registry through setRegistry, fills the four static scratch maps and calls registerItem, which
 * copies those entries into a new CatalogItem, stores it and clears the maps for the next item.
 * The scratch maps are static, so all subclass instances share them.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

public class CatalogBase
{
    // Shared scratch maps filled by subclasses before each registerItem call; cleared afterwards.
    protected static OrderedMap<String, String> stringAttributes = new OrderedMap<>();
    protected static OrderedMap<String, Float> floatAttributes = new OrderedMap<>();
    protected static OrderedMap<String, QualityStat> statModifiers = new OrderedMap<>();
    protected static OrderedMap<String, QualityPassive> skillModifiers = new OrderedMap<>();

    /**
     * Registry map shared with the caller; it stays null until setRegistry runs, and registerItem
     * dereferences it without a check.
     */
    protected ObjectMap<String, Object> registry;

    protected void setRegistry(ObjectMap<String, Object> registry)
    {
        this.registry = registry;
    }

    protected void registerItem(String id, String name, String description, String category,
                                Stat[] stats, String behavior, String icon,
                                OrderedMap<String, String> stringAttributes,
                                OrderedMap<String, Float> floatAttributes,
                                OrderedMap<String, QualityStat> statModifiers,
                                OrderedMap<String, QualityPassive> skillModifiers,
                                String tag, int level)
    {
        CatalogItem catalogItem = new CatalogItem();
        catalogItem.setId(id);
        catalogItem.description = description;
        catalogItem.name = name;
        catalogItem.category = category;

        // Stats are keyed by their name, so two stats with the same name leave only the later one;
        // an empty array adds none.
        for(Stat stat : stats)
        {
            catalogItem.stats.put(stat.name, stat);
        }

        catalogItem.behavior = behavior;
        catalogItem.icon = icon;

        // Entries are copied one by one rather than keeping the passed maps, because callers pass
        // the static scratch maps and clearTempMaps empties those at the end.
        for(String key: stringAttributes.keys())
        {
            catalogItem.stringAttributes.put(key, stringAttributes.get(key));
        }

        for (String key: floatAttributes.keys())
        {
            catalogItem.floatAttributes.put(key, floatAttributes.get(key));
        }

        for (String key: statModifiers.keys())
        {
            catalogItem.statModifiers.put(key, statModifiers.get(key));
        }

        for (String key: skillModifiers.keys())
        {
            catalogItem.skillModifiers.put(key, skillModifiers.get(key));
        }

        catalogItem.fixedStat = tag;
        catalogItem.level = level;

        // ObjectMap.put replaces any item already stored under this id.
        registry.put(catalogItem.getId(), catalogItem);
        clearTempMaps();
    }

    private void clearTempMaps()
    {
        stringAttributes.clear();
        floatAttributes.clear();
        statModifiers.clear();
        skillModifiers.clear();
    }
}
