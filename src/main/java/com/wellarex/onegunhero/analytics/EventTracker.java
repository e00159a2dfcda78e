package com.wellarex.onegunhero.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.analytics.Analytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Hands the game's analytics events on to Firebase Analytics: numbers go as numbers, everything else
 * as text.
 */
public class EventTracker {

	private FirebaseAnalytics analytics;

	public EventTracker(Activity activity) {
		analytics = FirebaseAnalytics.getInstance(activity);
	}

	public void logEvent(String name, Analytics params) {
		Bundle bundle = new Bundle();
		for (Map.Entry<String, Object> param : params.getParams().entrySet()) {
			Object value = param.getValue();
			if (value instanceof Number)
				bundle.putDouble(param.getKey(), ((Number) value).doubleValue());
			else
				bundle.putString(param.getKey(), String.valueOf(value));
		}
		analytics.logEvent(name, bundle);
	}
}
