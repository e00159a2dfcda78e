package com.adjust.sdk;

import android.content.Context;

/**
 * Stand-in for the Adjust attribution SDK's configuration: app token and environment, which the
 * stand-in Adjust never sends anywhere.
 */
public class AdjustConfig {

	public AdjustConfig(Context context, String appToken, String environment) {
	}
}
