/*
 * Per-quality counts of the stats and passives to generate. name is the quality key, whose
 * position in ThingGenerator's rarity order sets how much of a stat's range can be rolled.
 */
package com.wellarex.onegunhero.stats.quality;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class QualitySetting implements Json.Serializable {
    public String name;
    public int statCount;
    public int passiveCount;


    public QualitySetting() {
    }

    @Override public void write(Json json) {

    }

    @Override public void read(Json json, JsonValue jsonData) {

        // The name comes from the JSON key rather than a field, so it matches the key in
        // GeneratorData's map.
        name = jsonData.name;
        // getInt throws when either count is missing.
        statCount = jsonData.getInt("statCount");
        passiveCount = jsonData.getInt("passiveCount");

    }

    @Override public String toString() {
        return "\nQualitySetting{" +
                "statCount=" + statCount +
                ", passiveCount=" + passiveCount +
                '}';
    }

    public static QualitySetting create(String name, int statCount, int passiveCount) {
        QualitySetting thing = new QualitySetting();
        thing.name = name;
        thing.statCount = statCount;
        thing.passiveCount = passiveCount;
        return thing;
    }

}
