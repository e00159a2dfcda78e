/*
 * Fire-trail weapon using the kryo_test particle effect tinted cyan; both fields are set after the
 * parent constructor runs.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.hero.ThingModel;

public class KryoTest extends FireTrail {
    public KryoTest(ThingModel weaponStats) {
        super(weaponStats);

        particleName = "particles/kryo_test";
        tint = Color.CYAN;
    }
}
