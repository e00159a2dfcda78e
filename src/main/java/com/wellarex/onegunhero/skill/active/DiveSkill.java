/*
 * Drives a dive: onPause casts a downward ray ahead of the player to find the ground, sends the
 * player toward that point at a fixed speed, and hides the player and makes them invulnerable.
 * onUpdate reapplies that velocity each frame and advances landTimer, whose callback runs onLanded
 * to restore the player, slow them and detach.
 */
package com.wellarex.onegunhero.skill.active;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.behavior2.Transform;

public class DiveSkill extends GameComponent {
    // references
    private PlayerController player;
    private Polygon groundShape;

    // plunge attributes
    private Vector2 velocity = new Vector2();
    private Vector2 targetPos = new Vector2();
    private Transform trajectory = new Transform();
    /**
     * Calls onLanded once 0.25 seconds of onUpdate deltas have built up; it is advanced only from
     * onUpdate.
     */
    private Timer landTimer;
    private float launchSpeed = 500;


    public DiveSkill() {
        // init timers
        landTimer = new Timer(0.25f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                onLanded();
            }
        });
    }

    @Override
    public void onPause() {
        player = owner.getBehavior(PlayerController.class);
        groundShape = MapLoader.groundPolygon;

        // find direction
        float augmentX = player.isFacingRight() ? launchSpeed : -launchSpeed;

        // set ray target (trajectory)
        float rayHeight = 1000;
        // The ray starts launchSpeed units ahead of the player in the facing direction, at height
        // 1000; at twice that length pointing down it reaches y = -1000.
        targetPos.set(player.owner.position.x + augmentX, rayHeight);
        trajectory.set(targetPos.x, targetPos.y, Transform.DOWN, rayHeight * 2); // make length double the ray height

        // find distance to ground
        float a = GameUtils.distanceToPolygonEdges(trajectory.origin, trajectory.end, groundShape);
        // The returned distance is taken as the drop from the ray start to the ground, and the
        // owner's height is then added so the target sits above the surface; a drop of 800 gives y
        // = 200 + size.y.
        targetPos.set(targetPos.x, targetPos.y - a);
        targetPos.set(targetPos.x, targetPos.y + owner.size.y);

        // apply velocity
        velocity.set(targetPos).sub(owner.position).nor();
        // Only the direction to the target is kept, so the dive speed is 50 whatever the distance.
        velocity.scl(50);
        player.moveController.forceVelocity(velocity);

        // hide player
        player.skeletonController.getSkeletonView().setVisible(false);
        player.setHpBarVisible(false);

        // ignore hits
        player.startInvulnerable();

        // particles
        Particles.spawn(owner.position.x, owner.position.y);
    }

    public void onLanded() {
        Particles.spawn(owner.position.x, owner.position.y);

        // show player
        player.skeletonController.getSkeletonView().setVisible(true);
        player.setHpBarVisible(true);

        // accept hits
        player.endInvulnerable();

        // slow down
        velocity.scl(0.25f);
        // Landing keeps a quarter of the dive velocity, a speed of 12.5, as carry-over.
        player.moveController.forceVelocity(velocity);

        // detach
        detach();
    }

    @Override
    public void onUpdate(float delta) {
        // Reimposed every frame so the dive velocity holds until landing.
        player.moveController.forceVelocity(velocity);
        landTimer.update(delta);
    }
}
