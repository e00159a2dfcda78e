/*
 * Drives one falling star spell. launch puts the owner on the ground below a start point by
 * probing straight down against the map's ground polygon, then restarts the "fall" animation.
 * Spine events on that animation open and close a "star" hitbox: START_FALL clears its hit flag,
 * and END_FALL shakes the camera, marks it hit and stops updates. While active, onUpdate damages
 * the player at most once per open window. When "fall" completes, the sprite is hidden and the
 * owner is scheduled for removal.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Hitbox;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class FallAttack extends GameComponent {
	/**
	 * Set only by launch and cleared by finishStar. onUpdate returns early while it is false, so
	 * checkStarCollision never runs before launch has assigned playerController.
	 */
	private boolean active;
	
	private PoolableActor heroSprite;
	
	/**
	 * computeTarget reuses this vector, so the vector it returns is overwritten by the next call.
	 */
	private Vector2 scratchVector;
	private Vector2 downDirection;
	
	private SpriteActor hero;
	private float maxHeight;
	private float minHeight;
	
	// Physics
	private Polygon ground;
	/**
	 * Length of the downward ground probe. With the default of 2000, a start at y 2000 probes down
	 * to y 0.
	 */
	private float castRange;
	private DamageInfo attacker;
	
	private AnimationState animationState;
	/**
	 * The listener receives completions and events for every animation on this state, so onFallEnd
	 * and onFallEvent filter them by name.
	 */
	private AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
		
		@Override
		public void complete(AnimationState.TrackEntry event) {
			onFallEnd(event);
		}

		@Override
		public void event(AnimationState.TrackEntry event, Event event2) {
			onFallEvent(event2);
		}
	};
	
	// References
	private PlayerController playerController;
	private Hitbox starEffect;
	
	public FallAttack() {
		// Defaults
		minHeight = 50;
		maxHeight = 500;
		scratchVector = new Vector2();
		downDirection = new Vector2(0, -1);
		
		// Ground probe length
		castRange = 2000;
	}

	@Override
	public void onCreate() {
		// Config
		ground = MapLoader.groundPolygon;
		
		// Get components
		hero = owner.getBehavior(SpriteActor.class);
		hero.getSprite().playAnimation("fall", false);
		heroSprite = hero.getSprite();
		
		// Get animation
		animationState = heroSprite.getAnimationState();
		
		// Create effects
		starEffect = new Hitbox(heroSprite.skeleton, "star", false);
		
		// Track animation
		animationState.addListener(animationListener);
		
		// Reset animation
		heroSprite.playAnimation("fall", false);
	}
	
	public void launch(Vector2 startPosition, PlayerController owner, DamageInfo attacker) {
		// Update references
		this.attacker = attacker;
		this.playerController = owner;
		
		// Find distance to the ground below
		this.owner.position.set(startPosition);
		float decoyY = GameUtils.distanceToPolygonEdges(startPosition, computeTarget(startPosition, downDirection), ground);
		float decoyX = startPosition.x;
		
		// Set to ground position
		this.owner.position.set(decoyX, this.owner.position.y - decoyY + this.owner.getHeight() / 2f - 25f);
		
		// Reset animation
		heroSprite.setVisible(true);
		heroSprite.playAnimation("fall", false);
		
		// Launch star
		active = true;
	}
	
	@Override
	public void onUpdate(float deltaTime) {
		// Paused
		if (!active) {
			return;
		}
		
		checkStarCollision();
	}
	
	private Vector2 computeTarget(Vector2 start, Vector2 direction) {
		scratchVector.set(direction);
		scratchVector.setLength(castRange);
		scratchVector.add(start);
		
		return scratchVector;
	}
	
	/**
	 * The hit flag limits damage to one hit per window opened by START_FALL.
	 */
	private void checkStarCollision() {
		// Collided with player
		if (playerController.owner.overlaps(starEffect.getBounds()) && !starEffect.isHit()) {
			// Update player
			playerController.onHitFeedback(attacker);
			starEffect.setHit(true);
		}
	}
	
	private void finishStar() {
		// Effects
		CameraController.getInstance().shake(minHeight, maxHeight);
		starEffect.setHit(true);
		active = false;
	}
	
	private void onFallEnd(AnimationState.TrackEntry event) {
		// complete fires for every animation on this state, so only the end of "fall" hides and
		// removes the star.
		if (event.getAnimation().getName().equals("fall")) {
			// Hide star
			heroSprite.setVisible(false);
			
			// End life
			owner.scheduleRemove();
		}
	}
	
	private void onFallEvent(Event event) {
		// contains is used here, not equals, so any event name that includes START_FALL matches.
		if (event.getData().getName().contains("START_FALL")) {
			starEffect.setHit(false);
			
		}
		
		if (event.getData().getName().contains("END_FALL")) {
			finishStar();
		}
	}

	@Override
	public void onDebugDraw(ShapeRenderer renderer) {
		// Star effect
		renderer.rect(starEffect.getBounds().x, starEffect.getBounds().y, starEffect.getBounds().width, starEffect.getBounds().height);
		
		// Player
		renderer.rect(playerController.owner.position.x - playerController.owner.getWidth() / 2f, playerController.owner.position.y - playerController.owner.getHeight() / 2f, playerController.owner.getWidth(), playerController.owner.getHeight());
	}

	@Override
	public void onHide() {
		// Clear animation listener
		animationState.clearListeners();
		animationState.addListener(animationListener);
	}
}
