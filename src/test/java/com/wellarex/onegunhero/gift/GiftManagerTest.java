/*
 * Runs the game on a Robolectric phone. setUp starts it, finishes loading and answers the sign-in
 * activity with RESULT_OK, so GoogleSignIn has an account whose id the gifts are written for.
 * serverGift writes documents into the Firestore gifts collection. The tests then open the main
 * menu's gift window, refresh it and click the cells' action buttons, calling phone.frame before
 * checking coins, backpack counts and whether the documents still exist.
 */
package com.wellarex.onegunhero.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import com.badlogic.gdx.utils.Array;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.TestPhone;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;
import com.wellarex.onegunhero.util.GameFacade;

/** The gifts window of the main menu on the phone (see TestPhone): server gifts are collected, local ones sent to the backpack. */
@RunWith(RobolectricTestRunner.class)
public class GiftManagerTest {

    private TestPhone phone;

    @Before
    public void setUp() throws Exception {
        // Clears the previous phone before a new one starts.
        TestPhone.reset();
        phone = TestPhone.start(null);
        phone.finishLoading();
        // The game's sign-in, answered by the sign-in screen.
        GameFacade.runOnMain(() -> { });
        // The activity started for a result is the sign-in; it is answered with RESULT_OK and an
        // empty intent.
        ShadowActivity.IntentForResult signIn = shadowOf(phone.activity).getNextStartedActivityForResult();
        shadowOf(phone.activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
    }

    @After
    public void tearDown() {
        // The stand-in sign-in keeps its player for the whole run.
        phone.activity.runOnBackground(() -> { });
    }

    /** The operators' part: a gift for the player put on the Firestore server. */
    private static DocumentReference serverGift(String id, String player, String thingId, long count) {
        // UID picks the player the gift belongs to; count is stored as a long and grade as an
        // empty string.
        Map<String, Object> fields = new HashMap<>();
        fields.put("UID", player);
        fields.put("thingId", thingId);
        fields.put("count", count);
        fields.put("grade", "");
        // Each id is a separate document, so gifts with different ids coexist.
        DocumentReference document = FirebaseFirestore.getInstance().collection("gifts").document(id);
        document.testOnlySet(fields);
        return document;
    }

    @Test
    public void thePlayersServerGiftsAreCollectedOnceAndALocalThingGoesToTheBackpack() {
        Game game = Game.getInstance();
        InventoryGrid backpack = GameOverlay.getCurrentScreen();
        long coins = game.getCoins();
        String player = GoogleSignIn.getLastSignedInAccount(phone.activity).getId();
        DocumentReference coinGift = serverGift("gift-coin", player, "coin", 700);
        DocumentReference hashGift = serverGift("gift-hash", player, Currency.HASH, 5);
        // A gift for a different UID; the window must not list it, which is why two collect cells
        // are expected.
        serverGift("gift-other", "another player", "coin", 9);
        // A local gift appears as a send cell, not a collect cell.
        game.giftInventory.add(new ThingGift("wedlock_ring", "B"));
        GiftManager gifts = MainMenu.instance.giftManager;
        TestGame.tap(gifts.chestButton);
        TestGame.tap(gifts.giftWindow.updateButton);
        phone.frame();

        Array<CollectGiftCell> cells = TestGame.findAll(gifts.giftWindow, CollectGiftCell.class);
        assertEquals(2, cells.size);
        // Clicks the buttons directly instead of tapping through the stage.
        for (CollectGiftCell cell : cells) cell.actionButton.click();
        phone.frame();
        assertEquals(coins + 700, game.getCoins());
        assertTrue(backpack.hasItemCount(Currency.HASH, 5));
        // Each collected gift's document is deleted from the server.
        assertFalse(coinGift.get().getResult().exists());
        assertFalse(hashGift.get().getResult().exists());
        // Claimed again, the gift is no longer on the server: nothing more is granted.
        for (CollectGiftCell cell : cells) cell.actionButton.click();
        phone.frame();
        assertEquals(coins + 700, game.getCoins());
        // The Hash count is still 5, so the second claim added nothing.
        assertFalse(backpack.hasItemCount(Currency.HASH, 6));

        TestGame.findAll(gifts.giftWindow, SendGiftCell.class).first().actionButton.click();
        // The sent ring becomes the last item in the backpack.
        assertEquals("wedlock_ring", backpack.items.peek().getThing().getId());
        TestGame.tap(gifts.giftWindow.updateButton);
        phone.frame();
        // After the refresh no gift cell of any kind is left; the empty label shows and the alarm
        // dot is hidden.
        assertEquals(0, TestGame.findAll(gifts.giftWindow, GiftCell.class).size);
        assertTrue(gifts.giftWindow.emptyLabel.isVisible());
        assertFalse(gifts.chestButton.alarmDot.isVisible());
    }

    @Test
    public void aGiftTappedTwiceIsGrantedOnce() {
        Game game = Game.getInstance();
        long coins = game.getCoins();
        serverGift("gift-coin", GoogleSignIn.getLastSignedInAccount(phone.activity).getId(), "coin", 700);
        GiftManager gifts = MainMenu.instance.giftManager;
        TestGame.tap(gifts.chestButton);
        TestGame.tap(gifts.giftWindow.updateButton);
        phone.frame();

        CollectGiftCell cell = TestGame.findAll(gifts.giftWindow, CollectGiftCell.class).first();
        // Two clicks before the frame that handles them still grant the 700 coins only once.
        cell.actionButton.click();
        cell.actionButton.click();
        phone.frame();
        assertEquals(coins + 700, game.getCoins());
    }
}
