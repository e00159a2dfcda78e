package com.wellarex.onegunhero.character.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Queue;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.gift.Gift;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.hero.PassiveStatIds;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.lootbox.ChestCard;
import com.wellarex.onegunhero.levels.lootbox.VideoChestDialog;

import org.junit.After;
import org.junit.Test;

public class BattleBaseTest {

    @After
    public void tearDown() {
        BattleWorld.dispose();
    }

    /** The portal battle at the player's progress, as DungeonSetup sets it up. */
    private void startWave(int wave) {
        BattleWorld.create(0, wave);
        Game.getInstance().setProgress(wave);
    }

    /** Shown on the HUD: the dialog and the result group around it. */
    private static boolean shown(VictoryDialog dialog) {
        return dialog.isVisible() && dialog.getParent().isVisible();
    }

    @Test
    public void everyFifthWaveEndsWithABossWhoseDeathWinsTheWave() {
        startWave(5);
        BattleWorld.clearWaves();
        assertEquals(2, BattleWorld.battle.state);
        assertEquals(0, BattleWorld.battle.spawnQueue.size);
        assertNotNull(BattleWorld.battle.bossUnit);

        BattleWorld.kill(BattleWorld.battle.bossUnit);
        BattleWorld.step();
        assertEquals(4, BattleWorld.battle.state);
        assertEquals(6, Game.getInstance().getProgress());
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(dialog.nextWaveButton.isVisible());
        assertFalse(dialog.resurrectButton.isVisible());
        assertFalse(shown(dialog));
        BattleWorld.step(BattleBase.hideDelay + 0.5f);
        assertTrue(shown(dialog));
        assertEquals(Translator.translate("victory"), dialog.titleLabel.getText().toString());
    }

    @Test
    public void otherWavesAreWonWhenTheFieldIsClear() {
        startWave(6);
        BattleWorld.clearWaves();
        assertEquals(4, BattleWorld.battle.state);
        assertNull(BattleWorld.battle.bossUnit);
        assertEquals(7, Game.getInstance().getProgress());
    }

    @Test
    public void killPaysXpAndDropsCoinsThatTheHeroPicksUp() {
        startWave(6);
        final HeroLevel[] level = new HeroLevel[1];
        Game.getInstance().getHero().addListener(new Hero.HeroListener() {
            @Override
            public void onXpChanged(HeroLevel heroLevel) {
                level[0] = heroLevel;
            }
        });
        long xp = level[0].getXp();
        long coins = Game.getInstance().getCoins();
        while (BattleWorld.battle.activeUnits.size == 0) BattleWorld.step();
        MonsterLogic monster = BattleWorld.battle.activeUnits.first();
        monster.owner.getBehavior(PhysicsBody.class).setPosition(BattleWorld.hero.owner.position);
        BattleWorld.step();

        BattleWorld.kill(monster);
        // wave 6: xp 3 * 6^0.5 and gold 10 * 6^0.3, floored
        assertEquals(xp + 7, level[0].getXp());
        assertFalse(BattleWorld.battle.activeUnits.contains(monster, true));
        BattleWorld.step(0.5f);
        assertEquals(coins + 17, Game.getInstance().getCoins());
    }

    @Test
    public void theLearnedGoldSkillRaisesThePickedUpCoins() {
        startWave(6);
        Hero hero = Game.getInstance().getHero();
        while (hero.getAvailablePassivePoints() < 5) hero.addXp(1000000);
        for (int i = 0; i < 5; i++) assertTrue(hero.learnPassiveSkill(PassiveStatIds.goldId));
        long coins = Game.getInstance().getCoins();
        while (BattleWorld.battle.activeUnits.size == 0) BattleWorld.step();
        MonsterLogic monster = BattleWorld.battle.activeUnits.first();
        monster.owner.getBehavior(PhysicsBody.class).setPosition(BattleWorld.hero.owner.position);
        BattleWorld.step();

        BattleWorld.kill(monster);
        BattleWorld.step(0.5f);
        // the 17 coins of the kill plus 5 levels of 2 percent, floored
        assertEquals(coins + 18, Game.getInstance().getCoins());
    }

    @Test
    public void aDefeatedHeroCanBeRevivedOnlyOnce() {
        startWave(6);
        BattleWorld.step(3);
        BattleWorld.hero.onDamage(DamageInfo.COMMON.withAmount(100000));
        BattleWorld.step();
        assertEquals(5, BattleWorld.battle.state);
        GameObject main = GameObject.findByName(ActorKeys.mainKey);
        assertNull(main.getBehavior(BattleBase.class));
        BattleWorld.step(BattleBase.hideDelay + 0.5f);
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(shown(dialog));
        assertTrue(dialog.resurrectButton.isVisible());

        TestUi.tap(dialog.resurrectButton);
        assertFalse(BattleWorld.hero.isDead());
        assertSame(BattleWorld.battle, main.getBehavior(BattleBase.class));
        assertEquals(0, BattleWorld.battle.state);
        assertFalse(shown(dialog));

        // past the invulnerability that follows a revive
        BattleWorld.step(3.5f);
        BattleWorld.hero.onDamage(DamageInfo.COMMON.withAmount(100000));
        BattleWorld.step(BattleBase.hideDelay + 1);
        assertEquals(5, BattleWorld.battle.state);
        assertTrue(shown(dialog));
        assertFalse(dialog.resurrectButton.isVisible());
    }

    @Test
    public void wonBossPointOffersItsChestsAndAVideoOpensACommonOne() {
        BattleWorld.create(1, 0);
        DungeonData data = DungeonData.INS;
        BattleWorld.clearWaves();
        assertEquals(2, BattleWorld.battle.state);
        BattleWorld.kill(BattleWorld.battle.bossUnit);
        BattleWorld.step();
        assertEquals(4, BattleWorld.battle.state);
        assertTrue(Game.getInstance().getMapModel().getPoint(data.pointId).isOpen());
        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(dialog.restartButton.isVisible());
        assertFalse(dialog.nextWaveButton.isVisible());
        BattleWorld.step(BattleBase.hideDelay + 0.5f);
        assertTrue(shown(dialog));

        TestUi.tap(TestUi.findAll(TestUi.stage.getRoot(), ChestCard.class).first());
        VideoChestDialog chest = TestUi.findAll(TestUi.stage.getRoot(), VideoChestDialog.class).first();
        assertTrue(chest.isVisible());
        int gifts = Game.getInstance().giftInventory.toQueue().size;
        TestUi.tap(chest.upgradeButton);
        Queue<Gift> queue = Game.getInstance().giftInventory.toQueue();
        assertEquals(gifts + 1, queue.size);
        assertTrue(data.dropChances.containsKey(queue.first().thingId));
        assertTrue(GameHud.instance.giftManager.giftWindow.isVisible());
    }
}
