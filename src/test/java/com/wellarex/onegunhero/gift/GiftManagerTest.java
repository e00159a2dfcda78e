package com.wellarex.onegunhero.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;
import com.wellarex.onegunhero.util.GameFacade;

/** The gifts window of the menu and the battle HUD: server gifts are collected, local ones sent to the inventory. */
public class GiftManagerTest {

    private Game game;
    private InventoryGrid inventory;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        inventory = GameOverlay.getCurrentScreen();
        // The platform, signed in: the gift server grants each claimed gift at once.
        new GameFacade((GameFacade.Backend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GameFacade.Backend.class }, (proxy, method, args) -> {
                    if (method.getName().equals("runTask")) ((Runnable) args[1]).run();
                    return method.getReturnType() == boolean.class ? true : null;
                }));
    }

    @After
    public void tearDown() {
        new GameFacade(null);
        TestUi.stop();
    }

    private static FirestoreGift serverGift(String thingId, long count) {
        Map<String, Object> document = new HashMap<>();
        document.put("UID", "player");
        document.put("thingId", thingId);
        document.put("count", count);
        document.put("grade", "");
        return new FirestoreGift("gift1", document);
    }

    @Test
    public void aCollectedServerGiftOfHashAddsItsCountToTheInventory() {
        game.giftInventory.add(serverGift(Currency.HASH, 5));
        GiftManager gifts = new GiftManager();
        gifts.refresh(true);

        CollectGiftCell cell = TestUi.findAll(gifts.giftWindow, CollectGiftCell.class).first();
        cell.actionButton.click();

        assertTrue(inventory.hasItemCount(Currency.HASH, 5));
        assertFalse(inventory.hasItemCount(Currency.HASH, 6));
        assertEquals(0, game.giftInventory.toQueue().size);
        assertFalse(gifts.chestButton.alarmDot.isVisible());
    }

    @Test
    public void aCollectedServerGiftOfCoinsPaysThemAndALocalThingGoesToTheBackpack() {
        long coins = game.getCoins();
        game.giftInventory.add(serverGift("coin", 700));
        game.giftInventory.add(new ThingGift("wedlock_ring", "B"));
        GiftManager gifts = new GiftManager();
        gifts.refresh(true);

        TestUi.findAll(gifts.giftWindow, CollectGiftCell.class).first().actionButton.click();
        assertEquals(coins + 700, game.getCoins());

        TestUi.findAll(gifts.giftWindow, SendGiftCell.class).first().actionButton.click();
        assertEquals("wedlock_ring", inventory.items.first().getThing().getId());
        assertEquals(0, game.giftInventory.toQueue().size);
    }
}
