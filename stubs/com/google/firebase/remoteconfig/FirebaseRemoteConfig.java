package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. Its server can't be reached from here, so a fetch brings no
 * values and every value is the app's default (0 for a key without one).
 */
public class FirebaseRemoteConfig {

	private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

	private final Map<String, Object> defaults = new HashMap<String, Object>();

	public static FirebaseRemoteConfig getInstance() {
		return instance;
	}

	public void setDefaults(Map<String, Object> values) {
		defaults.putAll(values);
	}

	/** Fetches and activates the server's values: none come, so nothing changes. */
	public Task<Boolean> fetchAndActivate() {
		return Task.forResult(false);
	}

	public double getDouble(String key) {
		Object value = defaults.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public long getLong(String key) {
		Object value = defaults.get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}
}
