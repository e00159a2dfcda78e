package com.wellarex.onegunhero.levels.inventory;

import com.wellarex.onegunhero.hero.ThingModel;

/**
 * One item of the backpack and the grid cell it lies in.
 */
public class Slot {
    public ThingModel thing;
    public int x;
    public int y;

    public Slot() {
        // json
    }

    public Slot(ThingModel thing, int x, int y) {
        this.thing = thing;
        this.x = x;
        this.y = y;
    }
}
