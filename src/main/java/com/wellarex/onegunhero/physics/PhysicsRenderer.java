package com.wellarex.onegunhero.physics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Box2D's debug renderer drawn over a pixel projection: the world is in metres, so the projection
 * is scaled by pixels per metre first.
 */
public class PhysicsRenderer extends Box2DDebugRenderer {

	private final Matrix4 scaled = new Matrix4();

	public PhysicsRenderer(boolean drawBodies, boolean drawJoints, boolean drawAABBs, boolean drawInactiveBodies,
			boolean drawVelocities, boolean drawContacts) {
		super(drawBodies, drawJoints, drawAABBs, drawInactiveBodies, drawVelocities, drawContacts);
	}

	public void render(Matrix4 projection, float scale, World world) {
		scaled.set(projection).scale(scale, scale, 1f);
		render(world, scaled);
	}
}
