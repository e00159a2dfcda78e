package com.wellarex.onegunhero.rate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.util.ScreenNavigator;

/** The rate prompt of the main menu, checked when the menu starts after a battle. */
public class RatePromptTriggerTest {

    @Rule
    public final TestGame program = new TestGame();

    @Before
    public void setUp() {
        while (Game.getInstance().getHero().getLevel() < 10) {
            Game.getInstance().getHero().addXp(1000000L);
        }
        // Battles until the count is one short of the prompt's interval.
        for (int battle = 0; battle < 14; battle++) SessionCounter.increment();
    }

    /** Back home: the new menu starts on its first frame. */
    private static boolean promptShownOnTheMenu() {
        ScreenNavigator.showEmptyScreen();
        TestGame.play(0.01f);
        return TestGame.menu().rateWindow.isVisible();
    }

    @Test
    public void promptOpensWithTheMenuAfterEveryFifteenthBattle() {
        assertFalse(promptShownOnTheMenu());
        SessionCounter.increment();
        assertTrue(promptShownOnTheMenu());
    }

    @Test
    public void promptStaysClosedOnceRatedOrForALowHero() {
        SessionCounter.increment();
        Game.getInstance().setRateState(Game.RATE_DONE);
        assertFalse(promptShownOnTheMenu());

        Game.loadFromString("");
        assertFalse(promptShownOnTheMenu());
    }
}
