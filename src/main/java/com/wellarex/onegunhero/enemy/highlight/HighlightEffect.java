/*
 * Pooled component that tints a sprite gold while attached. obtain takes an instance from
 * HashPools, or creates one, and sets the sprite. onCreate applies and locks the tint. onResume
 * unlocks, clears and releases it before returning itself to the pool. setSprite must happen
 * before onCreate, which dereferences sprite.
 */
package com.wellarex.onegunhero.enemy.highlight;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.core.ExternalColorEffect;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.ShaderEffect;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class HighlightEffect extends GameComponent {

    protected PoolableActor sprite;

    private ExternalColorEffect tint;


    public void setSprite(PoolableActor newSprite) {
        this.sprite = newSprite;
    }

    @Override
    public void onCreate() {
        tint = ExternalColorEffect.obtain(Color.GOLD);

        sprite.setEffect(tint);
        sprite.setEffectLocked(true);
    }

    @Override
    public void onResume() {
        // Unlocks before clearing, the reverse of onCreate's set-then-lock order.
        sprite.setEffectLocked(false);
        sprite.setEffect((ShaderEffect)null);

        tint.release();

        HashPools.release(HighlightEffect.class, this);
    }

    public static HighlightEffect obtain(PoolableActor sprite) {
        HighlightEffect obj = (HighlightEffect) HashPools.obtain(HighlightEffect.class);

        if (obj == null) {
            obj = new HighlightEffect();
        }

        obj.setSprite(sprite);

        return obj;
    }
}
