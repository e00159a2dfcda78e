/*
 * Holds the backpack's ItemData records in one live array, handed out as-is by getSlots for
 * callers to edit, and saved and restored by Json under PrefKeys.ITEMS_KEY.
 */
package com.wellarex.onegunhero.ui.inventory;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.storage.PrefKeys;

/**
 * The backpack's items, saved with the game.
 */
public class Inventory implements Json.Serializable {
    private Array<ItemData> slots = new Array<>();

    public Array<ItemData> getSlots() {
        return slots;
    }

    public int countWeapons() {
        int count = 0;
        for (ItemData slot : slots) {
            if (slot.thing.isWeapon()) count++;
        }
        return count;
    }

    @Override
    public void write(Json json) {
        json.writeValue(PrefKeys.ITEMS_KEY, slots);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // Without the key the current array stays, so a save lacking it loads as an empty
        // backpack.
        if (jsonData.has(PrefKeys.ITEMS_KEY)) {
            slots = json.readValue(Array.class, ItemData.class, jsonData.get(PrefKeys.ITEMS_KEY));
        }
    }
}
