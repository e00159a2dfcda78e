/*
 * Base for the enemy behaviours. It binds the sprite, physics and movement components, finds the
 * hero object, and runs a two-state machine. The owner idles within 100 units of the hero on x and
 * walks toward it beyond that. onPause places the body on the hero's position and sets animation
 * mixes before the first idle animation. Subclasses override the update and transition hooks and
 * add states of their own.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class StateBehaviour extends GameComponent {

    protected SpriteActor animator;

    protected static String IDLE_ANIMATION = "idle", WALK_ANIMATION = "walk";
    protected static float MIX_DURATION = 0.2f;

    protected PhysicsBody movementController;
    protected MoveController forceApplier;

    protected GameObject target;
    protected PoolableActor animationState;

    /**
     * 0 is idle and 1 is walk; subclasses add higher values that this onUpdate ignores.
     */
    protected int state = 0;

    /**
     * Both are refreshed only by faceTarget. directionSign is 1 when the owner is right of the
     * target, -1 when left, and 0 when level.
     */
    protected float distanceToTarget  = 0, directionSign = 0;
    
    private Actor actor;

    public ThingModel entityConfig;

    public StateBehaviour(ThingModel config) {
        entityConfig = config;
    }

    @Override
    public void onPause() {
        animator = owner.getBehavior(SpriteActor.class);
        animationState = animator.getSprite();

        movementController = owner.getBehavior(PhysicsBody.class);
        forceApplier = owner.getBehavior(MoveController.class);

        target = GameObject.findByName(ActorKeys.heroKey);
        actor = target.getBehavior(SkeletonActor.class).getSkeletonView();

        movementController.setPosition(target.position);

        setupTransitions();
        playIdleAnimation();
    }


    @Override
    public void onUpdate(float dt) {
        keepAboveActor();

        switch (state){
            case 0: updateIdle(dt); break;
            case 1: updateWalk(dt); break;
        }
    }

    protected void updateIdle(float dt) {
        // Reads the distance left by the previous faceTarget call, so with the initial 0 the first
        // frame stays idle. A distance of exactly 100 keeps either state.
        if (distanceToTarget > 100f) switchToWalk();
        faceTarget(target);
    }

    protected void updateWalk(float dt) {
        if (distanceToTarget < 100f) switchToIdle();
        else applyRecoil();

        faceTarget(target);
    }

    protected void faceTarget(GameObject target2) {
        float dist = owner.position.x - target2.position.x;

        distanceToTarget = Math.abs(dist);
        directionSign = Math.signum(dist);

        animator.setMirrored(directionSign > 0f);
    }

    protected void applyRecoil() {
        // Moves toward the target: sign 1, with the owner on the right, gives -walkSpeed.
        forceApplier.setSpeed(-directionSign * Balance.walkSpeed);
    }

    protected void setupTransitions() {
        com.esotericsoftware.spine.AnimationStateData stateData = animationState.getAnimationState().getData();

        stateData.setMix(WALK_ANIMATION, IDLE_ANIMATION, MIX_DURATION);
        stateData.setMix(IDLE_ANIMATION, WALK_ANIMATION, MIX_DURATION);
        stateData.setMix(WALK_ANIMATION, WALK_ANIMATION, MIX_DURATION);
        stateData.setMix(IDLE_ANIMATION, IDLE_ANIMATION, MIX_DURATION);
    }

    protected void playIdleAnimation() {
        animationState.playAnimation(IDLE_ANIMATION, true);
    }

    protected void playWalkAnimation() {
        animationState.playAnimation(WALK_ANIMATION, true);
    }

    protected void keepAboveActor() {
        // One below the hero view's z-index, never below 0: a hero at 5 gives 4, and a hero at 0
        // gives 0.
        int zIndex = Math.max(0, actor.getZIndex() - 1);
        animationState.setZIndex(zIndex);
    }


    protected void switchToIdle() {
        state = 0;
        playIdleAnimation();
    }

    protected void switchToWalk() {
        state = 1;
        playWalkAnimation();
    }
}
