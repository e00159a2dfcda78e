/*
 * Runs a snowball-throwing boss on top of the walking-monster logic. Melee (state 1) plays
 * attack2, deals scaled damage and pushes the player away. A 10-second timer, ticking outside
 * melee, then chooses between two special attacks. One is a throw that spawns 5 to 8 snowballs
 * from above and follows with two prepare loops. The other is a single prepare loop followed by a
 * leap toward the hero with attack3. Both paths are advanced by animation-completion events in
 * onAnimationEvent. Both end by resetting the melee cooldown and walking again.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.Trajectory;
import com.wellarex.onegunhero.util.TrajectoryCalculator;

// States: 0 walk, 1 melee attack, 11 throwing snowballs, 12 preparing after a throw, 13 preparing a jump
public class SnowballBossBehaviour extends WalkMonsterBehavior {

    static String prepareAnim = "prepare";
    static String attack3Anim = "attack3";
    static String attack1Anim = "attack1";

    protected static float mixTime = 0.2f;
    private static float snowballSpeed = 50.0f;
    private static float attackCooldown = 5.0f;
    private static float attackDelay = 2.5f;
    private static float secondDelay = 2.5f;
    private static String snowballKey = "snowball";
    private static int hitsToFinish = 2;
    private static int stepsToFinish = 1;
    private static float shootInterval = 10.0f;
    private static float launchAngle = -30.0f;
    private static float launchHeight = 0.5f;

    /**
     * x and y are the inclusive lower and upper bounds for how many snowballs one throw creates.
     */
    private static GridPoint2 snowballCountRange = new GridPoint2(5, 8);

    private Vector2 aimVector = new Vector2();
    /**
     * One counter is shared by the post-throw (12) and pre-leap (13) prepare loops. Both reset it
     * to 0 when they finish.
     */
    private int hitCounter = 0;
    private Trajectory trajectory;

    /**
     * Despite its name, syncActorPosition is the special-attack chooser. The timer fires it every
     * shootInterval seconds of ticking.
     */
    private Timer snowballTimer = new Timer(shootInterval, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            SnowballBossBehaviour.this.syncActorPosition();
        }
    });

    public SnowballBossBehaviour(MonsterModel model) {
        super(model);
        // Melee uses attack2, while attack1 belongs to the snowball throw.
        this.attackAnim = "attack2";
        // The cooldown timer comes from super(model), so it already exists here. It starts at
        // attackCooldown.
        resetCooldown();
    }

    @Override
    public void onPause() {
        super.onPause();
        setupMixes();
    }

    @Override
    public void onUpdate(float delta) {
        updateVelocity(delta);
        updateState(delta);
        // When isClear is false, nothing but velocity and state updates runs, so no new attacks
        // start.
        if (isClear()) {
            if (state != 11
                    && state != 13
                    && state != 12) {
                // Melee checks are skipped while a special attack (11, 12 or 13) is in progress.
                updateAttack(delta);
            }
            // The special-attack timer pauses during melee, so the two never overlap.
            if (state != 1) {
                snowballTimer.update(delta);
            }
        }
    }

    @Override
    protected void startAttack() {
        state = 1;

        if (animator.hasAttachment(attackAnim)) {
            animator.playAnimation(attackAnim, false);
        } else {
            // Without an attachment named attackAnim, no animation plays and the state falls back
            // to walking. The damage and push below are still applied.
            state = 0;
        }

        player.onHitFeedback(model.getDamage().scaled(attackDelay));
        float snowballX = hero.position.x - owner.position.x;
        aimVector.set(snowballX, 50.0f);
        // The push direction is (dx, 50) normalised and scaled to snowballSpeed. With dx = 120,
        // the vector (120, 50) has length 130, so the push is about (46.2, 19.2).
        player.moveController.forceVelocity(aimVector.nor().scl(snowballSpeed));
    }

    protected void syncActorPosition() {
        boolean randomPose = MathUtils.randomBoolean();
        // The leap path runs only when the coin is true and the hero is out of range. In every
        // other case the boss throws.
        if (!randomPose || isTargetInRange()) {
            startThrow();
        } else {
            startPrepare();
        }
    }

    protected void startPrepare() {
        state = 13;
        animator.playAnimation(prepareAnim, true);
    }

    protected void startThrow() {
        state = 11;
        animator.playAnimation(attack1Anim, false);
        // The snowballs spawn at once. When attack1 completes, the boss enters the post-throw
        // prepare loop.
        throwSnowballs();
    }

    @Override
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        String name = event.getAnimation().getName();
        if (name.equals(attackAnim)) {
            startWalk();
        } else if (name.equals("death")) {
            owner.scheduleRemove();
        } else if (name.equals(attack1Anim)) {
            // After the throw animation, the boss loops prepare in state 12.
            beginAttack2();
        } else if (name.equals(prepareAnim)) {
            countAttack2Hit();
            // Both counters run on each prepare completion, but each acts only in its own state.
            // Once countAttack2Hit switches to walking, state is 0, so countPrepareHit does
            // nothing.
            countPrepareHit();
        } else if (name.equals(attack3Anim)) {
            finishAttack3();
        }
    }

    private void countAttack2Hit() {
        if (state == 12) {
            hitCounter++;
            // With hitsToFinish = 2, the boss walks after the second completed prepare loop
            // following a throw.
            if (hitCounter >= hitsToFinish) {
                hitCounter = 0;
                resetCooldown();
                startWalk();
            }
        }
    }

    private void countPrepareHit() {
        if (state == 13) {
            hitCounter++;
            // With stepsToFinish = 1, the first completed prepare loop starts the leap.
            if (hitCounter >= stepsToFinish) {
                hitCounter = 0;
                aimThrow();
                animator.playAnimation(attack3Anim, false);
            }
        }
    }

    private void finishAttack3() {
        if (isTargetInRange()) {
            // Landing damage is scaled by secondDelay, and only if the hero is in range when
            // attack3 ends.
            player.onHitFeedback(model.getDamage().scaled(secondDelay));
        }
        resetCooldown();
        // Restores the normal speed after aimThrow sped up attack3.
        animationState.setTimeScale(1.0f);
        CameraController.getInstance().shake(50.0f, 500.0f);
        startWalk();
    }

    private void beginAttack2() {
        animator.playAnimation(prepareAnim, true);
        // The state is set after play. The new state only matters for the next prepare completion.
        state = 12;
    }

    protected void throwSnowballs() {
        int count = MathUtils.random(snowballCountRange.x, snowballCountRange.y);
        for (int i = 0; i < count; i++) {
            // Each snowball is a monster created for the current wave, placed at a random map x
            // and a height of 1500.
            ActorFactory.createMonster(snowballKey, DungeonData.INS.waveNumber)
                    .owner.getBehavior(PhysicsBody.class)
                    .setPosition(MapLoader.randomX(), 1500.0f);
        }
    }

    /**
     * Sets the owner's velocity to an arc toward the hero before attack3 plays.
     */
    private void aimThrow() {
        // The launch angle is -30 and the launch height 0.5. The returned velocity is applied to
        // the body at once.
        trajectory = TrajectoryCalculator.calculate(owner, hero, launchAngle, launchHeight);
        mover.forceVelocity(trajectory.velocity);
        float animDuration = animator.getSkeletonView().findAnimation(attack3Anim).getDuration();
        float throwDuration = trajectory.duration;
        float speed = animDuration / throwDuration;
        // For example, a 1.0 s attack3 with a 0.8 s flight plays at 1.25×. A 2.0 s flight gives
        // 0.5, which is raised to 1, so the animation is never slowed, and the speed never goes
        // above 2×.
        speed = MathUtils.clamp(speed, 1.0f, 2.0f);
        animationState.setTimeScale(speed);
    }

    protected void setupMixes() {
        AnimationStateData stateData = animator.getSkeletonView().getAnimationState().getData();
        stateData.setMix("walk", attack1Anim, mixTime);
        stateData.setMix("walk", attackAnim, mixTime);
        stateData.setMix("walk", prepareAnim, mixTime);
        stateData.setMix(attack1Anim, prepareAnim, mixTime);
        stateData.setMix(attack1Anim, "walk", mixTime);
        stateData.setMix(attackAnim, prepareAnim, mixTime);
        stateData.setMix(attackAnim, "walk", mixTime);
        stateData.setMix(prepareAnim, attack1Anim, mixTime);
        stateData.setMix(prepareAnim, attackAnim, mixTime);
        // prepare blends into itself so that repeated prepare loops crossfade.
        stateData.setMix(prepareAnim, prepareAnim, mixTime);
    }

    private void resetCooldown() {
        // Setting the duration before reset makes the next melee wait the full 5 seconds.
        cooldownTimer.setDuration(attackCooldown);
        cooldownTimer.reset();
    }
}
