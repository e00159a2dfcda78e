/*
 * Equips a pet before entering a battle from the portal. It then finds the pet's GameObject by
 * name and checks its x against the hero's, first right after entry and then one second after the
 * hero is moved.
 */
package com.wellarex.onegunhero.enemy.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;

import org.junit.Rule;
import org.junit.Test;

public class PetTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void theEquippedPetAppearsAtTheHeroInBattleAndWalksAfterHim() {
        Game.getInstance().getHero().equipItem(Equipment.petSlot, ThingModel.create("caty", "B"));
        TestGame.enter(TestGame.portal().battleBtn);
        TestGame.play(0.1f);
        GameObject pet = GameObject.findByName(ActorKeys.petKey);
        assertNotNull(pet.getBehavior(StateBehaviour.class));
        float x = TestGame.hero().owner.position.x;
        // The pet starts within 1 unit of the hero's x.
        assertEquals(x, pet.position.x, 1);

        // Moves the hero 400 units right, keeping its y.
        TestGame.hero().owner.getBehavior(PhysicsBody.class).setPosition(x + 400, TestGame.hero().owner.position.y);
        TestGame.play(1);
        // In one second the pet has covered more than half of the 400-unit gap.
        assertTrue(pet.position.x > x + 200);
    }
}
