package com.wellarex.onegunhero.analytics;

import android.app.Activity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wellarex.onegunhero.levels.ConfigValues;

import java.util.HashMap;

/**
 * The game's tuning values (coin amounts, video counts, booster times and factors, offline mining
 * multiplier) from Firebase Remote Config, falling back to the defaults set at start.
 */
public class RemoteConfig implements ConfigValues {

	private FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();

	public RemoteConfig(Activity activity) {
	}

	/** Fetches the server's values; they take effect once fetched. */
	public void init() {
		config.fetchAndActivate();
	}

	public void setDefaults(HashMap<String, Object> defaults) {
		config.setDefaults(defaults);
	}

	@Override
	public double getDouble(String key) {
		return config.getDouble(key);
	}

	@Override
	public long getAmount(String key) {
		return config.getLong(key);
	}
}
