/*
 * Tests the inventory tab through taps on its tooltip buttons: equipping, upgrading, selling,
 * sorting and weapon swapping. Each test checks both the model (Hero, Game inventory, coins) and
 * the InventoryGrid views. setUp opens the mission panel and empties the backpack. The upgrade
 * test sets the static Balance chances, and tearDown restores the values copied into the fields
 * when the test object was made, so later tests see the real odds.
 */
package com.wellarex.onegunhero.ui.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.stats.quality.ThingGenerator;
import com.wellarex.onegunhero.ui.upgrade.SkillMenu;

/** The inventory tab of the character window, opened as the Home building opens it. */
public class InventoryPanelTest {

    @Rule
    public final TestGame program = new TestGame();

    /**
     * These copies are taken when the test object is created, before any test changes Balance.
     */
    private final int baseChance = Balance.BASE_CHANCE;
    private final int rollbackChance = Balance.B_ROLLBACK_CHANCE;
    private Game game;
    private Hero hero;
    private InventoryPanel panel;
    private InventoryGrid backpack;

    @Before
    public void setUp() {
        game = Game.getInstance();
        hero = game.getHero();
        GameOverlay.getInstance().getMissionPanel().show();
        // The main tab of the character window holds the inventory panel and its tooltip.
        panel = (InventoryPanel) GameOverlay.getInstance().getMissionPanel().getPanel(SkillMenu.TAB_MAIN);
        backpack = GameOverlay.getCurrentScreen();
        // Each case starts from an empty backpack, without the new game's weapon.
        backpack.clearInventory();
    }

    @After
    public void tearDown() {
        Balance.BASE_CHANCE = baseChance;
        Balance.B_ROLLBACK_CHANCE = rollbackChance;
    }

    @Test
    public void equippingFromTheBackpackMovesTheItemToTheHeroAndUnequippingBack() {
        ThingModel ring = ThingModel.create("wedlock_ring", "B");
        // add returns the item's view, and tapping it opens the tooltip.
        TestGame.tap(backpack.add(ring));
        TestGame.tap(panel.tooltip.equipButton);

        // A ring from the backpack goes to the left ring slot.
        assertSame(ring, hero.getEquippedItem(Equipment.ringLeftSlot));
        // The ring has left both the inventory model and the grid view.
        assertEquals(0, game.getInventory().getSlots().size);
        assertEquals(0, backpack.items.size);

        // The equipped ring is shown in legsSlot, and tapping it opens the same tooltip, whose
        // equip button now takes it off.
        TestGame.tap(panel.legsSlot.items.first());
        TestGame.tap(panel.tooltip.equipButton);

        assertNull(hero.getEquippedItem(Equipment.ringLeftSlot));
        assertSame(ring, game.getInventory().getSlots().first().thing);
        assertSame(ring, backpack.items.first().getThing());
    }

    @Test
    public void anUpgradeTakesCoinsAndHashesWhateverItsRollAndFollowsTheChance() {
        ThingModel ring = ThingModel.create("wedlock_ring", "B");
        Item item = backpack.add(ring);
        // Ten hashes and ample coins cover both upgrade attempts.
        backpack.addCurrency(Currency.HASH, 10);
        game.addCoins(100000);
        long coins = game.getCoins();
        long cost = ring.getNextCost();
        // Each upgrade uses as many hashes as the ring's required level.
        int hashes = ring.getRequiredLevel();

        // A 100 % chance: the upgrade takes.
        Balance.BASE_CHANCE = 100;
        ring.setQuality("B");
        TestGame.tap(item);
        TestGame.tap(panel.tooltip.upgradeButton);
        assertEquals("the first tap only shows the price", coins, game.getCoins());
        TestGame.tap(panel.tooltip.upgradeButton);
        assertEquals(coins - cost, game.getCoins());
        // The two checks pin the count to exactly 10 - hashes. With a required level of 3, exactly
        // 7 remain.
        assertTrue(backpack.hasItemCount(Currency.HASH, 10 - hashes));
        assertFalse(backpack.hasItemCount(Currency.HASH, 10 - hashes + 1));
        // Two seconds let the upgrade's outcome play out before the level is read.
        TestGame.play(2);
        assertEquals(1, ring.getUpLevel());

        // A 0 % chance with a sure rollback: paid for, and the level drops back.
        Balance.BASE_CHANCE = 0;
        Balance.B_ROLLBACK_CHANCE = 100;
        ring.setQuality("B");
        // The second price is read at level 1, after the first upgrade took.
        long secondCost = ring.getNextCost();
        TestGame.tap(panel.tooltip.upgradeButton);
        TestGame.tap(panel.tooltip.upgradeButton);
        TestGame.play(2);
        // The failed roll rolls the ring back to level 0, yet both prices stay paid.
        assertEquals(0, ring.getUpLevel());
        assertEquals(coins - cost - secondCost, game.getCoins());
    }

