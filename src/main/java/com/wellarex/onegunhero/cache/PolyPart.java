/*
 * Stores one polygon's flat vertex array and writes and reads it as a JSON float array under the
 * key "verts".
 */
package com.wellarex.onegunhero.cache;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class PolyPart implements Json.Serializable {
    private static String VERTS_KEY = "verts";

    public float[] verts;

    @Override
    public void write(Json json) {
        json.writeValue(VERTS_KEY,verts);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        verts = json.readValue(float[].class, jsonData.get(VERTS_KEY));
    }
}
