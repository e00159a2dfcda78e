package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.hero.Hero;

/**
 * Single-target beam: only the monster returned by getNearest is traced.
 */
public class RayBehavior extends TintedBeam {

    public RayBehavior(GunBehavior parent, Hero dhs, float rayLen) {
        super(parent, dhs, rayLen);
    }

    @Override
    public void onTargetsFound(Vector2 p1, Vector2 p2) {
        applyTargetHit(getNearest(), p1, p2);
    }
}
