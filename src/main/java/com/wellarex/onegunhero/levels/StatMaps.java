/*
 * Builds an insertion-ordered map keyed by each stat's name; a later stat with the same name
 * replaces the earlier value.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.OrderedMap;

public class StatMaps {
    public static OrderedMap<String, Stat> toMap(Stat... stats) {
        OrderedMap<String, Stat> map = new OrderedMap<>();
        for (Stat stat : stats) {
            map.put(stat.name, stat);
        }
        return map;
    }
}
