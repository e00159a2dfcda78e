/*
 * Marks the hero for a set time, then detaches itself; DrillDemon checks for its presence so the
 * cap hits at most once per shield.
 */
package com.wellarex.onegunhero.boss.drill;

import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.pooling.Timer;

public class DrillShield extends GameComponent {
    private Timer timer = new Timer(1.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            DrillShield.this.detach();
        }
    });

    public DrillShield(float duration) {
        this.timer.setDuration(duration);
    }

    @Override
    public void onUpdate(float delta) {
        this.timer.update(delta);
    }
}
