/*
 * Creates a local single-item thing gift whose id appends nanoTime to the thing id, which keeps
 * repeated gifts distinct in GiftInventory.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Gift which holds a single thing.
 */
public class ThingGift extends Gift {

    public ThingGift() {}

    public ThingGift(String id, String quality) {
        giftId = id + "_" + TimeUtils.nanoTime();
        thingId = id;
        count = 1;
        type = "thing";
        grade = quality;
    }

}
