/*
 * Stores one class entry keyed "human" with a flat base hp of 50 and mp of 10.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.models.ClassData;

public class HumanSetup {
    public void load(ObjectMap<String, Object> data) {
        ClassData c = new ClassData();
        c.setId("human");
        // An OrderedMap keeps the stats in insertion order, hp before mp, when iterated.
        c.stats = new OrderedMap<String, Stat>();
        c.stats.put(StatIds.hpKey, Stat.create(StatIds.hpKey, Stat.FLAT, 50, 0, 0));
        c.stats.put(StatIds.mpKey, Stat.create(StatIds.mpKey, Stat.FLAT, 10, 0, 0));
        data.put(c.getId(), c);
    }
}
