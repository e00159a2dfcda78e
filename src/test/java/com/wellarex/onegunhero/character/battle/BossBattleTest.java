package com.wellarex.onegunhero.character.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.OneGunHeroGame;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.enemy.highlight.HighlightEffect;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.l.map.BossPoint;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BossBattleTest {

    @Before
    public void setUp() {
        // The hell run as SimpleDungeonSetup sets it up: wave 1.
        BattleWorld.create(2, 1);
    }

    @After
    public void tearDown() {
        BattleWorld.dispose();
    }

    private static int coinsOnTheMap() {
        int coins = 0;
        for (GameObject object : GameObject.objects) {
            if (object.name.equals(ActorKeys.coinKey) && !object.isMarkedForRemove()) coins++;
        }
        return coins;
    }

    @Test
    public void theWaveDoublesAndTheGoldMonsterPaysOutTheBankedCoins() {
        BossBattle battle = (BossBattle) BattleWorld.battle;
        MonsterLogic gold = null;
        for (int frame = 0; frame < 30 * 120 && gold == null; frame++) {
            for (MonsterLogic unit : new Array<>(battle.activeUnits)) {
                if (unit.owner.getBehavior(HighlightEffect.class) != null) gold = unit;
                else BattleWorld.kill(unit);
            }
            BattleWorld.step();
        }
        assertNotNull(gold);
        assertEquals(2, battle.game.waveNumber);
        assertEquals(4, gold.owner3.getWaveNumber());
        // Kills in hell mode bank their coins instead of dropping them.
        assertEquals(0, coinsOnTheMap());

        BattleWorld.kill(gold);
        assertEquals(10, coinsOnTheMap());
        assertTrue(battle.state < 3);
    }

    @Test
    public void deathEndsTheRunWithTheTimeSurvivedOnTheBoardTheScoreWentTo() {
        final String[] boards = new String[2];
        new GameFacade((GameFacade.Backend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameFacade.Backend.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showTip")) boards[0] = (String) args[1];
                    if (method.getName().equals("openScreen")) boards[1] = (String) args[0];
                    return method.getName().equals("isOnline") ? Boolean.TRUE : null;
                }));
        BattleWorld.step(5.5f);
        BattleWorld.hero.onDamage(DamageInfo.COMMON.withAmount(100000));
        BattleWorld.step(BattleBase.hideDelay + 0.5f);

        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(dialog.isVisible() && dialog.getParent().isVisible());
        assertEquals(Translator.translate("time") + ": 00:05", dialog.titleLabel.getText().toString());
        assertFalse(dialog.resurrectButton.isVisible());
        assertFalse(dialog.nextWaveButton.isVisible());
        assertTrue(dialog.restartButton.isVisible());
        assertNotNull(boards[0]);
        assertEquals(boards[0], boards[1]);
    }

    @Test
    public void restartAfterDeathBeginsTheHellRunAgainAtWaveOne() {
        OneGunHeroGame.instance = new OneGunHeroGame(null, "") {
            @Override
            public void setScreen(Screen next) {
            }
        };
        Game.getInstance().getMapModel().getPoints().put("green_boss0", new BossPoint("green_boss0"));
        for (int frame = 0; frame < 30 * 60 && DungeonData.INS.waveNumber == 1; frame++) {
            for (MonsterLogic unit : new Array<>(BattleWorld.battle.activeUnits)) BattleWorld.kill(unit);
            BattleWorld.step();
        }
        assertEquals(2, DungeonData.INS.waveNumber);
        BattleWorld.hero.onDamage(DamageInfo.COMMON.withAmount(100000));
        BattleWorld.step(BattleBase.hideDelay + 0.5f);

        GameHud.instance.victoryDialog.restartButton.click();
        OneGunHeroGame.instance = null;

        assertTrue(DungeonData.INS.isQuadLevel());
        assertEquals(1, DungeonData.INS.waveNumber);
    }
}
