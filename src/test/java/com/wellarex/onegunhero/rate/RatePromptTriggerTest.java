package com.wellarex.onegunhero.rate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.Game;

/** The prompt as the menu attaches it: a component of the menu's object, checked when that object starts. */
public class RatePromptTriggerTest {

    private Game game;
    private RateWindow window;

    @Before
    public void setUp() {
        TestUi.start();
        game = Game.getInstance();
        while (game.getHero().getLevel() < 10) {
            game.getHero().addXp(1000000L);
        }
        window = new RateWindow();
    }

    @After
    public void tearDown() {
        GameObject.clearAll();
        TestUi.stop();
    }

    /** Counts battles until the count is one short of the prompt's interval. */
    private static void battlesUntilOneShortOfInterval() {
        SessionCounter.increment();
        while ((SessionCounter.getCount() + 1) % 15 != 0) {
            SessionCounter.increment();
        }
    }

    private void openMenu() {
        GameObject menu = GameObject.create("main_menu");
        menu.addBehavior(new RatePromptTrigger(window));
        GameObject.updateAll(0);
    }

    @Test
    public void promptOpensWithTheMenuAfterEveryFifteenthBattle() {
        battlesUntilOneShortOfInterval();
        openMenu();
        assertFalse(window.isVisible());

        SessionCounter.increment();
        openMenu();
        assertTrue(window.isVisible());
    }

    @Test
    public void promptStaysClosedOnceRatedOrForALowHero() {
        battlesUntilOneShortOfInterval();
        SessionCounter.increment();
        game.setRateState(Game.RATE_DONE);
        openMenu();
        assertFalse(window.isVisible());

        Game.loadFromString("");
        openMenu();
        assertFalse(window.isVisible());
    }
}
