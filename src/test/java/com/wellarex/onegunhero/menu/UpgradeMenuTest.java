package com.wellarex.onegunhero.menu;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroUpgrade;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Game;

/** The gym as the menu builds it: UpgradeMenu over the game's hero and coins, opened from the gym. */
public class UpgradeMenuTest {

    private Game game;
    private Hero hero;
    private UpgradeMenu gym;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        hero = game.getHero();
        gym = new UpgradeMenu(hero, game);
        gym.reload();
    }

    @After
    public void tearDown() {
        TestUi.stop();
    }

    @Test
    public void singleDamageUpgradeSpendsItsPriceAndRaisesTheLevel() {
        game.addCoins(hero.getDamageUpgradeCost(HeroUpgrade.SINGLE) + 7);

        gym.panel.damageRow.statOneButton.click();

        assertEquals(2, hero.getDamageLevel());
        assertEquals(7, game.getCoins());
    }

    @Test
    public void bulkBodyUpgradeIsRefusedWhenCoinsAreShort() {
        long price = hero.getHpMpUpgradeCost(HeroUpgrade.BULK);
        game.addCoins(price - 1);
        gym.refresh();
        assertEquals(Touchable.disabled, gym.panel.bodyRow.statTwoButton.getTouchable());

        gym.panel.bodyRow.statTwoButton.click();

        assertEquals(1, hero.getHpUpgradeLevel());
        assertEquals(price - 1, game.getCoins());
    }

    @Test
    public void buttonsTakeNoTouchesOnceTheStatIsAtTheTop() {
        hero.upgradeDamage(Balance.maxUpgradeLevel - hero.getDamageLevel());
        game.addCoins(Balance.MAX_COINS);

        gym.refresh();

        assertEquals(Touchable.disabled, gym.panel.damageRow.statOneButton.getTouchable());
        assertEquals(Touchable.disabled, gym.panel.damageRow.statTwoButton.getTouchable());
        assertEquals(Touchable.enabled, gym.panel.bodyRow.statOneButton.getTouchable());
    }
}
