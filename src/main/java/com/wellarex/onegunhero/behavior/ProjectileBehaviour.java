/*
 * Extends the walking-monster logic with a thrown leap, driven by two Spine events. EVE1 puts the
 * monster in state 10 and launches it with a computed velocity. It also speeds up the attack
 * animation to match the flight. EVE2 applies damage if the player is in range, restores the time
 * scale, shakes the camera and resumes walking. While neither the player nor the monster is dead
 * and no throw is active, the normal attack logic runs. A 5-second timer also replays the attack
 * animation, which is what raises those events.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.physics.UnitConverter;
import com.wellarex.onegunhero.pooling.Timer;

public class ProjectileBehaviour extends WalkMonsterBehavior {

    protected static String eventOneKey = "EVE1";
    protected static String eventTwoKey = "EVE2";
    protected static String finishAnim = "finish_him";
    protected static float lowHealthRatio = 0.3f;
    protected static float eventDelay = 3.0f;
    protected static float mixTime = 0.2f;

    /**
     * Every 5 seconds of ticking, the attack animation is replayed once. The timer only ticks
     * outside state 10, so no new throw starts mid-flight.
     */
    private Timer projectileTimer = new Timer(5.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            ProjectileBehaviour.this.replayAttack();
        }
    });

    public ProjectileBehaviour(MonsterModel model) {
        super(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        syncActorPosition();
    }

    @Override
    public void onUpdate(float delta) {
        // Star collision and velocity are updated every frame, even during a throw. updateState
        // also runs at the end regardless of state.
        checkStarCollision();
        updateVelocity(delta);
        if (!player.isDead()
                && !isDead()
                && state != 10) {
            updateAttack(delta);
            projectileTimer.update(delta);
        }
        updateState(delta);
    }

    private void replayAttack() {
        animator.playAnimation(attackAnim, false);
    }

    private void startThrow() {
        // State 10 is set before launching, so onUpdate stops attack updates and the replay timer
        // for the whole flight.
        state = 10;
        aimProjectile();
    }

    @Override
    protected void startAttack() {
        state = 0;
        // A plain attack deals unscaled damage and leaves state at 0.
        player.onHitFeedback(model.getDamage());
    }

    // Launches the monster on an arc that lands at the target's x position
    private void aimProjectile() {
        // The physics step time is used as the time unit, and gravityValue is g.y scaled by its
        // square.
        float animDuration = PhysicsWorld.instance.getStepTime();
        float gravityValue = animDuration * animDuration * GameRenderer.gravity.y;
        // The launch's x speed is fixed at 30 against direction. Only the vertical component
        // depends on the distance to the hero.
        float horizontalSpeed = -30.0f * direction;

        float effectiveDistance = UnitConverter.toMeters(1f);
        float targetDx = hero.position.x - owner.position.x;

        // horizontalVelocity is the hero's x offset in meters divided by (step time × horizontal
        // speed). It is used below as a step count that sets both the lift and the throw duration.
        float horizontalVelocity = (targetDx * effectiveDistance) / (animDuration * horizontalSpeed);

        float verticalVelocity = -0.5f * (horizontalVelocity + 1.0f)
                * gravityValue * 1.0f / animDuration;

        // offset holds the launch velocity. forceVelocity applies it to the body at once.
        offset.set(horizontalSpeed, verticalVelocity);
        mover.forceVelocity(offset);

        float animLength = animator.getSkeletonView().findAnimation(attackAnim).getDuration();
        float throwDuration = animDuration * horizontalVelocity;
        // For example, an attack animation of 1.2 s and a throwDuration of 0.8 s give a scale of
        // 1.5. Any ratio under 1 becomes 1, including the negative one produced by a negative
        // throwDuration, and any ratio above 2 becomes 2.
        float scaleFactor = animLength / throwDuration;
        scaleFactor = MathUtils.clamp(scaleFactor, 1.0f, 2.0f);

        animationState.setTimeScale(scaleFactor);
    }

    @Override
    protected void onFallEvent(Event event) {
        String eventName = event.getData().getName();
        // Events other than EVE1 and EVE2 are ignored.
        if (eventName.equals(eventOneKey)) {
            startThrow();
        } else if (eventName.equals(eventTwoKey)) {
            finishThrow();
        }
    }

    private void applyThrowDelay() {
        if (isTargetInRange()) {
            // Landing damage is scaled by eventDelay (3.0), and only if the player is in range at
            // the moment of EVE2.
            player.onHitFeedback(model.getDamage().scaled(eventDelay));
        }
    }

    private void finishThrow() {
        applyThrowDelay();
        // Resetting the time scale undoes the speed-up from aimProjectile before walking resumes.
        animationState.setTimeScale(1.0f);
        CameraController.getInstance().shake(50.0f, 500.0f);
        startWalk();
    }

    @Override
    protected void startWalk() {
        float healthRatio = model.getCurrentHp() / model.getMaxHp();
        // Below 30% of max HP, finish_him replaces walk as the walking animation.
        String anim = (healthRatio < lowHealthRatio) ? finishAnim : "walk";

        if (!animator.hasAnimation(anim)) {
            animator.playAnimation(anim, true);
        }
        state = 0;
    }

    protected void syncActorPosition() {
        // These crossfades cover walk, attack and finish_him in the directions listed, each
        // lasting mixTime.
        AnimationStateData stateData = animator.getSkeletonView().getAnimationState().getData();
        stateData.setMix("walk", attackAnim, mixTime);
        stateData.setMix("walk", finishAnim, mixTime);
        stateData.setMix(attackAnim, "walk", mixTime);
        stateData.setMix(attackAnim, finishAnim, mixTime);
        stateData.setMix(finishAnim, attackAnim, mixTime);
    }
}
