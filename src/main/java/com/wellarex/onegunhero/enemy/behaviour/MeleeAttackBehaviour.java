/*
 * Extends the base idle/walk machine with melee hits on monsters. In states 0 and 1, a timer
 * advanced by dt calls findNearestTarget, which picks the living monster closest on x to the hero
 * object and enters state 2. State 2 walks toward that monster until it is within 100 units. State
 * 3 then loops the attack animation and hits at once. Each later completion of the attack
 * animation calls performAttack again, which hits while still close or drops back to state 2.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Timer;

public class MeleeAttackBehaviour extends StateBehaviour {

    protected MonsterLogic targetMonster;

    private GameObject targetPoint;

    private Hero hero;

    private Timer retargetTimer = new Timer(1f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            findNearestTarget();
        }
    });

    public MeleeAttackBehaviour(ThingModel config) {
        super(config);
        hero = Game.getInstance().getHero();
    }

    @Override
    public void onPause() {
        super.onPause();

        // This listener drives the repeated hits in state 3; onUpdate has no case for that state.
        owner.getBehavior(SpriteActor.class).getSprite().getAnimationState().addListener(attackListener);

        // Monster distances in findNearestTarget are measured from this hero object, not from
        // owner.
        targetPoint = GameObject.findByName(ActorKeys.heroKey);
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);

        switch (state){
            // States 0 and 1 are handled by super.onUpdate, which also keeps the z-order.
            case 2: updateApproach(dt); break;
        }
    }

    @Override
    protected void updateIdle(float dt) {
        super.updateIdle(dt);

        retargetTimer.update(dt);
    }

    @Override
    protected void updateWalk(float dt) {
        super.updateWalk(dt);

        retargetTimer.update(dt);
    }

    protected void updateApproach(float dt) {
        // faceTarget refreshes distanceToTarget, which isLowHealth reads next. targetMonster must be
        // non-null here.
        faceTarget(targetMonster.owner);

        if (hasValidTarget()) {
            // Movement is still applied on the frame the charge starts.
            applyRecoil();

            if (isLowHealth()) enterCharge();
        }
    }

    protected void performAttack() {
        faceTarget(targetMonster.owner);

        if (!isLowHealth()) enterApproach();
        else
        if (hasValidTarget()) {
            DamageInfo dmg = hero.rollDamage();

            // The hit deals 15% of the hero's rolled amount, so a roll of 40 becomes 6.
            DamageInfo realDamage = dmg.withAmount(dmg.getAmount() * 0.15f);
            targetMonster.takeHit(realDamage, null, 0f, DamageInfo.NORMAL);
        }
    }

    private boolean hasValidTarget() {
        // Either death clears targetMonster and returns to idle, so callers must not use targetMonster after a
        // false result.
        if (targetMonster.isDead() || hero.isDead()) {
            targetMonster = null;
            switchToIdle();
            return false;
        } else {
            return true;
        }
    }

    protected void enterCharge() {
        state = 3;
        playAttackAnimation();

        performAttack(); //trigger attack instantly
    }

    protected void enterApproach() {
        state = 2;
        playWalkAnimation();
    }

    protected void playAttackAnimation() {
        animationState.playAnimation("attack", true);
    }

    protected void findNearestTarget() {
        // targetMonster is not cleared first, so with no living monster an earlier target is kept and
        // approach restarts.
        float currentDistance, nearestDistance = 1000000000f;

        for (GameObject it : GameObject.objects) {
            // Only objects whose name is the same reference as monsterKey are considered.
            if (it.name != ActorKeys.monsterKey) continue;

            MonsterLogic logic = it.getBehavior(MonsterLogic.class);

            // Distance is measured on x from targetPoint to the monster. It is computed before the
            // dead check, but a dead monster never replaces the current choice.
            currentDistance = Math.abs(logic.owner.position.x - targetPoint.position.x);

            if (logic.isDead()) continue;

            if (currentDistance < nearestDistance) {
                targetMonster = logic;
                nearestDistance = currentDistance;
            }
        }

        if (targetMonster != null) {
            enterApproach();
        }
    }

    private boolean isLowHealth() {
        // True when the last faceTarget call measured less than 100 units on x, the threshold that
        // decides between charging and approaching.
        return distanceToTarget < 100f;
    }

    com.esotericsoftware.spine.AnimationState.AnimationStateAdapter attackListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
            if (event.getAnimation().getName().equals("attack")) performAttack();
        }
    };


}
