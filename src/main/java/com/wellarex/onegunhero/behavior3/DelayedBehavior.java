/*
 * Component that detaches itself once its timer, advanced in onUpdate, fires after the given
 * number of seconds. WormBehavior treats its presence on the hero as a hit cooldown.
 */
package com.wellarex.onegunhero.behavior3;

import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.pooling.Timer;

public class DelayedBehavior extends GameComponent {
    private Timer timer = new Timer(1.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            detach();
        }
    });

    public DelayedBehavior(float timeInterval) {
        timer.setDuration(timeInterval);
    }

    @Override
    public void onUpdate(float delta) {
        timer.update(delta);
    }
}
