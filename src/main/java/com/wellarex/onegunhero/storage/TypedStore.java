/*
 * Keeps typed settings as text in one string map: each put stores its value's string form, each
 * get parses it back or returns the default for an absent key, and write/read save the map under
 * "values".
 */
package com.wellarex.onegunhero.storage;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Typed values by key, each read with a default for a missing key. Values are kept as text, so
 * longs and floats come back exactly; the store is saved as part of the game state.
 */
public class TypedStore implements Json.Serializable {

    private ObjectMap<String, String> values = new ObjectMap<>();

    public String getString(String key, String defaultValue) {
        return values.get(key, defaultValue);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public long getLong(String key, long defaultValue) {
        // A key holds whatever put wrote last, so reading it as another type parses that text:
        // putFloat 2.5 then getLong throws NumberFormatException, while putInt 7 then getFloat
        // gives 7.0.
        String value = values.get(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public void putLong(String key, long value) {
        values.put(key, Long.toString(value));
    }

    public int getInt(String key, int defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public void putInt(String key, int value) {
        values.put(key, Integer.toString(value));
    }

    public float getFloat(String key, float defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public void putFloat(String key, float value) {
        values.put(key, Float.toString(value));
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other stored
        // text reads as false, not as the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, Boolean.toString(value));
    }

    @Override
    public void write(Json json) {
        json.writeValue("values", values, ObjectMap.class, String.class);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // Without that entry the map is left as it was, which is empty for a new store.
        if (jsonData.has("values")) {
            values = json.readValue(ObjectMap.class, String.class, jsonData.get("values"));
        }
    }
}
