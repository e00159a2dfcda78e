package com.wellarex.onegunhero.behavior2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;

import org.junit.Rule;
import org.junit.Test;

/** The flamethrower in a battle from the portal. */
public class FireTrailTest {

    @Rule
    public final TestGame program = new TestGame();

    /** A monster standing still on the ground 100 px in front of the hero. */
    private MonsterLogic monsterInFront(GunBehavior gun) {
        MonsterLogic monster = ActorFactory.createMonster("slime", 1);
        TestGame.play(1 / 30f);
        monster.mover.setSpeedScale(0);
        Vector2 at = TestGame.hero().owner.position;
        monster.body.setPosition(at.x + Math.signum(gun.getAimDirection().x) * 100, at.y);
        TestGame.play(0.2f);
        return monster;
    }

    @Test
    public void itBurnsOnlyWhenFiredAndDiesDownWhenTheTriggerIsLetGo() {
        Game.getInstance().getHero().equipItem(Equipment.weaponSlot, ThingModel.create("flamethrower", "B"));
        TestGame.enter(TestGame.portal().battleBtn);
        TestGame.play(0.5f);
        GunBehavior gun = TestGame.hero().aim;
        MonsterLogic first = monsterInFront(gun);
        // Equipped, not fired: no flame.
        TestGame.play(1);
        assertEquals(first.owner3.getMaxHp(), first.owner3.getCurrentHp(), 0);

        gun.tryShoot();
        TestGame.play(1);
        assertTrue(first.owner3.getCurrentHp() < first.owner3.getMaxHp());

        // Nobody holds the aim control: the flame of that one shot dies down.
        TestGame.kill(first);
        TestGame.play(1);
        MonsterLogic second = monsterInFront(gun);
        TestGame.play(1);
        assertEquals(second.owner3.getMaxHp(), second.owner3.getCurrentHp(), 0);
    }
}
