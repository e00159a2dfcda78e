package com.wellarex.onegunhero.levels;

import com.wellarex.onegunhero.util.TimeUtils2;

/**
 * The mine income while the game runs: the miner's coins, the coins of the open map mines and the
 * miner's hash, each counted per hour and paid out in whole units.
 */
public class Store {
    private Game game;
    private Listener listener;
    private float minerCoins = 0;
    private float mineCoins = 0;
    private float hashes = 0;

    public Store(Game game) {
        this.game = game;
    }

    /**
     * Coins per hour of the open map mines; the miner's own coins are Miner.getCoinRevenue.
     */
    public long getCoinsPerHour() {
        return game.getMapModel().sumMinePoints();
    }

    public long getHashesPerHour() {
        return game.getMiner().getHashCost();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void update(float delta) {
        float hours = delta / TimeUtils2.hourSeconds;
        minerCoins += game.getMiner().getCoinRevenue() * hours;
        mineCoins += getCoinsPerHour() * hours;
        hashes += getHashesPerHour() * hours;
        if (listener == null) return;
        if (minerCoins >= 1) {
            int amount = (int) minerCoins;
            minerCoins -= amount;
            listener.onProfileChanged(amount);
        }
        if (mineCoins >= 1) {
            int amount = (int) mineCoins;
            mineCoins -= amount;
            listener.onStoreChanged(amount);
        }
        if (hashes >= 1) {
            int amount = (int) hashes;
            hashes -= amount;
            listener.onStatsChanged(amount);
        }
    }

    /** Override to receive the payouts. */
    public static class Listener {
        public void onProfileChanged(int amount) {}
        public void onStatsChanged(int amount) {}
        public void onStoreChanged(int amount) {}
    }
}
