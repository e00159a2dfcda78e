/*
 * Adds the owner's sideways movement to the mission manager's run distance four times a second,
 * keeping the last x position between ticks.
 */
package com.wellarex.onegunhero.missions2;

import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Timer;

public class ResetTimerWidget extends GameComponent {
    private MissionManager profile;
    private Timer tracker;
    private float lastX;

    public ResetTimerWidget() {
        profile = Game.getInstance().getMissionManager();
        // Every 0.25 s, report the horizontal distance covered since the last tick, in hundreds of units
        tracker = new Timer(0.25f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                float distance = Math.abs(owner.position.x - lastX) / 100f;
                lastX = owner.position.x;
                // The cast truncates, so 250 units in a tick add 2 and under 100 add 0.
                profile.addRunDistance((long) distance);
            }
        });
    }

    @Override
    public void onPause() {
        // Moving the baseline here drops movement since the last tick from the next report.
        lastX = owner.position.x;
    }

    @Override
    public void onUpdate(float delta) {
        tracker.update(delta);
    }
}
