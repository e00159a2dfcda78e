package com.analytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the analytics library's event parameters. It keeps the parameters that callers put,
 * in order; nothing is sent anywhere.
 */
public class Analytics {

    private final Map<String, Object> params = new LinkedHashMap<String, Object>();

    public static Analytics create() {
        return new Analytics();
    }

    public Analytics put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
