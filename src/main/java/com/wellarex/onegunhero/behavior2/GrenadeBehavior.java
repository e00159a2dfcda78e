/*
 * Throws a rocket on each shot. The rocket is created by ActorFactory with this gun, placed at the
 * owner's position facing the aim angle, and given the aim direction scaled by 40 as the velocity
 * its ExplosionBehavior applies.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.ThingModel;

public class GrenadeBehavior extends GunBehavior {

	private static float targetDistance = 40;

	public GrenadeBehavior(ThingModel weapon) {
		super(weapon);
	}

	@Override
	public void shoot() {
		super.shoot();
		Vector2 p = getAimDirection();
		GameObject rocket = ActorFactory.createRocket(this);
		rocket.getBehavior(PhysicsBody.class)
				.setTransform(owner.position.x,
						owner.position.y, p.angle());
		rocket.getBehavior(ExplosionBehavior.class)
				.setTarget(p.scl(targetDistance));
	}

}
