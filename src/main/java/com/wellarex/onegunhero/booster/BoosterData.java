/*
 * Holds one timed booster: its remaining active seconds, its full duration and its multiplier.
 * consume counts remainingTime down and reset refills it. save and load keep it under a per-key
 * entry. load also reads duration and factor from remote config when a config store exists.
 */
package com.wellarex.onegunhero.booster;

import com.wellarex.onegunhero.util.GameFacade;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.levels.ConfigValues;
import com.wellarex.onegunhero.storage.TypedStore;

import java.text.MessageFormat;

public class BoosterData {
	public String key;
	public String displayName;
	private String descriptionPattern;
	/**
	 * Full duration in seconds. load replaces it with the configured minutes times 60.
	 */
	public float maxTime = 60 * 10; // 600
	public float remainingTime = 0;
	public float factor = 2f;

	public BoosterData(String key, String displayName, String description) {
		this.key = key;
		this.displayName = displayName;
		this.descriptionPattern = description;
	}

	public void consume(float dur) {
		if (isActive()) {
			// It only subtracts while active, so the last frame can overshoot below zero. For
			// example, 0.01 minus 0.016 gives -0.006, which still counts as inactive.
			remainingTime -= dur;
		}
	}

	public boolean isActive() {
		return remainingTime > 0;
	}

	public void reset() {
		// Refills to the full duration rather than adding to the time left.
		remainingTime = maxTime;
	}

	public void save(TypedStore saver) {
		saver.putFloat(timeKey(), remainingTime);
	}

	public void load(TypedStore saver) {
		// If nothing is saved, the value is 0, which means inactive.
		remainingTime = saver.getFloat(timeKey(), 0f);
		ConfigValues store = GameFacade.getStore();
		if (store != null) {
			// The remote max time is in minutes (default 10, see BoosterManager.buildDefaultValues).
			maxTime = 60 * (float) store.getDouble(maxTimeKey());
			factor = (float) store.getDouble(factorKey());
		}
	}

	private String timeKey() {
		return key + "_booster_time";
	}

	private String maxTimeKey() {
		return maxTimeKeyFor(key);
	}

	private String factorKey() {
		return factorKeyFor(key);
	}

	public static String maxTimeKeyFor(String key) {
		return key + "_booster_max_time";
	}

	public static String factorKeyFor(String key) {
		return key + "_booster_factor";
	}

	public String getDescription() {
		// The factor, rounded to one decimal, fills the pattern's placeholder. The default factor
		// gives "2.0".
		final String val = "" + GameUtils.roundToDecimals(factor, 1);
		return MessageFormat.format(descriptionPattern, val);
	}
}
