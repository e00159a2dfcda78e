package com.wellarex.onegunhero.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;

/**
 * The one Box2D world of the game. GameRenderer creates it, steps it every frame and disposes it.
 */
public class PhysicsWorld {

	public static PhysicsWorld instance = new PhysicsWorld();

	public World world;

	private float stepTime;

	public void create(Vector2 gravity, boolean doSleep) {
		world = new World(gravity, doSleep);
	}

	public void step(float delta, int velocityIterations, int positionIterations) {
		stepTime = delta;
		world.step(delta, velocityIterations, positionIterations);
	}

	/**
	 * The time the last step advanced the world by.
	 */
	public float getStepTime() {
		return stepTime;
	}

	public static void destroyBody(Body body) {
		instance.world.destroyBody(body);
	}

	public String getDebugInfo() {
		return "bodies: " + world.getBodyCount() + "\nfixtures: " + world.getFixtureCount() + "\ncontacts: "
				+ world.getContactCount() + "\n";
	}

	public void dispose() {
		world.dispose();
		world = null;
	}
}
