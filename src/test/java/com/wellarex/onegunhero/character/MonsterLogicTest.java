package com.wellarex.onegunhero.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.levels.DamageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MonsterLogicTest {

    private final Array<Boolean> kills = new Array<Boolean>();
    private final MonsterLogic.StateListener listener = new MonsterLogic.StateListener() {
        @Override
        public void onStateChange(MonsterLogic source, boolean isHeadshot) {
            kills.add(isHeadshot);
        }
    };

    @Before
    public void setUp() {
        MonsterWorld.create();
        MonsterWorld.addSkeleton("pinksquare", "walk", "attack");
    }

    @After
    public void tearDown() {
        MonsterWorld.dispose();
    }

    /** Spawned and started as BattleBase.spawnEnemy does it. */
    private MonsterLogic spawn() {
        MonsterWorld.addMonster("pinksquare", MonsterLogic.simpleLogicName);
        MonsterLogic monster = ActorFactory.createMonster("pinksquare", 1);
        monster.setListener(listener);
        monster.owner.start();
        return monster;
    }

    @Test
    public void monsterTakesHitsAndDiesOnce() {
        MonsterLogic monster = spawn();
        assertEquals(20, monster.owner3.getCurrentHp(), 0);

        monster.takeHit(DamageInfo.COMMON.withAmount(15), null, 0, DamageInfo.SHOT);
        assertFalse(monster.isDead());
        assertEquals(0, kills.size);

        monster.takeHit(DamageInfo.COMMON.withAmount(15), null, 0, DamageInfo.SHOT);
        assertTrue(monster.isDead());
        monster.takeHit(DamageInfo.COMMON.withAmount(15), null, 0, DamageInfo.SHOT);
        assertEquals(1, kills.size);
        assertFalse(kills.first());
        assertFalse(monster.actor.isVisible());
    }

    @Test
    public void killingHitOnTheHeadIsReportedAsHeadshot() {
        MonsterLogic monster = spawn();
        monster.takeHit(DamageInfo.COMMON.withAmount(5), monster.animator.findHitbox("head"), 0, DamageInfo.SHOT);
        assertEquals(0, kills.size);
        monster.takeHit(DamageInfo.COMMON.withAmount(15), monster.animator.findHitbox("head"), 0, DamageInfo.SHOT);
        assertEquals(1, kills.size);
        assertTrue(kills.first());
    }

    @Test
    public void corpseWithoutDeathAnimationIsRemovedAfterFourSeconds() {
        MonsterLogic monster = spawn();
        monster.takeHit(DamageInfo.COMMON.withAmount(20), null, 0, DamageInfo.SHOT);
        for (int frame = 0; frame < 235; frame++) {
            monster.onUpdate(1 / 60f);
        }
        assertFalse(monster.owner.isMarkedForRemove());
        for (int frame = 0; frame < 10; frame++) {
            monster.onUpdate(1 / 60f);
        }
        assertTrue(monster.owner.isMarkedForRemove());
    }

    @Test
    public void monsterTouchingTheHeroHitsItOncePerCooldown() {
        MonsterLogic monster = spawn();
        monster.owner.getBehavior(PhysicsBody.class).setPosition(MonsterWorld.hero.owner.position);
        float full = MonsterWorld.hero.stats.getCurrentHp();
        // The first attack waits out the 1 s cooldown too.
        monster.owner.update(0.5f);
        monster.owner.update(0.5f);
        assertEquals(full, MonsterWorld.hero.stats.getCurrentHp(), 0);
        monster.owner.update(0.5f);
        float hit = MonsterWorld.hero.stats.getCurrentHp();
        assertTrue(hit < full);
        monster.owner.update(0.4f);
        assertEquals(hit, MonsterWorld.hero.stats.getCurrentHp(), 0);
    }
}
