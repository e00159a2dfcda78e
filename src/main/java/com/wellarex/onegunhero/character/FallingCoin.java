/*
 * Base pickup that adds a "bitcoin" PickupSprite and a dynamic circular Box2D body, and on respawn
 * launches itself with a random velocity. Ground contact sets falling; the next update switches
 * the physics off and bobs the sprite 8 units up and down around where it stopped. Each update
 * while uncollected tests the owner's bounds against the hero's, and collect runs onCollect, then
 * plays a sound, schedules removal and calls onCollected. Subclasses change respawn, onCollect,
 * onReset and onCollected; onHide turns the physics and sprite back on and respawns, and onShow
 * turns both off.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.actor.ActorKeys;

public class FallingCoin extends GameComponent {
    protected PickupSprite sprite;
    protected com.wellarex.onegunhero.behavior2.PhysicsBody physicsBody;
    protected Vector2 velocity = new Vector2();

    /**
     * falling is set by ground contact; collected stops overlap checks once a pickup succeeds.
     */
    protected boolean falling = false, collected = false;
    private float bounceTop, bounceBottom;
    /**
     * The launch velocity x falls in [-10, 10] and y in [20, 30].
     */
    protected static float spawnRangeX = 10;
    protected static float spawnY = 20;
    protected static float bounceOffset = 8;
    /**
     * The hero object is looked up again on each respawn and used for the overlap test.
     */
    protected GameObject target;

    @Override
    public void onCreate() {
        sprite = owner.addBehavior(new PickupSprite("bitcoin"));

        final Body body = BodyBuilder.create()
                .setBodyType(BodyDef.BodyType.DynamicBody)
                .setCircle(owner.size.x / 2)
                .setMaterialValues(1f, 1f, 0.3f)
                .setCategoryBits((short) 512)
                .setMaskBits((short) 12)
                .setFixedRotation(true)
                .build();

        physicsBody = owner.addBehavior(new com.wellarex.onegunhero.behavior2.PhysicsBody(body, false));
    }

    @Override
    public void onPause() {
        respawn();
    }

    @Override
    public void onUpdate(float delta) {
        if (!isCollected()) {
            // The overlap is tested before the fall logic, so a pickup can be collected in
            // mid-air.
            if (owner.getBounds().overlaps(target.getBounds())) {
                collect();
            }

            if (falling) {
                // On the first falling frame the body is still active, so it is stopped here;
                // later frames bob the sprite instead.
                if (physicsBody.isActive()) {
                    startBounce();
                } else {
                    bounce();
                }
            }
        }
    }

    public void collect() {
        if (onCollect()) {
            collected = true;
            SoundManager.getInstance().playSound(AssetPaths.pickupSound);
            owner.scheduleRemove();
            onCollected();
        }
    }

    protected void onCollected() {
    }

    private void startBounce() {
        physicsBody.setEnabled(false);
        physicsBody.setVelocity(0, 0);
        // A sprite at y 100 bobs between 108 and 92.
        bounceTop = sprite.actor.getY() + bounceOffset;
        bounceBottom = sprite.actor.getY() - bounceOffset;
    }

    private void bounce() {
        // Each frame covers 3% of the gap to bounceTop; within 1 unit the two targets swap, so the
        // sprite turns back the other way.
        final float top = MathUtils.lerp(sprite.actor.getY(), bounceTop, 0.03f);
        float dist = Math.abs(top - bounceTop);
        sprite.actor.setY(top);
        if (dist < 1) {
            float temp = bounceTop;
            bounceTop = bounceBottom;
            bounceBottom = temp;
        }
    }

    @Override
    public void onAttach(GameObject other, Object data) {
        if (other.name.equals(ActorKeys.groundKey)) {
            startFalling();
            // The hook runs on each ground contact; CoinPopup uses it to post message 0.
            onReset();
        }
    }

    protected void onReset() {
    }

    @Override
    public void onHide() {
        // Resets the fall state before respawn, so the next landing starts the bob again.
        falling = false;
        physicsBody.setEnabled(true);
        sprite.setEnabled(true);
        respawn();
    }

    @Override
    public void onShow() {
        physicsBody.setEnabled(false);
        sprite.setEnabled(false);
    }

    protected void respawn() {
        final float x = MathUtils.random(-spawnRangeX, spawnRangeX);
        final float y = MathUtils.random(spawnY, spawnY + 10);
        velocity.set(x, y);
        physicsBody.setVelocity(velocity);
        target = GameObject.findByName(ActorKeys.heroKey);
        collected = false;
    }

    protected void startFalling() {
        falling = true;
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Returning false leaves the pickup in place, and collect tries again on every overlapping
     * frame.
     */
    public boolean onCollect() {
        return true;
    }
}
