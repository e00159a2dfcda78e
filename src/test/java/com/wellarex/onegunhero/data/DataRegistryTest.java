/*
 * Loads the game's data once for the whole class and looks entries up in DataRegistry by type and
 * id. The tests check that the shop's 69 ids and some sample ids resolve, and that a Hero and a
 * generated item can be built from the entries. They also check that every monster id named by any
 * stage's random or boss list, plus three fixed ids, has data and a positive max hp. Last,
 * Decompressor must reject a cut-off deflate stream.
 */
package com.wellarex.onegunhero.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.levels.data.MonsterData;
import com.wellarex.onegunhero.levels.data.StageBase;
import com.wellarex.onegunhero.levels.data.StageData;
import com.wellarex.onegunhero.levels.models.ShopItemList;
import com.wellarex.onegunhero.levels.resources.TranslationBundle;
import com.wellarex.onegunhero.missions2.MissionData;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;
import com.wellarex.onegunhero.util.Decompressor;

public class DataRegistryTest {

    /**
     * A class rule, so all tests here share the one load.
     */
    @ClassRule
    public static final ExternalResource data = TestGame.data();

    @Test
    public void loadAllBuildsTheContentTheGameLooksUp() {
        ShopItemList shop = DataRegistry.get(ShopItemList.class, ShopSetup.shopKey);
        // An exact count: adding or removing a shop entry changes it.
        assertEquals(69, shop.itemIds.size);
        for (String id : shop.itemIds) {
            // The id is the failure message, so a missing entry is named.
            assertNotNull(id, DataRegistry.get(CatalogItem.class, id));
        }
        assertNotNull(DataRegistry.get(CatalogItem.class, "hash"));
        assertNotNull(DataRegistry.get(TranslationBundle.class, "translation"));
        assertNotNull(DataRegistry.get(MissionData.class, "game_time"));
        assertNotNull(DataRegistry.get(MonsterData.class, "uber_bee"));
        assertNotNull(DataRegistry.get(StageData.class, "green_boss0"));

        // The starting hero is built from the race, class, skill and upgrade entries.
        Hero hero = new Hero("human", "gunner");
        assertEquals(5, hero.getActiveSkills().size);
        assertEquals(12, hero.getPassiveSkills().size);
        assertEquals(100, hero.getMaxHp(), 0.001f);

        // A catalog entry becomes an item (a deep copy, so the catalog stays as built).
        ThingModel pistol = ThingGenerator.generateQuality("pistol", "B");
        assertTrue(pistol.isWeapon());
        assertEquals(Equipment.weaponSlot, pistol.getSlotName());
        // Compares by reference: the item's definition is a different object from the catalog
        // entry.
        assertTrue(pistol.getDefinition() != DataRegistry.get(CatalogItem.class, "pistol"));
    }

    @Test
    public void everyMonsterTheStagesAndBossesSpawnHasItsData() {
        // Three ids checked beside those taken from the stage lists.
        Array<String> ids = new Array<String>(new String[] {"lhand", "rhand", "snowball"});
        for (Object entry : DataRegistry.getData().values()) {
            if (entry instanceof StageBase) {
                ids.addAll(((StageBase) entry).randomMobs);
                ids.addAll(((StageBase) entry).bossMobs);
            }
        }
        // More than 100 ids, duplicates counted, shows the scan did find stage entries.
        assertTrue(ids.size > 100);
        for (String id : ids) {
            assertNotNull(id, DataRegistry.get(MonsterData.class, id));
            // Builds each monster at level 1; the id is the failure message.
            assertTrue(id, MonsterModel.create(id, 1).getMaxHp() > 0);
        }
    }

    /**
     * The 5000 ms timeout turns a hang into a failure; the test passes only if DataFormatException
     * is thrown.
     */
    @Test(timeout = 5000, expected = DataFormatException.class)
    public void aTruncatedCompressedCacheIsRejectedInsteadOfHanging() throws Exception {
        Deflater deflater = new Deflater();
        deflater.setInput(new byte[4096]);
        deflater.finish();
        // 4096 bytes is large enough to hold the whole compressed output of 4096 zero bytes.
        byte[] packed = new byte[4096];
        int length = deflater.deflate(packed);
        // Only the first half of the compressed bytes is passed, so the stream ends before its
        // end.
        Decompressor.inflate(Arrays.copyOf(packed, length / 2));
    }
}
