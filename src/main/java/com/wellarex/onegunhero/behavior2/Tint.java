/*
 * Timed colour overlay on a target actor, pooled through HashPools. obtain reuses or creates an
 * instance, and setup stores the actor, the duration and a pooled ExternalColorEffect. onCreate
 * applies the effect and onUpdate ticks the timer; when the timer fires, the component detaches.
 * onResume removes the effect, releases it and returns this instance to the pool. setup must run
 * before the component is attached, since onCreate reads target and tint.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.core.ExternalColorEffect;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.ShaderEffect;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

public class Tint extends GameComponent {
    protected PoolableActor target;
    protected ExternalColorEffect tint;
    /**
     * The initial 1 is replaced by the duration given to setup.
     */
    protected Timer timer = new Timer(1, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            detach();
        }
    });

    public void setup(PoolableActor newTarget, Color tintColor, float duration) {
        target = newTarget;
        timer.setDuration(duration);

        tint = ExternalColorEffect.obtain(tintColor);
    }

    @Override
    public void onCreate() {
        target.setEffect(tint);
    }

    @Override
    public void onUpdate(float deltaTime) {
        timer.update(deltaTime);
    }

    @Override
    public void onResume() {
        target.setEffect((ShaderEffect) null);
        tint.release();
        HashPools.release(Tint.class, this);
    }

    public static Tint obtain(PoolableActor target, Color tintColor, float duration) {
        Tint p  = (Tint) HashPools.obtain(Tint.class);
        if (p == null) {
            p = new Tint();
        }

        p.setup(target, tintColor, duration);

        return p;
    }
}
