/*
 * Generation rules for one stat: a draw chance plus separate value ranges for flat and percent
 * results. type decides which range ThingGenerator.createStat uses.
 */
package com.wellarex.onegunhero.stats.quality;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class QualityStat implements Json.Serializable {
    public QualityRange common = new QualityRange();
    public QualityRange percent = new QualityRange();
    public int chance;
    public String name;
    /**
     * One of COMMON, PERCENT or ANY. createStat flips a coin for ANY and treats any other text as
     * flat.
     */
    public String type;

    public static String COMMON = "COMMON";
    public static String PERCENT = "PERCENT";
    public static String ANY = "ANY";

    public QualityStat() {
    }

    public QualityStat(String name, int chance, float[] common, float[] percent, String type) {
        this.name = name;
        this.chance = chance;
        // Each array needs at least three entries, which are passed to QualityRange.setValues in
        // order.
        this.common.setValues(common[0], common[1], common[2]);
        this.percent.setValues(percent[0], percent[1], percent[2]);
        this.type = type;
    }

    @Override public void write(Json json) {
    }

    @Override public void read(Json json, JsonValue jsonData) {
        name = jsonData.name;
        // The name comes from the JSON key; chance is compared against a random percent when stats
        // are drawn.
        chance = jsonData.getInt("chance");
        common.setFromArray(json.readValue(Array.class, Float.class, jsonData.get("common")));
        percent.setFromArray(json.readValue(Array.class, Float.class, jsonData.get("percent")));
        type = jsonData.getString("type");
    }

    @Override public String toString() {
        return "QualityStat{" +
                "chance=" + chance +
                ", common=" + common +
                ", percent=" + percent +
                '}';
    }
}
