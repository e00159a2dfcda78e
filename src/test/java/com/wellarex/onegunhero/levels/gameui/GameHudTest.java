package com.wellarex.onegunhero.levels.gameui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestUi;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.util.ScreenNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The battle HUD as the battle screen puts it on the UI stage. */
public class GameHudTest {

    private GameHud hud;

    @Before
    public void setUp() {
        TestUi.start();
        GameRenderer.instance = new GameRenderer();
        GameRenderer.instance.uiStage = TestUi.stage;
        hud = new GameHud();
        TestUi.stage.addActor(hud);
    }

    @After
    public void tearDown() {
        hud.unregisterVolumeListener();
        GameHud.instance = null;
        GameRenderer.instance = null;
        ScreenNavigator.enabled = true;
        TestUi.stop();
    }

    @Test
    public void statusBarsFollowTheHerosHitsAndLevelUps() {
        Hero hero = Game.getInstance().getHero();
        final HeroLevel[] level = new HeroLevel[1];
        hero.addListener(new Hero.HeroListener() {
            @Override
            public void onXpChanged(HeroLevel heroLevel) {
                level[0] = heroLevel;
            }
        });
        hero.refillAll();
        hero.addHp(-10);
        assertEquals((int) hero.getCurrentHp() + "/" + (int) hero.getMaxHp(), hud.statusBars.hpBar.ratioLabel.getText().toString());
        assertEquals("1", hud.statusBars.levelBar.ratioLabel.getText().toString());
        assertFalse(hud.blinkingLabel.isVisible());

        hero.addXp(level[0].getNextLevelXp());
        assertEquals("2", hud.statusBars.levelBar.ratioLabel.getText().toString());
        // The new passive points blink over the backpack button.
        assertTrue(hud.blinkingLabel.isVisible());
    }

    @Test
    public void optionsAndBackpackButtonsOpenTheirWindows() {
        assertFalse(hud.settingsWindow.isVisible());
        TestUi.tap(hud.optionsButton);
        assertTrue(hud.settingsWindow.isVisible());
        TestUi.tap(hud.settingsWindow.closeButton);
        assertFalse(hud.settingsWindow.isVisible());

        assertFalse(GameOverlay.getInstance().getMissionPanel().isVisible());
        TestUi.tap(hud.backpackButton);
        assertTrue(GameOverlay.getInstance().getMissionPanel().isVisible());
    }
}
