package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.HashPools;

/**
 * A short streak left at a point of the game world. It fades out, removes itself and waits in a
 * pool for the next one.
 */
public class Trail extends Frame implements HashPools.Poolable {

    private static float LENGTH = 40f;
    private static float THICKNESS = 4f;
    private static float DURATION = 0.3f;

    private Trail() {
        super("white_pixel");
        setSize(LENGTH, THICKNESS);
        setTouchable(Touchable.disabled);
    }

    public static Trail create(float x, float y) {
        Trail trail = (Trail) HashPools.obtain(Trail.class);
        if (trail == null) trail = new Trail();
        trail.setPosition(x, y, Align.center);
        trail.getColor().a = 1;
        trail.addAction(Actions.sequence(Actions.fadeOut(DURATION), Actions.removeActor()));
        GameRenderer.instance.gameStage.addActor(trail);
        return trail;
    }

    /**
     * Only a trail that is on a stage goes back to the pool, so removing it twice pools it once.
     */
    @Override
    public boolean remove() {
        if (getParent() != null) {
            clearActions();
            HashPools.release(Trail.class, this);
        }
        return super.remove();
    }

    @Override
    public void reset() {
    }
}
