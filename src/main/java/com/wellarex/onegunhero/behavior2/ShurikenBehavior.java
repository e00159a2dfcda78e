/*
 * Melee weapon that throws a FlyingSprite and tracks two states. In idle, the sprite is snapped to
 * its target every update. shoot is ignored while the sprite is active; otherwise it plays the
 * launch animation and launches the sprite along the aim angle. In launch state each update
 * advances the sprite and checks monsters for hits until it goes inactive, then returns to idle.
 * The end of the launch animation hides the held skeleton.
 */
package com.wellarex.onegunhero.behavior2;

import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.ThingModel;

public class ShurikenBehavior extends GunBehavior {

	public static String SHURIKEN_NAME = "ShurikenBehavior";

	private static String DEFAULT_FLY_SKELETON = "skeletons/weapon/shuriken_fly";
	private static String LAUNCH_ANIM = "launch";
	private static String HIDE_ANIM = "hide";

	private int STATE_IDLE = 0;
	private int STATE_LAUNCH = 1;
	private int state;

	/**
	 * Created in onCreate and attached to gunBone, and attached again whenever attachGun runs.
	 */
	private FlyingSprite flyAnimation;

	private String flyAnimName = DEFAULT_FLY_SKELETON;

	public ShurikenBehavior(ThingModel weapon) {
		super(weapon);
		mode = GunBehavior.MODE_MELEE;
	}

	@Override
	public void loadStats() {
		super.loadStats();
		flyAnimName = weapon.getDefinition().getString("fly_skeleton", DEFAULT_FLY_SKELETON);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		flyAnimation = new FlyingSprite(flyAnimName);
		flyAnimation.attachTo(gunBone);
		getSkeletonName();
	}

	@Override
	public void shoot() {
		// Only one throw can be in flight; shots during a flight do nothing.
		if (flyAnimation.isActive()) {
			return;
		} else {
			updateTimers();
			flyAnimation.launch(aimVector.angle());
		}

	}

	private void getSkeletonName() {
		state = STATE_IDLE;
		skeleton.playAnimation("idle", true);
	}

	private void updateTimers() {
		state = STATE_LAUNCH;
		skeleton.playAnimation(LAUNCH_ANIM, false);
	}

	private void applySpread() {
		skeleton.playAnimation(HIDE_ANIM, true);
		skeleton.setVisible(false);
	}

	@Override
	public void onUpdate(float delta) {
		super.onUpdate(delta);

		if (state == STATE_IDLE) {
			flyAnimation.snapToTarget();
		}

		if (state == STATE_LAUNCH) {
			if (flyAnimation.isActive()) {
				flyAnimation.update(delta);
				loadAmmo();
			} else {
				// Once the sprite is inactive, the weapon goes back to idle and the sprite snaps
				// back on later updates.
				getSkeletonName();
			}
		}

		flyAnimation.bringToFront();
	}

	@Override
	public void onResume() {
		super.onResume();
		flyAnimation.remove();
	}

	private void loadAmmo() {
		// Only monsters that MapLoader.contains are checked, and immune or dead ones are skipped.
		for (GameObject target : GameObject.objects) {
			if (target.name.equals(ActorKeys.monsterKey) && MapLoader
					.contains(target)) {
				MonsterLogic logic = target.getBehavior(MonsterLogic.class);
				if (logic.model.isImmune() || logic.isDead()) {
					continue;
				} else {
					tryHit(target, logic);
				}
			}
		}
	}

	private void tryHit(GameObject target, MonsterLogic logic) {
		// hasHit and addHitTarget make the sprite damage each recorded monster once, with hero
		// damage and a hit sound.
		if (target.overlaps(flyAnimation.getBounds()) && !flyAnimation.hasHit(logic)) {
			logic.takeHit(hero.rollDamage(),
					null, pushForceScale, DamageInfo.BLADE);
			flyAnimation.addHitTarget(logic);
			SoundManager.getInstance().playSound(
					AssetPaths.SHURIKEN_HIT_SOUND);
		}
	}

	@Override
	protected void onAnimationEvent(com.esotericsoftware.spine.AnimationState.TrackEntry event) {
		String eventName = event.getAnimation().getName();
		// The check uses the animation's name, so any event from the launch animation hides the
		// skeleton.
		if (eventName.equals(LAUNCH_ANIM)) {
			applySpread();
		}
	}

	@Override
	public void setEnabled(boolean status) {
		super.setEnabled(status);
		flyAnimation.setVisible(status);
	}

	@Override
	public void attachGun() {
		super.attachGun();
		// flyAnimation is null until onCreate, so attachGun can run before it.
		if (flyAnimation != null)
			flyAnimation.attachTo(gunBone);
	}
}
