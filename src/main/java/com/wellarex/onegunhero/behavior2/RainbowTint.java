/*
 * Tint that flickers through six colours. The inherited timer ends the effect after the cycle
 * duration. A second timer picks a random palette colour at each colour-change interval and
 * reapplies the effect to the target. Instances are reused from HashPools when one is available.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.core.ExternalColorEffect;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

public class RainbowTint extends Tint {

    private static Array<Color> palette = new Array<Color>(new Color[]{
            Color.RED,
            Color.ORANGE,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.VIOLET
    });

    private Timer cycleTimer = new Timer(.1f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            // palette.random can return the current colour again, so a tick may show no visible
            // change.
            tint.setColor(palette.random());

            target.setEffect(tint);
        }
    });

    public void setup(PoolableActor newTarget, float cycleDuration, float colorChangeRate) {
        target = newTarget;
        timer.setDuration(cycleDuration);

        // The tint starts white until the cycle timer first fires.
        tint = ExternalColorEffect.obtain(Color.WHITE);

        cycleTimer.setDuration(colorChangeRate);
        // Reset so a pooled instance carries no elapsed time over from its previous use.
        cycleTimer.reset();
    }

    @Override
    public void onUpdate(float deltaTime) {
        // Ticked before super, whose timer may detach the component in the same update.
        cycleTimer.update(deltaTime);

        super.onUpdate(deltaTime);
    }

    public static RainbowTint obtain(PoolableActor target, float duration, float cycleRate) {
        RainbowTint p  = (RainbowTint) HashPools.obtain(RainbowTint.class);
        if (p == null) {
            p = new RainbowTint();
        }

        p.setup(target, duration, cycleRate);

        return p;
    }
}
