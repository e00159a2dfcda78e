/*
 * Runs a charging boss on top of the walking-monster logic. While walking, a horn timer moves it
 * into a looping preparing pose (state 10). A sting timer then starts a looping charge with a
 * random horns or sting animation (state 11). During the charge the boss steers toward its
 * direction and can hit the player once per charge window. A recover timer then returns it to
 * walking. Below 30% HP the interval before the next preparation shortens, and the walk uses
 * finish_him.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationStateData;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.pooling.Timer;

// States: 0 walk, 10 preparing, 11 charging attack
public class StingBossBehaviour extends WalkMonsterBehavior {

    static String stingAnim = "attack_sting";
    static String finishAnim = "finish_him";
    static String prepareAnim = "preparing";
    static String hornsAnim = "attack_horns";

    protected static float dashDelay = 2.0f;
    protected static float stingDelay = 3.0f;
    protected static float lowHealthRatio = 0.3f;
    protected static float mixTime = 0.2f;
    protected static float hornInterval = 5.0f;
    protected static float secondHornDelay = 2.0f;
    protected static float recoverDelay = 2.0f;
    protected static float attackTimerInterval = 5.0f;

    /**
     * Ticks only while walking and no one is dead, so preparation starts only from the walk.
     */
    Timer hornTimer = new Timer(hornInterval, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            StingBossBehaviour.this.startPrepareSting();
        }
    });

    /**
     * Ticks only in state 10. The sting timer's duration is taken from recoverDelay (2 seconds).
     */
    Timer stingTimer = new Timer(recoverDelay, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            StingBossBehaviour.this.startStingAttack();
        }
    });

    /**
     * Ticks only in state 11, so a charge lasts attackTimerInterval (5 seconds) of ticking before
     * walking resumes.
     */
    Timer recoverTimer = new Timer(attackTimerInterval, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            StingBossBehaviour.this.startWalk();
        }
    });

    public StingBossBehaviour(MonsterModel model) {
        super(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        syncActorPosition();
    }

    @Override
    public void onUpdate(float delta) {
        checkStarCollision();
        updateVelocity(delta);

        // The normal melee and the horn timer are paused during preparation and charging.
        if (!player.isDead() && !isDead()
                && state != 10
                && state != 11) {
            updateAttack(delta);

            hornTimer.update(delta);
        }

        updateState(delta);

        if (state == 10) {
            stingTimer.update(delta);
        } else if (state == 11) {
            // dashDelay (2.0) is passed as the time factor, not the frame delta, so the charge
            // speed does not depend on frame rate.
            steerToward(dashDelay);
            computeKnockback(delta);
            recoverTimer.update(delta);
        }
    }

    private void computeKnockback(float delta) {
        // Hits at most once per charge window. cooldownTimer only advances after a hit, until
        // attackReady is set again.
        if (isTargetInRange() && attackReady) {
            // The move timer restarts on each successful hit.
            moveTimer.reset();
            player.onHitFeedback(model.getDamage().scaled(stingDelay));
            attackReady = false;
        }
        if (!attackReady) {
            cooldownTimer.update(delta);
        }
    }

    private void steerToward(float delta) {
        // With moveSpeed 10, the factor 2 and direction 1, the speed is -20. It is used only when
        // its size is below speed. Otherwise -velocityX is used.
        float speedAmount = model.getMoveSpeed() * delta * -direction;
        mover.setSpeed(Math.abs(speedAmount) < speed ? speedAmount : -velocityX);
    }

    private void startPrepareSting() {
        state = 10;
        animator.playAnimation(prepareAnim, true);
        // At low health the next preparation comes after 2 seconds instead of 5. This is decided
        // each time preparation starts.
        hornTimer.setDuration(isLowHealth() ? secondHornDelay : hornInterval);
    }

    private void startStingAttack() {
        state = 11;
        // Either attack animation loops for the whole charge, because the recover timer, not the
        // animation, ends it.
        animator.playAnimation(pickAttackAnim(), true);
    }

    @Override
    protected void startWalk() {
        // Below lowHealthRatio of max HP, walking uses finish_him instead of walk.
        String anim = isLowHealth() ? finishAnim : "walk";

        if (!animator.hasAnimation(anim)) {
            animator.playAnimation(anim, true);
        }
        state = 0;
    }

    protected void syncActorPosition() {
        // Each transition gets a 0.2-second crossfade. Sting and horns also blend into themselves
        // so their looping charge animations crossfade.
        AnimationStateData stateData = animator.getSkeletonView().getAnimationState().getData();
        stateData.setMix("walk", prepareAnim, mixTime);
        stateData.setMix(prepareAnim, hornsAnim, mixTime);
        stateData.setMix(prepareAnim, stingAnim, mixTime);
        stateData.setMix(hornsAnim, "walk", mixTime);
        stateData.setMix(stingAnim, "walk", mixTime);
        stateData.setMix(finishAnim, prepareAnim, mixTime);
        stateData.setMix(hornsAnim, finishAnim, mixTime);
        stateData.setMix(stingAnim, finishAnim, mixTime);
        stateData.setMix(stingAnim, stingAnim, mixTime);
        stateData.setMix(hornsAnim, hornsAnim, mixTime);
    }

    private String pickAttackAnim() {
        return MathUtils.randomBoolean() ? hornsAnim : stingAnim;
    }

    private boolean isLowHealth() {
        // Compares currentHp / maxHp with lowHealthRatio (0.3).
        return model.getCurrentHp() / model.getMaxHp() < lowHealthRatio;
    }
}
