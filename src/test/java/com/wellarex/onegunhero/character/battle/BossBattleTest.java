/*
 * Plays the hell run, which setUp enters through the portal's hell button, keeping the BossBattle
 * it starts. The first test kills every monster but the highlighted gold one, then counts the coin
 * objects the gold kill puts on the map. The second puts a proxy backend under GameFacade to
 * record the board id passed to showTip and openScreen. It then dies after 5.5 s and restarts from
 * the result dialog.
 */
package com.wellarex.onegunhero.character.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.dungeon.DungeonData;
import com.wellarex.onegunhero.enemy.highlight.HighlightEffect;
import com.wellarex.onegunhero.l.hud.VictoryDialog;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.util.GameFacade;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The hell run, started from the main menu's portal. */
public class BossBattleTest {

    @Rule
    public final TestGame program = new TestGame();

    private BossBattle battle;

    @Before
    public void setUp() {
        TestGame.enter(TestGame.portal().hellBtn);
        // The hell button always starts a BossBattle, so the cast holds.
        battle = (BossBattle) TestGame.battle();
    }

    /**
     * Counts coin objects not yet marked for removal, so coins already picked up but still in the
     * list are left out.
     */
    private static int coinsOnTheMap() {
        int coins = 0;
        for (GameObject object : GameObject.objects) {
            if (object.name.equals(ActorKeys.coinKey) && !object.isMarkedForRemove()) coins++;
        }
        return coins;
    }

    @Test
    public void theWaveDoublesAndTheGoldMonsterPaysOutTheBankedCoins() {
        MonsterLogic gold = null;
        for (int frame = 0; frame < 30 * 120 && gold == null; frame++) {
            for (MonsterLogic unit : new Array<>(battle.activeUnits)) {
                // The HighlightEffect marks the gold monster; the loop stops on the frame it is
                // found.
                if (unit.owner.getBehavior(HighlightEffect.class) != null) gold = unit;
                else TestGame.kill(unit);
            }
            TestGame.play(1 / 30f);
        }
        assertNotNull(gold);
        // By then the battle is on wave 2, while the gold monster is modelled at twice that wave.
        assertEquals(2, battle.dungeon.waveNumber);
        assertEquals(4, gold.model.getWaveNumber());
        // Kills in hell mode bank their coins instead of dropping them.
        assertEquals(0, coinsOnTheMap());

        TestGame.kill(gold);
        // The gold kill puts 10 coins on the map.
        assertEquals(10, coinsOnTheMap());
        // The run goes on after the gold kill; the state has not reached 3.
        assertTrue(battle.state < 3);
    }

    @Test
    public void deathEndsTheRunWithTheTimeSurvivedOnItsBoardAndRestartBeginsAgainAtWaveOne() {
        final String[] boards = new String[2];
        // The proxy stores argument 1 of showTip and argument 0 of openScreen, answers isOnline
        // with true and returns null for every other method.
        new GameFacade((GameFacade.Backend) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GameFacade.Backend.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showTip")) boards[0] = (String) args[1];
                    if (method.getName().equals("openScreen")) boards[1] = (String) args[0];
                    return method.getName().equals("isOnline") ? Boolean.TRUE : null;
                }));
        // After 5.5 s the time on the title reads 00:05, so the seconds are truncated, not
        // rounded.
        TestGame.play(5.5f);
        // The run has got to wave 4.
        DungeonData.INS.waveNumber = 4;
        TestGame.hero().onDamage(DamageInfo.COMMON.withAmount(100000));
        TestGame.play(BattleBase.hideDelay + 0.5f);

        VictoryDialog dialog = GameHud.instance.victoryDialog;
        assertTrue(BattleBaseTest.shown(dialog));
        assertEquals(Translator.translate("time") + ": 00:05", dialog.titleLabel.getText().toString());
        assertFalse(dialog.resurrectButton.isVisible());
        assertFalse(dialog.nextWaveButton.isVisible());
        assertNotNull(boards[0]);
        // The board given to the tip is the one that gets opened.
        assertEquals(boards[0], boards[1]);

        TestGame.enter(dialog.restartButton);
        // Restart sets up hell mode again from wave 1 with a new BossBattle.
        assertTrue(DungeonData.INS.isBoss());
        assertEquals(1, DungeonData.INS.waveNumber);
        assertTrue(TestGame.battle() instanceof BossBattle);
    }
}
