/*
 * Monster behaviour for a unit steered by a WormBehavior controller. In onPause it looks up the
 * owner's move, skeleton and physics behaviours and the hero's PlayerController, turns off gravity
 * and listens to animation events. Every hit is handed to the controller, and cooldowns tick only
 * in state 3. Dying plays a death animation, or hides the skeleton, before a one-second fade.
 * HeroAccess exposes the agent, animator, physics body and owning object to other code.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.levels.DamageInfo;

public class HeroUnit extends MonsterLogic implements HeroAccess {
    private WormBehavior controller = null;
    //worm ref data
    public Agent agent = new Agent();

    public HeroUnit(MonsterModel m, WormBehavior controller) {
        super(m);
        this.controller = controller;
    }

    @Override
    public void onPause() {
        // Behaviours are resolved here, so the other methods need onPause to have run first;
        // player is the hero object's PlayerController, not this unit's.
        mover = owner.getBehavior(MoveController.class);
        animator = owner.getBehavior(SkeletonActor.class);
        body = owner.getBehavior(PhysicsBody.class);
        hero = GameObject.findByName(ActorKeys.heroKey);
        player = hero.getBehavior(PlayerController.class);
        animationState = animator.getAnimationData();
        animationState.addListener(animListener);
        // Gravity scale 0 keeps the body from falling on its own.
        body.setGravityScale(0);
    }

    @Override
    public void onUpdate(float delta) {
        // State 3 is the value die sets when the skeleton has no death animation, and only in that
        // state does this method update cooldowns.
        if (state == 3) {
            updateCooldowns(delta);
        }
    }

    @Override
    public void onShow() {
        // Drops every listener on the animation data, including the animListener added in onPause.
        animator.getAnimationData().clearListeners();
    }

    @Override
    public void takeHit(DamageInfo damage, Level part, float force, byte hitType) {
        // Part, force and hitType are ignored; the controller decides what the hit does.
        controller.resolveHit(damage, owner);
    }

    @Override
    public void onHide() {
        setListener(null);
    }

    @Override
    public void setFrozen(boolean frozen) {
    }

    @Override
    public void die() {
        float delay;
        // play the death animation when the skeleton has one
        if (animator.hasAttachment("death")) {
            animator.playAnimation("death", true);
            state = 4;
            // The fade starts one second before the death animation ends, but never before one
            // second has passed: a 3.5 s animation waits 2.5 s, and a 1.5 s one waits 1 s.
            delay = animator.getSkeletonView().findAnimation("death").getDuration() - 1;
            delay = Math.max(1, delay);
        } else {
            // Without a death animation the skeleton is set inactive and fades after 3 s.
            animator.setInactive(true);
            state = 3;
            delay = 3;
        }
        // gradually fade out
        animator.getSkeletonView().addAction(Actions.sequence(Actions.delay(delay), Actions.fadeOut(1)));
    }

    @Override
    public boolean isDead() {
        // Always reports alive, whatever state die has set.
        return false;
    }

    @Override
    public Agent getAgent() {
        return agent;
    }

    @Override
    public SkeletonActor getAnimator() {
        return animator;
    }

    @Override
    public PhysicsBody getAnimation() {
        return body;
    }

    @Override
    public GameObject getStats() {
        return owner;
    }
}
