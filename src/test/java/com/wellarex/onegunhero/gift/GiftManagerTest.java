package com.wellarex.onegunhero.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;
import com.wellarex.onegunhero.util.GameFacade;

/** The gifts window of the main menu: server gifts are collected, local ones sent to the backpack. */
public class GiftManagerTest {

    @Rule
    public final TestGame program = new TestGame();

    @Before
    public void setUp() {
        // The platform, signed in: the gift server grants each claimed gift at once.
        new GameFacade((GameFacade.Backend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GameFacade.Backend.class }, (proxy, method, args) -> {
                    if (method.getName().equals("runTask")) ((Runnable) args[1]).run();
                    return method.getReturnType() == boolean.class ? true : null;
                }));
    }

    private static FirestoreGift serverGift(String thingId, long count) {
        Map<String, Object> document = new HashMap<>();
        document.put("UID", "player");
        document.put("thingId", thingId);
        document.put("count", count);
        document.put("grade", "");
        return new FirestoreGift(thingId, document);
    }

    @Test
    public void collectedServerGiftsPayCoinsOrHashAndALocalThingGoesToTheBackpack() {
        Game game = Game.getInstance();
        InventoryGrid backpack = GameOverlay.getCurrentScreen();
        long coins = game.getCoins();
        game.giftInventory.add(serverGift("coin", 700));
        game.giftInventory.add(serverGift(Currency.HASH, 5));
        game.giftInventory.add(new ThingGift("wedlock_ring", "B"));
        GiftManager gifts = TestGame.menu().eventPanel;
        TestGame.tap(gifts.chestButton);

        for (CollectGiftCell cell : TestGame.findAll(gifts.giftWindow, CollectGiftCell.class)) cell.actionButton.click();
        assertEquals(coins + 700, game.getCoins());
        assertTrue(backpack.hasItemCount(Currency.HASH, 5));
        assertFalse(backpack.hasItemCount(Currency.HASH, 6));

        TestGame.findAll(gifts.giftWindow, SendGiftCell.class).first().actionButton.click();
        assertEquals("wedlock_ring", backpack.items.peek().getThing().getId());
        assertEquals(0, game.giftInventory.toQueue().size);
        assertFalse(gifts.chestButton.alarmDot.isVisible());
    }
}
