package com.wellarex.onegunhero.promo;

import android.app.Activity;

/**
 * Stand-in for the cross-promotion service started with the activity, which can't be had here: it
 * shows no promotions.
 */
public class Promotions {

	public void init(Activity activity) {
	}
}
