package com.wellarex.onegunhero.behavior2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.TestAssets;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class GunBehaviorTest {

    private GunBehavior gun;

    @Before
    public void setUp() {
        TestAssets.init();
        // The pistol (a rifle-type beam gun), equipped as the inventory does it; the hero's
        // PlayerController then arms him with the weapon GameUtils makes for it.
        ThingModel pistol = ThingModel.create("pistol", "B");
        TestAssets.skeleton(AssetPaths.WEAPON_PATH + pistol.getId(), new String[]{"shoot_anchor"}, "idle", "shoot");
        Game.getInstance().getHero().equipItem(Equipment.weaponSlot, pistol);
        GameObject hero = TestAssets.hero();
        TestAssets.play(0.01f);
        gun = hero.getBehavior(GunBehavior.class);
    }

    @After
    public void tearDown() {
        TestAssets.dispose();
    }

    private static MonsterLogic monster(float x) {
        GameObject monster = GameObject.create(ActorKeys.monsterKey);
        monster.addBehavior(SkeletonActor.obtain("skeletons/uber_bee", (short) 1, (short) 196, false));
        monster.addBehavior(new MoveController());
        MonsterLogic logic = monster.addBehavior(new MonsterLogic(MonsterModel.create("uber_bee", 5)));
        TestAssets.play(0.01f);
        PhysicsBody body = monster.getBehavior(PhysicsBody.class);
        body.setGravityScale(0);
        body.setPosition(x, 0);
        return logic;
    }

    @Test
    public void theWeaponFiresSpendingAmmoAndReloadsAfterItsDelay() {
        int max = gun.getMaxAmmo();
        assertEquals(15, max);
        assertEquals(max, gun.getAmmo());

        gun.tryShoot();
        TestAssets.play(0.06f);
        assertEquals(max - 1, gun.getAmmo());
        // The pistol's 0.2 s shot delay: pulling again before it has passed fires nothing.
        gun.tryShoot();
        TestAssets.play(0.06f);
        assertEquals(max - 1, gun.getAmmo());
        TestAssets.play(0.1f);
        assertTrue(gun.canShoot());

        for (int i = 1; i < max; i++) {
            TestAssets.play(0.25f);
            gun.tryShoot();
        }
        TestAssets.play(0.06f);
        assertEquals(0, gun.getAmmo());
        assertTrue(gun.isReloading());
        // The pistol's reload delay of 1 s.
        TestAssets.play(0.9f);
        assertEquals(0, gun.getAmmo());
        TestAssets.play(0.2f);
        assertEquals(max, gun.getAmmo());
        assertTrue(gun.canShoot());
    }

    @Test
    public void askingAgainForAReloadDoesNotStartItOver() {
        gun.tryShoot();
        TestAssets.play(0.3f);
        gun.startReload();
        TestAssets.play(0.6f);
        gun.startReload();
        TestAssets.play(0.5f);
        assertFalse(gun.isReloading());
        assertEquals(gun.getMaxAmmo(), gun.getAmmo());
    }

    @Test
    public void itsBeamHurtsOnlyTheNearestMonsterOnTheAimLine() {
        TestAssets.skeleton("skeletons/uber_bee", new String[0], "walk");
        MonsterLogic near = monster(300);
        MonsterLogic far = monster(600);
        MonsterLogic above = monster(300);
        above.owner.getBehavior(PhysicsBody.class).setPosition(300, 400);
        float hp = near.owner3.getCurrentHp();

        gun.setAimAngle(0);
        gun.tryShoot();
        TestAssets.play(0.06f);

        assertTrue(near.owner3.getCurrentHp() < hp);
        assertEquals(hp, far.owner3.getCurrentHp(), 0);
        assertEquals(hp, above.owner3.getCurrentHp(), 0);
    }
}
