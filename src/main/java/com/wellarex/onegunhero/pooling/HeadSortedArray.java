/*
 * Collects level entries keyed by a float position, orders them by ascending key and splits them
 * into head and body lists. Callers fill the map with putEntry, then sort appends each map entry,
 * in key order, to this array and to headEntries or bodyEntries; clear empties the array, both
 * lists and the map.
 */
package com.wellarex.onegunhero.pooling;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.physics.Level;

import java.util.Iterator;

@SuppressWarnings("unchecked")
public class HeadSortedArray extends Array {

    /**
     * Holds the keyed entries until sort copies them into this array and the head and body lists.
     */
    private OrderedMap<Float, Level> entriesByKey = new OrderedMap<Float, Level>();

    Array<ObjectMap.Entry<Float, Level>> headEntries = new Array<ObjectMap.Entry<Float, Level>>();
    Array<ObjectMap.Entry<Float, Level>> bodyEntries = new Array<ObjectMap.Entry<Float, Level>>();


    @Override
    public void add(Object o) {
        ObjectMap.Entry<Float, Level> levelEntry = (ObjectMap.Entry<Float, Level>) o;
        insertEntry(levelEntry);
    }

    public void putEntry(float ordinaryXOrd, Level level) {
        entriesByKey.put(ordinaryXOrd, level);
    }

    public void insertEntry(ObjectMap.Entry<Float, Level> entry) {
        // Every entry lands in this array as well as in exactly one of the two lists.
        super.add(entry);
        //Entries whose part name mentions a head are kept apart from the rest.
        if(entry.value.part.getData().getName().contains("head")) {
            headEntries.add(entry);
        } else {
            bodyEntries.add(entry);
        }

    }

    @Override
    public void clear() {
        super.clear();
        headEntries.clear();
        bodyEntries.clear();
        entriesByKey.clear();
    }

    @Override
    public void sort() {

        Array<Float> keys = entriesByKey.orderedKeys();

        // Sorting the ordered map's key list changes its iteration order, so the loop below visits
        // entries by ascending key, e.g. keys 5, 2, 9 arrive as 2, 5, 9.
        keys.sort();

        Iterator iterator = entriesByKey.entries().iterator();
        // Entries are appended to whatever the array already holds, not merged into it.
        while(iterator.hasNext()) {
            //The map's iterator reuses one entry object, so store a copy.
            ObjectMap.Entry<Float, Level> next = (ObjectMap.Entry<Float, Level>) iterator.next();
            ObjectMap.Entry<Float, Level> entry = new ObjectMap.Entry<Float, Level>();
            entry.key = next.key;
            entry.value = next.value;
            insertEntry(entry);
        }
    }

    public boolean hasNoElements() {
        return size <= 0;
    }

}
