/*
 * Holds one numeric item stat as a base value plus an increment that is added once every
 * upgradePerLevel levels, and formats it for UI text such as "+9.0%". create and createHidden
 * build instances in code, while read restores them from JSON in either an object form or a short
 * string form. write emits the object form, whose "val" text is parsed back by readFields. valueAt
 * is where values are computed, so currentValue, the text helpers and write all share its floor
 * step and one-decimal rounding.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.wellarex.onegunhero.util.GameUtils;

public class Stat implements Json.Serializable {
    public int type = FLAT;
    private float baseValue = 0;
    /**
     * Levels needed per increment step; ThingGenerator sets it to the stat's position, so later
     * stats grow more slowly. valueAt divides by it, so it is expected to be at least 1.
     */
    public int upgradePerLevel = 1;
    public float increment = 0;
    public int level;

    /** If stat check if it should be shown in UI for player or hidden */
    public boolean hidden = false;

    /**
     * Type codes compared in isPercent; PERCENT marks values that print with "%" and that Stats
     * adds as a percentage bonus rather than a flat amount.
     */
    public static int FLAT = 0;
    public static int PERCENT = 1;

    public String name;

    private Stat() {
    }

    public static Stat createHidden(String name, int type, float baseValue, float increment, int level, boolean hidden) {
        Stat stat = Stat.create(name, type, baseValue, increment, level);
        stat.hidden = hidden;
        return stat;
    }

    public static Stat create(String name, int type, float baseValue, float increment, int level) {
        Stat stat = new Stat();
        stat.name = name;
        stat.type = type;
        stat.baseValue = baseValue;
        stat.increment = increment;
        stat.level = level;
        return stat;
    }

    public void setValues(float baseValue, float increment, int level) {
        this.baseValue = baseValue;
        this.increment = increment;
        this.level = level;
    }

    /**
     * Counts completed upgrade steps with a floor, then rounds to one decimal. Example: base 5,
     * increment 2, upgradePerLevel 3 and level 7 give floor(7/3) = 2 steps, so 5 + 2*2 = 9.0.
     */
    public float valueAt(int level) {
        float iter = MathUtils.floor(level / (float) upgradePerLevel);
        return GameUtils.roundToDecimals(baseValue + iter * increment, 1);
    }

    public float currentValue() {
        return valueAt(level);
    }

    public boolean isPercent() {
        return type == PERCENT;
    }

    public String describeCurrent() {
        return name + " " + currentText();
    }

    public String currentText() {
        return formatValue(level);
    }

    public String nextText() {
        return formatValue(level + 1);
    }

    public String changeText() {
        return describeCurrent() + " > " + nextText();
    }

    /**
     * Only positive values get a "+"; zero prints bare and negatives keep their own minus. For
     * example, 9.0 as a percent becomes "+9.0%" and -1.5 flat becomes "-1.5".
     */
    private String formatValue(int level) {
        float val = valueAt(level);
        String sign = val > 0 ? "+" : "";
        return sign + val + (isPercent() ? "%" : "");
    }

    private static String KEY_NAME = "name";
    private static String KEY_VAL = "val";
    private static String KEY_UP = "up";
    private static String KEY_UPLV = "uplv";
    private static String KEY_HIDDEN = "hidden";
    private static String KEY_UPGRADE_PER_LEVEL = "upgradePerLevel";

    @Override public void write(Json json) {
        json.writeValue(KEY_NAME, name);
        // Stores the level-0 value, which is the rounded base, as formatted text. Float.parseFloat
        // accepts the leading "+", and the "%" lets readFields recover the type.
        json.writeValue(KEY_VAL, formatValue(0));
        json.writeValue(KEY_UP, increment);
        json.writeValue(KEY_UPLV, level);
        json.writeValue(KEY_HIDDEN, hidden);
        json.writeValue(KEY_UPGRADE_PER_LEVEL, upgradePerLevel);
    }

    /**
     * The object form is recognised by a "val" or "up" key; anything else, such as a bare "10%"
     * entry, goes to readShort.
     */
    @Override public void read(Json json, JsonValue jsonData) {
        if (jsonData.has(KEY_VAL) || jsonData.has(KEY_UP)) {
            readFields(jsonData);
        } else {
            readShort(jsonData);
        }
    }

    private void readFields(JsonValue jsonData) {
        boolean hasName = jsonData.has(KEY_NAME);
        if (hasName) {
            this.name = jsonData.getString(KEY_NAME);
        } else {
            // Falls back to the JSON entry's own key, so a stat written inside a named map needs
            // no name field.
            this.name = jsonData.name;
        }

        boolean hasVal = jsonData.has(KEY_VAL);
        boolean hasUp = jsonData.has(KEY_UP);
        boolean hasUpLv = jsonData.has(KEY_UPLV);
        boolean hasHidden = jsonData.has(KEY_HIDDEN);
        boolean hasUpgradePerLevel = jsonData.has(KEY_UPGRADE_PER_LEVEL);

        String val = hasVal ? jsonData.get(KEY_VAL).asString() : null;
        String up = hasUp ? jsonData.get(KEY_UP).asString() : null;

        // The type comes from "val" when it is present and otherwise from "up"; fields missing
        // from the JSON keep their current values.
        if (hasVal && hasUp) {
            this.type = parseType(val);
        } else if (hasVal) {
            this.type = parseType(val);
        } else if (hasUp) {
            this.type = parseType(up);
        }

        if (hasVal) {
            this.baseValue = parseValue(val);
        }

        if (hasUp) {
            this.increment = parseValue(up);
        }

        if (hasUpLv) {
            this.level = jsonData.get(KEY_UPLV).asInt();
        }

        if (hasHidden) {
            this.hidden = jsonData.get(KEY_HIDDEN).asBoolean();
        }

        if (hasUpgradePerLevel) {
            this.upgradePerLevel = jsonData.get(KEY_UPGRADE_PER_LEVEL).asInt();
        }
    }

    /**
     * In the short form the entry's key is the name, and its string value such as "12%" gives both
     * the type and the base; increment and level stay unchanged.
     */
    private void readShort(JsonValue jsonData) {
        this.name = jsonData.name;

        String name = jsonData.asString();
        type = parseType(name);
        baseValue = parseValue(name);
    }

    private int parseType(String value) {
        return value.contains("%") ? PERCENT : FLAT;
    }

    /**
     * Throws NumberFormatException when the text left after removing "%" is not a number.
     */
    private float parseValue(String value) {
        return Float.parseFloat(stripPercent(value));
    }

    private String stripPercent(String parseValue) {
        return parseValue.replace("%", "");
    }

    public void setUpgradePerLevel(int upgradePerLevel) {
        this.upgradePerLevel = upgradePerLevel;
    }

    @Override
    public String toString() {
        return "Stat{" +
                describeCurrent() +
                '}';
    }
}
