/*
 * Runs a fixed list of warm-up steps, one per update call, in the order the constructor adds them.
 * Each step either creates objects, texts, effects or trails and removes them again, or queues an
 * asset load. Progress is the fraction of steps run. After the last step the action keeps polling
 * until no GameObject still needs removal, then runs the callback once.
 */
package com.wellarex.onegunhero.levels.loading;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.levels.Shake;
import com.wellarex.onegunhero.levels.Trail;
import com.wellarex.onegunhero.pooling.effects.Effect;

public class ParticleSequenceAction extends TimedAction
{	
	private static String fireParticlePath = "particles/fire_test2";
	
	/**
	 * Index of the next step to run, which also equals the number of steps already run.
	 */
	private int index = 0;
	/**
	 * Set when onComplete runs, so the callback fires only once even though finished stays true on
	 * later calls.
	 */
	private boolean completed = false;
	private Array<Runnable> steps = new Array<Runnable>();
	
	private float sparkCount = 20;
	/**
	 * Creates the hero, one level-1 monster per id in DungeonData.INS.monsterIds and sparkCount
	 * coins at the origin, then calls startAll followed by disposeAll.
	 */
	private Runnable fireStep = new Runnable() {
		private Vector2 position = new Vector2();
		@Override
		public void run() {
			ActorFactory.createHero();
			for (String id : DungeonData.INS.monsterIds) {
				ActorFactory.createMonster(id, 1);
			}
			
			for (int i = 0; i < sparkCount; i++) {
				ActorFactory.createCoin(position, 0);
			}

			GameObject.startAll();
			GameObject.disposeAll();
		}
	};
	
	private float textCount = 20;
	private Runnable textStep = new Runnable() {
		@Override
		public void run() {
			Array<Shake> labels = new Array<Shake>();
			
			for (int i = 0; i < textCount; i++) {
				labels.add(Shake.showFloatingText("", Color.WHITE, 0, 0));
			}
			
			for (Shake label : labels) {
				label.remove();
			}
		}
	};
	
	private float effectCount = 20;
	private Runnable effectStep = new Runnable() {
		@Override
		public void run() {
			Array<Particles> effects = new Array<Particles>();
			
			for (int i = 0; i < effectCount; i++) {
				effects.add(Particles.spawn(0, 0));
			}
			
			for (Particles effect : effects) {
				effect.remove();
			}
		}
	};
	
	private float trailCount = 2;
	private Runnable trailStep = new Runnable() {
		@Override
		public void run() {
			Array<Trail> trails = new Array<Trail>();
			
			for (int i = 0; i < trailCount; i++) {
				trails.add(Trail.create(0, 0));
			}
			
			for (Trail trail : trails) {
				trail.remove();
			}
		}
	};
	
	private Runnable videoStep = new Runnable() {
		@Override
		public void run() {
			Assets.load(fireParticlePath, Effect.class);
		}
	};

	public ParticleSequenceAction(Runnable onComplete) {
		super(onComplete);
		
		steps.add(fireStep);
		steps.add(textStep);
		steps.add(effectStep);
		steps.add(videoStep);
		steps.add(trailStep);
	}
	
	@Override
	public void update(float delta) {
		// After the last step, completion waits on pending removals.
		if (finished) {
			if (!completed && !GameObject.anyNeedRemove()) {
				completed = true;
				onComplete.run();
			}
			
			return;
		}

		// index stays below steps.size here, because finished turns true in the same call that
		// index reaches the size.
		steps.get(index).run();
		index++;
		
		// With five steps, the third call gives 3 / 5 = 0.6 and the fifth gives exactly 1, so the
		// equality check below holds.
		progress = (float) index / steps.size;
		finished = progress == 1;
	}
}
