/*
 * Creates the physics world with the game's gravity before each test and disposes it after. A
 * dynamic box built with BodyBuilder is dropped onto a static ground box. The test checks that its
 * fall speed follows gravity and that it comes to rest on the ground.
 */
package com.wellarex.onegunhero.physics;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.wellarex.onegunhero.TestGdx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PhysicsWorldTest {

    // The gravity GameRenderer.create gives the world.
    private static final Vector2 GRAVITY = new Vector2(0, -30);

    @Before
    public void setUp() {
        TestGdx.init();
        PhysicsWorld.instance.create(GRAVITY, true);
    }

    @After
    public void tearDown() {
        PhysicsWorld.instance.dispose();
    }

    @Test
    public void bodyFallsUnderGravityAndRestsOnTheGround() {
        // Ground and hero bodies as ActorFactory.createGround and SkeletonActor make them; the
        // ground's top is at 10 px.
        BodyBuilder.create().setBox(500, 10).setMaterialValues(1, 1, 0.01f).setCategoryBits((short) 4)
                .setMaskBits((short) 2019).build();
        Body box = BodyBuilder.create().setBox(16, 16).setBodyType(BodyDef.BodyType.DynamicBody).setFixedRotation(true)
                .setMaterialValues(1.0f, 1.0f, 0.01f).setCategoryBits((short) 2).setMaskBits((short) 1036).build();
        // Box2D positions are in meters, so the 300 px start height is converted.
        box.setTransform(0, UnitConverter.toMeters(300), 0);

        float step = 1 / 30f;
        for (int i = 0; i < 3; i++) {
            PhysicsWorld.instance.step(step, 2, 1);
        }
        // Three steps of 1/30 s far above the ground give -30 × 3 / 30 = -3 m/s of fall speed.
        assertEquals(GRAVITY.y * 3 * step, box.getLinearVelocity().y, 1e-4f);

        for (int i = 0; i < 300; i++) {
            PhysicsWorld.instance.step(step, 2, 1);
        }
        // After 300 more steps (10 s) it has landed and settled. Its center lies at 26 px: the
        // ground's top at 10 plus 16, so setBox's 16 is half the box's height, as the ground's 10
        // is for the ground.
        assertEquals(26, UnitConverter.toPixels(box.getPosition().y), 1f);
        assertEquals(0, box.getLinearVelocity().y, 0.01f);
    }
}
