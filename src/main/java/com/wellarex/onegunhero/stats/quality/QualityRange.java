package com.wellarex.onegunhero.stats.quality;

import com.badlogic.gdx.utils.Array;

/**
 * Range a rolled stat value is drawn from, plus the increment the stat gains per upgrade level.
 */
public class QualityRange {
    public float min;
    public float max;
    public float increment;

    public void setValues(float min, float max, float increment) {
        this.min = min;
        this.max = max;
        this.increment = increment;
    }

    /**
     * Takes [min, max, increment] in that order.
     */
    public void setFromArray(Array<Float> values) {
        setValues(values.get(0), values.get(1), values.get(2));
    }

    @Override
    public String toString() {
        return "[" + min + ", " + max + ", +" + increment + "]";
    }
}
