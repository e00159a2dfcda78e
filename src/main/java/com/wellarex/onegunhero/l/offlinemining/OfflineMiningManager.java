/*
 * Works out an offline reward from the gap between a freshly requested server time and the last
 * online time stored in the game, then stores the new time. Clock answers through timerListener:
 * on success the start time is saved, the callback's onStop runs (where the controller calls
 * reward), and only then is the game's last online time overwritten; on error the callback's
 * onStart runs. With a null callback every notification is skipped.
 */
package com.wellarex.onegunhero.l.offlinemining;

import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.TimeUtils2;
import com.wellarex.onegunhero.levels.Clock;
import com.wellarex.onegunhero.levels.Game;

public class OfflineMiningManager {
    private long lastTime;
    private Game game;
    private OfflineMiningCallback callback;
    /**
     * Starts true and is cleared only by stop(); the controller uses it to run the offline check
     * once.
     */
    private boolean active = true;


    public static final float MIN_ELAPSED = TimeUtils2.minuteMillis;

    private Clock.TimerListener timerListener = new Clock.TimerListener() {
        @Override
        public void onTime(long serverTime) {
            OfflineMiningManager.this.setStartTime(serverTime);
            OfflineMiningManager.this.onStop();
            // Must follow onStop: syncing first would make the stored time equal to the new one
            // and the elapsed time zero.
            OfflineMiningManager.this.syncTime();
        }

        @Override
        public void onError() {
            OfflineMiningManager.this.onStart();
        }
    };

    public OfflineMiningManager() {
        callback = new OfflineMiningCallback();
    }

    public boolean isActive() {
        return active;
    }

    public void stop() {
        this.active = false;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public long getCurrentTime() {
        return game.getLastOnlineTime();
    }

    public void syncTime() {
        game.setLastOnlineTime(lastTime);
    }

    public long getStartTime() {
        return lastTime;
    }

    private void setStartTime(long startTime) {
        this.lastTime = startTime;
    }


    public long getCoinRate() {
        return game.getMiner().getCoinRevenue() + game.getStore().getCoinsPerHour();
    }

    public long getHashRate() {
        return game.getStore().getHashesPerHour();
    }

    public void register() {
        Clock.requestTime(timerListener);
    }

    /**
     * With no callback, onStop does nothing, so this only refreshes the stored online time and
     * shows no reward.
     */
    public void reset() {
        setCallback(null);
        register();
    }

    public void reward() {
        long currentTime = getCurrentTime();
        // A stored time of -1 gets no reward; the new time is stored instead.
        if (currentTime == -1) {
            syncTime();
            return;
        }
        // Server time minus last online time, in milliseconds. Example: 5 hours gone gives hours =
        // min(5, 3) = 3, so a coin rate of 40 yields 120 coins.
        float timePassed      = getStartTime() - currentTime;
        //only reward if more than 1 minute has passed
        if (timePassed > MIN_ELAPSED) {
            //reward should be limited to 3 hours mining
            float hours           = Math.min(timePassed / TimeUtils2.hourMillis, 3);
            int coins = (int) (getCoinRate() * hours);
            int hashes = (int) (getHashRate() * hours);

            GameUtils.logDebug(new Object[]{"OfflineMining onReward: coins: " + coins + ", hashes: " + hashes + ", timeSpend: " + hours});

            //if there is nothing to reward, then dont notify
            if (coins <= 0 && hashes <= 0) {
                return;
            }

            notifyReward(coins, hashes);
        }
    }

    private void onStart() {
        if (callback != null) callback.onStart();
    }

    private void onStop() {
        if (callback != null) callback.onStop();
    }


    private void notifyReward(long coins, long hashes) {
        if (callback != null) callback.onReward(coins, hashes);
    }

    public void setCallback(OfflineMiningCallback callback) {
        this.callback = callback;
    }

    public static class OfflineMiningCallback {
        public void onStart() {}
        public void onReward(long coins, long hashes) {}
        public void onStop() {}
    }
}
