package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.util.Palette;

/**
 * A burst of small drops (blood, dust, sparks) flung out from a point of the game world. It removes
 * itself when the drops have faded and waits in a pool for the next burst.
 */
public class Particles extends Group implements HashPools.Poolable {

    private static int COUNT = 8;
    private static float SIZE = 6f;
    private static float SPREAD = 50f;
    private static float DURATION = 0.5f;

    private Particles() {
        setTouchable(Touchable.disabled);
        for (int i = 0; i < COUNT; i++) {
            Frame drop = new Frame("white_pixel");
            drop.setSize(SIZE, SIZE);
            drop.setColor(Palette.brightRed);
            addActor(drop);
        }
    }

    public static Particles spawn(float x, float y) {
        Particles burst = (Particles) HashPools.obtain(Particles.class);
        if (burst == null) burst = new Particles();
        burst.setPosition(x, y);
        for (Actor drop : burst.getChildren()) {
            drop.setPosition(-SIZE / 2, -SIZE / 2);
            drop.getColor().a = 1;
            drop.addAction(Actions.parallel(
                    Actions.moveBy(MathUtils.random(-SPREAD, SPREAD), MathUtils.random(-SPREAD, SPREAD), DURATION),
                    Actions.fadeOut(DURATION)));
        }
        burst.addAction(Actions.delay(DURATION, Actions.removeActor()));
        GameRenderer.instance.gameStage.addActor(burst);
        return burst;
    }

    /**
     * Only a burst that is on a stage goes back to the pool, so removing it twice pools it once.
     */
    @Override
    public boolean remove() {
        if (getParent() != null) {
            clearActions();
            for (Actor drop : getChildren()) drop.clearActions();
            HashPools.release(Particles.class, this);
        }
        return super.remove();
    }

    @Override
    public void reset() {
    }
}
