/*
 * Plain mission definition: an id plus the start and max values that bound its finish target.
 * read() fills all three from the JSON fields id, startValue and maxValue.
 */
package com.wellarex.onegunhero.missions2;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Mission definition: id and the start and max values of its finish target.
 */
public class MissionData implements Json.Serializable {

    public String id;
    public float startValue;
    public float maxValue;

    public MissionData(String id, float startValue, float maxValue) {
        this.id = id;
        this.startValue = startValue;
        this.maxValue = maxValue;
    }

    public String getId() {
        return id;
    }

    public float getStartValue() {
        return startValue;
    }

    public float getMaxValue() {
        return maxValue;
    }

    @Override
    public void write(Json json) {
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // Each field is fetched without a has() check, so the entry is expected to carry all three
        // fields.
        id = jsonData.get("id").asString();
        startValue = jsonData.get("startValue").asFloat();
        maxValue = jsonData.get("maxValue").asFloat();
    }
}
