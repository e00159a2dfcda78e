/*
 * Gives the owner a dynamic circular physics body and reacts to what the body touches. Contact
 * with the hero marks the object dead and defers the reward to the next onUpdate. That reward
 * passes the listener's idle state to the hero's PlayerController and plays a hit sound. Contact
 * with a border or the ground plays the sound, shakes the camera and fades the PickupSprite out
 * over 2 seconds, after which the body is disabled and the owner is scheduled for removal. onHide
 * resets every flag and visual so the same object reacts again.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.physics.BodyBuilder;

public class DeathFadeBehaviour extends GameComponent {

    private PhysicsBody bodyBehaviour;
    private PickupSprite actor;
    private boolean dead = false;
    private boolean pendingDeath = false;
    private GameObject eventBus;
    private MakaronaBossBehavior listener;
    private float slowDuration;
    private float slowFactor;
    private boolean triggered = false;

    public DeathFadeBehaviour(float factor, float duration) {
        this.slowDuration = duration;
        this.slowFactor = factor;
    }

    @Override
    public void onCreate() {
        // The circle's radius is half the owner's width, so the body spans the owner horizontally.
        // The body uses category bit 1024 and mask 14, with rotation left free.
        Body physicsBody = BodyBuilder.create().setBodyType(BodyDef.BodyType.DynamicBody)
                .setCircle(owner.size.x / 2.0f)
                .setMaterialValues(1.0f, 1.0f, 0.3f)
                .setCategoryBits((short)1024)
                .setMaskBits((short)14)
                .setFixedRotation(false)
                .build();
        bodyBehaviour = owner.addBehavior(new PhysicsBody(physicsBody, false));
        actor = owner.getBehavior(PickupSprite.class);
    }

    @Override
    public void onUpdate(float delta) {
        // The reward runs in update rather than inside the contact callback. Clearing the flag
        // afterwards makes it run once per contact.
        if (pendingDeath) {
            rewardPlayer();
            pendingDeath = false;
        }
    }

    public void setListener(MakaronaBossBehavior listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(GameObject other, Object data) {
        // Matching is done with contains on the name, so any object whose name includes the hero
        // key counts. The dead flag limits the reward to one per life, until onHide clears it.
        if (other.name.contains(ActorKeys.heroKey) && !dead) {
            eventBus = other;
            pendingDeath = true;
            dead = true;
        }
        // This check is independent of the hero check, and triggered keeps the fade from being
        // queued twice when several ground or border contacts arrive.
        if (isKillEvent(other) && !triggered) {
            triggered = true;
            Action fadeAction = createFadeAction();
            actor.getSprite().addAction(fadeAction);
            SoundManager.getInstance().playSound(AssetPaths.HIT_SOUND);
            // slowFactor and slowDuration, taken from the constructor, are passed straight to the
            // camera shake.
            CameraController.getInstance().shake(slowFactor, slowDuration);
        }
    }

    private void rewardPlayer() {
        PlayerController controller = eventBus.getBehavior(PlayerController.class);
        // listener must have been supplied through setListener before any hero contact, because it
        // is dereferenced here.
        controller.onHitFeedback(listener.getIdleState());
        SoundManager.getInstance().playSound(AssetPaths.HIT_SOUND);
    }

    private boolean isKillEvent(GameObject other) {
        return other.name.contains(ActorKeys.borderKey)
                || other.name.contains(ActorKeys.groundKey);
    }

    private Action createFadeAction() {
        Action fadeOut = Actions.fadeOut(2.0f);
        Runnable done = createDeathRunnable();
        Action finish = Actions.run(done);
        // The fade always finishes before the removal runnable runs, because both are chained in
        // one sequence on the sprite.
        return Actions.sequence(fadeOut, finish);
    }

    private Runnable createDeathRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Disabling the body first stops further contacts while the owner waits for
                // removal.
                bodyBehaviour.setEnabled(false);
                owner.scheduleRemove();
            }
        };
    }

    @Override
    public void onHide() {
        dead = false;
        pendingDeath = false;
        // Clearing actions cancels a fade in progress, so its removal runnable never fires. White
        // color undoes the alpha the fade left behind.
        actor.getSprite().clearActions();
        actor.getSprite().setColor(Color.WHITE);
        bodyBehaviour.setEnabled(true);
        triggered = false;
    }
}
