/*
 * Runs a boss on top of WalkMonsterBehavior's walking and adds a timed choice between a hammer
 * swing and a bow shot. onPause caches the "hammer" hitbox and the "arrow" bone, and starts a
 * looping sound that notifyListener stops. The hammer swing sets state 10. That state pauses
 * attack scheduling and makes onUpdate test the hammer hitbox against the hero each frame. The bow
 * attack sets state 11 and shoots only when its animation fires the bow event. An animation event
 * for either attack calls finishAttack.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.physics.HitboxSet;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.pooling.Timer;

/**
 * Boss with two attacks, chosen every five seconds: a hammer swing when the hero is close in
 * x, otherwise a bow shot.
 */
public class KupidonBehavior extends WalkMonsterBehavior {

    private static String hammerName = "hammer";
    private static String arrowName = "arrow";

    private static String attack1Anim = "attack1";
    private static String attack2Anim = "attack2";
    /**
     * Passed to withAmount as the damage amount of a hammer hit, not used as a time.
     */
    private static float hammerDelay = 3;
    /**
     * Passed to withAmount as the bow damage amount, which becomes the arrow's power.
     */
    private static float bowDelay = 1;
    private static String bowEventName = "bow_event";
    private static float arrowSpeed = 70;

    private static String kupidonArrowName = "kupidon_arrow";
    private KupidonTarget hammerTarget;
    private com.esotericsoftware.spine.Bone bowBone;
    private Vector2 aimDirection = new Vector2();

    /**
     * Compared only against the horizontal gap, so vertical separation never affects the choice of
     * attack.
     */
    private static float triggerDistance = 200;
    public static String behaviorName = "KupidonBehavior";

    public KupidonBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }


    /**
     * Advanced only while the hero and the boss are alive and no hammer swing (state 10) is
     * running. The bow state 11 does not stop it.
     */
    private Timer attackTimer = new Timer(5, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            // startAttack2 is the hammer swing and startAttack1 the bow shot.
            if (isPlayerNear()) {
                startAttack2();
            } else {
                startAttack1();
            }
        }
    });

    private boolean isPlayerNear() {
        return Math.abs(hero.position.x - owner.position.x) < triggerDistance;
    }


    @Override
    public void onPause() {
        super.onPause();
        findHammerTarget();
        bowBone = animator.getAnimationState().findBone(arrowName);
        SoundManager.getInstance().playSound(AssetPaths.kupidonLoopSound, true);
    }

    private void findHammerTarget() {
        hammerTarget = findTarget(hammerName);
    }

    /**
     * Returns the first hitbox whose name contains str, or null. startAttack2 and onUpdate
     * dereference hammerTarget, so the skeleton needs a "hammer" hitbox.
     */
    private KupidonTarget findTarget(String str) {
        for (Level targetData : animator.getHitboxes()) {
            if (targetData.name.contains(str)) {
                return new KupidonTarget(targetData, false);
            }
        }
        return null;
    }


    private void startAttack2() {
        // hammer attack state
        state = 10;
        animator.playAnimation(attack2Anim, false);
        // Clears the flag so this swing can damage the hero once more.
        hammerTarget.setHit(false);
        SoundManager.getInstance().playSound(AssetPaths.kupidonAttackSound);
    }



    private void startAttack1() {
        // bow attack state
        state = 11;
        animator.playAnimation(attack1Anim, false);
    }

    /**
     * Wraps the hammer hitbox again on every call, which also resets its hit flag to false. It
     * then updates the hitbox for the current facing.
     */
    private void applyHammerHit() {
        findHammerTarget();
        boolean flip = animator.isFlipped();
        HitboxSet.setLevelState(hammerTarget.getTargetData(), false, flip);
    }

    /**
     * Tests the hero against the axis-aligned bounds of the hammer polygon. The hit flag limits
     * damage to one hit until startAttack2 clears it.
     */
    private void checkHammerHit() {
        Rectangle bounds = hammerTarget.getTargetData().hitbox.getBoundingRectangle();
        if (hero.overlaps(bounds)) {
            if (!hammerTarget.isHit()) {
                DamageInfo damage = model.getDamage().withAmount(hammerDelay);
                player.onHitFeedback(damage);
                hammerTarget.setHit(true);
            }
        }
    }

    @Override
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        String name = event.getAnimation().getName();
        if (name.equals(attack2Anim)) {
            finishAttack();
        } else if (name.equals(attack1Anim)) {
            finishAttack();
        }
    }

    @Override
    protected void onFallEvent(com.esotericsoftware.spine.Event event) {
        String evtName = event.getData().getName();
        // Uses contains, so any event whose name includes "bow_event" fires a shot.
        if (evtName.contains(bowEventName)) {
            syncActorPosition();
        }
    }

    /**
     * Spawns an arrow at the bow bone aimed at the hero's position at this moment. The damage
     * amount built from bowDelay becomes the arrow's power.
     */
    public void syncActorPosition() {
        DamageInfo damage = model.getDamage().withAmount(bowDelay);
        float fakeDamage = damage.getAmount();

        Vector2 bowPos = offset.set(bowBone.getWorldX(), bowBone.getWorldY());
        // Aims from the bow bone toward the hero, normalised and then scaled to length 70.
        Vector2 vec = aimDirection.set(hero.position).sub(bowPos).nor().scl(arrowSpeed);
        GameObject object = KupidonBowArrow.spawnBowArrow(kupidonArrowName, vec, fakeDamage);
        KupidonBowArrow arrow = object.getBehavior(KupidonBowArrow.class);

        PhysicsBody physicsBody = object.getBehavior(PhysicsBody.class);
        // Places the body at the bow bone with the bone's rotation. The arrow's own onUpdate then
        // applies the stored velocity every frame until it attaches.
        physicsBody.setTransform(bowPos.x, bowPos.y, bowBone.getWorldRotationX());
        arrow.setVelocity(vec);
        SoundManager.getInstance().playSound(AssetPaths.kupidonShootSound);
    }

    @Override
    public void onUpdate(float dt) {
        checkStarCollision();
        updateVelocity(dt);

        if (!player.isDead()) {
            if (!isDead() && !isAttacking()) {
                updateAttack(dt);
                attackTimer.update(dt);
            }
        }
        // In each frame of a swing, until the hero is hit, this refreshes and tests the hitbox and
        // resets moveTimer. After a hit the flag stays set, so this block is skipped for the rest
        // of the swing.
        if (state == 10) {
            if (!hammerTarget.isHit()) {
                applyHammerHit();
                checkHammerHit();
                moveTimer.reset();
            }
        }
        updateState(dt);
    }

    /**
     * Only the hammer state counts, so updateAttack and attackTimer keep running during the bow
     * attack (state 11).
     */
    private boolean isAttacking() {
        return state == 10;
    }

    @Override
    protected void notifyListener(boolean died) {
        // Stops the loop sound that onPause started.
        super.notifyListener(died);
        SoundManager.getInstance().stopLoopingSound(AssetPaths.kupidonLoopSound);
    }

    /**
     * Pairs a hitbox with a flag recording that it has already damaged the hero during the current
     * swing.
     */
    private class KupidonTarget {

        private Level targetData;
        private boolean hit;

        public KupidonTarget(Level targetData, boolean hit) {
            this.targetData = targetData;
            this.hit = hit;
        }


        private boolean isHit() {
            return hit;
        }

        private void setHit(boolean hit) {
            this.hit = hit;
        }

        public Level getTargetData() {
            return targetData;
        }
    }

}
