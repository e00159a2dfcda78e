package com.wellarex.onegunhero.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestUi;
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

/** The Shop building's window, as MainMenuScene opens it: the main shop list, items for coins. */
public class ShopWindowTest {

    private Game game;
    private InventoryGrid inventory;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        inventory = GameOverlay.getCurrentScreen();
    }

    @After
    public void tearDown() {
        new GameFacade(null);
        TestUi.stop();
    }

    /** A tap on the actor as its click listeners take it. */
    private static void click(Actor actor) {
        InputEvent event = new InputEvent();
        event.setListenerActor(actor);
        event.setTarget(actor);
        for (EventListener listener : new Array<>(actor.getListeners())) {
            if (listener instanceof ClickListener) ((ClickListener) listener).clicked(event, 1, 1);
        }
    }

    @Test
    public void anItemIsBoughtForItsUnlockCostWhileTheCoinsLast() {
        ShopWindow shop = new ShopWindow(ShopSetup.shopKey);
        TestUi.stage.addActor(shop);
        shop.show();

        Array<ShopSlot> slots = TestUi.findAll(shop, ShopSlot.class);
        Array<String> ids = DataRegistry.get(ShopItemList.class, ShopSetup.shopKey).itemIds;
        assertEquals(ids.size, slots.size);
        // The pistol, sold to level 1 heroes and up.
        int index = ids.indexOf("pistol", false);
        long cost = ThingModel.create("pistol", "").getUnlockCost();
        assertTrue(cost > 0);
        game.addCoins(cost - game.getCoins() + cost / 2);

        click(slots.get(index));
        ShopSlotDialog dialog = TestUi.findAll(shop, ShopSlotDialog.class).first();
        assertTrue(dialog.isVisible());
        ControlSelector buy = TestUi.findAll(dialog, ControlSelector.class).peek();
        click(buy);

        assertEquals(cost / 2, game.getCoins());
        assertEquals(1, inventory.items.size);
        assertEquals("pistol", inventory.items.first().getThing().getId());

        // Half the price left: nothing is bought.
        click(slots.get(index));
        click(buy);
        assertEquals(cost / 2, game.getCoins());
        assertEquals(1, inventory.items.size);
    }

    @Test
    public void aCoinPackIsLaunchedWithTheStorePriceAndPaysOnlyWhenGranted() {
        // The platform: its billing records each launched purchase and answers the store's price.
        final List<String> launched = new ArrayList<>();
        new GameFacade((GameFacade.Backend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] { GameFacade.Backend.class }, (proxy, method, args) -> {
                    if (method.getName().equals("playSound")) launched.add((String) args[0]);
                    return method.getName().equals("fetchPrice") ? "0,99 EUR" : null;
                }));
        ShopWindow shop = new ShopWindow();
        TestUi.stage.addActor(shop);
        shop.show();
        ShopWindow.ShopSlot pack = TestUi.findAll(shop, ShopWindow.ShopSlot.class).first();
        assertEquals("0,99 EUR", pack.buyButton.label.getText().toString());
        long coins = game.getCoins();

        pack.buyButton.click();
        assertEquals("[bitcoin5k]", launched.toString());
        assertEquals(coins, game.getCoins());
        PurchaseCatalog.grant("bitcoin5k");
        assertEquals(coins + 5000, game.getCoins());

        // A pack that would pass the coin cap is refused before billing.
        game.addCoins(Balance.MAX_COINS);
        pack.buyButton.click();
        assertEquals(1, launched.size());
    }
}
