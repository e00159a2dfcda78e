package com.wellarex.onegunhero.behavior2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.character.MonsterLogic;

import org.junit.Rule;
import org.junit.Test;

/** The flamethrower in a battle from the portal. */
public class FireTrailTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void itBurnsOnlyWhenFiredAndDiesDownWhenTheTriggerIsLetGo() {
        GunBehavior gun = WeaponFamiliesTest.armedWith("flamethrower");
        MonsterLogic first = WeaponFamiliesTest.monsterInFront(gun, 100);
        // Equipped, not fired: no flame.
        TestGame.play(1);
        assertEquals(first.model.getMaxHp(), first.model.getCurrentHp(), 0);

        gun.tryShoot();
        TestGame.play(1);
        assertTrue(first.model.getCurrentHp() < first.model.getMaxHp());

        // Nobody holds the aim control: the flame of that one shot dies down.
        TestGame.kill(first);
        TestGame.play(1);
        MonsterLogic second = WeaponFamiliesTest.monsterInFront(gun, 100);
        TestGame.play(1);
        assertEquals(second.model.getMaxHp(), second.model.getCurrentHp(), 0);
    }
}
