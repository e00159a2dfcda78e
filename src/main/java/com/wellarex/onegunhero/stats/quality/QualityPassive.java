/*
 * Roll settings for one passive. chance is compared to a random percent, and an accepted roll
 * picks an integer between minValue and maxValue inclusive.
 */
package com.wellarex.onegunhero.stats.quality;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class QualityPassive implements Json.Serializable {
    public int chance;
    public int minValue;
    public int maxValue;

    public QualityPassive() {
    }

    public QualityPassive(int chance, int minValue, int maxValue) {
        this.chance = chance;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override public void write(Json json) {

    }

    @Override public void read(Json json, JsonValue jsonData) {
        chance = jsonData.getInt("chance");
        // Expects "vals" as [min, max]; an array with fewer than two entries makes the get calls
        // throw.
        Array<Integer> arr = json.readValue(Array.class, Integer.class, jsonData.get("vals"));
        minValue = arr.get(0);
        maxValue = arr.get(1);
    }

    @Override public String toString() {
        return "QualityPassive{" +
                "chance=" + chance +
                ", min=" + minValue +
                ", max=" + maxValue +
                '}';
    }
}
