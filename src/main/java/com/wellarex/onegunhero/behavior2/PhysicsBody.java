/*
 * Binds a Box2D body to its owner GameObject. Each update copies the body's position, converted
 * from meters to pixels, and its angle in degrees into the owner, then zeroes velocity while
 * frozen. The pixel-based setters convert the other way and sync the owner at once. From onCreate,
 * the body's user data points back to the owner.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.physics.UnitConverter;

public class PhysicsBody extends GameComponent {
	public Body body;

	/**
	 * Decides whether onShow hands the body to PhysicsWorld.destroyBody; the one-argument
	 * constructor leaves it true.
	 */
	private boolean destroyBodyOnRemove = true;
	private boolean frozen = false;

	public PhysicsBody(Body body) {
		this.body = body;
	}

	public PhysicsBody(Body body, boolean destroyBodyOnRemove) {
		this.body = body;
		this.destroyBodyOnRemove = destroyBodyOnRemove;
	}

	@Override
	public void onCreate() {
		body.setUserData(owner);
	}

	@Override
	public void onUpdate(float delta) {
		syncTransform();
		// Freezing zeroes both velocities on every update rather than deactivating the body.
		if (frozen) {
			body.setLinearVelocity(0, 0);
			body.setAngularVelocity(0);
		}
	}

	private void syncTransform() {
		owner.position.set(getPixelX(), getPixelY());
		// radians to degrees
		owner.rotation = body.getAngle()
				* 57.295776F;
	}

	@Override
	public void onShow() {
		body.setLinearVelocity(0, 0);
		body.setAngularVelocity(0);
		if (destroyBodyOnRemove) {
			PhysicsWorld.destroyBody(body);
		}
	}

	public void setBody(Body newBody, boolean destroy) {
		// The new body takes over the old body's position and angle, read before the old one may
		// be destroyed.
		newBody.setTransform(body.getPosition(), body.getAngle());
		if (destroy) {
			PhysicsWorld.destroyBody(body);
		}
		this.body = newBody;
	}

	@Override
	public void setEnabled(boolean status) {
		super.setEnabled(status);
		// The body is active exactly when this component is enabled.
		body.setActive(status);
	}

	public boolean isActive() {
		return body.isActive();
	}

	public float getPixelX() {
		return body.getPosition().x * UnitConverter.PIXELS_PER_METER;
	}

	public float getPixelY() {
		return body.getPosition().y * UnitConverter.PIXELS_PER_METER;
	}

	public void setPosition(Vector2 position) {
		setPosition(position.x, position.y);
	}

	public void setPosition(float x, float y) {
		// Setting a position also resets the rotation to 0.
		setTransform(x, y, 0);
	}

	public void setTransform(float x, float y, float rotationDegrees) {
		// degrees to radians
		body.setTransform(UnitConverter.toMeters(x), UnitConverter.toMeters(y), rotationDegrees * 0.017453292F);
		// Syncing here lets the owner see the new transform before the next update.
		syncTransform();
	}

	@Override
	public void onHide() {
		// Hidden objects are parked at pixel (-100,-100).
		setPosition(-100, -100);
	}

	@Override
	public void reset() {
		// reset destroys the body whatever destroyBodyOnRemove says.
		if (body != null) {
			PhysicsWorld.destroyBody(body);
		}
	}

	public void setVelocity(float vx, float vy) {
		body.setLinearVelocity(vx, vy);
	}

	public Vector2 getVelocity() {
		return body.getLinearVelocity();
	}

	public void setVelocity(Vector2 velocity) {
		body.setLinearVelocity(velocity.x, velocity.y);
	}

	public void setVelocityX(float velocityX) {
		// The vertical velocity is kept; only X changes.
		body.setLinearVelocity(velocityX, getVelocityY());
	}

	public float getVelocityX() {
		return body.getLinearVelocity().x;
	}

	public void setVelocityY(float velocityY) {
		body.setLinearVelocity(getVelocityX(), velocityY);
	}

	public float getVelocityY() {
		return body.getLinearVelocity().y;
	}

	public void setGravityScale(float scale) {
		body.setGravityScale(scale);
	}

	public void setFrozen(boolean frozen) {
		this.frozen = frozen;
	}
}
