package com.wellarex.onegunhero.character;

import com.badlogic.gdx.math.MathUtils;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.enemy.behaviour.PursuitSteering;
import com.wellarex.onegunhero.util.GameUtils;

/**
 * Moves a monster's companion through three states. In idleState it follows the hero until it
 * is 250 or less away horizontally. In chaseState it plays the attack animation while out of range
 * of the hero. In returnState it heads to a random point in view, then goes back to idleState.
 */
public class ChaseEnemy extends GameComponent {
    final private int idleState = 0;
    final private int chaseState = 1;
    final private int returnState = 2;

    private PursuitSteering steering;
    private int state;
    private SkeletonActor skeleton;
    private float chaseSpeedFactor, returnSpeedFactor;
    /**
     * This is captured at construction, so the CameraController must already have run its pause
     * step.
     */
    private CameraController cameraController = CameraController.getInstance();
    private GameObject point;

    private MonsterLogic monster;

    public ChaseEnemy(MonsterLogic monster, float speedFactor, float returnSpeedFactor) {
        point = GameObject.create("Point");
        this.chaseSpeedFactor = 1;
        this.returnSpeedFactor = 1;
        this.monster = monster;
        this.chaseSpeedFactor = speedFactor;
        this.returnSpeedFactor = returnSpeedFactor;
    }

    @Override
    public void onPause() {
        super.onPause();
        steering = owner.addBehavior(new PursuitSteering());
        skeleton = owner.getBehavior(SkeletonActor.class);

        // Each enemy gets its own range: an inner value of 150–200 and an outer value of 300–350.
        steering.setDistanceRange(MathUtils.random(150, 200), MathUtils.random(300, 350));
        startIdle();
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);

        switch (state) {
            case idleState:
                updateMove();
                break;
            case chaseState:
                updateChase();
                break;
            case returnState:
                updateReturn();
                break;
        }
    }

    private void updateMove() {
        if(steering.getHorizontalDistance() > 250){
            // The target speed is scaled by chaseSpeedFactor while the enemy is more than 250 away
            // horizontally.
            steering.followAt(monster.hero, monster.model.getMoveSpeed() * chaseSpeedFactor, 10);
            return;
        }

        startWander();
    }

    private void updateChase() {
        if (!steering.isInRange() && steering.getTargetEntity() == monster.hero) {
            // returnSpeedFactor applies here, while the target is still the hero.
            steering.followTarget(monster.hero, 0, 50f, monster.model.getMoveSpeed() * returnSpeedFactor, 10);
        } else {
            startChase();
        }
    }

    private void updateReturn() {
        if (!steering.isInRange() && steering.getTargetEntity() == point) {
            steering.followTarget(point, 0, 0, monster.model.getMoveSpeed() * 1.2f, 10);
        } else {
            startIdle();
        }
    }

    private void startIdle() {
        monster.flipEnabled = true;
        state = idleState;
        steering.setTargetEntity(monster.hero);
    }

    private void startChase() {
        monster.flipEnabled = true;
        state = returnState;

        point.position.set(MapLoader.clampX(randomX()), randomY());
        steering.setTargetEntity(point);
    }

    private void startWander() {
        // Flipping is turned off while the attack animation plays.
        monster.flipEnabled = false;
        state = chaseState;
        skeleton.playAnimation(monster.attackAnim, true);
    }

    public void release() {
        steering.setEnabled(false);
        point.scheduleRemove();
    }

    private float randomY() {
        return MathUtils.random(minY(), maxY());
    }

    private float minY() {
        // The point is kept at least 60% of the owner's height above the ground top.
        return MapLoader.getGroundTop() + owner.size.y * 0.6f;
    }

    private float maxY() {
        return cameraController.getTop();
    }

    private float randomX() {
        final float leftDist = MapLoader.getRightX() - owner.position.x;
        final float rightDist = MapLoader.getLeftX() - owner.position.x;

        // Each side counts as open when the matching map edge is more than 400 away from the
        // owner.
        final boolean right = leftDist > 400;
        final boolean left = rightDist < -400;

        // The point stays inside the camera's unzoomed viewport, inset by 60% of the owner's
        // width.
        float min = cameraController.getLeft() + owner.size.x * 0.6f;
        float max = cameraController.getRight() - owner.size.x * 0.6f;

        if (right && left) {
            // This picks from the view on either side while skipping 600 units on each side of the
            // hero.
            return GameUtils.randomInEitherRange(
                    min,
                    monster.hero.position.x - 600,
                    monster.hero.position.x + 600,
                    max);
        }

        if (left) {
            return MathUtils.random(min, monster.hero.position.x - 600);
        }

        // When the left side is not open, the point goes to the right of the hero, 600 or more
        // away.
        return MathUtils.random(monster.hero.position.x + 600, max);
    }
}
