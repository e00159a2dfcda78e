package com.wellarex.onegunhero.google;

import android.app.Activity;

import com.wellarex.onegunhero.l.ads.RewardedVideoAd;

/**
 * Stand-in for the rewarded-video ad service, which can't be had here: there is never a video to
 * show. Each request is answered at once, on the caller's thread, as not shown: complete(false), so
 * a shown request brings up the game's "no video" dialog and a quiet one leaves its button hidden.
 */
public class SessionManager {

	public SessionManager(Activity activity) {
	}

	public void init() {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}

	public void showRewardedVideo(RewardedVideoAd ad) {
		ad.complete(false);
	}

	public void showRewardedVideoQuietly(RewardedVideoAd ad) {
		ad.complete(false);
	}

	/** No loading indicator is ever shown, so there is none to hide. */
	public void hideLoading() {
	}
}
