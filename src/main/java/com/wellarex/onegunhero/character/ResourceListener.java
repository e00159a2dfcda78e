/*
 * Sets a Store.Listener in onPause and drives store.update with each frame's delta. Profile and
 * store amounts are added to the Game coins, and stats amounts go to the current overlay screen as
 * HASH. The constructor captures the Game, the store and the overlay screen, so those must exist
 * when it is built.
 */
package com.wellarex.onegunhero.character;

import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Store;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;

public class ResourceListener extends GameComponent {
    private Game profile;
    private Store store;
    private InventoryGrid stats;

    public ResourceListener() {
        profile = Game.getInstance();
        stats = GameOverlay.getCurrentScreen();
        store = Game.getInstance().getStore();
    }

    @Override
    public void onPause() {
        store.setListener(listener);
    }

    @Override
    public void onUpdate(float delta) {
        // Store events fire from within this update, so they reach the listener only after onPause
        // has set it.
        store.update(delta);
    }

    /**
     * Each int amount is widened to long before it is added to the coin total.
     */
    Store.Listener listener = new Store.Listener() {
        @Override
        public void onProfileChanged(int amount) {
            // Profile changes and store changes both go to the profile as rewards. Only stats
            // changes go to the wallet, as HASH.
            profile.addCoins((long) amount);
        }

        @Override
        public void onStatsChanged(int amount) {
            stats.addCurrency(Currency.HASH, amount);
        }

        @Override
        public void onStoreChanged(int amount) {
            profile.addCoins((long) amount);
        }
    };
}
