/*
 * Moves a pooled skeleton out from a bone and back: outbound at 2000 units per second along the
 * launch angle until it is more than 1200 units from the bone, then homing back until within 25
 * units, which ends the flight. update checks those distances before moving, and distanceToTarget
 * refreshes startPoint with the bone position that the return heading reads. hitTargets is cleared
 * on launch and on turning back, so a monster can be recorded once per leg.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class FlyingSprite
{
	private Rectangle bounds;
	private Vector2 startPoint;
	private Vector2 currentPoint;
	private boolean flying = false;
	private boolean returning = false;
	private float angle = 0f;
	private float speedScale = 1f;
	private com.esotericsoftware.spine.Bone target = null;
	private PoolableActor skeleton;
	private Array<MonsterLogic> hitTargets;

	public FlyingSprite(String skeletonName)
	{
		startPoint = new Vector2();
		currentPoint = new Vector2();
		bounds = new Rectangle();
		skeleton = PoolableActor.obtain(skeletonName);
		skeleton.playAnimation("fly", true);
		hitTargets = new Array<>();
	}

	public void launch(float shootAngle)
	{
		angle = shootAngle;
		flying = true;
		returning = false;
		speedScale = 1;
		hitTargets.clear();
		skeleton.setVisible(true);
		SoundManager.getInstance().playSound(AssetPaths.FLY_SOUND);
	}

	/**
	 * Must run before update, since every distance and heading reads target; the skeleton starts
	 * hidden at the bone.
	 */
	public void attachTo(com.esotericsoftware.spine.Bone bone)
	{
		target = bone;
		snapToTarget();
		GameRenderer.instance.gameStage.addActor(skeleton);
	}

	public void snapToTarget()
	{
		skeleton.setPosition(getTargetX(), getTargetY(), Align.center);
		skeleton.setVisible(false);
	}

	public Rectangle getBounds()
	{
		return bounds.set(skeleton.getX(), skeleton.getY(), skeleton.getWidth(), skeleton.getHeight());
	}

	private void checkCollisions()
	{
		if(shouldReturn())
		{
			startReturning();
		}
		if(hasReachedTarget())
		{
			finishFlight();
		}
	}

	private float distanceToTarget()
	{
		startPoint.set(getTargetX(), getTargetY());
		return Vector2.dst(startPoint.x, startPoint.y, skeleton.getX(Align.center), skeleton.getY(Align.center));
	}

	private boolean shouldReturn()
	{
		// speedScale is 1 only on the outbound leg, so this triggers the turn back once per
		// flight.
		if(distanceToTarget() > 1200 && speedScale == 1)
		{
			return true;
		}
		return false;
	}

	public boolean hasReachedTarget()
	{
		if(distanceToTarget() < 25 && returning)
		{
			return true;
		}
		return false;
	}

	private void startReturning()
	{
		returning = true;
		// With the heading taken from the bone to the sprite, a negative speed moves the sprite
		// back toward the bone.
		speedScale = -1;
		hitTargets.clear();
	}

	private void finishFlight()
	{
		// The skeleton is neither hidden nor moved here; isActive simply reports false afterwards.
		flying = false;
		returning = false;
		SoundManager.getInstance().stopSound(AssetPaths.FLY_SOUND);
	}

	public boolean isActive()
	{
		return flying;
	}

	public void update(float delta)
	{
		checkCollisions();
		updateFlight(delta);
	}

	public void updateFlight(float delta)
	{
		if(returning)
		{
			currentPoint.set(skeleton.getX(Align.center), skeleton.getY(Align.center));
			// startPoint still holds the bone position stored by distanceToTarget earlier in this
			// update.
			angle = currentPoint.sub(startPoint).angle();
		}
		// Example: at delta 0.016 the step is 32 units.
		float newX = skeleton.getX(Align.center) + (MathUtils.cosDeg(angle) * speedScale * 2000 * delta);
		float newY = skeleton.getY(Align.center) + (MathUtils.sinDeg(angle) * speedScale * 2000 * delta);
		skeleton.setPosition(newX, newY, Align.center);
	}

	private float getTargetX()
	{
		return target.getWorldX();
	}

	private float getTargetY()
	{
		return target.getWorldY();
	}

	public void addHitTarget(MonsterLogic monster)
	{
		hitTargets.add(monster);
	}

	public boolean hasHit(MonsterLogic monster)
	{
		return hitTargets.contains(monster, true);
	}

	public void remove()
	{
		hitTargets.clear();
		skeleton.remove();
	}

	public void bringToFront()
	{
		skeleton.toFront();
	}

	public void setVisible(boolean visible)
	{
		skeleton.setVisible(visible);
	}
}
