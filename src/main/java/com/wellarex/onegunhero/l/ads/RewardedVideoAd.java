package com.wellarex.onegunhero.l.ads;

import com.wellarex.onegunhero.util.GameUtils;

// Rewarded video request; subclasses react to showing and completion
public class RewardedVideoAd {
	public RewardedVideoAd() {
		GameUtils.logDebug(new Object[] {"video_reward_request_create"});
		shown = false;
		active = true;
		completed = false;
	}
	
	private boolean shown;
	private boolean completed;
	private boolean active;
	
	// Cancels the request
	public void cancel() {
		GameUtils.logDebug(new Object[] {"video_reward_request_cancel"});
		// Only clears active. show and complete still run and set their flags after cancel.
		active = false;
	}
	
	public boolean isActive() {
		return active;
	}
	
	// Marks the video as shown
	public void show() {
		shown = true;
		onShow();
	}
	
	// Marks video as completed
	public void complete(boolean success) {
		completed = true;
		onComplete(success);
	}
	
	// Events
	protected void onShow() {		
	}
	
	protected void onComplete(boolean success) {		
	}
	
	// Check if a video is available
	public boolean isAvailable() {
		// The base class never reports a video. Subclasses must override this.
		return false;
	}
}
