/*
 * Fires a single beam weapon. onCreate builds the beam through createBehavior, which subclasses
 * override to pick the beam type. Each shot scans the beam from the gun position to a point
 * SHOOT_SPEED units along the aim direction. onResume removes the beam.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.hero.ThingModel;

public class AimedBehavior extends GunBehavior {
    protected static float SHOOT_SPEED = 1200.0f;
    protected TintedBeam behavior;
    protected Vector2 beamEnd = new Vector2();

    public AimedBehavior(ThingModel attachedStats) {
        super(attachedStats);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createBehavior();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.behavior.remove();
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 p1 = getAimDirection();
        Vector2 pos = getGunPosition();
        this.behavior.scan(pos, computeTarget(pos, p1));
    }

    /**
     * p1 is the start position and p2 the direction. Example: direction (0,1) from (100,200) gives
     * (100,1400). The shared beamEnd vector is overwritten on every call.
     */
    protected Vector2 computeTarget(Vector2 p1, Vector2 p2) {
        this.beamEnd.set(p2);
        this.beamEnd.setLength(SHOOT_SPEED);
        this.beamEnd.add(p1);
        return this.beamEnd;
    }

    protected void createBehavior() {
        this.behavior = new RayBehavior(this, this.hero, SHOOT_SPEED);
    }
}
