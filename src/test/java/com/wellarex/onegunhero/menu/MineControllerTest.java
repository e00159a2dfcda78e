/*
 * Taps the mine dialog's panel buttons and checks the game's Miner, the coin balance and the
 * contracts in the backpack. setUp takes the Game and GameOverlay singletons and resets the
 * controller before each test. Upgrades need both coins and contracts. Moving the worker to hash
 * mining swaps its coin revenue for a hash cost.
 */
package com.wellarex.onegunhero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.mining.Miner;
import com.wellarex.onegunhero.ui.inventory.InventoryGrid;

/** The mine dialog of the main menu, opened as its building opens it: the game's miner, coins and the backpack's worker contracts. */
public class MineControllerTest {

    @Rule
    public final TestGame program = new TestGame();

    private Game game;
    private Miner miner;
    private InventoryGrid backpack;
    private MineController mine;

    @Before
    public void setUp() {
        game = Game.getInstance();
        backpack = GameOverlay.getCurrentScreen();
        miner = game.getMiner();
        mine = TestGame.menu().mine;
        // The reset makes the panel reflect the miner of this test's game before any tap.
        mine.reset();
    }

    @Test
    public void upgradePaysCoinsAndContractsForTheNextLevelAndWithoutContractsNothing() {
        // With the coins but no contracts the first tap changes nothing: the level stays 1 and the
        // coins stay at the added cost.
        long cost = miner.levelUpCost();
        game.addCoins(cost);
        TestGame.tap(mine.panel.upgradeBtn);
        assertEquals(1, miner.getLevel());
        assertEquals(cost, game.getCoins());

        // workerCost plus 2, so after the upgrade exactly 2 contracts remain: 2 is held and 3 is
        // not.
        backpack.addCurrency(Currency.CONTRACTS, miner.workerCost() + 2);
        TestGame.tap(mine.panel.upgradeBtn);

        assertEquals(2, miner.getLevel());
        // Level 2 leaves two free workers.
        assertEquals(2, miner.getFreeWorkers());
        assertEquals(0, game.getCoins());
        assertTrue(backpack.hasItemCount(Currency.CONTRACTS, 2));
        assertFalse(backpack.hasItemCount(Currency.CONTRACTS, 3));
    }

    @Test
    public void aWorkerMovedToHashTurnsItsCoinIncomeIntoHashIncomeAndBack() {
        // At the start the worker earns coins and nothing is spent on hash.
        int coins = miner.getCoinRevenue();
        assertTrue(coins > 0);
        assertEquals(0, miner.getHashCost());

        // The first tap moves the only free worker to hash mining.
        TestGame.tap(mine.panel.rightMiner);
        // No free worker is left to move.
        TestGame.tap(mine.panel.rightMiner);
        assertEquals(0, miner.getFreeWorkers());
        assertEquals(1, miner.getBusyWorkers());
        assertEquals(0, miner.getCoinRevenue());
        assertTrue(miner.getHashCost() > 0);

        // The first left tap brings the worker back; the second has none to move, and coin revenue
        // returns to its starting value.
        TestGame.tap(mine.panel.leftMiner);
        TestGame.tap(mine.panel.leftMiner);
        assertEquals(1, miner.getFreeWorkers());
        assertEquals(coins, miner.getCoinRevenue());
    }
}
