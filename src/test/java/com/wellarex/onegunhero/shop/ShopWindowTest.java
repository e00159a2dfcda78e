/*
 * Runs the main menu from the TestGame rule and checks two shops. One test buys the pistol in the
 * coin shop and then fails to buy it again once the coins run short. The other swaps GameFacade's
 * backend for a proxy. It checks that a coin pack shows the fetched price, and that the pack's
 * coins arrive only through PurchaseCatalog.grant. It also checks that a pack is refused once the
 * coin cap would be passed.
 */
package com.wellarex.onegunhero.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.data.ShopSetup;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.hud.ControlSelector;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.models.ShopItemList;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.menu.ShopSlot;
import com.wellarex.onegunhero.menu.ShopSlotDialog;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;
import com.wellarex.onegunhero.util.GameFacade;

/** The shops of the main menu: the Shop building's items for coins and the coin packs. */
public class ShopWindowTest {

    @Rule
    public final TestGame program = new TestGame();

    /**
     * The game state whose coins the shops spend and add.
     */
    private Game game;
    private InventoryGrid inventory;

    @Before
    public void setUp() {
        game = Game.getInstance();
        // The inventory grid that a bought item is added to.
        inventory = GameOverlay.getCurrentScreen();
    }

    @Test
    public void anItemIsBoughtForItsUnlockCostWhileTheCoinsLast() {
        ShopWindow shop = TestGame.menu().shopWindow;
        shop.show();

        Array<ShopSlot> slots = TestGame.findAll(shop, ShopSlot.class);
        Array<String> ids = DataRegistry.get(ShopItemList.class, ShopSetup.shopKey).itemIds;
        // The shop shows one slot per item id in its list.
        assertEquals(ids.size, slots.size);
        // The pistol, sold to level 1 heroes and up.
        int index = ids.indexOf("pistol", false);
        long cost = ThingModel.create("pistol", "").getUnlockCost();
        assertTrue(cost > 0);
        // This sets the coins to exactly cost + cost / 2; for example, with cost 100 and 30 coins,
        // it adds 120 to reach 150.
        game.addCoins(cost - game.getCoins() + cost / 2);

        TestGame.tap(slots.get(index));
        ShopSlotDialog dialog = TestGame.findAll(shop, ShopSlotDialog.class).first();
        assertTrue(dialog.isVisible());
        // The dialog's last ControlSelector, tapped as the buy control.
        ControlSelector buy = TestGame.findAll(dialog, ControlSelector.class).peek();
        TestGame.tap(buy);

        // The purchase took exactly the unlock cost.
        assertEquals(cost / 2, game.getCoins());
        // Beside the new game's weapon.
        assertEquals(2, inventory.items.size);
        // The bought item is appended after the existing one.
        assertEquals("pistol", inventory.items.peek().getThing().getId());

        // Half the price left: nothing is bought.
        TestGame.tap(slots.get(index));
        // cost / 2 is less than cost, so coins and items stay as they were.
        TestGame.tap(buy);
        assertEquals(cost / 2, game.getCoins());
        assertEquals(2, inventory.items.size);
    }

    @Test
    public void aCoinPackIsLaunchedWithTheStorePriceAndPaysOnlyWhenGranted() {
        // The platform: its billing records each launched purchase and answers the store's price.
        final List<String> launched = new ArrayList<>();
        // The GameFacade built here uses the proxy backend for the menu's calls below. The proxy
        // records the first argument of every playSound call and answers fetchPrice with a fixed
        // string; every other call returns null.
        new GameFacade((GameFacade.Backend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GameFacade.Backend.class }, (proxy, method, args) -> {
                    if (method.getName().equals("playSound")) launched.add((String) args[0]);
                    return method.getName().equals("fetchPrice") ? "0,99 EUR" : null;
                }));
        TestGame.tap(TestGame.menu().realMoneyButton);
        ShopWindow.ShopSlot pack = TestGame.findAll(TestGame.menu(), ShopWindow.ShopSlot.class).first();
        // The pack's button shows the price fetched through the backend.
        assertEquals("0,99 EUR", pack.buyButton.label.getText().toString());
        long coins = game.getCoins();

        pack.buyButton.click();
        assertEquals("[bitcoin5k]", launched.toString());
        // Launching the purchase alone adds no coins.
        assertEquals(coins, game.getCoins());
        PurchaseCatalog.grant("bitcoin5k");
        // Granting the pack's id adds its 5000 coins.
        assertEquals(coins + 5000, game.getCoins());

        // A pack that would pass the coin cap is refused before billing.
        game.addCoins(Balance.MAX_COINS);
        pack.buyButton.click();
        // Nothing new was recorded, so the click stopped before reaching the backend.
        assertEquals(1, launched.size());
    }
}
