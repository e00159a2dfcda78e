/*
 * Swaps the parent's RayBehavior for a PiercingBehavior; shooting and the beam end point are
 * inherited unchanged.
 */
package com.wellarex.onegunhero.behavior2;

import com.wellarex.onegunhero.hero.ThingModel;

public class PiercingAimedBehavior extends AimedBehavior {

	public PiercingAimedBehavior(ThingModel attachedStats) {
		super(attachedStats);
	}

	@Override
	protected void createBehavior() {
		this.behavior = new PiercingBehavior(this, this.hero, SHOOT_SPEED);
	}

}
