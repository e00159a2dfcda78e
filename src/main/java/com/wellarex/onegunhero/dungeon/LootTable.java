/*
 * Builds the extra loot list and the quality weights used when an extra item drops.
 */
package com.wellarex.onegunhero.dungeon;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.hero.ItemSlot;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.l.map.MapPoint;
import com.wellarex.onegunhero.l.map.MapTypes;

public final class LootTable {

    public static Array<String> HELMETS = new Array<>(new String[]{"simple_helmet", "wreath_helmet", "bone_amulet", "wedlock_ring", "valor_amulet"});
    /**
     * Quality weights summing to 100: B 90%, A 9%, S 1%.
     */
    public static ObjectMap<String, Float> chances = new ObjectMap<>();

    static {
        chances.put("B", 90f);
        chances.put("A", 9f);
        chances.put("S", 1f);
    }

    // Base items plus every non-weapon item that unlocked boss points can drop.
    public static void fillLoot(DungeonData data) {
        Array<MapPoint> points = Game.getInstance().getMapModel().getUnlockedPoints(new String[]{MapTypes.bossType});
        Array<String> ids = new Array<>();
        ids.addAll(HELMETS);
        for (MapPoint pointId : points) {
            // Every unlocked boss-type point must be a BossPoint for this cast.
            final ObjectMap<String, Float> map =  ((BossPoint) pointId).getChances();
            for (String itemId : map.keys()) {
                final CatalogItem item = DataRegistry.get(CatalogItem.class, itemId);
                // Items listed by several boss points are added once per point, and since drops
                // pick uniformly from extraIds, repeats raise their odds.
                if (!ItemSlot.WEAPON.matchesKey(item.category)) ids.add(item.getId());
            }
        }
        data.addExtraIds(ids);
    }
}
