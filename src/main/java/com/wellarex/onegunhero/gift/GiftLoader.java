/*
 * Fetches remote gifts: load waits for a clock response via GiftManager.loadGifts, then registers
 * a callback with GameFacade and asks it to refresh. Received gifts are merged by id into the
 * profile's GiftInventory, and the gift window is repopulated.
 */
package com.wellarex.onegunhero.gift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.levels.Game;

/**
 * Used to retrieve gifts from Firestore in the servers.
 */
public class GiftLoader {

    private GiftManager giftManager;
    // task to request the gifts and then refresh
    private Runnable refreshTask = () -> {
        GameFacade.handleEvent(createCallback());
        GameFacade.refresh();
    };

    public GiftLoader(GiftManager giftManager) {
        this.giftManager = giftManager;
    }

    public void load() {
        giftManager.loadGifts(refreshTask);
    }

    public boolean isConnected() {
        return GameFacade.isOnline();
    }

    private GiftCallback createCallback() {
        return new GiftCallback() {
            @Override
            public void onGiftsReceived(Array<FirestoreGift> gifts) {
                // Runs the merge and the rebuild on the libGDX rendering thread before the next
                // frame, whatever thread delivers the callback.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        for (FirestoreGift gift : gifts) {
                            Game.getInstance().giftInventory.add(gift);
                        }
                        giftManager.populate(true);
                    }
                });
            }
        };
    }

}
