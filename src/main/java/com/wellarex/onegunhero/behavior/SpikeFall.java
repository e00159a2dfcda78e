/*
 * A falling spike used by a boss attack. launch places it, plays "fall" and activates it, and
 * onUpdate moves it down at a constant speed until its bounds meet the map's ground polygon.
 * Landing switches to state 1: it plays "hit" and runs fadeTimer, which fades the sprite out and
 * schedules removal. In both states, contact with a vulnerable player attaches a SlowMotion
 * component and notifies the MakaronaBossBehavior listener once per attachment. onHide resets the
 * flag, actions, animation and state so a pooled spike can be launched again.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.pooling.Timer.TimerListener;

public class SpikeFall extends GameComponent {
	private boolean active = false;
	
	// Physics
	private Polygon bounds = new Polygon(new float[8]);
	private Polygon trapShape;
	
	// References
	private SpriteActor hero;
	private PlayerController playerController;
	private PoolableActor heroSprite;
	private MakaronaBossBehavior listener;
	
	// State
	private int state = 0;
	
	// Hitbox
	private Rectangle searchArea = new Rectangle();
	
	// Fade out after landing
	private Timer fadeTimer = new Timer(5f, new TimerListener() {
		
		@Override
		public void onTimer() {
			heroSprite.addAction(createFadeAction());
		}
	});

	@Override
	public void onCreate() {
		// Init references
		hero = owner.getBehavior(SpriteActor.class);
		heroSprite = hero.getSprite();
		trapShape = MapLoader.groundPolygon;
	}
	
	public void launch(Vector2 startPosition, PlayerController owner, MakaronaBossBehavior listener) {
		// Update position
		this.owner.position.set(startPosition);
		
		// Reset animation
		hero.playAnimation("fall", false);
		this.playerController = owner;
		this.listener = listener;
		
		// Reset fade
		heroSprite.setColor(Color.WHITE);
		
		// Launch sound
		SoundManager.getInstance().playSound(AssetPaths.FALL_START_SOUND);
		
		// Start falling
		active = true;
	}

	@Override
	public void onUpdate(float deltaTime) {
		// Paused
		if (!active) {
			return;
		}
		
		// Update falling spike
		if (state == 0) {
			checkStarCollision();
			applyGravity(deltaTime);
		}
		
		// Update fade
		if (state == 1) {
			updateFade(deltaTime);
		}
		
		// Check player contact
		checkOverlap();
	}
	
	private void checkStarCollision() {
		// Update bounds
		bounds = GameUtils.setRectangleVertices(owner.getBounds(), bounds);
		
		// Collided with ground
		if (GameUtils.polygonsIntersect(trapShape, bounds)) {
			finishStar();
		}
	}
	
	private void finishStar() {
		// Update state
		state = 1;
		
		// Play hit
		hero.playAnimation("hit", false);
		
		// Hit sound
		SoundManager.getInstance().playSound(AssetPaths.FALL_HIT_SOUND);
	}
	
	private void updateFade(float deltaTime) {
		fadeTimer.update(deltaTime);
	}
	
	private void checkOverlap() {
		// Check overlap
		if (getHitbox().overlaps(playerController.owner.getBounds()) && !playerController.isInvulnerable()) {
			// Check if behavior attached
			SlowMotion slowBehavior = playerController.owner.getBehavior(SlowMotion.class);
			
			// The first contact attaches SlowMotion and notifies the boss. Later contacts while it
			// stays attached only reset its blink timer, so the listener is told once per
			// attachment.
			if (slowBehavior == null) {
				// Add behavior
				playerController.owner.addBehavior(new SlowMotion());
				
				// Play sound
				SoundManager.getInstance().playSound(AssetPaths.FALL_HIT_SOUND);
				
				// Notify listener
				listener.startAttack6();
			} else {
				// Reset trigger
				slowBehavior.resetTimer();
			}
		}
	}
	
	private void applyGravity(float deltaTime) {
		float positionX = owner.position.x;
		// The spike falls at a constant 500 units per second; at a deltaTime of 0.016 it drops 8
		// units.
		float positionY = owner.position.y - (500 * deltaTime);
		
		// Apply velocity
		owner.position.set(positionX, positionY);
	}

	private Action createFadeAction() {
		// Fades out over 0.1 seconds, then the run action removes the owner.
		return Actions.sequence(Actions.fadeOut(0.1f), Actions.run(createEndAction()));
	}
	
	private Runnable createEndAction() {
		return new Runnable() {
			
			@Override
			public void run() {
				owner.scheduleRemove();
			}
		};
	}

	@Override
	public void onHide() {
		// Reset flag
		active = false;
		
		// Reset hero
		heroSprite.clearActions();
		hero.playAnimation("fall", false);
		
		// Reset state
		hero.updateAnimation();
		state = 0;
	}

	@Override
	public void onDebugDraw(ShapeRenderer renderer) {
		// This
		renderer.rect(owner.getBounds().x, owner.getBounds().y, owner.getBounds().getWidth(), owner.getBounds().getHeight());
		renderer.rect(searchArea.x, searchArea.y, searchArea.getWidth(), searchArea.getHeight());
		
		// Ground
		renderer.polygon(MapLoader.groundPolygon.getTransformedVertices());
	}
	
	private Rectangle getHitbox() {
		if (state == 0) {
			// While falling, the hitbox is a third of the owner's width, centered on
			// owner.position. A 90×120 owner at (300, 400) gives a 30×120 box starting at (285,
			// 340).
			searchArea.set(owner.getBounds().x, owner.getBounds().y, owner.getWidth() / 3f, owner.getHeight());
			searchArea.setPosition(owner.position.x - searchArea.getWidth() / 2f, owner.position.y - searchArea.getHeight() / 2f);
			return searchArea;
		} else {
			return owner.getBounds();
		}
	}
	
	/**
	 * Attached to the player, it reads the spike's playerController and listener. blinkTimer
	 * detaches it after 0.125 seconds, and resumeTimer deals the damage from
	 * listener.getCurrentState() after 1 second.
	 */
	private class SlowMotion extends GameComponent {
		private Timer blinkTimer = new Timer(0.125f, new TimerListener() {
			
			@Override
			public void onTimer() {
				detach();
			}
		});
		
		private Timer resumeTimer = new Timer(1f, new TimerListener() {
			
			@Override
			public void onTimer() {
				playerController.onHitFeedback(listener.getCurrentState());
			}
		});
		
		@Override
		public void onCreate() {
			// Stop player
			playerController.moveController.setSpeedScale(0.25f);
			playerController.moveController.setLocked(true);
			playerController.skeletonController.getAnimationData().setTimeScale(0.25f);
			
			// Add freeze color
			playerController.setBuffColor();
		}
		
		@Override
		public void onResume() {
			// Resume player
			playerController.moveController.setSpeedScale(1f);
			playerController.skeletonController.getAnimationData().setTimeScale(1f);
			playerController.moveController.setLocked(false);
			
			// Remove freeze color
			playerController.resetColor();
		}
		
		@Override
		public void onUpdate(float deltaTime) {
			blinkTimer.update(deltaTime);
			resumeTimer.update(deltaTime);
		}
		
		public void resetTimer() {
			// Only blinkTimer is reset here; resumeTimer keeps its own count.
			blinkTimer.reset();
		}
	}
}
