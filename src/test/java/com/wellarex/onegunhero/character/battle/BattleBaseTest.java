/*
 * Drives whole battles through the real UI and game loop. Each test taps its way in with enter,
 * which keeps the running BattleBase in a field. It then advances time in 1/30 s frames with
 * TestGame.play and reads the battle's state number, active units, boss and spawn queue, and the
 * HUD's victory dialog. The states these tests assert are 0 after a revive, 1 for the wait before
 * the first group, 2 for the boss fight, 4 for a win and 5 for a defeat. Monsters are removed with
 * TestGame.kill, except in the first test, which aims with the joystick instead.
 */
package com.wellarex.onegunhero.character.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Queue;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.gift.Gift;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.l.map.ChanceWindow;
import com.wellarex.onegunhero.l.map.MapModel;
import com.wellarex.onegunhero.l.map.MapPoint;
import com.wellarex.onegunhero.l.map.MapScreen;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.lootbox.ChestCard;
import com.wellarex.onegunhero.levels.lootbox.VideoChestDialog;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.ui.inventory.InventoryPanel;
import com.wellarex.onegunhero.ui.upgrade.SkillMenu;

import org.junit.Rule;
import org.junit.Test;

/** Wave battles started from the main menu's portal or map, with the real stage data, maps and monsters. */
public class BattleBaseTest {

    /**
     * A fresh game for each test; the static TestGame helpers below act on it.
     */
    @Rule
    public final TestGame program = new TestGame();

    /**
     * Set by enter and replaced on each new entry, so after nextWaveButton it is the new wave's
     * battle.
     */
    private BattleBase battle;

    /** Taps the button and plays the loading up to the battle. */
    private void enter(Actor button) {
        TestGame.enter(button);
        battle = TestGame.battle();
    }

    /** Kills every monster of the wave as it comes, until the boss fight or the result (states 2, 4, 5). */
    private void clearWaves() {
        // The cap is 3600 frames, or 120 s of game time at 1/30 s each. The loop keeps going
        // through state 3 as well, and stops at 2, 4 or 5.
        for (int frame = 0; frame < 30 * 120 && (battle.state < 2 || battle.state == 3); frame++) {
            // Iterates a copy, because a kill may take the unit out of activeUnits while the loop
            // runs.
            for (MonsterLogic unit : new Array<>(battle.activeUnits)) TestGame.kill(unit);
            TestGame.play(1 / 30f);
        }
    }

    /** Shown on the HUD: the dialog and the result group around it. */
    static boolean shown(VictoryDialog dialog) {
        // A visible dialog inside a hidden result group does not count as shown.
        return dialog.isVisible() && dialog.getParent().isVisible();
    }

    /** A new game: Home, the backpack's weapon equipped, Gym, Dungeon, Battle; the hero shoots wave 1 dead with it. */
    @Test
    public void aNewGamesWeaponEquippedAtHomeWinsTheFirstWave() {
        MainMenu menu = TestGame.menu();
        SkillMenu home = GameOverlay.getInstance().getMissionPanel();
        TestGame.tap(menu.getHomeButton());
        // Kept before equipping so the end of the test can check that the very same item is still
        // in the weapon slot.
        ThingModel weapon = GameOverlay.getCurrentScreen().items.first().getThing();
        TestGame.tap(GameOverlay.getCurrentScreen().items.first());
        TestGame.tap(((InventoryPanel) home.getPanel(SkillMenu.TAB_MAIN)).tooltip.equipButton);
        TestGame.tap(home.closeButton);
        TestGame.tap(menu.getGymButton());
        // The gym's close button, its last child.
        TestGame.tap(menu.upgrades.panel.getChildren().peek());
        TestGame.tap(menu.getDungeonButton());
        enter(menu.spawner.getDialog().battleBtn);
        assertEquals(1, DungeonData.INS.waveNumber);
        // Half a second before aiming starts.
        TestGame.play(0.5f);

        // A finger holds the aim stick toward the monster nearest the gun until the battle ends.
        Frame stick = GameHud.instance.gamepadView.aimJoystick;
        // Centre of the aim stick in stage coordinates; the finger goes down there and is then
        // dragged away from it.
        Vector2 center = stick.localToStageCoordinates(new Vector2(stick.getWidth() / 2, stick.getHeight() / 2));
        Vector2 press = TestGame.ui().stageToScreenCoordinates(new Vector2(center));
        TestGame.ui().touchDown((int) press.x, (int) press.y, 0, Input.Buttons.LEFT);
        // Stops at a win or a defeat, or after 120 s; the assertion below then demands a win.
        for (int frame = 0; frame < 30 * 120 && battle.state < 4; frame++) {
            Vector2 gun = new Vector2(TestGame.hero().aim.getGunTarget());
            MonsterLogic nearest = null;
            for (MonsterLogic unit : battle.activeUnits)
                if (nearest == null || unit.owner.position.dst(gun) < nearest.owner.position.dst(gun)) nearest = unit;
            if (nearest != null) {
                // The drag point is the stick centre plus 100 units in the direction from the
                // gun's target to the nearest monster, so the stick always points at that monster.
                Vector2 to = TestGame.ui().stageToScreenCoordinates(new Vector2(nearest.owner.position).sub(gun).setLength(100).add(center));
                TestGame.ui().touchDragged((int) to.x, (int) to.y, 0);
            }
            TestGame.play(1 / 30f);
        }
        assertSame(weapon, Game.getInstance().getHero().getEquippedItem(Equipment.weaponSlot));
        assertEquals(4, battle.state);
    }

