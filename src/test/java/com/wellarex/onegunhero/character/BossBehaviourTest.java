package com.wellarex.onegunhero.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior.DualAttackBehaviour;
import com.wellarex.onegunhero.behavior.MakaronaBossBehavior;
import com.wellarex.onegunhero.behavior.ProjectileBehaviour;
import com.wellarex.onegunhero.behavior.SimpleFlyBoss;
import com.wellarex.onegunhero.behavior.SnowballBossBehaviour;
import com.wellarex.onegunhero.behavior.StingBossBehaviour;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.behavior3.HeroUnit;
import com.wellarex.onegunhero.behavior3.WormBehavior;
import com.wellarex.onegunhero.c.a.boss.HandMonsterBehavior;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.MapLoader;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The stages' bosses, spawned in a battle from the main menu's portal. */
public class BossBehaviourTest {

    @Rule
    public final TestGame program = new TestGame();

    @Before
    public void setUp() {
        TestGame.enter(TestGame.portal().battleBtn);
    }

    /** Spawned as BattleBase.spawnBossUnit does it, at the far spawn point, and fought for the given seconds. */
    private static WalkMonsterBehavior fight(String id, float seconds) {
        WalkMonsterBehavior boss = ActorFactory.createMonsterAlt(id, 1);
        boss.owner.getBehavior(PhysicsBody.class).setPosition(MapLoader.spawn1);
        TestGame.play(seconds);
        return boss;
    }

    @Test
    public void eachBossSpawnsItsBehaviourThatKeepsFighting() {
        Object[][] bosses = {
                {"dollarman", ProjectileBehaviour.class},
                {"demon_bee", StingBossBehaviour.class},
                {"ancientdragon", DualAttackBehaviour.class},
                {"dead_morose", SnowballBossBehaviour.class},
                {"dragonfly_boss", SimpleFlyBoss.class},
                {"worm", WormBehavior.class},
                {"headhands", HeadHandsBossBehavior.class},
                {"makarona", MakaronaBossBehavior.class},
                {"butcher", WalkMonsterBehavior.class},
        };
        WalkMonsterBehavior[] spawned = new WalkMonsterBehavior[bosses.length];
        for (int i = 0; i < bosses.length; i++) {
            spawned[i] = fight((String) bosses[i][0], 0);
            assertEquals(bosses[i][1], spawned[i].getClass());
        }
        // Two seconds of battle: longer than the 1 s after which a corpse is put away.
        TestGame.play(2);
        for (WalkMonsterBehavior boss : spawned) {
            assertFalse(boss.getClass().getSimpleName(), boss.isDead() || boss.owner.isMarkedForRemove());
            // Still over the arena (the worm moves under its ground).
            float x = boss.owner.position.x;
            assertEquals(boss.getClass().getSimpleName(), MapLoader.clampX(x), x, 0);
        }
    }

    @Test
    public void headOfHeadHandsTakesDamageOnlyOnceBothHandsAreDead() {
        WalkMonsterBehavior head = fight("headhands", 0.1f);
        float hp = head.owner3.getCurrentHp();
        TestGame.hit(head, 5);
        assertEquals(hp, head.owner3.getCurrentHp(), 0);

        int hands = 0;
        for (GameObject object : GameObject.objects) {
            HandMonsterBehavior hand = object.getBehavior(HandMonsterBehavior.class);
            if (hand != null) {
                TestGame.hit(hand, hand.owner3.getCurrentHp());
                hands++;
                TestGame.hit(head, 5);
                assertEquals(hands == 2 ? hp - 5 : hp, head.owner3.getCurrentHp(), 0);
            }
        }
        assertEquals(2, hands);
    }

    @Test
    public void hitOnAWormSegmentWoundsTheWorm() {
        WalkMonsterBehavior worm = fight("worm", 0.1f);
        float hp = worm.owner3.getCurrentHp();
        HeroUnit tail = null;
        for (GameObject object : GameObject.objects) {
            if (object.getBehavior(HeroUnit.class) != null) {
                tail = object.getBehavior(HeroUnit.class);
            }
        }
        TestGame.hit(tail, 5);
        assertEquals(hp - 5, worm.owner3.getCurrentHp(), 0);
        assertFalse(tail.isDead());
    }
}
