/*
 * Spawns bosses with ActorFactory.createMonsterAlt at MapLoader.spawn1, either inside a portal
 * battle or inside the battle of a world map point, and checks that each gets its expected
 * behaviour class and keeps fighting. Two tests cover damage rules of bosses built from several
 * parts: a head shielded by its hands, and a worm wounded through a segment. One test kills a
 * drill demon in the frame it grabs the hero. The map test enters each point's battle through the
 * map screen, the loupe and the chance window, clears the wave units, and lets the boss kill the
 * hero before the boss is shot down. The test then returns home from the victory dialog.
 */
package com.wellarex.onegunhero.character;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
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
import com.wellarex.onegunhero.boss.drill.GrinderAttack;
import com.wellarex.onegunhero.boss.web.WebSpider;
import com.wellarex.onegunhero.c.a.boss.HandMonsterBehavior;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.l.map.ChanceWindow;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.l.map.MapPoint;
import com.wellarex.onegunhero.l.map.MapScreen;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.GameHud;

import org.junit.Rule;
import org.junit.Test;

/** The stages' bosses, spawned in a battle from the main menu's portal or met on their world map points. */
public class BossBehaviourTest {

    @Rule
    public final TestGame program = new TestGame();

    /**
     * Spawned as BattleBase.spawnBossUnit does it, at the far spawn point of the battle (entered from the
     * portal first), and fought for the given seconds.
     */
    private static WalkMonsterBehavior fight(String id, float seconds) {
        // The class returned is checked exactly by the callers. Seconds of 0 only creates and
        // places the boss.
        WalkMonsterBehavior boss = ActorFactory.createMonsterAlt(id, 1);
        boss.owner.getBehavior(PhysicsBody.class).setPosition(MapLoader.spawn1);
        TestGame.play(seconds);
        return boss;
    }

