/*
 * Stores one shop item list under shopKey and fills it with a fixed, ordered array of sixty-nine
 * item id strings.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.models.ShopItemList;

public class ShopSetup extends Object {
    /**
     * The key is public and static so other code can look up the same list; it is not final, so
     * reassigning it before load changes the key the list is stored under.
     */
    public static String shopKey = "mainShop";

    public ShopSetup() {
        super();
    }

    public void load(ObjectMap<String, Object> shopData) {
        ShopItemList list = new ShopItemList();
        list.setId(shopKey);
        // Array keeps the given order, so the list reads back in exactly this sequence; the ids
        // are plain strings and nothing here checks them against other registered entries.
        list.itemIds = new Array<String>(new String[] {
                "water_pistol", "simple_ring", "leather_boots", "caty", "pistol",
                "ancient_helmet", "sox_boots", "spinner_amulet", "autopistol", "bear_ring",
                "coin_amulet", "awesome_boots", "autorifle", "bullet_amulet", "alien_ring",
                "alien", "grenade_launcher", "army_helmet", "color_ring", "celebratecap_helmet",
                "autorifle_i", "cap_helmet", "beast_boots", "dove_helmet", "magnum",
                "egypt_amulet", "grind_boots", "delayer", "jinx_amulet", "legion_helmet",
                "death_ring", "minigun", "shotgun", "photo_amulet", "chicken",
                "eye_ring", "sniper_rifle", "gyro_boots", "nose_helmet", "leaf_ring",
                "flamethrower", "samurai_boots", "pan_helmet", "princess_ring", "laser_pistol",
                "spike_amulet", "taps_boots", "tobi_helmet", "rocket_launcher", "kryogun",
                "penguin", "spike_boots", "ny_helmet", "scar", "paper_helmet",
                "robot", "sneakers_boots", "pony_gun", "cilindr_helmet", "covers_boots",
                "rainbow_ring", "bow", "valentinet_amulet", "loveflask_amulet", "wedding_ring",
                "lighting_gun", "ghost", "plastic_ring", "fish_boots"
        });
        shopData.put(list.getId(), list);
    }
}
