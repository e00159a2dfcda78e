/*
 * Fires randomly spread rage bullets in a mode picked from hero health after each base update.
 * getSkeletonName, applySpread and saveAmmo act only when the mode actually changes. When they do,
 * each sets rageState, the animation name and the gun skeleton's colour effect; getSkeletonName
 * and applySpread also set the cooldown. shoot then branches on rageState: spread mode fires,
 * applies recoil and runs the critical step; load mode fires and runs the critical step; save mode
 * only plays the malfunction sound. flashEffect is obtained in onCreate and released in onResume.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.core.ExternalColorEffect;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.pooling.Colors;

/**
 * Gun with three modes, chosen on every update from hero health. Above 500 is spread mode.
 * Above 100 and up to 500 is load mode. 100 or below is save mode.
 */
public class SchoolersRageBehavior extends GunBehavior {
	private static float LOW_HEALTH = 100f;
	private static float HIGH_HEALTH = 500f;
	private static int RECOIL_FORCE = -20;

	private static String IDLE_ANIM = "idle";
	private static String MALFUNCTION_ANIM = "malfunction";

	public static String SCHOOLERS_RAGE_NAME = "SchoolersRageBehavior";

	private static float RAGE_BULLET_SPEED = 1500f;
	private static float RECOIL_COST = 10f;
	private static float CRITICAL_MULTIPLIER = 5f;
	private static String RAGE_BULLET_NAME = AssetPaths.WEAPON_PATH
			+ "rage_bullet";

	private PlayerController playerComponent;
	private ExternalColorEffect flashEffect;

	/**
	 * The name played by playIdleAnimation, which passes the active flag as its loop argument.
	 */
	private String animState = "idle";

	private final int RAGE_SPREAD = 10;
	private final int RAGE_LOAD_AMMO = 11;
	private final int RAGE_SAVE_AMMO = 12;
	private int rageState = RAGE_SPREAD;

	private Vector2 moveVector = new Vector2();

	public SchoolersRageBehavior(ThingModel weapon) {
		super(weapon);
		active = true;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		playerComponent = owner.getBehavior(PlayerController.class);
		// rageState starts as RAGE_SPREAD, so this call changes nothing at first creation.
		getSkeletonName();
		flashEffect = ExternalColorEffect.obtain(Color.WHITE);
	}

	@Override
	protected void playIdleAnimation() {
		skeleton.playAnimation(animState, active);
	}

	@Override
	public void shoot() {
		switch (rageState) {
			case RAGE_SPREAD:
				updateTimers();
				break;
			case RAGE_LOAD_AMMO:
				loadAmmo();
				break;
			case RAGE_SAVE_AMMO:
				reloadIfEmpty();
				break;
		}
	}

	@Override
	public void onUpdate(float delta) {
		super.onUpdate(delta);
		updateRageLevel();
	}

	private void getSkeletonName() {
		if (rageState != RAGE_SPREAD) {
			rageState = RAGE_SPREAD;
			animState = IDLE_ANIM;
			gunComponent.getSkeletonView()
					.setEffect((ExternalColorEffect) null);
			// Spread mode uses the hero's shot delay; load mode doubles it (0.2 becomes 0.4). Save
			// mode keeps whichever duration was set last.
			cooldownTimer.setDuration(hero.getShotDelay());
		}
	}

	private void updateTimers() {
		fireRageBullet();
		applyRecoil();
		triggerCriticalHit();
	}

	private void applySpread() {
		if (rageState != RAGE_LOAD_AMMO) {
			rageState = RAGE_LOAD_AMMO;
			animState = IDLE_ANIM;
			gunComponent.getSkeletonView()
					.setEffect(flashEffect.setColor(
							Colors.withAlpha(
									Color.ORANGE,
									0.75f)));
			cooldownTimer.setDuration(hero.getShotDelay() * 2);
		}
	}

	private void loadAmmo() {
		fireRageBullet();
		triggerCriticalHit();
	}

	private void saveAmmo() {
		if (rageState != RAGE_SAVE_AMMO) {
			rageState = RAGE_SAVE_AMMO;
			animState = MALFUNCTION_ANIM;
			gunComponent.getSkeletonView()
					.setEffect(flashEffect.setColor(
							Color.RED));
		}
	}

	private void reloadIfEmpty() {
		SoundManager.getInstance().playSound(
				AssetPaths.MALFUNCTION_SOUND);
	}

	private void updateRageLevel() {
		if (isHighHealth()) {
			getSkeletonName();
		} else {
			if (isMediumHealth()) {
				applySpread();
			} else if (isLowHealth()) {
				saveAmmo();
			}
		}
	}

	private boolean isHighHealth() {
		return hero.getCurrentHp() > HIGH_HEALTH;
	}

	private boolean isMediumHealth() {
		return hero.getCurrentHp() <= HIGH_HEALTH && hero
				.getCurrentHp() > LOW_HEALTH;
	}

	private boolean isLowHealth() {
		return hero.getCurrentHp() <= LOW_HEALTH;
	}

	private void fireRageBullet() {
		super.shoot();
		Vector2 p = getAimDirection();
		// MathUtils.random(int,int) includes both ends. Example: aim 90 degrees gives an angle
		// from 75 to 105; setAngle keeps p's length.
		float angle = MathUtils.random(-15, 15) + p.angle();
		Vector2 pos = getGunPosition();
		p.setAngle(angle);

		ActorFactory.createWalker(RAGE_BULLET_NAME,
				pushForceScale, p,
				pos, RAGE_BULLET_SPEED, false).playAnimation("fly", true);
	}

	private void applyRecoil() {
		// Recoil costs 10 hp and runs only when the hero can pay. aimVector is copied, normalised
		// and scaled by -20, so aiming right (1,0) pushes the player by (-20,0).
		if (hero.hasEnoughHp(RECOIL_COST)) {
			hero.addHp((-RECOIL_COST));
			moveVector.set(aimVector).nor().scl(RECOIL_FORCE);
			playerComponent.moveController.forceVelocity(moveVector);
		}
	}

	private void triggerCriticalHit() {
		// When hasEnoughHp(LOW_HEALTH) passes, the player takes critical damage. The amount of 5
		// is written into the shared DamageInfo.CRITICAL each time.
		if (hero.hasEnoughHp(LOW_HEALTH)) {
			playerComponent.onDamage(
					DamageInfo.CRITICAL.setAmount(CRITICAL_MULTIPLIER));
		}
	}

	@Override
	public void onResume() {
		// Returning to spread mode clears the skeleton's colour effect when another mode was
		// active, before flashEffect is released.
		getSkeletonName();
		flashEffect.release();

		super.onResume();
	}
}
