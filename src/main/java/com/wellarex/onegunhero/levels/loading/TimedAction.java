/*
 * Base for loading actions that are polled through update. Subclasses raise progress toward 1, set
 * finished, and call onComplete.
 */
package com.wellarex.onegunhero.levels.loading;

public class TimedAction
{
	protected Runnable onComplete;
	protected boolean finished = false;
	protected float progress = 0;
	
	public TimedAction(Runnable onComplete) {
		this.onComplete = onComplete;
	}

	public float getProgress() {
		return progress;
	}
	
	public void update(float delta) {
		// override
	}
}
