/*
 * A walking monster that alternates melee hits with a ray attack. While it walks, fireTimer
 * advances; when it fires, syncActorPosition enters state 11 and plays the attack animation. In
 * state 11 the monster stops, the "ray" hitbox level is set through HitboxSet, and the ray is
 * tested against the hero's bounds. A ray hit deals damage scaled by baseSpeed and calls
 * beginBeam, which halves the player's speed and sets rayActive. While rayActive holds, beamTimer
 * runs toward endBeam and incoming damage is cut to one hundredth.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.physics.HitboxSet;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.pooling.Timer.TimerListener;
import com.wellarex.onegunhero.shape.SpriteNames;

public class RayAttack extends WalkMonsterBehavior {
	/**
	 * In this class it is used only as the damage scale for a ray hit.
	 */
	protected static float baseSpeed = 3f;
	
	// References
	private RayState rayState;
	private SkeletonActor starfallAttack;
	
	// Config
	private Game config = Game.getInstance();
	
	// Constants
	private String rayKey = "ray";
	private String rayEventKey = "rayEvent";
	
	// Beam state
	private boolean rayActive = false;
	
	// Timers
	private Timer fireTimer = new Timer(10f, new TimerListener() {
		
		@Override
		public void onTimer() {
			syncActorPosition();
		}
	});
	
	// Timers
	private Timer beamTimer = new Timer(5f, new TimerListener() {
		
		@Override
		public void onTimer() {
			endBeam();
		}
	});
	
	// Geometry
	private Polygon rayHitbox = new Polygon(new float[8]);
	
	public RayAttack(MonsterModel initialMonster) {
		super(initialMonster);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// Init references
		starfallAttack = hero.getBehavior(SkeletonActor.class);
		// Looks up the hitbox named "ray". If none matches, rayState is left unset.
		findRayState();
	}
	
	@Override
	public void onUpdate(float deltaTime) {
		checkStarCollision();
		updateVelocity(deltaTime);
		
		// Walk while not firing
		if (!isRaying() && !player.isDead() && !isDead()) {
			// Update attack timer
			fireTimer.update(deltaTime);
			
			// Update movement
			updateAttack(deltaTime);
		}
		
		// This is checked again after the walk branch. If fireTimer fires this frame, state
		// becomes 11 and the ray starts in the same update.
		if (isRaying() && !player.isDead() && !isDead()) {
			// Stop
			mover.setSpeed(0);
			
			// Show ray and check hit
			playRayEffect();
			checkRayHit();
		}
		
		// Ray timeout
		if (rayActive) {
			// Update cooldown
			beamTimer.update(deltaTime);
		}
		
		// Update animation
		updateState(deltaTime);
	}
	
	/**
	 * Melee hit: returns to state 0 and deals the model's unscaled damage at once.
	 */
	@Override
	protected void startAttack() {
		// Reset state
		state = 0;
		
		player.onHitFeedback(model.getDamage());
	}
	
	/**
	 * Sets state 11, which is the value isRaying checks.
	 */
	private void syncActorPosition() {
		// Update state
		state = 11;
		
		// Play ray
		animator.playAnimation(attackAnim, false);
	}
	
	@Override
	protected void onAnimationEvent(AnimationState.TrackEntry event) {
		String name = event.getAnimation().getName();
		
		// Reset state
		if (name.equals(attackAnim)) {
			finishAttack();
		}
	}

	@Override
	protected void onFallEvent(Event event) {
		// Fire ray effect
		if (event.getData().getName().equals(rayEventKey)) {
			// Ray may hit again
			rayState.setActive(false);
			
			// Play sound
			SoundManager.getInstance().playSound(AssetPaths.RAY_SOUND);
		}
	}
	
	@Override
	public void takeHit(DamageInfo info, Level part, float force, byte hitType) {
		// Ignore hits on the ray itself
		if (part != null && part.name.equals(rayKey)) {
			return;
		}
		
		// Damage reduced while beam is active
		if (rayActive) {
			// The DamageInfo is changed in place, so 40 becomes 0.4 and the caller's object keeps
			// the reduced amount.
			info.setAmount(info.getAmount() / 100f);
		}
		
		// Process
		super.takeHit(info, part, force, hitType);
	}

	private void playSound(String name) {
		// Passes the given name on to player.changeWeapon. beginBeam passes the stickshroom
		// texture, and endBeam passes the hero's skin id.
		player.changeWeapon(name);
	}
	
	private boolean isRaying() {
		return state == 11;
	}
	
	private void playRayEffect() {
		HitboxSet.setLevelState(rayState.getRay(), false, false);
	}
	
	private void checkRayHit() {
		Level ray = rayState.getRay();
		rayHitbox = GameUtils.setRectangleVertices(hero.getBounds(), rayHitbox);
		
		// Hit hero once per ray
		if (Intersector.overlapConvexPolygons(rayHitbox, ray.hitbox) && !rayState.isActive()) {
			// Deal damage
			player.onHitFeedback(model.getDamage().scaled(baseSpeed));
			
			// Spawn beam
			beginBeam();
			rayState.setActive(true);
		}
	}
	
	private void beginBeam() {
		// Check if still alive
		if (player.isDead()) {
			return;
		}
		
		// Play beam sound
		SoundManager.getInstance().playSound(AssetPaths.BEAM_SOUND);
		
		// Shake effect
		CameraController.getInstance().shake();
		playSound(SpriteNames.stickshroomTexture);
		
		// Slow player
		player.moveController.setSpeedScale(0.5f);
		
		// Update flag
		rayActive = true;
	}
	
	private void endBeam() {
		// Check if still alive
		if (player.isDead()) {
			return;
		}
		
		// Play beam sound
		SoundManager.getInstance().playSound(AssetPaths.BEAM_SOUND);
		
		// Shake effect
		CameraController.getInstance().shake();
		playSound(config.getHero().getSkinId());
		
		// Resume player
		player.moveController.setSpeedScale(1f);
		
		// Update flag
		rayActive = false;
	}
	
	private void findRayState() {
		for (Level hitbox : animator.getHitboxes()) {
			if (hitbox.name.equals(rayKey)) {
				rayState = new RayState(hitbox, true);
				return;
			}
		}
	}
	
	/**
	 * Pairs the ray hitbox with a flag. True means the ray has already hit, or that no rayEvent
	 * has cleared it yet.
	 */
	private class RayState {
		private Level ray;
		private boolean active;
		
		public RayState(Level ray, boolean active) {
			this.ray = ray;
			this.active = active;
		}
		
		private boolean isActive() {
			return active;
		}
		
		private void setActive(boolean active) {
			this.active = active;
		}
		
		public Level getRay() {
			return ray;
		}
	}
}
