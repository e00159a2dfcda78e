/*
 * Laser-beam variant with an animated sprite. start mirrors the sprite when firing left and
 * rotates the owner to the aim. onPause and onHide attach blowListener and play "shoot" once.
 * deactivate switches to the one-shot "blow" animation, whose completion removes the owner. onShow
 * clears every listener on the animation state, which detaches blowListener along with any others.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.character.SpriteActor;

public class Shooter extends LaserBeam {
    private SpriteActor sprite;
    /**
     * Schedules removal of the owner when the event's getAnimation().getName() equals "blow".
     */
    protected com.esotericsoftware.spine.AnimationState.AnimationStateAdapter blowListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
            if (event.getAnimation().getName().equals("blow")) {
                owner.scheduleRemove();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        sprite = owner.getBehavior(SpriteActor.class);
    }

    @Override
    public void start(float spreadAngle, Vector2 direction, Vector2 origin, float range, boolean continuous) {
        super.start(spreadAngle, direction, origin, range, continuous);

        // Example: a direction at 150 degrees points left, so the sprite is flipped and rotation
        // becomes -150; at 30 degrees rotation stays 30.
        boolean flipped = direction.x < 0;

        sprite.setFlippedVertically(flipped);
        owner.rotation = flipped ? -direction.angle() : direction.angle();
    }

    @Override
    public void onPause() {
        super.onPause();

        randomSpread();
    }

    @Override
    public void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);

        // Keeps the sprite drawn above the other stage actors every frame.
        sprite.getSprite().toFront();
    }

    @Override
    public void onShow() {
        super.onShow();

        sprite.getSprite().getAnimationState().clearListeners();
    }

    @Override
    public void onHide() {
        super.onHide();

        randomSpread();
    }

    /**
     * Replaces super.deactivate. It clears active and plays "blow" once, and removal follows
     * through blowListener.
     */
    @Override
    protected void deactivate() {
        active = false;

        sprite.playAnimation("blow", false);
    }

    private void randomSpread() {
        sprite.getSprite().getAnimationState().addListener(blowListener);
        sprite.playAnimation("shoot", false);
    }
}
