package com.wellarex.onegunhero.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior.DualAttackBehaviour;
import com.wellarex.onegunhero.behavior.KupidonBehavior;
import com.wellarex.onegunhero.behavior.LolheadBehavior;
import com.wellarex.onegunhero.behavior.MakaronaBossBehavior;
import com.wellarex.onegunhero.behavior.ProjectileBehaviour;
import com.wellarex.onegunhero.behavior.RayAttack;
import com.wellarex.onegunhero.behavior.RockmanBoss;
import com.wellarex.onegunhero.behavior.SimpleFlyBoss;
import com.wellarex.onegunhero.behavior.SnowballBossBehaviour;
import com.wellarex.onegunhero.behavior.StarfallAttack;
import com.wellarex.onegunhero.behavior.StingBossBehaviour;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.behavior3.HeroUnit;
import com.wellarex.onegunhero.behavior3.WormBehavior;
import com.wellarex.onegunhero.boss.drill.DrillDemon;
import com.wellarex.onegunhero.boss.web.WebSpider;
import com.wellarex.onegunhero.c.a.boss.HandMonsterBehavior;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.DamageInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BossBehaviourTest {

    /** Everything any boss looks up on its skeleton. */
    private static final String[] ANIMATIONS = {"walk", "idle", "attack", "attack1", "attack2", "attack3", "finish_him",
            "preparing", "attack_horns", "attack_sting", "prepare", "jump_in", "jump_out", "attack_start", "attack_end"};
    private static final String[] BONES = {"mouth", "eye", "eye1", "drop_anchor1", "drop_anchor2", "arrow", "hat",
            "pupil1", "pupil2", "pupil3", "pupil21", "hit_bone"};
    private static final String[] SLOTS = {"rthumb1", "cap", "rfist", "ray", "hammer", "ha", "ha1"};

    @Before
    public void setUp() {
        MonsterWorld.create();
        for (String part : new String[]{"lhand", "rhand", "worm_body", "worm_tail"}) {
            MonsterWorld.addSkeleton(part, ANIMATIONS, BONES, SLOTS, "grinder_start", "grinder_end");
        }
        MonsterWorld.addMonster("lhand", HandMonsterBehavior.behaviorName);
        MonsterWorld.addMonster("rhand", HandMonsterBehavior.behaviorName);
    }

    @After
    public void tearDown() {
        MonsterWorld.dispose();
    }

    /** Spawned as BattleBase.spawnBossUnit does it, away from the hero. */
    private WalkMonsterBehavior spawnBoss(String id, String logicName) {
        MonsterWorld.addSkeleton(id, ANIMATIONS, BONES, SLOTS, "grinder_start", "grinder_end");
        MonsterWorld.addMonster(id, logicName);
        WalkMonsterBehavior boss = ActorFactory.createMonsterAlt(id, 1);
        boss.owner.getBehavior(PhysicsBody.class).setPosition(800, 300);
        return boss;
    }

    @Test
    public void eachBossLogicNameSpawnsItsBehaviourThatKeepsFighting() {
        Object[][] bosses = {
                {"dollarman", "Dollarman", ProjectileBehaviour.class},
                {"demon_bee", "DemonBee", StingBossBehaviour.class},
                {"ancientdragon", "AncientDragon", DualAttackBehaviour.class},
                {"dead_morose", "DeadMorose", SnowballBossBehaviour.class},
                {"butcher", "Lolhead", LolheadBehavior.class},
                {"yeti_boss", "PonyBoss", StarfallAttack.class},
                {"troll_boss", "MushroomBaron", RayAttack.class},
                {"jox_boss", KupidonBehavior.behaviorName, KupidonBehavior.class},
                {"surfman_boss", "RevaginaDemonBehavior", DrillDemon.class},
                {"worm", WormBehavior.TAG, WormBehavior.class},
                {"wildchupa_boss", "SneakySpiderBehavior", WebSpider.class},
                {"headhands", HeadHandsBossBehavior.behaviorName, HeadHandsBossBehavior.class},
                {"makarona", MakaronaBossBehavior.behaviorName, MakaronaBossBehavior.class},
                {"dragonfly_boss", SimpleFlyBoss.behaviorName, SimpleFlyBoss.class},
                {"stidd_boss", RockmanBoss.behaviorName, RockmanBoss.class},
                {"mosquito_boss", MonsterLogic.simpleLogicName, WalkMonsterBehavior.class},
        };
        WalkMonsterBehavior[] spawned = new WalkMonsterBehavior[bosses.length];
        for (int i = 0; i < bosses.length; i++) {
            spawned[i] = spawnBoss((String) bosses[i][0], (String) bosses[i][1]);
            assertEquals(bosses[i][2], spawned[i].getClass());
        }
        // Two seconds of battle (the first frame starts them): longer than the 1 s after which a
        // corpse is put away.
        for (int frame = 0; frame < 120; frame++) {
            MonsterWorld.step(1 / 60f);
        }
        for (WalkMonsterBehavior boss : spawned) {
            assertFalse(boss.getClass().getSimpleName(), boss.isDead() || boss.owner.isMarkedForRemove());
            assertTrue(boss.getClass().getSimpleName(), boss.owner.position.x > -1000);
        }
    }

    /** A boss fought for the given seconds, its first frame included. */
    private WalkMonsterBehavior fight(String id, String logicName, float seconds) {
        WalkMonsterBehavior boss = spawnBoss(id, logicName);
        for (int frame = 0; frame < seconds * 60; frame++) {
            MonsterWorld.step(1 / 60f);
        }
        return boss;
    }

    @Test
    public void headOfHeadHandsTakesDamageOnlyOnceBothHandsAreDead() {
        WalkMonsterBehavior head = fight("headhands", HeadHandsBossBehavior.behaviorName, 0.1f);
        head.takeHit(DamageInfo.COMMON.withAmount(5), null, 0, DamageInfo.SHOT);
        assertEquals(20, head.owner3.getCurrentHp(), 0);

        int hands = 0;
        for (GameObject object : GameObject.objects) {
            HandMonsterBehavior hand = object.getBehavior(HandMonsterBehavior.class);
            if (hand != null) {
                hand.takeHit(DamageInfo.COMMON.withAmount(20), null, 0, DamageInfo.SHOT);
                hands++;
                head.takeHit(DamageInfo.COMMON.withAmount(5), null, 0, DamageInfo.SHOT);
                assertEquals(hands == 2 ? 15 : 20, head.owner3.getCurrentHp(), 0);
            }
        }
        assertEquals(2, hands);
    }

    @Test
    public void hitOnAWormSegmentWoundsTheWorm() {
        WalkMonsterBehavior worm = fight("worm", WormBehavior.TAG, 0.1f);
        HeroUnit tail = null;
        for (GameObject object : GameObject.objects) {
            if (object.getBehavior(HeroUnit.class) != null) {
                tail = object.getBehavior(HeroUnit.class);
            }
        }
        tail.takeHit(DamageInfo.COMMON.withAmount(5), null, 0, DamageInfo.SHOT);
        assertEquals(15, worm.owner3.getCurrentHp(), 0);
        assertFalse(tail.isDead());
    }

    @Test
    public void drillDemonUnderGroundIgnoresHits() {
        // Out of the hero's reach it digs in after 5 s of walking.
        WalkMonsterBehavior demon = fight("surfman_boss", "RevaginaDemonBehavior", 0.1f);
        demon.takeHit(DamageInfo.COMMON.withAmount(5), null, 0, DamageInfo.SHOT);
        assertEquals(15, demon.owner3.getCurrentHp(), 0);
        for (int frame = 0; frame < 5 * 60; frame++) {
            MonsterWorld.step(1 / 60f);
        }
        demon.takeHit(DamageInfo.COMMON.withAmount(5), null, 0, DamageInfo.SHOT);
        assertEquals(15, demon.owner3.getCurrentHp(), 0);
    }
}
