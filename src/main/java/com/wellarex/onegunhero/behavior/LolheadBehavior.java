/*
 * Runs a melee monster on top of WalkMonsterBehavior. After five seconds outside an attack it
 * plays the attack animation in state 10. onPause collects the named hitboxes into targets. During
 * state 10, each frame updates them for the current facing and tests them against the hero. An
 * event of the attack animation ends it through finishAttack. takeHit passes on only hits that
 * miss the harmful hitboxes.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.esotericsoftware.spine.AnimationState;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.physics.HitboxSet;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.pooling.Timer;

/**
 * Melee monster whose "ha" and "ha1" hitboxes hurt the hero during its attack. Each can deal
 * damage once until its animation event re-arms it.
 */
public class LolheadBehavior extends WalkMonsterBehavior {


    /**
     * Passed to withAmount as the damage amount of a hitbox hit, not used as a time.
     */
    protected static float hitDelay = 3;

    public static String behaviorName = "LolheadBehavior";
    private Array<LolheadTarget> targets = new Array<LolheadTarget>();
    /**
     * contains(..., false) compares with equals, so any string with these contents matches.
     */
    private static Array<String> hitNames = new Array<String>(new String[]{
            "ha", "ha1"
    });
    // event name -> index of the hitbox that becomes harmful again
    private static ObjectIntMap<String> eventIndexes = new ObjectIntMap<String>();

    static {
        // These indexes point into targets, whose order follows animator.getHitboxes() rather than
        // this list.
        eventIndexes.put("haEvent", 0);
        eventIndexes.put("ha1Event", 1);
    }

    public LolheadBehavior(MonsterModel model) {
        super(model);
    }

    /**
     * Advanced only while the hero and the monster are alive and state is not 10, so the five
     * seconds count time outside an attack.
     */
    private Timer delayTimer = new Timer(5, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            startAttack5();
        }
    });


    @Override
    public void onPause() {
        super.onPause();
        // Appends to targets on each call.
        syncActorPosition();
    }

    private void syncActorPosition() {
        for (Level targetData : animator.getHitboxes()) {
            if (hitNames.contains(targetData.name, false)) {
                targets.add(new LolheadTarget(targetData, false));
            }
        }
    }

    @Override
    protected void startAttack() {
        // Instead of the base attack, this deals the model's damage straight to the player and
        // sets state 0.
        state = 0;
        DamageInfo info2 = model.getDamage();
        player.onHitFeedback(info2);
    }

    private void startAttack5() {
        state = 10;
        animator.playAnimation(attackAnim, false);
        SoundManager.getInstance().playSound(AssetPaths.lolheadAttackSound);
    }

    @Override
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        String name = event.getAnimation().getName();
        if (name.equals(attackAnim)) {
            finishAttack();
        }
    }

    @Override
    public void onUpdate(float dt) {
        checkStarCollision();
        updateVelocity(dt);

        if (!player.isDead()) {
            if (!isDead()) {
                if (state != 10) {
                    updateAttack(dt);
                    delayTimer.update(dt);
                }
            }
        }
        // Every frame of the attack refreshes and tests the hitboxes and resets moveTimer.
        if (state == 10) {
            applyHits();
            checkTargets();
            moveTimer.reset();
        }
        updateState(dt);
    }

    private void checkTargets() {
        for (int i = 0; i < targets.size; i++) {
            LolheadTarget target = targets.get(i);
            // Tests the hero against the axis-aligned bounds of the hitbox polygon. The flag
            // allows one hit per hitbox until its event clears it.
            Rectangle bounds = target.getTargetData().hitbox.getBoundingRectangle();
            if (hero.overlaps(bounds)) {
                if (!target.isHit()) {
                    DamageInfo damage = model.getDamage().withAmount(hitDelay);
                    player.onHitFeedback(damage);
                    target.setHit(true);
                }
            }
        }
    }

    @Override
    protected void onFallEvent(com.esotericsoftware.spine.Event event) {
        String evtName = event.getData().getName();
        // Unknown events give -1 and are ignored. For example, "ha1Event" gives 1 and re-arms
        // targets.get(1).
        int index = eventIndexes.get(evtName, -1);
        if (index != -1) {
            targets.get(index).setHit(false);
        }
    }

    private void applyHits() {
        // Updates each harmful hitbox for the current facing before checkTargets reads its bounds.
        boolean flip = animator.isFlipped();
        for (LolheadTarget target : targets) {
            HitboxSet.setLevelState(target.getTargetData(), false, flip);
        }
    }

    @Override
    public void takeHit(DamageInfo damage, Level part, float force, byte hitType) {
        // A null part passes through; hits on the "ha"/"ha1" hitboxes are dropped.
        if (part == null) {
            super.takeHit(damage, part, force, hitType);
        } else if (!hitNames.contains(part.name, false)) {
            super.takeHit(damage, part, force, hitType);
        }
    }

    /**
     * Pairs a hitbox with a flag recording that it has already damaged the hero since its last
     * event.
     */
    private class LolheadTarget {

        private Level targetData;
        private boolean hit;

        public LolheadTarget(Level targetData, boolean hit) {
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
