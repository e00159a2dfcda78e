package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Stand-in for the time server that missions, gifts and offline mining ask, which can't be reached
 * here: the answer is the device clock.
 */
public class Clock {

    public interface TimerListener {
        void onTime(long timeMillis);

        void onError();
    }

    private Game game;

    public Clock(Game game) {
        this.game = game;
    }

    public static void requestTime(TimerListener listener) {
        listener.onTime(TimeUtils.millis());
    }

    /**
     * Runs when the game goes to the background: that moment is kept as the last online time, from
     * which the offline mining reward is counted on the next start.
     */
    public void pause() {
        requestTime(new TimerListener() {
            @Override
            public void onTime(long timeMillis) {
                game.setLastOnlineTime(timeMillis);
            }

            @Override
            public void onError() {
            }
        });
    }
}
