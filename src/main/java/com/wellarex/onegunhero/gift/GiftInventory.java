/*
 * Stores gifts in insertion order keyed by giftId, merges a re-added id into the stored gift, and
 * persists the map through libGDX Json.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.Queue;

/**
 * Contains all gifts that the user can get.
 */
public class GiftInventory implements Json.Serializable {
    private OrderedMap<String, Gift> gifts = new OrderedMap<>();

    public GiftInventory() { }

    public void add(Gift gift) {
        // add the given gift, or update the stored one with the same id
        if (gifts.containsKey(gift.giftId)) {
            gifts.get(gift.giftId).copyFrom(gift);
        } else {
            gifts.put(gift.giftId, gift);
        }
    }

    public void remove(Gift gift) {
        gifts.remove(gift.giftId);
    }

    /**
     * addFirst reverses the order, so the most recently inserted gift comes first: inserting A, B,
     * C gives C, B, A.
     */
    public Queue<Gift> toQueue() {
        Queue<Gift> queue = new Queue<>();
        for (Gift gift : gifts.values()) {
            queue.addFirst(gift);
        }
        return queue;
    }

    @Override
    public void write(Json json) {
        json.writeValue("giftOrderedMap", gifts);
    }

    @Override
    public void read(Json json, JsonValue jsonValue) {
        // Without the key, the current map is kept rather than replaced.
        if (jsonValue.has("giftOrderedMap")) {
            gifts = json.readValue(OrderedMap.class, Gift.class, jsonValue.get("giftOrderedMap"));
        }
    }
}
