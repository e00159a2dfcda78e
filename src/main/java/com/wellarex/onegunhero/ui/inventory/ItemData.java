package com.wellarex.onegunhero.ui.inventory;

import com.wellarex.onegunhero.hero.ThingModel;

/**
 * One item of the backpack or of an equipment slot and the cell its top-left corner lies in
 * (column x, row y from the top). The backpack's records are saved with the game.
 */
public class ItemData {
    public ThingModel thing;
    public int x;
    public int y;

    public ItemData() {
        // json
    }

    public ItemData(ThingModel thing) {
        this.thing = thing;
    }
}
