/*
 * Holds the per-quality settings read from the "quality" JSON object, keyed by quality name, which
 * ThingGenerator looks up when it creates stats. write emits nothing.
 */
package com.wellarex.onegunhero.stats.quality;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Identifiable;

public class GeneratorData extends Identifiable implements Json.Serializable {

    public ObjectMap<String, QualitySetting> qualities;

    @Override public void write(Json json) {
    }

    @Override public void read(Json json, JsonValue jsonData) {
        // Each child's key becomes its QualitySetting name through QualitySetting.read.
        qualities = json.readValue(ObjectMap.class, QualitySetting.class, jsonData.get("quality"));
    }

    @Override public String toString() {
        return "GeneratorData{" +
                "quality=" + qualities +
                '}';
    }
}