    @Test
    public void eachBossSpawnsItsBehaviourThatKeepsFighting() {
        TestGame.enter(TestGame.portal().battleBtn);
        // Each boss id is paired with the exact class createMonsterAlt must return for it; a
        // subclass would fail the check.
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
            // All the bosses are created one after another at the same point and then fought
            // together.
            spawned[i] = fight((String) bosses[i][0], 0);
            assertEquals(bosses[i][1], spawned[i].getClass());
        }
        // Two seconds of battle: longer than the 1 s after which a corpse is put away.
        TestGame.play(2);
        for (WalkMonsterBehavior boss : spawned) {
            // The class's simple name labels any failure.
            assertFalse(boss.getClass().getSimpleName(), boss.isDead() || boss.owner.isMarkedForRemove());
            // Still over the arena (the worm moves under its ground).
            float x = boss.owner.position.x;
            // x must equal MapLoader.clampX of itself, so it lies in whatever range clampX keeps.
            assertEquals(boss.getClass().getSimpleName(), MapLoader.clampX(x), x, 0);
        }
    }

    @Test
    public void headOfHeadHandsTakesDamageOnlyOnceBothHandsAreDead() {
        TestGame.enter(TestGame.portal().battleBtn);
        // 0.1 s of battle lets the head's hands appear. While they live, a 5 hp hit leaves the
        // head's hp unchanged.
        WalkMonsterBehavior head = fight("headhands", 0.1f);
        float hp = head.model.getCurrentHp();
        TestGame.hit(head, 5);
        assertEquals(hp, head.model.getCurrentHp(), 0);

        int hands = 0;
        // Each hand found is killed with its full hp, then the head is hit again. Only after the
        // second hand (hands == 2) does the hit take 5 off the head.
        for (GameObject object : GameObject.objects) {
            HandMonsterBehavior hand = object.getBehavior(HandMonsterBehavior.class);
            if (hand != null) {
                TestGame.hit(hand, hand.model.getCurrentHp());
                hands++;
                TestGame.hit(head, 5);
                assertEquals(hands == 2 ? hp - 5 : hp, head.model.getCurrentHp(), 0);
            }
        }
        // Exactly two hands must have been in the object list.
        assertEquals(2, hands);
    }

    @Test
    public void hitOnAWormSegmentWoundsTheWorm() {
        TestGame.enter(TestGame.portal().battleBtn);
        WalkMonsterBehavior worm = fight("worm", 0.1f);
        float hp = worm.model.getCurrentHp();
        HeroUnit tail = null;
        // Keeps the last object with a HeroUnit behaviour as the worm's segment.
        for (GameObject object : GameObject.objects) {
            if (object.getBehavior(HeroUnit.class) != null) {
                tail = object.getBehavior(HeroUnit.class);
            }
        }
        TestGame.hit(tail, 5);
        // The segment's 5 hp of damage comes off the worm's own hp, while the segment stays alive.
        assertEquals(hp - 5, worm.model.getCurrentHp(), 0);
        assertFalse(tail.isDead());
    }

    @Test
    public void aDrillDemonKilledInTheFrameOfItsGrabLetsTheHeroGo() {
        TestGame.enter(TestGame.portal().battleBtn);
        WalkMonsterBehavior demon = fight("revagina_demon", 0);
        GameObject hero = TestGame.hero().owner;
        // Steps 1/30 s frames, up to 300 of them (10 s), until the demon's grab has put a
        // GrinderAttack behaviour on the hero.
        for (int frame = 0; hero.getBehavior(GrinderAttack.class) == null && frame < 30 * 10; frame++) TestGame.play(1 / 30f);
        assertNotNull(hero.getBehavior(GrinderAttack.class));
        // The kill comes in the same frame as the grab, with no update between, and the hero must
        // lose GrinderAttack at once.
        TestGame.kill(demon);
        assertNull(hero.getBehavior(GrinderAttack.class));
    }

    /**
     * The trolo and stone zones' points, each found with the world map's loupe and opened: in its battle
     * the point's boss, spawned at the point's level as BattleBase.spawnBossUnit does it once the waves are
     * won, has its behaviour, moves and strikes the (too weak) hero down, and falls to a weapon's shot.
     */
    @Test
    public void eachBehaviourOfTheTroloAndStoneZonesFightsFromItsPointOnTheMap() {
        // Each map point id is paired with the class its boss must have.
        Object[][] points = {
                {"trolo_boss0", LolheadBehavior.class},
                {"trolo_boss1", StarfallAttack.class},
                {"trolo_boss2", KupidonBehavior.class},
                {"trolo_boss3", RayAttack.class},
                {"stone_boss1", RockmanBoss.class},
                {"stone_boss2", DrillDemon.class},
                {"stone_boss3", WebSpider.class},
        };
        MapModel model = Game.getInstance().getMapModel();
        for (Object[] entry : points) {
            String id = (String) entry[0];
            MapPoint point = model.getPoint(id);
            // Every point before it is captured.
            for (MapPoint other : model.getPoints().values()) other.setOpen(other.getOrder() < point.getOrder());
            // With only the earlier points open, the map opened from the portal's button and its
            // loupe make this point the pending one. The battle button of its chance window then
            // enters that point's battle.
            MapScreen map = TestGame.menu().mapView;
            TestGame.tap(TestGame.portal().mapBtn);
            TestGame.tap(map.loupeButton);
            assertEquals(id, Game.getInstance().getPendingPointName());
            TestGame.enter(TestGame.button(TestGame.findAll(map, ChanceWindow.class).first(), "battle"));

            // The boss comes from the run's DungeonData: its first boss id, with the wave number
            // as its level.
            DungeonData run = DungeonData.INS;
            WalkMonsterBehavior boss = ActorFactory.createMonsterAlt(run.bossIds.first(), run.waveNumber);
            boss.owner.getBehavior(PhysicsBody.class).setPosition(MapLoader.spawn1);
            assertEquals(id, entry[1], boss.getClass());
            // The waves' units fall to the hero's weapon as they come.
            for (int frame = 0; !TestGame.hero().isDead() && frame < 30 * 30; frame++) {
                // Runs up to 900 frames of 1/30 s (30 s). Each frame kills every monster except
                // the boss, iterating a copy of GameObject.objects so that changes made by the
                // kills do not touch the loop.
                for (GameObject object : new Array<>(GameObject.objects)) {
                    MonsterLogic unit = object.getBehavior(MonsterLogic.class);
                    if (unit != null && unit != boss) TestGame.kill(unit);
                }
                TestGame.play(1 / 30f);
            }
            // The boss must have killed the hero and moved more than 1 px in x away from spawn1.
            assertTrue(id, TestGame.hero().isDead());
            assertNotEquals(id, MapLoader.spawn1.x, boss.owner.position.x, 1);
            // Digging (the drill demon), a boss is out of the shot's reach a while.
            for (int frame = 0; !boss.isDead() && frame < 30 * 10; frame++) {
                // One full-hp hit per frame, for up to 300 frames, since a digging drill demon
                // cannot be hit for a while.
                TestGame.hit(boss, boss.model.getCurrentHp());
                TestGame.play(1 / 30f);
            }
            assertTrue(id, boss.isDead());

            // Frames run until the victory dialog's parent shows. Its home button then leads back
            // to the menu for the next point.
            VictoryDialog dialog = GameHud.instance.victoryDialog;
            while (!dialog.getParent().isVisible()) TestGame.play(1 / 30f);
            TestGame.enter(dialog.homeButton);
        }
    }
}
