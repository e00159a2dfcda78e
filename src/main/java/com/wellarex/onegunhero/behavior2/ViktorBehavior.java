/*
 * Adds a laser sight to the bullet weapon: a LaserAimState beam is scanned from the gun's
 * laserStart bone toward a point 1200 units along the aim whenever retargetTimer fires. When the
 * scan finds targets, the first one's skeleton is ray-cast along the same line and the beam width
 * is taken from the first part hit; otherwise it spans the full range.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.pooling.Timer;

public class ViktorBehavior extends BulletBehavior
{
	private TintedBeam laserBeam;
	private static float laserRange = 1200f;
	private com.esotericsoftware.spine.Bone laserStartBone;
	private static String laserStartName = "laserStart";
	private Vector2 targetPoint = new Vector2();
	private Vector2 origin = new Vector2();
	public static String BEHAVIOR_NAME = "ViktorBehavior";
	private Timer retargetTimer = new Timer(0.001f, new Timer.TimerListener()
	{
		@Override
		public void onTimer()
		{
			updateLaser();
		}
	});

	public ViktorBehavior(ThingModel weapon)
	{
		super(weapon);
	}

	@Override public void onCreate()
	{
		super.onCreate();
		// Runs after super.onCreate because the laserStart bone is looked up in the weapon
		// skeleton obtained there.
		initLaser();
	}

	@Override public void onUpdate(float delta)
	{
		super.onUpdate(delta);
		laserBeam.setVisible(true);
		retargetTimer.update(delta);
	}

	@Override public void onResume()
	{
		super.onResume();
		laserBeam.remove();
	}

	protected void initLaser()
	{
		laserBeam = new LaserAimState(this, hero, laserRange);
		laserStartBone = skeleton.getSkeleton().findBone(laserStartName);
		origin.set(laserStartBone.getWorldX(), laserStartBone.getWorldY());
	}

	private void updateLaser()
	{
		origin.set(laserStartBone.getWorldX(), laserStartBone.getWorldY());
		laserBeam.scan(origin, computeAimPoint(origin, getAimDirection()));
		if(laserBeam.hasTargets())
		{
			// The first key in the targets map's order picks the monster whose skeleton is
			// measured.
			MonsterLogic monster = laserBeam.targets.get(laserBeam.targets.orderedKeys().first());
			float traceLength = findAimAngle(monster);
			laserBeam.setWidth(traceLength);
		}
		else
		{
			laserBeam.setWidth(laserRange);
		}
	}

	private float findAimAngle(MonsterLogic monster)
	{
		SkeletonActor skeletonActor = monster.owner.getBehavior(SkeletonActor.class);
		if(monster != null && skeletonActor != null)
		{
			HeadSortedArray skeletons = skeletonActor.rayCast(origin, computeAimPoint(origin, getAimDirection()));
			if(!skeletons.hasNoElements())
			{
				ObjectMap.Entry level = (ObjectMap.Entry)skeletons.first();
				// The first entry's Float key is returned and becomes the beam width.
				return (Float) level.key;
			}
			return laserRange;
		}
		else return laserRange;
	}

	/**
	 * Scales the aim to laserRange and adds the origin; example: aim (1, 1) from (100, 50) gives
	 * about (948.5, 898.5). The result is the shared targetPoint.
	 */
	protected Vector2 computeAimPoint(Vector2 origin, Vector2 aimVector)
	{
		targetPoint.set(aimVector);
		targetPoint.setLength(laserRange);
		targetPoint.add(origin);
		return targetPoint;
	}

	/**
	 * The three overrides are empty, so these RayBehavior calls do nothing for the aiming beam.
	 */
	public class LaserAimState extends RayBehavior
	{
		public LaserAimState(GunBehavior gun, Hero stats, float range)
		{
			super(gun, stats, range);
		}

		@Override public void showFlash()
		{
		}

		@Override public void onHit(MonsterLogic monster, Level level)
		{

		}

		@Override public void resetWidth()
		{

		}
	}
}
