/*
 * Fires a fan of beams. Each shot aims rayCount ShotgunRay beams from the gun position, deltaAngle
 * degrees apart and maxLength long. loadStats reads these values from the weapon definition.
 * onCreate builds the rays with the rayCount then in effect, and onResume removes and drops them.
 * Each ShotgunRay strikes only the nearest monster, ray-casts its skeleton for the part hit, and
 * trims the beam to the hit distance. It then deals a share of the damage reduced by distance.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.HeadSortedArray;

public class ShotgunBehavior extends GunBehavior {

	protected float maxLength = 500f;
	protected int rayCount = 5;
	protected float deltaAngle = 5f;
	protected Array<RayBehavior> rays = new Array<>();

	protected Vector2 endPoint = new Vector2();

	public ShotgunBehavior(ThingModel weapon) {
		super(weapon);
	}

	@Override
	public void loadStats() {
		super.loadStats();
		maxLength = weapon.getDefinition().getFloat("shootMaxLen", 500f);
		// The float is truncated, so 5.9 gives 5 rays.
		rayCount = (int) weapon.getDefinition().getFloat("rayCount", 5f);
		deltaAngle = weapon.getDefinition().getFloat("deltaAngle", 5f);

	}

	@Override
	public void onCreate() {
		super.onCreate();
		createRays();
		skeleton.toFront();
	}

	protected void createRays() {
		for (int i = 0; i < rayCount; i++) {
			rays.add(new ShotgunRay(this, hero, maxLength));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getSkeletonName();
	}

	@Override
	public void shoot() {
		super.shoot();
		Vector2 normal = getAimDirection();
		// The fan starts at the aim angle minus (rayCount - 1) * deltaAngle / 2. Example: aim 0 with 5
		// rays at 5 degrees fires at -10, -5, 0, 5 and 10.
		float angle = normal.angle() - (rayCount - 1) * deltaAngle / 2;
		Vector2 pos = getGunPosition();
		for (int i = 0; i < rayCount; i++) {
			// normal is reused for every ray; setAngle changes only its direction and keeps its
			// length.
			normal.setAngle(angle);
			rays.get(i).scan(pos, computeEnd(pos, normal));
			angle += deltaAngle;
		}
	}

	/**
	 * endPoint is shared, so every scan receives the same vector overwritten with the current
	 * ray's end.
	 */
	private Vector2 computeEnd(Vector2 start, Vector2 dir) {
		this.endPoint.set(dir);
		endPoint.setLength(maxLength);
		endPoint.add(start);
		return endPoint;
	}

	private void getSkeletonName() {
		for (int i = 0; i < rayCount; i++) {
			rays.get(i).remove();
		}
		rays.clear();
	}

	public class ShotgunRay extends RayBehavior {
		private float hitDistance;

		public ShotgunRay(GunBehavior parent, Hero dhs, float rayLen) {
			super(parent, dhs, rayLen);
		}

		@Override
		protected void applyTargetHit(MonsterLogic logic, Vector2 p1, Vector2 p2) {
			// A null logic means getNearest found no monster for this ray.
			if (logic == null) {
				return;
			} else {
				SkeletonActor sqa = logic.owner
						.getBehavior(SkeletonActor.class);
				if (sqa != null) {
					HeadSortedArray hits = sqa
							.rayCast(p1, p2);
					if (!hits.hasNoElements()) {
						ObjectMap.Entry hit = (ObjectMap.Entry) hits.first();
						// The first entry from rayCast is read with its key as the distance and
						// its value as the Level part hit.
						this.hitDistance = (Float) hit.key;
						onHit(logic, (Level) hit.value);
						// The beam is shortened to end at the hit.
						setWidth(this.hitDistance);
					}
				}
			}
		}

		@Override
		public void applyBeamDamage(MonsterLogic logic, Level part) {
			DamageInfo damage;
			if (part.headshot) {
				damage = this.effectLayer.rollHeadshot();
			} else {
				damage = this.effectLayer.rollDamage();
			}
			// damage falls off with the distance to the hit
			float multiplier = MathUtils.clamp(1.5f - this.hitDistance / ShotgunBehavior.this.maxLength, 0f, 1f);
			// Example: maxLength 500 and a hit at 400 gives 1.5 - 0.8 = 0.7, while any hit within
			// 250 keeps 1. Damage 50 across 5 rays gives 10 each, times 0.7 is 7. Push force is 0.
			damage.setAmount(damage.getAmount() / ShotgunBehavior.this.rayCount * multiplier);
			logic.takeHit(damage, part, 0.0f, DamageInfo.SHOT);
		}

	}
}
