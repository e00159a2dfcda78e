/*
 * Moves the owner toward a target entity through its MoveController. State 0 waits until the
 * target is out of tolerance, and state 1 forces the stored steer vector each frame until the
 * owner is back in range. followTarget aims steer straight at the target plus offset at the given
 * speed. followAt aims horizontally by direction sign, with a vertical part eased from the
 * path-distance speed. Range checks read values stored by the last follow or setTargetEntity call.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.behavior2.Transform;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

public class PursuitSteering extends GameComponent {

    private GameObject targetEntity;

    private float horizontalDistance;
    private float verticalGap;
    private float directionSign;

    private float speed;
    private float offsetX;
    private float offsetY;

    private MoveController body;
    private SkeletonActor spriteController;
    private PoolableActor animState;

    private Polygon range;

    private Transform sensor = new Transform();
    private Vector2 moveVector = new Vector2(0, 0);

    private Vector2 targetPos = new Vector2(), steer = new Vector2();

    private float velocityX;
    private float minDistance = 175f, maxDistance = 300f;
    private float stopSpeed = 1f, runSpeed = 5f;

    private float pathDistance = 0;

    private float tolerance = 0f;

    private int state = 0;

    private static String IDLE_ANIMATION = "idle", WALK_ANIMATION = "walk";

    private Timer stateTimer = new Timer(0.25f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            updatePath();
        }
    });

    /**
     * The new bounds take effect on the next speedFor call, which happens only inside followAt.
     */
    public void setDistanceRange(float minDist, float maxDist) {
        this.minDistance = minDist;
        this.maxDistance = maxDist;
    }

    @Override
    public void onPause() {
        spriteController = owner.getBehavior(SkeletonActor.class);
        body = owner.getBehavior(MoveController.class);
        animState = spriteController.getSkeletonView();

        range = ScreenNavigator.enabled ? MainMenu.instance.getBounds() : MapLoader.getGroundPolygon();
    }

    private void updatePath() {
        sensor.set(owner.position.x, owner.position.y, Transform.DOWN, 2500f);
        pathDistance = GameUtils.distanceToPolygonEdges(sensor.origin, sensor.end, range);
    }

    /**
     * With the defaults, under 175 gives 5, over 300 gives -5, and 175 to 300 inclusive gives 1.
     */
    private float speedFor(float distance) {
        if (distance < minDistance) return runSpeed;
        else
            if (distance > maxDistance) return  -runSpeed;
            else return stopSpeed;
    }

    private void setMoveVector(float x, float y) {
        moveVector.set(x, y);
        body.forceVelocity(moveVector);
    }

    @Override
    public void onUpdate(float dt) {
        stateTimer.update(dt);

        switch (state){
            case 0: updateIdle(dt); break;
            case 1: updateWalk(dt); break;
        }
    }

    protected void updateIdle(float dt) {
        // Idling sets no velocity here.
        if (!isInRange()) startWalk();
    }

    protected void updateWalk(float dt) {
        if (isInRange()) {
            startIdle();
        } else {
            // Flips the sprite when the owner is left of the target point, that is, when
            // directionSign is negative.
            spriteController.setFlipped(directionSign  < 0f);

            setMoveVector(steer.x, steer.y);
        }
    }

    /*
     * Pursuit behaviour
     */

    public void followTarget(GameObject target2, float offsetX, float offsetY, float speed, float tolerance) {
        this.targetEntity = target2;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speed = speed;
        this.tolerance = tolerance;

        targetPos.set(target2.position.x + offsetX, target2.position.y + offsetY);

        // sub, nor and scl change targetPos in place and return it, so afterwards steer and
        // targetPos are one object. Example: owner (0,0), target point (30,40) and speed 5 give
        // (0.6,0.8) and then (3,4). A zero-length difference stays (0,0).
        steer = targetPos.sub(owner.position).nor().scl(speed);

        computeOffsets();

    }

    private void computeOffsets() {
        // offsetX is subtracted here, so the in-range point is at target x plus offsetX. Owner x
        // 300, target x 100 and offsetX 20 give dist 180 and directionSign 1.
        float dist = owner.position.x - targetEntity.position.x - offsetX;

        horizontalDistance = Math.abs(dist);
        directionSign = Math.signum(dist);

        verticalGap = Math.abs(owner.position.y - targetEntity.position.y - offsetY);
    }

    public boolean isInRange() {
        // Both gaps must be within tolerance, with the bound inclusive, so tolerance 0 needs an
        // exact match.
        return isHorizontalInRange(tolerance) && isVerticalInRange(tolerance);
    }

    private boolean isHorizontalInRange(float threshold) {
        return horizontalDistance <= threshold;
    }

    private boolean isVerticalInRange(float threshold) {
        return verticalGap <= threshold;
    }


    private void startIdle() {
        // Switches to the idle animation.
        state = 0;

        animState.playAnimation(IDLE_ANIMATION, true);
    }

    private void startWalk() {
        state = 1;

        playWalkAnimation();
    }

    /*
     * Helper methods
     */
    public void playWalkAnimation() {
        animState.playAnimation(WALK_ANIMATION, true);
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer) {
        if (range != null) renderer.polyline(range.getTransformedVertices());
        renderer.line(sensor.origin, sensor.end);
    }


    public void followAt(GameObject targetEntity, float speed, float tolerance) {
        this.targetEntity = targetEntity;
        this.offsetX = 0;
        this.offsetY = 0;
        this.speed = speed;
        this.tolerance = tolerance;

        computeOffsets();

        lerpVelocity(speedFor(pathDistance));
        // x points toward the target at speed, so an owner to the right (sign 1) at speed 4 gets
        // -4. y takes the eased and clamped velocityX.
        steer.set(-directionSign * speed, velocityX);
    }

    /*
     * Utilities
     */

    public float getHorizontalDistance() {
        return horizontalDistance;
    }

    private void lerpVelocity(float target2) {
        velocityX = MathUtils.lerp(velocityX, target2, 0.1f);
        // Clamped to [-10, 5] after the 10% step; from 0 toward -5, one step gives -0.5.
        velocityX = MathUtils.clamp(velocityX, -10f, 5f);
    }

    public void setTargetEntity(GameObject entity) {
        this.targetEntity = entity;
        // Refreshes the gaps with the current offsets but leaves steer unchanged until the next
        // follow call.
        computeOffsets();
    }

    public GameObject getTargetEntity() {
        return targetEntity;
    }

}
