/*
 * A gun whose shots each launch a grenade from the gun position along the aim direction, at 40
 * times the unit aim vector. The grenade's power is the amount of a fresh damage roll. Its blast
 * range is 250, and it uses this gun's shake and push settings.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.ThingModel;

public class GrenadeLauncher extends GunBehavior
{
    private static String GRENADE_KEY = "grenade";
    private static float LAUNCH_SCALE = 40f;
    private static float BLAST_RANGE = 250f;

    public GrenadeLauncher(ThingModel thingModel)
    {
        super(thingModel);
    }

    @Override
    public void shoot()
    {
        super.shoot();

        float power = hero.rollDamage().getAmount();
        Vector2 aimDir = getAimDirection();
        // Vector2.scl scales in place and returns the same vector, so aimDir is now 40 times
        // longer as well. Its angle, which is used below, does not change.
        Vector2 direction = aimDir.scl(LAUNCH_SCALE);

        GameObject grenade = ActorFactory.createGrenade(GRENADE_KEY, power, BLAST_RANGE, shakeIntensity, shakeDuration, pushForceScale);
        PhysicsBody b = grenade.getBehavior(PhysicsBody.class);
        Vector2 pos = getGunPosition();

        b.setTransform(pos.x, pos.y, aimDir.angle());
        b.setVelocity(direction);
    }
}
