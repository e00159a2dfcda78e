package com.wellarex.onegunhero.l.offlinemining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.utils.TimeUtils;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.util.ScreenNavigator;
import com.wellarex.onegunhero.util.TimeUtils2;

/** The reward for the time away, offered by the main menu when the game starts again; with no ad service the video counts as shown. */
public class OfflineMiningControllerTest {

    @Rule
    public final TestGame program = new TestGame();

    private Game game;
    private OfflineMiningManager manager;
    private OfflineMiningWindow window;

    /** One worker mining coins and one hash, in the save the last pause wrote that long ago; the game started again. */
    private void comeBackAfter(long millis) {
        Game.getInstance().getMiner().levelUp();
        Game.getInstance().getMiner().assignWorker();
        Game.getInstance().setLastOnlineTime(TimeUtils.millis() - millis);
        GamePrefs.getInstance().saveData(Game.serialize());
        TestGame.restart();
        game = Game.getInstance();
        manager = game.getOfflineMiningManager();
        window = TestGame.menu().offlineMiningWindow;
    }

    @Test
    public void fiveHoursAwayPayThreeHoursOfMiningTakenAsIsOncePerRun() {
        comeBackAfter(5 * TimeUtils2.hourMillis);
        long coins = game.getCoins();
        long expectedCoins = (long) (manager.getCoinRate() * 3f);
        long expectedHashes = (long) (manager.getHashRate() * 3f);
        assertTrue(expectedCoins > 0 && expectedHashes > 0);
        assertTrue(window.isVisible());
        assertEquals(expectedCoins + "", window.coinsLabel.getText().toString());

        TestGame.tap(window.cancelButton);
        assertEquals(coins + expectedCoins, game.getCoins());
        assertTrue(GameOverlay.getCurrentScreen().hasItemCount(Currency.HASH, (int) expectedHashes));
        assertFalse(GameOverlay.getCurrentScreen().hasItemCount(Currency.HASH, (int) expectedHashes + 1));
        assertFalse(window.isVisible());

        // Back on the menu from a battle: nothing is offered again.
        ScreenNavigator.showEmptyScreen();
        assertFalse(TestGame.menu().offlineMiningWindow.isVisible());
    }

    @Test
    public void aVideoMultipliesTheCoins() {
        comeBackAfter(30 * TimeUtils2.minuteMillis);
        long coins = game.getCoins();
        long expected = (long) (manager.getCoinRate() * 0.5f);

        TestGame.tap(window.confirmButton);

        assertEquals(coins + expected * 2, game.getCoins());
        assertFalse(window.isVisible());
    }
}
