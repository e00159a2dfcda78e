package com.wellarex.onegunhero.behavior2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.ai.melee.ComboMeleeWeaponBehavior;
import com.wellarex.onegunhero.ai.melee.MeleeWeaponBehavior;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * Each weapon family that GameUtils.createWeapon makes (the pistol's beam: GunBehaviorTest), equipped
 * before a battle from the portal: a monster standing on the ground in front of the hero loses hp
 * when the weapon fires once.
 */
@RunWith(Parameterized.class)
public class WeaponFamiliesTest {

    @Parameters(name = "{0}")
    public static Object[][] families() {
        return new Object[][] {
                // item, the behaviour it gets, how far in front of the hero the monster stands
                {"grenade_launcher", GrenadeLauncher.class, 300},
                {"rocket_launcher", GrenadeBehavior.class, 300},
                {"lighting_gun", ChainLightning.class, 300},
                {"shotgun", ShotgunBehavior.class, 300},
                {"sniper_rifle", PiercingAimedBehavior.class, 300},
                // The flame's particles live about 0.7 s at about 300 px/s.
                {"flamethrower", FireTrail.class, 100},
                {"kryogun", KryoTest.class, 100},
                {"laser_pistol", Laser.class, 300},
                {"scar", BulletBehavior.class, 300},
                {"pony_gun", Scanner.class, 300},
                {"bow", ArrowBehavior.class, 300},
                {"viktor", ViktorBehavior.class, 300},
                // A swing reaches only a monster next to the hero.
                {"frying_pan", MeleeWeaponBehavior.class, 40},
                {"pirate_sword", ComboMeleeWeaponBehavior.class, 40},
                {"shuriken", ShurikenBehavior.class, 300},
                {"slingshot", SlingshotBehavior.class, 300},
                {"plasma_pistol", PlasmaGun.class, 300},
                // Its bullet flies up to 15 degrees off the aim.
                {"schoolers_rage", SchoolersRageBehavior.class, 150},
        };
    }

    @Parameter(0)
    public String item;
    @Parameter(1)
    public Class<?> family;
    @Parameter(2)
    public int distance;

    @Rule
    public final TestGame program = new TestGame();

    /** The weapon equipped in the backpack, in the hero's hands half a second into a battle from the portal. */
    static GunBehavior armedWith(String itemId) {
        Game.getInstance().getHero().equipItem(Equipment.weaponSlot, ThingModel.create(itemId, "B"));
        TestGame.enter(TestGame.portal().battleBtn);
        TestGame.play(0.5f);
        return TestGame.hero().aim;
    }

    /** A monster standing still on the ground that far in front of the hero, on the side he aims at. */
    static MonsterLogic monsterInFront(GunBehavior gun, float distance) {
        MonsterLogic monster = ActorFactory.createMonster("slime", 1);
        TestGame.play(1 / 30f);
        monster.mover.setSpeedScale(0);
        Vector2 at = TestGame.hero().owner.position;
        monster.body.setPosition(at.x + Math.signum(gun.getAimDirection().x) * distance, at.y);
        TestGame.play(0.2f);
        return monster;
    }

    @Test
    public void aMonsterInFrontLosesHpWhenTheWeaponFires() {
        // Ten hp upgrades (200 hp): the rage gun jams at 100 hp or less.
        Game.getInstance().getHero().upgradeHp(10);
        GunBehavior gun = armedWith(item);
        assertEquals(family, gun.getClass());

        MonsterLogic monster = monsterInFront(gun, distance);
        float hp = monster.model.getCurrentHp();

        gun.tryShoot();
        // At a phone's 60 frames a second: a 3000 px/s bullet steps 50 px a frame, less than the
        // monster is wide (TestGame.play's 30 frames would step it over).
        for (int frame = 0; frame < 90; frame++) {
            GameRenderer.instance.update(1 / 60f);
            GameRenderer.instance.draw();
        }

        assertTrue(monster.model.getCurrentHp() < hp);
    }
}
