package com.wellarex.onegunhero.booster;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.util.ScreenNavigator;

/** The boosters window of the main menu, with no ad service: the video counts as shown. */
public class BoosterManagerTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void aWatchedVideoTurnsItsBoosterOnForTheFullTime() {
        TestGame.tap(TestGame.menu().optionsButton);
        TestGame.tap(TestGame.menu().optionsPanel.boostersButton);
        assertEquals(1f, BoosterManager.getCoinMultiplier(), 0f);

        BoosterItemWidget coin = TestGame.findAll(TestGame.menu(), BoosterItemWidget.class).get(1);
        coin.upgradeButton.click();

        assertEquals(2f, BoosterManager.getCoinMultiplier(), 0f);
        assertEquals(1f, BoosterManager.getExpMultiplier(), 0f);
        assertEquals(1f, BoosterManager.getTimeMultiplier(), 0f);
        // The next frame counts it down and saves the time left.
        TestGame.play(1 / 30f);
        float left = Game.getInstance().getStorage().getFloat("coin_booster_time", 0f);
        assertEquals(600f, left, 1f);
    }

    @Test
    public void aBoosterEndsWhenItsTimeRunsOut() {
        Game.getInstance().getStorage().putFloat("time_booster_time", 0.001f);
        ScreenNavigator.showEmptyScreen();
        assertEquals(2f, BoosterManager.getTimeMultiplier(), 0f);
        assertEquals(2f, GameRenderer.instance.timeScale, 0f);

        TestGame.play(1 / 30f);

        assertEquals(1f, BoosterManager.getTimeMultiplier(), 0f);
        assertEquals(1f, GameRenderer.instance.timeScale, 0f);
        assertEquals(1f, BoosterManager.getCoinMultiplier(), 0f);
    }
}
