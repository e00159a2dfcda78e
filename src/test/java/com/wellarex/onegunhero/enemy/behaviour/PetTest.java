package com.wellarex.onegunhero.enemy.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestAssets;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PetTest {

    @Before
    public void setUp() {
        TestAssets.init();
    }

    @After
    public void tearDown() {
        TestAssets.dispose();
    }

    @Test
    public void theEquippedPetAppearsAtTheHeroAndWalksAfterHim() {
        TestAssets.skeleton("skeletons/caty", new String[0], "idle", "walk");
        Game.getInstance().getHero().equipItem(Equipment.petSlot, ThingModel.create("caty", "B"));
        PhysicsBody hero = TestAssets.hero().getBehavior(PhysicsBody.class);
        hero.setGravityScale(0);
        hero.setPosition(500, 300);
        TestAssets.play(0.02f);

        GameObject pet = GameObject.findByName(ActorKeys.petKey);
        assertNotNull(pet.getBehavior(StateBehaviour.class));
        assertEquals(500, pet.position.x, 1);

        hero.setPosition(900, 300);
        TestAssets.play(1);
        assertTrue(pet.position.x > 700);
    }
}
