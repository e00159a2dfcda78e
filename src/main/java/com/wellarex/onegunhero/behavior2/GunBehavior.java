/*
 * Base weapon component: it takes the weapon skeleton from a pool, hangs it on the owner
 * skeleton's gun_anchor slot, and keeps an ammo count saved in the weapon's data. state is 0 when
 * ready, 1 during cooldown and 2 while reloading, and onUpdate advances only the timer for the
 * current state. tryShoot starts the cooldown and queues shoot, which runs when the 0.05 s queue
 * timer fires; shoot spends a round, applies spread, tells the listener and starts a reload at
 * zero. Subclasses extend shoot and loadStats.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.catalog.CatalogItem;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.gameui.AmmoPanel;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

public class GunBehavior extends GameComponent
{
	public com.esotericsoftware.spine.Bone shootAnchor;
	private AmmoListener listener;

	public static class AmmoListener
	{
		public void onAmmoChanged(int currentAmmo, int maxAmmo){}

		public void onMaxAmmoChanged(int currentMaxAmmo, int maxAmmo){}
	}
	public static String MODE_RANGE = "RANGE";
	public static String MODE_MELEE = "MELEE";
	public String mode = MODE_RANGE;
	protected boolean active = false;
	protected Vector2 aimDirection = new Vector2();
	int ammo = 0;

	public PoolableActor skeleton;
	private Vector2 gunPosition = new Vector2();

	protected Vector2 aimVector = new Vector2(1, 1);
	public int state = 0;
	/**
	 * Duration starts at zero and is set from the hero's shot delay by updateTimers in onCreate
	 * and onStart.
	 */
	protected Timer cooldownTimer = new Timer(0, new Timer.TimerListener()
	{
		@Override
		public void onTimer()
		{
			state = 0;
		}
	});
	public Timer reloadTimer = new Timer(0, new Timer.TimerListener()
	{
		@Override
		public void onTimer()
		{
			reload();
			state = 0;
		}
	});

	protected void playIdleAnimation()
	{
		skeleton.playAnimation("idle", active);
	}

	/**
	 * complete routes to onAnimationEvent, which returns to idle after "shoot"; event routes the
	 * Spine Event to the onAnimationComplete hook.
	 */
	com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animationListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter()
	{
		@Override
		public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry event)
		{
			onAnimationEvent(event);
		}

		@Override
		public void event(com.esotericsoftware.spine.AnimationState.TrackEntry event, com.esotericsoftware.spine.Event trackEntry)
		{
			onAnimationComplete(trackEntry);
		}
	};

	protected void onAnimationComplete(com.esotericsoftware.spine.Event trackEntry){}

	protected Hero hero;
	public float shakeIntensity = 10;
	public float shakeDuration = 2f;
	public float pushForceScale = 1f;
	protected String shotSound = AssetPaths.DEFAULT_SHOT_SOUND;
	private boolean shotQueued = false;
	/**
	 * shotQueued keeps canShoot false until this fires, so a second tryShoot during the delay is
	 * ignored.
	 */
	private Timer queueTimer = new Timer(0.05f, new Timer.TimerListener()
	{
		@Override
		public void onTimer()
		{
			shotQueued = false;
			shoot();
		}
	});
	public ThingModel weapon;
	AmmoPanel effect;
	SkeletonActor gunComponent;
	com.esotericsoftware.spine.Bone gunBone;
	protected com.esotericsoftware.spine.Slot gunSlot;

	public GunBehavior(ThingModel weapon)
	{
		this.weapon = weapon;
		this.hero = Game.getInstance().getHero();
	}

	private String getSkeletonName()
	{
		return weapon.getDefinition().getString("skeleton", weapon.getId());
	}

	public @Override void onCreate()
	{
		// Ammo is loaded first and the gun is attached before idle plays; reloadIfEmpty then
		// starts a reload when the saved count is zero. loadStats runs after the skeleton exists,
		// so overrides may use it.
		loadAmmo();
		skeleton = PoolableActor.obtain(AssetPaths.WEAPON_PATH + getSkeletonName());
		skeleton.setVisible(false);
		GameRenderer.instance.gameStage.addActor(skeleton);
		skeleton.getAnimationState().addListener(animationListener);
		loadStats();
		updateTimers();
		attachGun();
		playIdleAnimation();
		reloadIfEmpty();
	}

	public @Override void onResume()
	{
		// Runs onShow first, which saves ammo, drops the listener and calls remove on the
		// skeleton, then empties the gun slot.
		onShow();
		gunSlot.setAttachment(null);
		if(effect != null)
		{
			effect.hide();
		}
	}

	public void loadStats()
	{
		CatalogItem item = weapon.getDefinition();
		shakeIntensity = item.getFloat("cameraShakeIntensity", 10f);
		shakeDuration = item.getFloat("cameraShakeDuration", 2);
		pushForceScale = item.getFloat("pushForceScaleFactor", 1);
		shotSound = item.getString("shot_sound", AssetPaths.DEFAULT_SHOT_SOUND);
	}

	public @Override void onStart()
	{
		updateTimers();
	}

	@Override public void onDispose()
	{
		saveAmmo();
	}

	private void updateTimers()
	{
		cooldownTimer.setDuration(hero.getShotDelay());
		reloadTimer.setDuration(hero.getReloadDelay());
	}

	public int getAmmo()
	{
		return ammo;
	}

	public boolean isFullAmmo()
	{
		return ammo == getMaxAmmo();
	}

	public int getMaxAmmo()
	{
		// The stat total is truncated to int, so 12.7 gives 12.
		return (int) hero.getStats().getTotal(StatIds.ammoKey);
	}

	public boolean hasAmmo()
	{
		return ammo > 0;
	}

	public boolean canShoot()
	{
		return state == 0 && !shotQueued;
	}

	@Override public void onShow()
	{
		// Ammo is persisted, the listener dropped and the skeleton handed back to its pool when the
		// gun is disposed. onResume goes through here as well.
		saveAmmo();
		clearListener();
		skeleton.getAnimationState().removeListener(animationListener);
		skeleton.remove();
	}

	public void reload()
	{
		ammo = getMaxAmmo();
		// Both arguments are the new full count.
		notifyMaxAmmoChanged(ammo, getMaxAmmo());
	}

	public void shoot()
	{
		// No check here; tryShoot only queues a shot when ammo is above zero.
		ammo--;
		skeleton.playAnimation("shoot", false);
		// Spread rotates aimVector itself, so it also tilts later shots until setAimAngle sets the
		// angle again.
		applySpread();
		notifyAmmoChanged(ammo, getMaxAmmo());
		SoundManager.getInstance().playSound(shotSound);
		reloadIfEmpty();
	}

	public void setAimAngle(float angle)
	{
		aimVector.setAngle(angle);
		updateGunRotation(angle);
	}

	public Vector2 getAimDirection()
	{
		// Returns the shared aimDirection vector, which getGunTarget also overwrites; callers that
		// keep or scale it see later calls change it.
		return aimDirection.set(aimVector);
	}

	public Vector2 getGunTarget()
	{
		return aimDirection.set(gunSlot.getBone().getWorldX(), gunSlot.getBone().getWorldY());
	}

	public boolean isFlipped()
	{
		return skeleton.isFlipped();
	}

	public float getGunRotation()
	{
		return skeleton.getRotation() + 90f;
	}

	public void updateGunRotation(float degrees)
	{
		float playerAngle = skeleton.isFlipped() ? 180f : 0f;
		// Flip state is read before setFlipped below, so this call uses the previous flip.
		// Example: 45 degrees unflipped with the parent bone at 10 gives a skeleton angle of 35.
		float boneRotation = gunBone.getParent().getWorldRotationX() * (skeleton.isFlipped() ? -1f : 1f);
		float skeletonAngle = degrees - (boneRotation + playerAngle);
		skeleton.setFlipped(degrees > 90f && degrees < 270f);
		skeleton.setRotation(skeletonAngle);
		gunComponent.getSkeletonView().syncSkeletonPosition();
	}

	@Override public void onUpdate(float delta)
	{
		// Brought to front each update so the gun stays drawn above its sibling actors.
		skeleton.toFront();
		switch(state)
		{
			case 1:cooldownTimer.update(delta);break;
			case 2:reloadTimer.update(delta);break;
			default:break;
		}
		if(shotQueued)
		{
			queueTimer.update(delta);
		}
	}

	public Vector2 getGunPosition()
	{
		return gunPosition.set(shootAnchor.getWorldX(), shootAnchor.getWorldY());
	}

	public void tryShoot()
	{
		if(!canShoot())return;
		if (hasAmmo())
		{
			shotQueued = true;
			// Cooldown starts now, running alongside the queue delay.
			state = 1;
		}
		else
		{
			startReload();
		}
	}

	public void startReload()
	{
		// Guarded so the sound and timer reset happen once per reload.
		if (state != 2)
		{
			SoundManager.getInstance().playSound(AssetPaths.RELOAD_SOUND);
			reloadTimer.reset();
			state = 2;
		}
	}

	private void applySpread()
	{
		// A failed accuracy roll turns the aim by a random angle from -2 to 2 degrees.
		if(!hero.rollAccuracy())
		{
			float spreadAngle = MathUtils.random(-2f, 2f);
			aimVector.setAngle(aimVector.angle() + spreadAngle);
		}
	}

	public boolean isReloading()
	{
		return state == 2;
	}

	private void loadAmmo()
	{
		// Saved data wins; a weapon with none starts full.
		Object value = weapon.getData(StatIds.ammoKey);
		if(value != null)
		{
			ammo = (int) value;
		}
		else
		{
			ammo = getMaxAmmo();
		}
	}

	private void saveAmmo()
	{
		weapon.putData(StatIds.ammoKey, ammo);
	}

	public void attachGun()
	{
		// attach the gun skeleton to the owner's gun anchor slot
		gunComponent = owner.getBehavior(SkeletonActor.class);
		// This is also called from setEnabled(true), so the attachment is rebuilt each time.
		// owner must carry a SkeletonActor.
		gunBone = gunComponent.getAnimationState().findBone("gun_anchor");
		com.esotericsoftware.spine.attachments.SkeletonAttachment normalGun = new com.esotericsoftware.spine.attachments.SkeletonAttachment("gun_att");
		normalGun.setSkeleton(skeleton.getSkeleton());
		gunSlot = gunComponent.getAnimationState().findSlot("gun_anchor");
		gunSlot.setAttachment(normalGun);
		// shootAnchor lives in the gun skeleton and is what getGunPosition reads.
		shootAnchor = skeleton.getSkeleton().findBone("shoot_anchor");
	}

	public boolean isRangeMode()
	{
		// A substring test, so any mode containing "RANGE" counts.
		return mode.contains(MODE_RANGE);
	}

	protected void onAnimationEvent(com.esotericsoftware.spine.AnimationState.TrackEntry event)
	{
		if (event.getAnimation().getName().equals("shoot"))
		{
			playIdleAnimation();
		}
	}

	public @Override void setEnabled(boolean enabled)
	{
		if(enabled)
		{
			attachGun();
		}
		else
		{
			// Disabling only empties the slot; the skeleton and timers stay.
			gunSlot.setAttachment(null);
		}
	}

	private void reloadIfEmpty()
	{
		if (!hasAmmo())
		{
			startReload();
		}
	}

	public void setListener(AmmoListener listener)
	{
		this.listener = listener;
	}

	public void clearListener()
	{
		this.listener = null;
	}

	/**
	 * At most one listener; notifications are dropped while none is set.
	 */
	public void notifyAmmoChanged(int currentAmmo, int maxAmmo)
	{
		if(listener != null)
		{
			listener.onAmmoChanged(currentAmmo, maxAmmo);
		}
	}

	public void notifyMaxAmmoChanged(int currentMaxAmmo, int maxAmmo)
	{
		if(listener != null)
		{
			listener.onMaxAmmoChanged(currentMaxAmmo, maxAmmo);
		}
	}
}
