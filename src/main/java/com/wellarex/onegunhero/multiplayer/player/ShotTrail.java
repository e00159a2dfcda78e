/*
 * Pooled, fading line drawn from a shot's start point: spawn reuses or creates a trail, sizes and
 * rotates it and adds it to the game stage, and removal returns it to the pool.
 */
package com.wellarex.onegunhero.multiplayer.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.HashPools;

/** Represents a bullet trail left by a shot. */
public class ShotTrail extends Frame implements HashPools.Poolable {

    public float startX = 0, startY = 0;

    public ShotTrail() {
        setRegion("white_pixel");
        // Left origin makes the rotation pivot at the shot's start point.
        setOrigin(Align.left);
        setColor(Color.BLACK);
    }

    private void configure(float startX, float startY, float angle, float length) {
        setSize(length, 5);
        setPosition(startX, startY, Align.left);
        setRotation(angle);
        // A reused trail has faded to zero, so alpha is reset before the fade starts again.
        getColor().a = 1;
        addAction(Actions.sequence(Actions.alpha(0, PlayerActor.flashDuration), Actions.removeActor()));
    }

    @Override
    public boolean remove() {
        // Releasing only while attached stops a second remove call from pooling the same trail
        // twice.
        if (getParent() != null) HashPools.release(ShotTrail.class, this);
        return super.remove();
    }

    public static ShotTrail spawn(float startX, float startY, float angle, float length) {
        ShotTrail trail = (ShotTrail) HashPools.obtain(ShotTrail.class);
        if (trail == null) trail = new ShotTrail();
        trail.configure(startX, startY, angle, length);
        GameRenderer.instance.gameStage.addActor(trail);
        return trail;
    }

    @Override
    public void reset() {
    }
}