    @Test
    public void aBossWaveIsWonByItsBossAndTheNextWaveWhenTheFieldIsClear() {
        // With progress 5 the portal starts a boss wave; a win raises progress to 6, which the
        // next entry plays as wave 6.
        Game.getInstance().setProgress(5);
        enter(TestGame.portal().battleBtn);
        clearWaves();
        assertEquals(2, battle.state);
        // Every queued monster has come and been killed before the boss fight.
        assertEquals(0, battle.spawnQueue.size);
        assertNotNull(battle.bossUnit);

        TestGame.kill(battle.bossUnit);
        TestGame.play(1 / 30f);
        assertEquals(4, battle.state);
        assertEquals(6, Game.getInstance().getProgress());
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        // The victory result has no revive. The dialog only becomes shown after hideDelay passes.
        assertFalse(dialog.resurrectButton.isVisible());
        assertFalse(shown(dialog));
        TestGame.play(BattleBase.hideDelay + 0.5f);
        assertTrue(shown(dialog));
        assertEquals(Translator.translate("victory"), dialog.titleLabel.getText().toString());

        enter(dialog.nextWaveButton);
        assertEquals(6, DungeonData.INS.waveNumber);
        clearWaves();
        assertEquals(4, battle.state);
        // Wave 6 has no boss; clearing its monsters goes straight to a win and raises progress to
        // 7.
        assertNull(battle.bossUnit);
        assertEquals(7, Game.getInstance().getProgress());
    }

    @Test
    public void monstersFromBothSpawnPointsLandWithinReachSoTheWaveAndItsBossFightEnd() {
        Game.getInstance().setProgress(5);
        enter(TestGame.portal().battleBtn);
        Array<Vector2> spawns = new Array<>();
        Array<MonsterLogic> seen = new Array<>();
        // Runs until a win, recording each unit's position on the frame it is first seen, the boss
        // included.
        for (int frame = 0; frame < 30 * 120 && battle.state != 4; frame++) {
            Array<MonsterLogic> units = new Array<>(battle.activeUnits);
            if (battle.bossUnit != null) units.add(battle.bossUnit);
            for (MonsterLogic unit : units) {
                // The true flag compares by identity, so each monster is recorded once however
                // many frames it lives.
                if (!seen.contains(unit, true)) {
                    seen.add(unit);
                    spawns.add(unit.owner.position.cpy());
                }
                // The weapon's aim takes only monsters within the map's border.
                if (unit.mover.onGround && MapLoader.contains(unit.owner)) TestGame.kill(unit);
            }
            TestGame.play(1 / 30f);
        }
        assertEquals(4, battle.state);
        // The false flag compares by value, so each spawn point must be exactly where at least one
        // monster first appeared.
        assertTrue(spawns.contains(MapLoader.spawn0, false));
        assertTrue(spawns.contains(MapLoader.spawn1, false));
    }

    @Test
    public void aKillPaysXpAndDropsCoinsThatTheHeroPicksUpRaisedByTheGoldSkill() {
        Hero hero = Game.getInstance().getHero();
        // A one-slot array lets the listener hand out the latest HeroLevel, because a lambda or
        // inner class cannot assign a local.
        final HeroLevel[] level = new HeroLevel[1];
        hero.addListener(new Hero.HeroListener() {
            @Override
            public void onXpChanged(HeroLevel heroLevel) {
                level[0] = heroLevel;
            }
        });
        while (hero.getAvailablePassivePoints() < 5) hero.addXp(new HeroLevel(hero.getLevel(), 0).getNextLevelXp());
        for (int i = 0; i < 5; i++) assertTrue(hero.learnPassiveSkill(PassiveStatIds.goldId));
        enter(TestGame.portal().battleBtn);
        // Holds the level the listener reported during the xp loop above.
        long xp = level[0].getXp();
        long coins = Game.getInstance().getCoins();
        while (battle.activeUnits.size == 0) TestGame.play(1 / 30f);
        MonsterLogic monster = battle.activeUnits.first();
        // Puts the monster on the hero, so its coins drop where the hero stands.
        monster.owner.getBehavior(PhysicsBody.class).setPosition(TestGame.hero().owner.position);
        TestGame.play(1 / 30f);

        TestGame.kill(monster);
        // The kill adds the monster's xp, truncated to int, on top of the xp read before the
        // battle.
        assertEquals(xp + (int) monster.model.getXp(), level[0].getXp());
        assertFalse(battle.activeUnits.contains(monster, true));
        // Gives the hero half a second to pick the coins up.
        TestGame.play(0.5f);
        // 5 levels of the gold skill: 2 percent each, floored.
        assertEquals(coins + (int) ((int) monster.model.getGold() * 1.1f), Game.getInstance().getCoins());
    }

