/*
 * Wraps a pooled skeleton actor obtained by sprite name and forwards flip and animation calls to
 * it. onHide swaps in an actor newly obtained for the same name, so the wrapper holds one for its
 * next showing.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.pooling.PoolableActor;

/**
 * Generic wrapper for a {@link PoolableActor}
 */
public class SpriteActor extends StageActor {

    private String spriteName;


    @Override
    public Actor getActor() {
        return getSprite();
    }

    // Constructors and helpers ----
    
    public SpriteActor(String spriteName) {
        super(PoolableActor.obtain(spriteName));
        this.spriteName = spriteName;
    }

    public PoolableActor getSprite() {
        // The constructor and onHide both store a PoolableActor in actor, and this cast relies on
        // that.
        return (PoolableActor) actor;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs after super.onShow and drops listeners left on the animation state.
        getSprite().getAnimationState().clearListeners();
    }

    @Override
    public void onHide() {
        actor = PoolableActor.obtain(spriteName);
        super.onHide();
    }

    // Public interface ----

    public void setMirrored(boolean isMirrored) {
        if (isMirrored != getSprite().skeleton.getFlipX()) {
            getSprite().skeleton.setFlipX(isMirrored);
            // Recomputes the world transform only when the flip changes, so bone positions reflect
            // the new flip straight away.
            getSprite().skeleton.updateWorldTransform();
        }
    }

    public void setFlippedVertically(boolean isFlipped) {
        if (isFlipped != getSprite().skeleton.getFlipY()) {
            getSprite().skeleton.setFlipY(isFlipped);
            getSprite().skeleton.updateWorldTransform();
        }
    }

    /**
     * Forwarding
     */
    public void playAnimation(String animationName, boolean shouldLoop) {
        getSprite().playAnimation(animationName, shouldLoop);
    }

    /**
     * Forwarding
     */
    public void updateAnimation() {
        getSprite().applyAnimation();
    }
}
