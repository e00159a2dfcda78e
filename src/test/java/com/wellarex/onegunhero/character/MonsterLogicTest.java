/*
 * Spawns slimes in a portal battle and checks them through their state listener, their hp and the
 * global object list. A monster must die only once, and a kill made on the head hitbox must be
 * reported as a headshot. Its corpse must leave GameObject.objects after its death animation. A
 * monster touching the hero must take hp off once per cooldown.
 */
package com.wellarex.onegunhero.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.DamageInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The plain walking monster (slime), spawned in a battle from the main menu's portal. */
public class MonsterLogicTest {

    @Rule
    public final TestGame program = new TestGame();

    /**
     * Each state change adds its headshot flag here, so the size of kills counts the deaths
     * reported and each entry tells whether that death was a headshot.
     */
    private final Array<Boolean> kills = new Array<Boolean>();
    private final MonsterLogic.StateListener listener = new MonsterLogic.StateListener() {
        @Override
        public void onStateChange(MonsterLogic source, boolean isHeadshot) {
            kills.add(isHeadshot);
        }
    };

    @Before
    public void setUp() {
        TestGame.enter(TestGame.portal().battleBtn);
    }

    /** Spawned and started as BattleBase.spawnEnemy does it. */
    private MonsterLogic spawn() {
        // The listener is set before the object starts, so the kill of this monster is recorded.
        MonsterLogic monster = ActorFactory.createMonster("slime", 1);
        monster.setListener(listener);
        monster.owner.start();
        return monster;
    }

    /** A weapon's shot of that damage on the monster's hitbox of that part. */
    private static void hit(MonsterLogic monster, float amount, String part) {
        // Unlike TestGame.hit, this aims at a named hitbox, so a hit can land on the head.
        monster.takeHit(DamageInfo.COMMON.withAmount(amount), monster.animator.findHitbox(part), 0, DamageInfo.SHOT);
    }

    @Test
    public void aMonsterDiesOnceAndAKillOnTheHeadIsReportedAsHeadshot() {
        MonsterLogic monster = spawn();
        float hp = monster.model.getCurrentHp();
        // Each hit is 0.75 of the hp. The first leaves the monster alive; the second brings the
        // total to 1.5 and kills it.
        TestGame.hit(monster, hp * 0.75f);
        assertFalse(monster.isDead());
        assertEquals(0, kills.size);

        TestGame.hit(monster, hp * 0.75f);
        assertTrue(monster.isDead());
        // A third hit on the corpse reports nothing more, so the count stays 1 and that kill's
        // flag is false.
        TestGame.hit(monster, hp * 0.75f);
        assertEquals(1, kills.size);
        assertFalse(kills.first());

        MonsterLogic other = spawn();
        // 0.25 of the hp and then the full hp, both on the head. The second hit kills, so the new
        // report is a headshot.
        hit(other, hp * 0.25f, "head");
        hit(other, hp, "head");
        assertEquals(2, kills.size);
        assertTrue(kills.peek());
    }

    @Test
    public void theCorpseIsRemovedWhenItsDeathAnimationEnds() {
        MonsterLogic monster = spawn();
        TestGame.hit(monster, monster.model.getCurrentHp());
        // The corpse is still listed 0.5 s after death and gone by 1.5 s.
        TestGame.play(0.5f);
        assertTrue(GameObject.objects.contains(monster.owner, true));
        TestGame.play(1);
        assertFalse(GameObject.objects.contains(monster.owner, true));
    }

    @Test
    public void monsterTouchingTheHeroHitsItOncePerCooldown() {
        PlayerController hero = TestGame.hero();
        MonsterLogic monster = spawn();
        monster.owner.getBehavior(PhysicsBody.class).setPosition(hero.owner.position);
        float full = hero.stats.getCurrentHp();
        // The first attack waits out the 1 s cooldown too.
        monster.owner.update(0.5f);
        monster.owner.update(0.5f);
        assertEquals(full, hero.stats.getCurrentHp(), 0);
        // Only the monster's own object is updated. There is no damage after 1.0 s; by 1.5 s the
        // hero has lost hp, and 0.4 s later that hp has not changed again.
        monster.owner.update(0.5f);
        float hit = hero.stats.getCurrentHp();
        assertTrue(hit < full);
        monster.owner.update(0.4f);
        assertEquals(hit, hero.stats.getCurrentHp(), 0);
    }
}
