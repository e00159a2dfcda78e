/*
 * Arms the hero with the grenade launcher through WeaponFamiliesTest.armedWith, fires once, then
 * finds the grenade by its actor key and checks that the grenade's shake duration equals the
 * launcher's own.
 */
package com.wellarex.onegunhero.behavior2;

import static org.junit.Assert.assertEquals;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.core.GameObject;

import org.junit.Rule;
import org.junit.Test;

/** The grenade launcher, in the hero's hands in a battle from the main menu's portal. */
public class GrenadeLauncherTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void itsGrenadeShakesTheCameraForTheLaunchersOwnShakeDuration() {
        GunBehavior gun = WeaponFamiliesTest.armedWith("grenade_launcher");
        gun.tryShoot();
        // Gives the shot time to spawn its grenade before the grenade is looked up by name.
        TestGame.play(0.06f);

        ImpactBlast grenade = GameObject.findByName(ActorKeys.grenadeKey).getBehavior(ImpactBlast.class);
        assertEquals(gun.shakeDuration, grenade.shakeDuration, 0);
    }
}
