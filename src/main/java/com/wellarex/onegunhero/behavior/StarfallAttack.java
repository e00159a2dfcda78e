package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.pooling.Timer.TimerListener;

/**
 * Walking monster. After 15 s of walking time it casts a starfall: state 10, standing still, the
 * player frozen, and stars dropped near the player.
 */
public class StarfallAttack extends WalkMonsterBehavior {
	protected static float starfallInterval = 15f;
	
	// Constants
	protected static float starfallSpeed = 3f;
	private String starfallEventName = AssetPaths.SKELETON_PATH + "starfall";
	protected static float walkSpeed = 0.2f;
	
	// Layers
	private Camera camera = GameRenderer.instance.gameStage.getCamera();
	
	// Misc
	Vector2 spawnPosition = new Vector2();
	
	// Timers
	private Timer starfallTimer = new Timer(starfallInterval, new TimerListener() {
		
		@Override
		public void onTimer() {
			beginStarfall();
		}
	});
	
	// Timers
	private Timer spawnTimer = new Timer(1f, new TimerListener() {
		
		@Override
		public void onTimer() {
			castStar();
		}
	});
	
	// Timers
	private Timer strikeTimer = new Timer(0.5f, new TimerListener() {
		
		@Override
		public void onTimer() {
			spawnStarfall();
		}
	});
	
	// State
	private boolean stunned = false;
	
	public StarfallAttack(MonsterModel initialMonster) {
		super(initialMonster);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Shortens the blend from the cast animation back to "walk" to 0.2 s.
		syncActorPosition();
	}
	
	@Override
	public void onUpdate(float deltaTime) {
		checkStarCollision();
		updateVelocity(deltaTime);
		
		// If can take action
		if (!player.isDead() && !isDead() && state != 10) {
			// Walk
			updateAttack(deltaTime);
			
			// Update starfall timer
			starfallTimer.update(deltaTime);
		}
		
		// Check if stunned over
		if (stunned && isDead()) {
			setStunned(false);
		}
		
		// Casting starfall
		if (state == 10) {
			// Stop
			mover.setSpeed(0);
			
			// Update timer
			spawnTimer.update(deltaTime);
			strikeTimer.update(deltaTime);
		}
		
		// Update animation
		updateState(deltaTime);
	}
	
	@Override
	protected void startAttack() {
		// Reset state
		state = 0;
		
		player.onHitFeedback(model.getDamage());
	}
	
	@Override
	protected void onAnimationEvent(AnimationState.TrackEntry event) {
		String name = event.getAnimation().getName();
		
		// Reset state
		if (name.equals(attackAnim)) {
			endStarfall();
		} else if (name.equals("death")) {
			owner.scheduleRemove();
		}
	}
	
	private void beginStarfall() {
		// Play animation
		state = 10;
		// The first star drops immediately, before the animation starts.
		spawnStarfall();
		animator.playAnimation(attackAnim, false);
		
		// Play summon sound
		SoundManager.getInstance().playSound(AssetPaths.STARFALL_SOUND);
		
		// Update flag
		setStunned(true);
	}
	
	/**
	 * Reached both from the end of the cast animation and from a stun hit. It resets strikeTimer
	 * and unfreezes the player.
	 */
	private void endStarfall() {
		strikeTimer.reset();
		setStunned(false);
		finishAttack();
	}
	
	private void castStar() {
		// Check if still in range
		if (isTargetInRange()) {
			player.onHitFeedback(model.getDamage().scaled(starfallSpeed));
		}
	}
	
	protected void syncActorPosition() {
		// Reduce transition time
		animator.getSkeletonView().getAnimationState().getData().setMix(attackAnim, "walk", walkSpeed);
	}
	
	/**
	 * While casting, ordinary hits are dropped. A STUN_TYPE hit does no damage but ends the cast.
	 */
	@Override
	public void takeHit(DamageInfo info, Level part, float force, byte hitType) {
		// Process normally
		if (!stunned) {
			super.takeHit(info, part, force, hitType);
		}
		
		// Stun interrupts the cast
		else if (hitType == DamageInfo.STUN_TYPE) {
			// End starfall
			endStarfall();
		}
	}

	/**
	 * Also freezes or unfreezes the player's movement, not only this monster's flag.
	 */
	public void setStunned(boolean stunned) {
		// Update flag
		this.stunned = stunned;
		
		// Freeze
		player.moveController.setLocked(stunned);
	}
	
	/**
	 * X is random within 400 of the player. For example, a player at 1000 gives 600 to 1400,
	 * clamped to 50 inside the camera edges. If the body is not active, X is the player's own X. Y
	 * is 2000, and FallAttack then moves the star to the ground.
	 */
	private void spawnStarfall() {
		// Screen bounds
		float leftBounds = camera.position.x - camera.viewportWidth / 2f;
		float rightBounds = camera.position.x + camera.viewportWidth / 2f;

		// Random cast position
		float castMin = player.owner.position.x;
		float castMax = player.owner.position.x;
		float castPositionX = MathUtils.random(castMin - 400, castMax + 400);
		
		// Clamp to screen, or drop straight onto the player
		if (player.body.isActive()) {
			castPositionX = MathUtils.clamp(castPositionX, leftBounds + 50, rightBounds - 50);
		} else {
			castPositionX = player.owner.position.x;
		}
		
		// Spawn position
		spawnPosition.set(castPositionX, 2000);
		spawnStar(starfallEventName, spawnPosition);
	}
	
	/**
	 * Pooled objects already carry SpriteActor and FallAttack, while new ones get them added. The
	 * sprite is first moved to (-1000, -1000) before launch.
	 */
	private void spawnStar(String name, Vector2 position) {
		// Spawn object
		GameObject starfall = GameObject.spawn(ActorKeys.spellKey, true);
		SpriteActor starfallSprite;
		FallAttack starfallMover;
		
		// Spawn from pool
		if (starfall.fromPool) {
			starfallSprite = starfall.getBehavior(SpriteActor.class);
			starfallMover = starfall.getBehavior(FallAttack.class);
		} else {
			starfallSprite = starfall.addBehavior(new SpriteActor(name));
			starfallMover = starfall.addBehavior(new FallAttack());
		}
		
		// Reset to offscreen position
		starfallSprite.getSprite().setPosition(-1000, -1000);
		starfallSprite.getSprite().syncSkeletonPosition();
		
		// Launch star
		starfallMover.launch(position, player, model.getDamage().scaled(starfallSpeed));
	}
}
