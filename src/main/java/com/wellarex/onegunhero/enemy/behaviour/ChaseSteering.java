/*
 * Steers the owner toward a target entity using a hold state and a walk state. followWithOffset
 * and followAt store the horizontal distance, direction and vertical offset. onUpdate only reads
 * these stored values, so the follow calls must be repeated to keep range checks current while the
 * target moves. A timer advanced in onUpdate refreshes pathDistance, and speedFor turns it into a
 * speed target. onPause must run before any update, because it binds body, spriteController,
 * animState and range.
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
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

/**
 * Steers owner toward a target. State 0 holds x at zero, and state 1 moves at speed toward the
 * target plus offset. velocityX is passed as the vertical component.
 */
public class ChaseSteering extends GameComponent {

    private GameObject targetEntity;

    private float horizontalDistance;
    private float verticalOffset;
    private float directionSign;

    private float speed;
    private float offsetX;
    private float offsetY;

    private MoveController body;
    private SpriteActor spriteController;
    private PoolableActor animState;

    private Polygon range;
    private Transform sensor = new Transform();
    private Vector2 targetVector = new Vector2(0, 0);
    private float velocityX;

    private float minDistance = 175f, maxDistance = 250f;
    private float stopSpeed = 1f, runSpeed = 5f;

    private float pathDistance = 0;

    private float tolerance = 0f;

    /**
     * 0 is hold and 1 is walk; onUpdate ignores any other value.
     */
    private int state = 0;

    private static String IDLE_ANIMATION = "idle", WALK_ANIMATION = "walk";

    private Timer stateTimer = new Timer(0.25f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            updatePath();
        }
    });

    @Override
    public void onPause() {
        spriteController = owner.getBehavior(SpriteActor.class);
        body = owner.getBehavior(MoveController.class);
        animState = spriteController.getSprite();

        range = ScreenNavigator.enabled ? MainMenu.instance.getBounds() : MapLoader.getGroundPolygon();
    }

    // casts a 500 unit ray from the owner and stores the distance to the range outline
    private void updatePath() {
        sensor.set(owner.position.x, owner.position.y, Transform.DOWN, 500f);
        pathDistance = GameUtils.distanceToPolygonEdges(sensor.origin, sensor.end, range);
    }

    private float speedFor(float distance) {
        // Below minDistance the result is +runSpeed, above maxDistance it is -runSpeed, and
        // anything else gives stopSpeed, with both bounds counting as the middle case. With the
        // defaults, 100 gives 5, 300 gives -5, and 175 or 250 gives 1.
        if (distance < minDistance) return runSpeed;
        else
        if (distance > maxDistance) return  -runSpeed;
        else return stopSpeed;

    }

    private void setDesiredVelocity(float dx, float dy) {
        targetVector.set(dx, dy);
        body.forceVelocity(targetVector);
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
        if (!isInRange()) startWalk();
        // velocityX is assigned straight from speedFor here with no easing, even on the frame
        // where startWalk has just changed state.
        velocityX = speedFor(pathDistance);
        setDesiredVelocity(0f, velocityX);
    }

    protected void updateWalk(float dt) {
        if (isInRange()) {
            startIdle();
        } else {
            // directionSign is positive when the owner is right of the target point. That mirrors
            // the sprite and gives a negative x velocity, so the owner moves left toward the
            // point.
            spriteController.setMirrored(directionSign > 0f);
            setDesiredVelocity(-directionSign * speed, velocityX);
        }
    }

    public void followWithOffset(GameObject entity, float offsetX, float offsetY, float speed, float tolerance) {
        this.targetEntity = entity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.speed = speed;
        this.tolerance = tolerance;

        updateOffsets();
        updateVerticalTarget();
    }

    private void updateOffsets() {
        // Example: owner x 300, target x 100 and offsetX 20 give dist 220, so horizontalDistance
        // is 220 and directionSign is 1.
        float dist = owner.position.x - targetEntity.position.x + offsetX;

        horizontalDistance = Math.abs(dist);
        directionSign = Math.signum(dist);
    }

    private void updateVerticalTarget() {
        float time = Math.abs(horizontalDistance / speed);

        verticalOffset = owner.position.y - targetEntity.position.y - offsetY;

        // time is how long the horizontal gap takes at speed, and the target is the vertical speed
        // that closes verticalOffset over that time. Gap 200 at speed 4 gives time 50, and
        // verticalOffset 100 then gives a target of -2; from velocityX 0, one lerp gives -0.2. A
        // zero gap gives a target of 0.
        lerpVelocity(time != 0 ?  -verticalOffset / time : 0);
    }

    public boolean isInRange() {
        // horizontalDistance is absolute, but verticalOffset keeps its sign. The vertical test
        // therefore passes for any owner y at or below target y plus offsetY plus tolerance.
        return horizontalDistance <= tolerance && verticalOffset <= tolerance;
    }

    private void startIdle() {
        state = 0;
        playIdleAnimation();
    }

    private void startWalk() {
        state = 1;
        playWalkAnimation();
    }

    //// helpers

    private void playIdleAnimation() {
        animState.playAnimation(IDLE_ANIMATION, true);
    }

    private void playWalkAnimation() {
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

        // Only the horizontal values are refreshed here. isInRange keeps using the verticalOffset
        // from the last followWithOffset call, or 0 if there was none.
        updateOffsets();

        // Eases velocityX 10% toward the path-distance speed, not toward the offset-based target
        // that followWithOffset uses.
        lerpVelocity(speedFor(pathDistance));
    }

    /*
     * Utilities
     */

    public float getHorizontalDistance() {
        return horizontalDistance;
    }

    private void lerpVelocity(float target) {
        velocityX = MathUtils.lerp(velocityX, target, 0.1f);
    }
}
