/*
 * Boss that flies instead of walking: onPause disables the inherited mover and attaches a
 * ChaseEnemy behavior, and die releases that behavior before the normal death handling runs.
 */
package com.wellarex.onegunhero.behavior;

import com.wellarex.onegunhero.character.ChaseEnemy;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.hero.MonsterModel;

public class SimpleFlyBoss extends WalkMonsterBehavior {
	// Types
	public static String behaviorName = "SimpleFlyBossBehavior";
	
	// Components
	private ChaseEnemy flight;
	
	public SimpleFlyBoss(MonsterModel initialMonster) {
		super(initialMonster);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mover.setEnabled(false);
		
		// Create flight components
		flight = owner.addBehavior(new ChaseEnemy(this, 1.2f, 2f));
	}
	
	@Override
	public void die() {
		// Stop components first
		flight.release();
		
		// Continue normally
		super.die();
	}
}
