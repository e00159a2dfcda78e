/*
 * Holds the item equipped in each named slot and saves that slot map to JSON under a preference
 * key. The static slot list names eight slots, and slotGroups maps each one to the kind of item it
 * takes, so both ring slots take rings and both weapon slots take weapons. Items change through
 * equip, unequip and merge, and reading strips the class field from each saved entry before
 * rebuilding it as a ThingModel.
 */
package com.wellarex.onegunhero.hero;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.storage.PrefKeys;

public class Equipment implements Json.Serializable {
    public static transient String helmetSlot = "helmet";
    public static transient String amuletSlot = "amulet";
    public static transient String ringLeftSlot = "ring_left";
    public static transient String ringRightSlot = "ring_right";
    public static transient String bootsSlot = "boots";
    public static transient String petSlot = "pet";
    public static transient String weaponSlot = "weapon";
    public static transient String secondWeaponSlot = "second_weapon";


    public static transient String ringSlot = "ring";

    public static transient String[] slots = new String[]{helmetSlot, amuletSlot, ringLeftSlot,
            ringRightSlot, bootsSlot, petSlot, weaponSlot, secondWeaponSlot};
    // Maps each slot to the kind of item it accepts
    public static transient ObjectMap<String, String> slotGroups = new ObjectMap<String, String>();

    private ObjectMap<String, ThingModel> items = new ObjectMap<String, ThingModel>();

    static {
        slotGroups.put(helmetSlot, helmetSlot);
        slotGroups.put(amuletSlot, amuletSlot);
        slotGroups.put(ringLeftSlot, ringSlot);
        slotGroups.put(ringRightSlot, ringSlot);
        slotGroups.put(bootsSlot, bootsSlot);
        slotGroups.put(petSlot, petSlot);
        slotGroups.put(weaponSlot, weaponSlot);
        slotGroups.put(secondWeaponSlot, weaponSlot);
    }

    public void merge(Equipment otherEquipment) {
        // Slots filled in the other equipment overwrite those here; slots it leaves empty keep
        // their current item.
        items.putAll(otherEquipment.items);
    }

    public void equip(String slot, ThingModel item) {
        items.put(slot, item);
    }

    public void unequip(String slot) {
        items.remove(slot);
    }

    public ThingModel getItem(String slot) {
        // An empty slot gives null.
        if (!items.containsKey(slot)) {
            return null;
        }
        return items.get(slot);
    }

    @Override
    public String toString() {
        String s = "Equipment(" + items.size + ") {";
        for (ThingModel i : items.values()) {
            // Every item is preceded by a comma, so two items print as Equipment(2) {,A,B}.
            s += "," + i.getTitleWithQuality();
        }
        return s + "}";
    }

    @Override
    public void write(Json json) {
        json.writeValue(PrefKeys.ITEMS_KEY, items);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        if (jsonData.has(PrefKeys.ITEMS_KEY)) {
            JsonValue v = jsonData.get(PrefKeys.ITEMS_KEY);
            for (JsonValue i : v.iterator()) {
                GameUtils.removeClassField(i);
            }
            items = json.readValue(ObjectMap.class, ThingModel.class, v);
        }
    }

    public int countWeapons() {
        // Only the two weapon slots are counted, so the result is 0, 1 or 2.
        int c = 0;
        if(items.containsKey(weaponSlot)){
            c++;
        }
        if(items.containsKey(secondWeaponSlot)){
            c++;
        }
        return c;
    }
}