    @Test
    public void sellingPaysThePriceItShowsButNotForTheOnlyWeapon() {
        Item pistol = backpack.add(ThingModel.create("water_pistol", "B"));
        ThingModel ring = ThingModel.create("wedlock_ring", "B");
        Item ringItem = backpack.add(ring);
        long coins = game.getCoins();

        TestGame.tap(pistol);
        TestGame.tap(panel.tooltip.sellButton);
        // Two sell taps on the only weapon still leave both items in the backpack.
        TestGame.tap(panel.tooltip.sellButton);
        assertEquals(2, backpack.items.size);

        // The first tap lands beside the open tooltip and closes it.
        TestGame.tap(ringItem);
        TestGame.tap(ringItem);
        TestGame.tap(panel.tooltip.sellButton);
        assertEquals("the first tap only shows the price", coins, game.getCoins());
        TestGame.tap(panel.tooltip.sellButton);
        // The sale pays the ring's getUpgradeCost, the price the tooltip showed.
        assertEquals(coins + ring.getUpgradeCost(), game.getCoins());
        // Only the pistol is left in the inventory.
        assertEquals(1, game.getInventory().getSlots().size);
    }

    @Test
    public void theSortButtonLaysTheLargestItemsOutFirst() {
        Item ring = backpack.add(ThingModel.create("wedlock_ring", "B"));
        Item pistol = backpack.add(ThingModel.create("water_pistol", "B"));
        // Added after the ring, the pistol is placed in column 1.
        assertEquals(1, pistol.getData().x);

        TestGame.tap(panel.sortButton);

        // After sorting, the pistol sits at the origin and the ring moves to column 4 of row 0.
        assertEquals(0, pistol.getData().x);
        assertEquals(0, pistol.getData().y);
        assertEquals(4, ring.getData().x);
        assertEquals(0, ring.getData().y);
    }

    @Test
    public void aWeaponSwappedOutLeavesTheStageAndItsSkeletonServesItAgainWhenSwappedBack() {
        hero.equipItem(Equipment.weaponSlot, ThingModel.create("pistol", ""));
        hero.equipItem(Equipment.secondWeaponSlot, ThingModel.create("shotgun", "B"));
        // One frame lets the hero's aim build the pistol's skeleton.
        TestGame.play(1 / 30f);
        PoolableActor pistol = TestGame.hero().aim.skeleton;

        TestGame.tap(panel.swapButton);
        // After a swap, the pistol's skeleton has no stage.
        assertNull(pistol.getStage());

        TestGame.tap(panel.swapButton);
        // Swapping back serves the very same skeleton instance.
        assertSame(pistol, TestGame.hero().aim.skeleton);
    }

    @Test
    public void theSecondWeaponSelectedStaysInHandAfterARestart() {
        hero.equipItem(Equipment.weaponSlot, ThingModel.create("pistol", ""));
        hero.equipItem(Equipment.secondWeaponSlot, ThingGenerator.generateQuality("water_pistol", "B"));
        TestGame.tap(panel.swapButton);
        // The damage is read with the second weapon in hand, the value expected after restart.
        float damage = hero.getDamage();
        // The panel is hidden before the restart.
        GameOverlay.getInstance().getMissionPanel().hide();

        TestGame.restart();
        // The restarted game's hero deals the same damage, so the selected weapon survived the
        // restart.
        assertEquals(damage, Game.getInstance().getHero().getDamage(), 0.001f);
    }
}
