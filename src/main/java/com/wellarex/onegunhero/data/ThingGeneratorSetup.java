/*
 * Stores one generator entry keyed "thing_generator" with four quality settings, B, A, S and R,
 * each built from its letter and two integers.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.stats.quality.QualitySetting;
import com.wellarex.onegunhero.stats.quality.GeneratorData;

public class ThingGeneratorSetup {
    public void load(ObjectMap<String, Object> data) {
        GeneratorData d = new GeneratorData();
        d.setId("thing_generator");
        // A plain ObjectMap does not keep insertion order, so iterating qualities may not yield B,
        // A, S, R.
        d.qualities = new ObjectMap<String, QualitySetting>();
        d.qualities.put("B", QualitySetting.create("B", 1, 0));
        d.qualities.put("A", QualitySetting.create("A", 2, 0));
        d.qualities.put("S", QualitySetting.create("S", 2, 1));
        d.qualities.put("R", QualitySetting.create("R", 2, 2));
        data.put(d.getId(), d);
    }
}
