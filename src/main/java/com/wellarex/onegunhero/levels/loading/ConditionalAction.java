/*
 * Drives asset loading a step per update call. When Assets.update reports done, it initialises
 * libraries, runs the callback once and stops.
 */
package com.wellarex.onegunhero.levels.loading;

import com.wellarex.onegunhero.core.Assets;

public class ConditionalAction extends TimedAction
{
	public ConditionalAction(Runnable onComplete) {
		super(onComplete);
	}

	@Override
	public void update(float delta) {
		if (finished) {
			return;
		}

		if (Assets.update()) {
			Assets.initLibraries();

			onComplete.run();
			finished = true;
		}

		progress = Assets.getProgress();
	}
}
