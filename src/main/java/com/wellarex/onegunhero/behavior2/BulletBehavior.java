/*
 * On each shot, after the base shoot, spawns a "bullet" through ActorFactory at the gun position
 * along the aim direction, at speed 3000, with the gun's push force scale.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.hero.ThingModel;

public class BulletBehavior extends GunBehavior {
	protected static String BULLET_NAME = "bullet";
	protected static float BULLET_SPEED = 3000;

	public BulletBehavior(ThingModel weapon) {
		super(weapon);
	}

	@Override
	public void shoot() {
		super.shoot();

		Vector2 p = getAimDirection();
		Vector2 pos = getGunPosition();

		ActorFactory.createBullet(BULLET_NAME,
				pushForceScale, p,
				pos, BULLET_SPEED, true);
	}


}
