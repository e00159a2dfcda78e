/*
 * Drives the main menu's boosters window and the saved booster timers through TestGame. One test
 * clicks the coin booster's button and checks the multipliers and the time saved in storage. One
 * seeds an almost spent timer and lets it run out. One sends a tap through the UI and world stages
 * to check that the open window keeps it from the home building behind it.
 */
package com.wellarex.onegunhero.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Rule;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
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

        // The coin booster is the widget at index 1, as the coin multiplier rising to 2 after its
        // click shows.
        BoosterItemWidget coin = TestGame.findAll(TestGame.menu(), BoosterItemWidget.class).get(1);
        coin.upgradeButton.click();

        assertEquals(2f, BoosterManager.getCoinMultiplier(), 0f);
        assertEquals(1f, BoosterManager.getExpMultiplier(), 0f);
        assertEquals(1f, BoosterManager.getTimeMultiplier(), 0f);
        // The next frame counts it down and saves the time left.
        TestGame.play(1 / 30f);
        float left = Game.getInstance().getStorage().getFloat("coin_booster_time", 0f);
        // 600 s within 1 s, because the frame has already taken 1/30 s off the full time.
        assertEquals(600f, left, 1f);
    }

    @Test
    public void aBoosterEndsWhenItsTimeRunsOut() {
        // 0.001 s left is less than one 1/30 s frame; once showEmptyScreen has run, the booster is
        // on and GameRenderer's time scale is 2.
        Game.getInstance().getStorage().putFloat("time_booster_time", 0.001f);
        ScreenNavigator.showEmptyScreen();
        assertEquals(2f, BoosterManager.getTimeMultiplier(), 0f);
        assertEquals(2f, GameRenderer.instance.timeScale, 0f);

        // This one frame outlasts the 0.001 s, so both fall back to 1; the coin booster was never
        // started and stays 1.
        TestGame.play(1 / 30f);

        assertEquals(1f, BoosterManager.getTimeMultiplier(), 0f);
        assertEquals(1f, GameRenderer.instance.timeScale, 0f);
        assertEquals(1f, BoosterManager.getCoinMultiplier(), 0f);
    }

    @Test
    public void aTapOnTheOpenWindowWhereTheHomeStandsBehindItOpensNothing() {
        TestGame.tap(TestGame.menu().optionsButton);
        TestGame.tap(TestGame.menu().optionsPanel.boostersButton);
        BoosterWindow window = TestGame.findAll(TestGame.menu(), BoosterWindow.class).first();
        Actor home = TestGame.menu().getHomeButton();
        Stage world = home.getStage();
        // A point of the home building, with nothing of the world before it, that the window covers
        // with something that takes no taps of its own.
        Vector2 point = null;
        // Samples fractions of the home button's size: x is (i % 10) / 10 and y is (i / 10) / 10,
        // so i = 23 gives 0.3 of the width and 0.2 of the height. Starting at 1 skips the corner
        // (0, 0).
        for (int i = 1; i < 100 && point == null; i++) {
            Vector2 screen = world.stageToScreenCoordinates(home.localToStageCoordinates(
                    new Vector2(home.getWidth() * (i % 10) / 10f, home.getHeight() * (i / 10) / 10f)));
            Vector2 inWorld = world.screenToStageCoordinates(screen.cpy());
            Vector2 onUi = TestGame.ui().screenToStageCoordinates(screen.cpy());
            Actor ui = TestGame.ui().hit(onUi.x, onUi.y, true);
            // Keeps a point only if the world hits home itself and the UI hits a part of the
            // window that has no listeners.
            if (world.hit(inWorld.x, inWorld.y, true) == home && ui != null && ui.isDescendantOf(window)
                    && ui.getListeners().isEmpty()) point = screen;
        }
        assertNotNull(point);

        // The UI first, then the world, as GameRenderer joins them.
        InputMultiplexer input = new InputMultiplexer(TestGame.ui(), world);
        // Down then up at the same pointer and place, which makes a whole tap.
        input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);

        // The mission panel stays hidden: the tap never reached home.
        assertFalse(GameOverlay.getInstance().getMissionPanel().isVisible());
    }
}
