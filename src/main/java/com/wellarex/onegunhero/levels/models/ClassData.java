package com.wellarex.onegunhero.levels.models;

import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.levels.Identifiable;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.Stats;

/**
 * A hero race: the base stats every hero of it starts with.
 */
public class ClassData extends Identifiable {
    public OrderedMap<String, Stat> stats = new OrderedMap<String, Stat>();

    public void applyTo(Stats target) {
        target.setAllBase(stats);
    }
}