    @Test
    public void aDefeatedHeroCanBeRevivedOnlyOnce() {
        enter(TestGame.portal().battleBtn);
        // Three seconds in, the monsters have started coming.
        TestGame.play(3);
        // 100000 damage kills the hero outright.
        TestGame.hero().onDamage(DamageInfo.COMMON.withAmount(100000));
        TestGame.play(1 / 30f);
        assertEquals(5, battle.state);
        GameObject main = GameObject.findByName(ActorKeys.mainKey);
        // A defeat detaches the battle from the main object; a revive reattaches the same
        // instance.
        assertNull(main.getBehavior(BattleBase.class));
        TestGame.play(BattleBase.hideDelay + 0.5f);
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(shown(dialog));
        assertTrue(dialog.resurrectButton.isVisible());

        TestGame.tap(dialog.resurrectButton);
        assertFalse(TestGame.hero().isDead());
        assertSame(battle, main.getBehavior(BattleBase.class));
        // A revive puts the battle back in state 0.
        assertEquals(0, battle.state);
        assertFalse(shown(dialog));

        // past the invulnerability that follows a revive
        TestGame.play(3.5f);
        // The second death, after the invulnerability has run out.
        TestGame.hero().onDamage(DamageInfo.COMMON.withAmount(100000));
        TestGame.play(BattleBase.hideDelay + 1);
        assertEquals(5, battle.state);
        assertTrue(shown(dialog));
        // The revive has been used, so the second defeat offers none.
        assertFalse(dialog.resurrectButton.isVisible());
    }

    @Test
    public void aHeroDeadBeforeTheFirstGroupIsRevivedIntoTheWait() {
        enter(TestGame.portal().battleBtn);
        TestGame.play(1);
        // One second in, the battle is still waiting for the first group.
        assertEquals(1, battle.state);
        TestGame.hero().onDamage(DamageInfo.COMMON.withAmount(100000));
        TestGame.play(BattleBase.hideDelay + 0.5f);
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(shown(dialog));

        TestGame.tap(dialog.resurrectButton);
        // A revive before the first group returns the battle to that wait rather than to state 0.
        assertEquals(1, battle.state);
        // The wait ends and the first group comes.
        TestGame.play(5);
        assertTrue(battle.activeUnits.size > 0);
    }

    @Test
    public void theLoupesBossPointStartsItsBattleWhoseWinCapturesItAndAVideoOpensACommonChest() {
        // Every point up to green_boss0 is captured.
        MapModel model = Game.getInstance().getMapModel();
        // Opens every point whose order is up to the boss point's, but leaves the boss point
        // itself closed.
        MapPoint boss = model.getPoint("green_boss0");
        for (MapPoint point : model.getPoints().values())
            point.setOpen(point.getOrder() <= boss.getOrder() && point != boss);
        MapScreen map = TestGame.menu().mapView;
        TestGame.tap(TestGame.portal().mapBtn);
        TestGame.tap(map.loupeButton);
        // The loupe shows one ChanceWindow, for the pending point green_boss0.
        ChanceWindow point = TestGame.findAll(map, ChanceWindow.class).first();
        assertTrue(point.isVisible());
        assertEquals("green_boss0", Game.getInstance().getPendingPointName());

        enter(TestGame.button(point, "battle"));
        DungeonData data = DungeonData.INS;
        // A battle started from a map boss point is elite and carries that point's id.
        assertTrue(data.isElite());
        assertEquals("green_boss0", data.pointId);
        clearWaves();
        assertEquals(2, battle.state);
        TestGame.kill(battle.bossUnit);
        TestGame.play(1 / 30f);
        assertEquals(4, battle.state);
        // The win captures the point the battle was started from.
        assertTrue(Game.getInstance().getMapModel().getPoint(data.pointId).isOpen());
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        // After a map point's win the dialog offers a restart but no next wave.
        assertTrue(dialog.restartButton.isVisible());
        assertFalse(dialog.nextWaveButton.isVisible());
        TestGame.play(BattleBase.hideDelay + 0.5f);
        assertTrue(shown(dialog));

        // Tapping the first chest card opens the video chest dialog.
        TestGame.tap(TestGame.findAll(TestGame.ui().getRoot(), ChestCard.class).first());
        VideoChestDialog chest = TestGame.findAll(TestGame.ui().getRoot(), VideoChestDialog.class).first();
        assertTrue(chest.isVisible());
        int gifts = Game.getInstance().giftInventory.toQueue().size;
        // The upgrade button adds exactly one gift. Its thing is taken from the point's drop
        // chances, and the gift window opens.
        TestGame.tap(chest.upgradeButton);
        Queue<Gift> queue = Game.getInstance().giftInventory.toQueue();
        assertEquals(gifts + 1, queue.size);
        assertTrue(data.dropChances.containsKey(queue.first().thingId));
        assertTrue(GameHud.instance.giftManager.giftWindow.isVisible());
    }
}
