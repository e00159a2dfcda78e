/*
 * Throws a brick as a fragmentation grenade. Each shot rolls hero damage as the blast power and
 * builds a GrenadeConfig with the brick assets, shake settings and BRICK_SPEED. The grenade's body
 * is then placed at the gun position facing the aim, and given a velocity.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.GrenadeConfig;
import com.wellarex.onegunhero.hero.ThingModel;

public class SlingshotBehavior extends GunBehavior {
	private static float OFFSET_SPEED = 40f;
	private static float BRICK_SPEED = 50f;

	public static String SLINGSHOT_NAME = "SlingshotBehavior";
	private static String BRICK_NAME = "brick";
	private static String PIECE_NAME = "piece_of_brick";
	private static String BLOW_FX_NAME = "brick_blow_fx";
	private static String BRICK_ATLAS = AssetPaths.BRICK_ASSET;

	public SlingshotBehavior(ThingModel weapon) {
		super(weapon);
		active = true;
	}

	@Override
	public void shoot() {
		super.shoot();
		float power = hero.rollDamage().getAmount();
		Vector2 aimVector = getAimDirection();

		// scl scales aimVector in place, so vel is the same object. Its angle on the later line is
		// unchanged, because scaling by a positive factor keeps direction. A unit aim direction
		// gives speed 40.
		Vector2 vel = aimVector.scl(OFFSET_SPEED);

		GrenadeConfig config = new GrenadeConfig(BRICK_NAME,
				PIECE_NAME, BLOW_FX_NAME, BRICK_ATLAS, shakeIntensity,
				shakeDuration, BRICK_SPEED, power);

		PhysicsBody body = ActorFactory.createFragmentationGrenade(
				config,
				pushForceScale)
				.getBehavior(PhysicsBody.class);

		Vector2 pos2 = getGunPosition();
		body.setTransform(pos2.x, pos2.y, aimVector.angle());
		body.setVelocity(vel);
	}

}
