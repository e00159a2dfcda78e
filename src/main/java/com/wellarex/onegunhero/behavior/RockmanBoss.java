/*
 * A walking boss with two fist attacks, chosen by the horizontal distance to the hero. When
 * attackTimer fires outside attack two and the hero is outside the 120–200 band, it starts attack
 * one (state 11, attack1, a group of fist hitboxes). The finishStar override starts attack two
 * (state 10, attack2, the single rfist hitbox) when the hero is inside the band. START_ATTACK and
 * END_ATTACK events open and close the window in which onUpdate tests the current attack's
 * hitboxes. Each hitbox can hit once per window.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.util.IntRange;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Hitbox;
import com.wellarex.onegunhero.levels.HitboxGroup;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.pooling.Timer.TimerListener;

public class RockmanBoss extends WalkMonsterBehavior {
	// Animations
	private static String fistAnimation = "rfist";
	private static String attackOneAnimation = "attack1";
	private static String attackTwoAnimation = "attack2";
	
	// Misc
	private static float minAttackDistance = 2f;
	/**
	 * Damage scale for each fist in the group. The single fist uses minAttackDistance (2) as its
	 * scale.
	 */
	private static float fistDamage = 3f;
	private static String startAttackEvent = "START_ATTACK";
	private static String endAttackEvent = "END_ATTACK";
	
	// Timers
	private static float attackInterval = 3f;
	
	// Types
	public static String behaviorName = "RockmanBossBehavior";
	
	// Hitboxes
	private Hitbox fist;
	private HitboxGroup fists;
	
	// Physics
	private static IntRange attackRange = new IntRange(120, 200);
	
	// State
	private boolean attacking = false;
	
	// Timers
	private Timer attackTimer = new Timer(attackInterval, new TimerListener() {
		
		@Override
		public void onTimer() {
			// First attack when hero is outside the second attack's range
			if (state != 10 && !syncActorPosition()) {
				startAttackOne();
			}
		}
	});

	public RockmanBoss(MonsterModel initialMonster) {
		super(initialMonster);
	}
	
	private boolean syncActorPosition() {
		// Only the x gap counts. A boss at 500 and a hero at 650 gives 150, which is in range; a
		// gap of exactly 200 is still in range, but 201 is not.
		float distance = Math.abs(hero.position.x - owner.position.x);
		
		// Hero within attack range
		return distance >= attackRange.min && distance <= attackRange.max;
	}

	@Override
	protected void finishStar() {
		// Second attack when hero is in range
		if (syncActorPosition() && !player.isDead()) {
			startAttackTwo();
		}
		
		super.finishStar();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mover.setLocked(false);
		
		// Create fist hitboxes
		initAttack();
	}
	
	@Override
	protected void onFallEvent(Event event) {
		String name = event.getData().getName();
		
		// Attack starts
		if (name.contains(startAttackEvent)) {
			attacking = true;
			
			// Reset fist
			fists.reset(false);
			fist.setHit(false);
			
			
			// Play attack
			SoundManager.getInstance().playSound(AssetPaths.ATTACK_START_SOUND);
		} else if (name.contains(endAttackEvent)) {
			// Hide
			attacking = false;
			
			// End of attack sound
			if (state == 10) {
				SoundManager.getInstance().playSound(AssetPaths.ATTACK_END_SOUND);
			}
		}
	}
	
	@Override
	protected void onAnimationEvent(AnimationState.TrackEntry event) {
		String name = event.getAnimation().getName();
		
		// Reset state
		if (name.equals(attackTwoAnimation) && !syncActorPosition()) {
			// Recover
			finishAttack();
		} else if (name.equals(attackOneAnimation)) {
			// Recover
			finishAttack();
		}
		
		// Remove object
		else if (name.equals("death")) {
			owner.scheduleRemove();
		}
	}

	@Override
	public void onUpdate(float deltaTime) {
		updateVelocity(deltaTime);
		
		// Attack timer runs while idle
		if (!player.isDead() && !isDead() && state != 11) {
			// Update timer
			attackTimer.update(deltaTime);
		}
		
		// Check collision
		if (attacking) {
			// Once the single fist has hit, it stops updating until the next START_ATTACK clears
			// its flag.
			if (state == 10 && !fist.isHit()) {
				updateFist();
			}
			
			// Update fist
			if (state == 11) {
				updateFists();
			}
		}
		
		// Update animation
		updateState(deltaTime);
	}

	@Override
	public void onDebugDraw(ShapeRenderer renderer) {
		// A copy is taken so the renderer's color can be restored after drawing in the debug
		// colors.
		Color color = renderer.getColor().cpy();
		
		// Debug subhitboxes
		for (Hitbox fist : fists.hitboxes) {
			Rectangle bounds = fist.getLevel().hitbox.getBoundingRectangle();
			renderer.setColor(Color.BROWN);
			renderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
		}
		
		// Single fist
		renderer.setColor(Color.BLACK);
		Rectangle largeBounds = fist.getLevel().hitbox.getBoundingRectangle();
		renderer.rect(largeBounds.x, largeBounds.y, largeBounds.width, largeBounds.height);
		
		renderer.setColor(color);
	}
	
	private void initAttack() {
		// Create fist
		fist = new Hitbox(animator.findHitbox(fistAnimation));
		
		// Create fist group
		fists = new HitboxGroup(animator);
		// The group's members come from the model's hitbox list.
		fists.load(model.getHitboxes(), false);
	}
	
	private void startAttackTwo() {
		// Start attack two
		state = 10;
		animator.playAnimation(attackTwoAnimation, true);
	}
	
	private void startAttackOne() {
		state = 11;
		
		// Reset fist group
		fists.reset(false);
		
		// Start attack one
		animator.playAnimation(attackOneAnimation, false);
		// Restarts the interval, so the next attack is timed from now.
		attackTimer.reset();
	}
	
	private void checkFistHit() {
		Rectangle fistHitbox = fist.getLevel().hitbox.getBoundingRectangle();
		
		// Check collision
		if (hero.overlaps(fistHitbox) && !fist.isHit()) {
			// Deal damage
			player.onHitFeedback(model.getDamage().scaled(minAttackDistance));
			fist.setHit(true);
		}
	}
	
	private void checkFistsHit() {
		for(Hitbox fistsBuddy : fists.hitboxes) {
			Rectangle fistBuddyHitbox = fistsBuddy.getLevel().hitbox.getBoundingRectangle();
			
			// Check collision
			if (!fistsBuddy.isHit() && hero.overlaps(fistBuddyHitbox)) {
				// Deal damage
				player.onHitFeedback(model.getDamage().scaled(fistDamage));
				fistsBuddy.setHit(true);
				
				// Play hit sound
				SoundManager.getInstance().playSound(AssetPaths.FIST_HIT_SOUND);
			}
		}
	}

	private void updateFist() {
		// Update subhitboxes
		fist.update(animator.isFlipped());
		
		// Check collision
		checkFistHit();
	}
	
	private void updateFists() {
		// Update subhitboxes
		fists.update(animator.isFlipped());
		
		// Check collision
		checkFistsHit();
	}
}
