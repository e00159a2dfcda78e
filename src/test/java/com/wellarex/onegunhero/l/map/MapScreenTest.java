/*
 * Drives the main menu's world map with TestGame taps and checks the game model behind it. The
 * loupe opens MineWindow on green_mine0. Once that point is open, tapping it and confirming raises
 * the mine's level and charges its revenue. A captured bonus point's stats reach the hero and
 * survive a serialize and load round trip.
 */
package com.wellarex.onegunhero.l.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.Game;

import org.junit.Rule;
import org.junit.Test;

/** The world map of the main menu (map/map.tmx), opened from the portal. */
public class MapScreenTest {

    /**
     * As a Rule, TestGame runs around each test, so the two tests do not share Game state.
     */
    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void theLoupeFindsTheFirstPointAndOnceCapturedItsMineIsUpgradedThere() {
        Game game = Game.getInstance();
        MapScreen screen = TestGame.menu().mapView;
        MineWindow mineWindow = TestGame.findAll(screen, MineWindow.class).first();
        // The map is opened from the portal before its own buttons are tapped.
        TestGame.tap(TestGame.portal().mapBtn);

        TestGame.tap(screen.loupeButton);
        assertTrue(mineWindow.isVisible());
        assertEquals("green_mine0", mineWindow.point.getId());
        TestGame.tap(mineWindow.cancelButton);
        assertFalse(mineWindow.isVisible());

        // Won: the point is captured.
        MinePoint mine = (MinePoint) game.getMapModel().getPoint("green_mine0");
        mine.setOpen(true);
        game.addCoins(1000);
        TestGame.tap(screen.findActor("green_mine0"));
        assertSame(mine, mineWindow.point);
        // The upgrade price is the mine's revenue, read before confirming; with 1000 coins the
        // balance must drop to 1000 minus that price.
        long cost = mine.getRevenue();
        TestGame.tap(mineWindow.confirmButton);
        assertEquals(2, mine.getLevel());
        assertEquals(1000 - cost, game.getCoins());
    }

    @Test
    public void aCapturedBonusPointAddsItsStatsToTheHeroNowAndAfterLoad() {
        Hero hero = Game.getInstance().getHero();
        float maxHp = hero.getMaxHp();
        // green_bonus0 gives 5 hp; a won battle captures it.
        Game.getInstance().setCurrentPoint("green_bonus0");
        assertEquals(maxHp + 5, hero.getMaxHp(), 0.001f);

        // Loading replaces the game instance, so the hero is fetched again from Game.getInstance()
        // and not taken from the old reference.
        Game.loadFromString(Game.serialize());
        assertEquals(maxHp + 5, Game.getInstance().getHero().getMaxHp(), 0.001f);
    }
}
