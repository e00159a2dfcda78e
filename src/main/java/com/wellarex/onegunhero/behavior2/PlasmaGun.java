/*
 * Gun with no push force. Each shot spawns the plasma_charge spell at the gun position along the
 * aim direction, passing pushForceScale, a charge time of 1500 and false to
 * ActorFactory.createSpell.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.AssetPaths;

public class PlasmaGun extends GunBehavior {
    private static String chargeEffect = AssetPaths.SKELETON_PATH + "plasma_charge";
    private static float chargeTime = 1500;

    public static String behaviorName = "PlasmaGunBehavior";

    public PlasmaGun(ThingModel weaponStats) {
        super(weaponStats);

        // Zero push, which shoot also passes on to the spell.
        pushForceScale = 0;
    }

    @Override
    public void shoot() {
        super.shoot();

        Vector2 direction = getAimDirection();
        Vector2 gunPosition = getGunPosition();

        ActorFactory.createSpell(chargeEffect, pushForceScale, direction, gunPosition, chargeTime, false);
    }
}
