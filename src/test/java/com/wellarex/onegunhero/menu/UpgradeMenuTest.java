/*
 * Taps the gym's rows and checks the game's Hero and coin balance. It covers a single damage
 * upgrade, a bulk body upgrade one coin short, and button touchability once damage is at the top.
 * setUp reloads the gym before each test. refresh() re-reads coins and levels changed outside the
 * panel, so the button states match them.
 */
package com.wellarex.onegunhero.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroUpgrade;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.shop.ShopWindow;

/** The gym of the main menu, opened as its building opens it. */
public class UpgradeMenuTest {

    @Rule
    public final TestGame program = new TestGame();

    private Game game;
    private Hero hero;
    private UpgradeMenu gym;

    @Before
    public void setUp() {
        game = Game.getInstance();
        hero = game.getHero();
        gym = TestGame.menu().upgrades;
        gym.reload();
    }

    @Test
    public void singleDamageUpgradeSpendsItsPriceAndRaisesTheLevel() {
        // Seven coins over the price, so exactly 7 are expected to remain if only the price is
        // spent.
        game.addCoins(hero.getDamageUpgradeCost(HeroUpgrade.SINGLE) + 7);

        TestGame.tap(gym.panel.damageRow.statOneButton);

        assertEquals(2, hero.getDamageLevel());
        assertEquals(7, game.getCoins());
    }

    @Test
    public void bulkBodyUpgradeShortOfCoinsSpendsNothingAndOffersTheCoinShop() {
        long price = hero.getHpMpUpgradeCost(HeroUpgrade.BULK);
        game.addCoins(price - 1);
        // Coins were added outside the panel, so refresh is needed before the button state is
        // checked; one coin short leaves it disabled.
        gym.refresh();
        assertEquals(Touchable.disabled, gym.panel.bodyRow.statTwoButton.getTouchable());

        // click() is called directly because Touchable.disabled keeps touches from reaching the
        // button, and this runs the button's short-of-coins path.
        gym.panel.bodyRow.statTwoButton.click();

        assertEquals(1, hero.getHpUpgradeLevel());
        assertEquals(price - 1, game.getCoins());
        // The menu holds two ShopWindows; the coin shop is the one that is not menu().shopWindow.
        ShopWindow coinShop = null;
        for (ShopWindow shop : TestGame.findAll(TestGame.menu(), ShopWindow.class))
            if (shop != TestGame.menu().shopWindow) coinShop = shop;
        assertTrue(coinShop.isVisible());
    }

    @Test
    public void buttonsTakeNoTouchesOnceTheStatIsAtTheTop() {
        // Raises damage from its current level exactly to Balance.maxUpgradeLevel.
        hero.upgradeDamage(Balance.maxUpgradeLevel - hero.getDamageLevel());
        // With MAX_COINS, only the cap can disable the damage buttons, while the body row stays
        // touchable.
        game.addCoins(Balance.MAX_COINS);

        gym.refresh();

        assertEquals(Touchable.disabled, gym.panel.damageRow.statOneButton.getTouchable());
        assertEquals(Touchable.disabled, gym.panel.damageRow.statTwoButton.getTouchable());
        assertEquals(Touchable.enabled, gym.panel.bodyRow.statOneButton.getTouchable());
    }
}
