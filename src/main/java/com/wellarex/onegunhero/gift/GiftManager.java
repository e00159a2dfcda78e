/*
 * Coordinates the gift UI: it owns the chest button and the gift window, keeps a static handle to
 * the latest instance, and rebuilds the window from the profile's GiftInventory. refresh shows
 * local gifts at once through populate and starts a clock-gated remote load whose callback calls
 * populate again after server gifts are merged. populate also updates the chest's count and pulse,
 * picks a row type for each gift, and shows the empty message when nothing is stored.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Queue;
import com.wellarex.onegunhero.levels.Clock;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.missions2.MissionsButton;
import com.wellarex.onegunhero.levels.localization.Translator;

/**
 * Manages the gift receiving and usage process.
 */
public class GiftManager {
    public MissionsButton chestButton = new MissionsButton();
    public GiftWindow giftWindow = new GiftWindow();
    public GiftLoader giftLoader;
    private Game profile = Game.getInstance();
    private static GiftManager instance;

    public GiftManager() {
        // Static reference used by refreshGifts; each new manager replaces it.
        instance = this;
        setupButtons();
        // Must be assigned before refresh, which calls giftLoader.load and isConnected.
        giftLoader = new GiftLoader(this);
        refresh(false);
    }

    /**
     * With reload false, the window is cleared and no rows are added, but the chest count, the
     * animation and the empty message are still updated.
     */
    public void refresh(boolean reload) {
        giftWindow.clearCells();
        giftWindow.hideMessage();
        setWindowVisible(true);
        giftLoader.load();
        populate(reload);
    }

    private void setupButtons() {
        // set up the chest button
        chestButton.setIconLabel("chest_btn");
        chestButton.layoutAlarmDot();
        // handle chest button click
        chestButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                refresh(true);
                giftWindow.show();
            }
        });
        // set up button animation
        chestButton.setOrigin(Align.topLeft);
        chestButton.setTransform(true);
        chestButton.setScale(1);
        // set up update button (GIFTS window)
        giftWindow.updateButton.addListener(createWindowListener());
    }

    /**
     * Clearing actions and resetting the scale first keeps repeated calls from stacking loops. One
     * cycle is 0.5 s up to 1.2x, 0.5 s back, then a 10 s pause, so the chest pulses every 11 s
     * while any gift is stored.
     */
    private void updateChestAnimation() {
        Queue<Gift> gifts = profile.giftInventory.toQueue();
        chestButton.setCount(gifts.size);
        // animate the chest
        chestButton.clearActions();
        chestButton.setScale(1);
        if (gifts.size > 0) {
            chestButton.addAction(Actions.forever(Actions.sequence(
                    Actions.scaleTo(1.2f, 1.2f, 0.5f, Interpolation.elastic),
                    Actions.scaleTo(1, 1, 0.5f, Interpolation.elastic),
                    Actions.delay(10)
            )));
        }
    }

    void populate(boolean reload) {
        // check user connection
        boolean connected = giftLoader.isConnected();
        // hide window and retrieve gifts
        setWindowVisible(false);
        Queue<Gift> gifts = profile.giftInventory.toQueue();
        // update chest button animation
        updateChestAnimation();
        // Counts every stored gift, including FirestoreGifts that are skipped below when offline.
        if (!hasGifts()) {
            giftWindow.showMessage(Translator.translate("empty"));
        }
        // add cells
        if (reload) {
            for (Gift gift : gifts) {
                // only add Firestore gifts if user is online
                if (gift instanceof FirestoreGift && !connected) continue;
                addGiftCell(gift);
            }
        }
    }

    private boolean hasGifts() {
        return profile.giftInventory.toQueue().size > 0;
    }

    /**
     * Server gifts become collectable rows and local gifts become sendable rows; in the 750-wide
     * window, each row gets a width of 675.
     */
    private void addGiftCell(Gift gift) {
        if (gift instanceof FirestoreGift) {
            giftWindow.addCell(new CollectGiftCell(giftWindow.getWidth() - 75, gift, this));
        } else {
            giftWindow.addCell(new SendGiftCell(giftWindow.getWidth() - 75, gift, this));
        }
    }

    private ClickListener createWindowListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                refresh(true);
            }
        };
    }

    public void setWindowVisible(boolean visible) {
        giftWindow.setPanelVisible(visible);
    }

    /**
     * The action runs only when the clock reports a time; onError drops it, so nothing happens
     * without a time response.
     */
    public void loadGifts(Runnable loadAction) {
        Clock.requestTime(new Clock.TimerListener() {
            @Override
            public void onTime(long runCount) {
                loadAction.run();
            }

            @Override
            public void onError() { }
        });
    }

    // ★★★★ STATIC METHODS ★★★★ //

    public static void refreshGifts() {
        if (instance != null) {
            instance.refresh(true);
            instance.giftWindow.show();
        }
    }

}
