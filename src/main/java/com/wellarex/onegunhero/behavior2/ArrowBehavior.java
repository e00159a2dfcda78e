/*
 * Fires a physics arrow from the gun's shoot anchor along the current aim; the arrow texture name
 * comes from the weapon definition, loaded when GunBehavior.onCreate calls loadStats.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.hero.ThingModel;

public class ArrowBehavior extends GunBehavior
{
	private static float arrowSpeed = 70f;
	private static String PROJECTILE_TEXTURE_KEY = "projectile_texture";
	private static String ARROW_NAME = "bow_arrow";
	private String arrowName = ARROW_NAME;

	public ArrowBehavior(ThingModel weapon)
	{
		super(weapon);
	}

	public @Override void shoot()
	{
		super.shoot();
		Vector2 direction = getAimDirection();
		// scl scales in place, so direction and velocity are one vector, already scaled by
		// arrowSpeed when passed to createBowArrow; its angle is unchanged, and super.shoot has
		// already applied any spread.
		Vector2 velocity = direction.scl(arrowSpeed);
		PhysicsBody body = ActorFactory.createBowArrow(arrowName, direction, pushForceScale).getBehavior(PhysicsBody.class);
		Vector2 gunPosition = getGunPosition();
		body.setTransform(gunPosition.x, gunPosition.y, direction.angle());
		body.setVelocity(velocity);
	}

	@Override public void loadStats()
	{
		super.loadStats();
		arrowName = weapon.getDefinition().getString(PROJECTILE_TEXTURE_KEY, ARROW_NAME);
	}
}
