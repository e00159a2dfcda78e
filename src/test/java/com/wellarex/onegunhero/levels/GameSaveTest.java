package com.wellarex.onegunhero.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import com.badlogic.gdx.utils.Json;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.missions2.MissionManager;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.ui.inventory.ItemData;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameSaveTest {

    private OneGunHeroGame app;

    @BeforeClass
    public static void loadData() {
        TestGdx.init();
        DataRegistry.loadAll();
    }

    /**
     * The launcher's part and the save steps of OneGunHeroGame.create: its Json with the class tags
     * it registers, then the stored save (none yet) loaded.
     */
    @Before
    public void setUp() throws Exception {
        GameFacade.Backend backend = (GameFacade.Backend) Proxy.newProxyInstance(GameFacade.Backend.class.getClassLoader(),
                new Class<?>[]{GameFacade.Backend.class}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        app = new OneGunHeroGame(backend, "empty");
        OneGunHeroGame.instance = app;
        Field json = OneGunHeroGame.class.getDeclaredField("json");
        json.setAccessible(true);
        json.set(app, new Json());
        invoke("registerJsonClasses");
        Game.setJson(app.getJson());
        invoke("loadSaveData");
    }

    @After
    public void tearDown() throws Exception {
        GamePrefs.clearAll();
        OneGunHeroGame.instance = null;
        clear(Game.class, "instance");
        clear(Game.class, "json");
        clear(GameFacade.class, "instance");
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private void invoke(String name) throws Exception {
        Method method = OneGunHeroGame.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(app);
    }

    @Test
    public void pauseSavesTheStateAndTheNextStartRestoresIt() throws Exception {
        Game game = Game.getInstance();
        game.addCoins(1234);
        game.getHero().addXp(500);
        game.getHero().equipItem(Equipment.weaponSlot, ThingModel.create("pistol", "A"));
        ItemData shotgun = new ItemData(ThingModel.create("shotgun", "B"));
        shotgun.x = 2;
        game.getInventory().getSlots().add(shotgun);
        game.getMapModel().getPoints().put("green_boss0", new BossPoint("green_boss0"));
        game.setCurrentPoint("green_boss0");

        app.pause();
        String saved = GamePrefs.getInstance().loadData();
        long resetTime = game.getStorage().getLong(MissionManager.lastResetTimeKey, -1);
        invoke("loadSaveData");

        Game loaded = Game.getInstance();
        assertNotSame(game, loaded);
        assertEquals(1234, loaded.getCoins());
        assertEquals(game.getHero().getLevel(), loaded.getHero().getLevel());
        assertEquals("pistol", loaded.getHero().getEquippedItem(Equipment.weaponSlot).getId());
        ItemData slot = loaded.getInventory().getSlots().first();
        assertEquals("shotgun", slot.thing.getId());
        assertEquals(2, slot.x);
        assertTrue(loaded.getMapModel().getPoint("green_boss0").isOpen());
        assertEquals(resetTime, loaded.getStorage().getLong(MissionManager.lastResetTimeKey, -1));
        assertTrue(loaded.getLastOnlineTime() > 0);
        assertEquals(saved, Game.serialize());
    }

    @Test
    public void coinsThatAreNotThereAreNotSpentAndTheShopIsOffered() {
        Game game = Game.getInstance();
        game.addCoins(100);
        final int[] offers = {0};
        Game.Listener shop = () -> offers[0]++;
        game.addListener(shop);
        try {
            assertFalse(game.trySpendCoins(101));
            assertEquals(100, game.getCoins());
            assertEquals(1, offers[0]);
            assertTrue(game.trySpendCoins(100));
            assertEquals(0, game.getCoins());
            assertEquals(1, offers[0]);
        } finally {
            game.removeListener(shop);
        }
    }
}
