package com.wellarex.onegunhero.l.offlinemining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.utils.TimeUtils;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.util.TimeUtils2;

/**
 * The reward for the time away, offered when the main menu starts (MainMenu hands its window to a
 * controller); with no ad service the video counts as shown.
 */
public class OfflineMiningControllerTest {

    private Game game;
    private OfflineMiningManager manager;
    private OfflineMiningWindow window;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        manager = game.getOfflineMiningManager();
        // One worker mines coins, one mines hash.
        game.getMiner().levelUp();
        game.getMiner().assignWorker();
        window = new OfflineMiningWindow();
        TestUi.stage.addActor(window);
    }

    @After
    public void tearDown() {
        TestUi.stop();
    }

    private void comeBackAfter(long millis) {
        game.setLastOnlineTime(TimeUtils.millis() - millis);
        new OfflineMiningController(window).start();
    }

    @Test
    public void fiveHoursAwayPayThreeHoursOfMiningTakenAsIs() {
        long coins = game.getCoins();
        long expectedCoins = (long) (manager.getCoinRate() * 3f);
        long expectedHashes = (long) (manager.getHashRate() * 3f);
        assertTrue(expectedCoins > 0 && expectedHashes > 0);

        comeBackAfter(5 * TimeUtils2.hourMillis);
        assertTrue(window.isVisible());
        assertEquals(expectedCoins + "", window.coinsLabel.getText().toString());

        window.cancelButton.click();
        assertEquals(coins + expectedCoins, game.getCoins());
        assertTrue(GameOverlay.getCurrentScreen().hasItemCount(Currency.HASH, (int) expectedHashes));
        assertFalse(GameOverlay.getCurrentScreen().hasItemCount(Currency.HASH, (int) expectedHashes + 1));
        assertFalse(window.isVisible());

        // Offered once per run of the game: the menu starting again offers nothing.
        window.hide();
        new OfflineMiningController(window).start();
        assertFalse(window.isVisible());
    }

    @Test
    public void aVideoMultipliesTheCoins() {
        long coins = game.getCoins();
        long expected = (long) (manager.getCoinRate() * 0.5f);

        comeBackAfter(30 * TimeUtils2.minuteMillis);
        window.confirmButton.click();

        assertEquals(coins + expected * 2, game.getCoins());
        assertFalse(window.isVisible());
    }
}
