package com.wellarex.onegunhero.behavior2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.MonsterLogic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The pistol (a beam gun), equipped in the backpack, in the hero's hands in a battle from the main menu's portal. */
public class GunBehaviorTest {

    @Rule
    public final TestGame program = new TestGame();

    private GunBehavior gun;

    @Before
    public void setUp() {
        gun = WeaponFamiliesTest.armedWith("pistol");
    }

    /** A monster floating that far along the aim line from the muzzle, and that far above the line. */
    private MonsterLogic monster(float along, float above) {
        MonsterLogic monster = ActorFactory.createMonster("slime", 1);
        TestGame.play(1 / 30f);
        PhysicsBody body = monster.owner.getBehavior(PhysicsBody.class);
        body.setGravityScale(0);
        Vector2 aim = new Vector2(gun.getAimDirection()).nor();
        body.setPosition(new Vector2(gun.getGunPosition()).mulAdd(aim, along).add(-aim.y * above, aim.x * above));
        return monster;
    }

    @Test
    public void theWeaponFiresSpendingAmmoAndReloadsAfterItsDelay() {
        int max = gun.getMaxAmmo();
        assertEquals(15, max);
        assertEquals(max, gun.getAmmo());

        gun.tryShoot();
        TestGame.play(0.06f);
        assertEquals(max - 1, gun.getAmmo());
        // The pistol's 0.2 s shot delay: pulling again before it has passed fires nothing.
        gun.tryShoot();
        TestGame.play(0.06f);
        assertEquals(max - 1, gun.getAmmo());
        TestGame.play(0.1f);
        assertTrue(gun.canShoot());

        for (int i = 1; i < max; i++) {
            TestGame.play(0.25f);
            gun.tryShoot();
        }
        TestGame.play(0.06f);
        assertEquals(0, gun.getAmmo());
        assertTrue(gun.isReloading());
        // The pistol's reload delay of 1 s.
        TestGame.play(0.9f);
        assertEquals(0, gun.getAmmo());
        TestGame.play(0.2f);
        assertEquals(max, gun.getAmmo());
        assertTrue(gun.canShoot());
    }

    @Test
    public void askingAgainForAReloadDoesNotStartItOver() {
        gun.tryShoot();
        TestGame.play(0.3f);
        gun.startReload();
        TestGame.play(0.6f);
        gun.startReload();
        TestGame.play(0.5f);
        assertFalse(gun.isReloading());
        assertEquals(gun.getMaxAmmo(), gun.getAmmo());
    }

    @Test
    public void itsBeamHurtsOnlyTheNearestMonsterOnTheAimLine() {
        MonsterLogic near = monster(300, 0);
        MonsterLogic far = monster(600, 0);
        MonsterLogic above = monster(300, 400);
        float hp = near.model.getCurrentHp();

        gun.tryShoot();
        TestGame.play(0.06f);

        assertTrue(near.model.getCurrentHp() < hp);
        assertEquals(hp, far.model.getCurrentHp(), 0);
        assertEquals(hp, above.model.getCurrentHp(), 0);
    }
}
