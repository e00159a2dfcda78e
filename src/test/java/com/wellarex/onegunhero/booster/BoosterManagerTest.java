package com.wellarex.onegunhero.booster;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.Game;

/** The boosters window of the menu and the battle HUD, with no ad service: the video counts as shown. */
public class BoosterManagerTest {

    private BoosterManager boosters;

    @Before
    public void setUp() {
        TestUi.start();
        GameRenderer.instance = new GameRenderer();
    }

    @After
    public void tearDown() throws Exception {
        // The multipliers are read through the last manager built: none is left behind.
        Field instance = BoosterManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GameRenderer.instance = null;
        TestUi.stop();
    }

    private void open() {
        boosters = new BoosterManager();
        boosters.init();
        boosters.addTo(TestUi.stage.getRoot());
        boosters.show();
    }

    @Test
    public void aWatchedVideoTurnsItsBoosterOnForTheFullTime() {
        open();
        assertEquals(1f, BoosterManager.getCoinMultiplier(), 0f);

        BoosterItemWidget coin = TestUi.findAll(boosters.window, BoosterItemWidget.class).get(1);
        coin.upgradeButton.click();

        assertEquals(2f, BoosterManager.getCoinMultiplier(), 0f);
        assertEquals(1f, BoosterManager.getExpMultiplier(), 0f);
        assertEquals(1f, BoosterManager.getTimeMultiplier(), 0f);
        // The next frame counts it down and saves the time left.
        TestUi.stage.act(1 / 60f);
        float left = Game.getInstance().getStorage().getFloat("coin_booster_time", 0f);
        assertEquals(600f, left, 1f);
    }

    @Test
    public void aBoosterEndsWhenItsTimeRunsOut() {
        Game.getInstance().getStorage().putFloat("time_booster_time", 0.001f);
        open();
        assertEquals(2f, BoosterManager.getTimeMultiplier(), 0f);
        assertEquals(2f, GameRenderer.instance.timeScale, 0f);

        TestUi.stage.act(1 / 60f);

        assertEquals(1f, BoosterManager.getTimeMultiplier(), 0f);
        assertEquals(1f, GameRenderer.instance.timeScale, 0f);
        assertEquals(1f, BoosterManager.getCoinMultiplier(), 0f);
    }
}
