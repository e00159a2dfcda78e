/*
 * Moves the owner along x toward a target x set through setRange, using a two-state loop of idle
 * (0) and walking (1). onCreate looks up the move controller, physics body and skeleton actor on
 * the owner and switches the controller's force off. Each onUpdate then waits or pushes velocity
 * toward the target, and re-measures distance and direction after every step. Arrival calls
 * onIdleEnd for subclasses, and onResume switches the controller's force back on.
 */
package com.wellarex.onegunhero.ai.idlewalk;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;

public class IdleWalkBehaviour extends GameComponent {

    private static String IDLE_ANIM = "idle";
    private static String WALK_ANIM = "walk";

    private SkeletonActor animator;
    private PhysicsBody mover;
    private MoveController behaviourLock;

    /**
     * Move speed is copied from the game's hero once, in onCreate, so later changes to the hero's
     * speed do not reach a walk already running.
     */
    private Hero stats = Game.getInstance().getHero();

    private Vector2 velocity = new Vector2();
    private float range, moveSpeed;
    private float distance = 0.0F, direction = 0.0F;
    // 0 = idle, 1 = walking
    private int state = 0;

    public void setRange(float range) {
        this.range = range;
    }

    @Override
    public void onCreate() {
        behaviourLock = owner.getBehavior(MoveController.class);
        // The controller stays disabled for the whole walk and is only re-enabled in onResume.
        behaviourLock.setForceEnabled(false);

        mover = owner.getBehavior(PhysicsBody.class);
        animator = owner.getBehavior(SkeletonActor.class);

        moveSpeed = stats.getMoveSpeed();
        enterIdle();
    }

    @Override
    public void onUpdate(float delta) {
        switch (state) {
            case 0:
                updateIdle();
                break;
            case 1:
                updateWalk();
                break;
        }
    }

    private void updateIdle() {
        // distance starts at 0 and is refreshed only after this check, so the first frame always
        // stays idle. From the next frame on, a target more than 100 units away starts the walk.
        if (distance > 100.0F) {
            enterWalk();
        }
        updateTargetInfo(range);
    }

    private void updateWalk() {
        // A distance of exactly 100 keeps the current state, because idle needs more than 100 and
        // walking needs less than 100 to switch.
        if (distance < 100.0F) {
            enterIdle();
            onIdleEnd();
        } else {
            moveToward();
        }
        updateTargetInfo(range);
    }

    private void enterIdle() {
        state = 0;
        playIdleAnim();
    }

    private void enterWalk() {
        state = 1;
        playWalkAnim();
    }

    private void playIdleAnim() {
        animator.playAnimation(IDLE_ANIM, true);
    }

    private void playWalkAnim() {
        animator.playAnimation(WALK_ANIM, true);
    }

    private void moveToward() {
        // direction is the sign of owner minus target, so negating it points at the target. With
        // the owner at 300 and the target at 100, direction is 1 and velocity is -moveSpeed. Only
        // the x velocity is set.
        velocity.x = -direction * moveSpeed;
        mover.setVelocityX(velocity.x);
    }

    private void updateTargetInfo(float targetX) {
        float dx = owner.position.x - targetX;
        distance = Math.abs(dx);
        // At the target itself, signum returns 0, so the next moveToward gives zero velocity and
        // the sprite is not flipped.
        direction = Math.signum(dx);
        animator.setFlipped(direction < 0.0F);
    }

    @Override
    public void onResume() {
        behaviourLock.setForceEnabled(true);
    }

    /**
     * Empty hook called right after arrival puts the behaviour back into idle.
     */
    public void onIdleEnd() {}
}
