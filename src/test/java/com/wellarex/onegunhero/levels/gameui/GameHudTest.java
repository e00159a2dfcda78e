/*
 * Checks that the battle HUD follows the hero: the hp and level labels after damage and xp, the
 * blinking label when passive points appear, and the options and backpack buttons opening their
 * windows. Before each test setUp enters a battle through the portal's battle button, so
 * GameHud.instance is that battle's HUD.
 */
package com.wellarex.onegunhero.levels.gameui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.HeroLevel;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/** The HUD of a battle started from the main menu's portal. */
public class GameHudTest {

    @Rule
    public final TestGame program = new TestGame();

    private GameHud hud;

    @Before
    public void setUp() {
        TestGame.enter(TestGame.portal().battleBtn);
        // Read only after entering the battle, because the HUD instance belongs to it.
        hud = GameHud.instance;
    }

    @Test
    public void statusBarsFollowTheHerosHitsAndLevelUps() {
        Hero hero = Game.getInstance().getHero();
        // Refilling first makes the label predictable: for example, 90.0 hp of 100.0 shows
        // "90/100", since both values are cast to int.
        hero.refillAll();
        hero.addHp(-10);
        assertEquals((int) hero.getCurrentHp() + "/" + (int) hero.getMaxHp(), hud.statusBars.hpBar.ratioLabel.getText().toString());
        assertEquals("1", hud.statusBars.levelBar.ratioLabel.getText().toString());
        assertFalse(hud.blinkingLabel.isVisible());

        // Exactly the xp level 1 needs for the next level, which moves the level label from "1" to
        // "2".
        hero.addXp(new HeroLevel(1, 0).getNextLevelXp());
        assertEquals("2", hud.statusBars.levelBar.ratioLabel.getText().toString());
        // The new passive points blink over the backpack button.
        assertTrue(hud.blinkingLabel.isVisible());
    }

    @Test
    public void optionsAndBackpackButtonsOpenTheirWindows() {
        assertFalse(hud.settingsWindow.isVisible());
        TestGame.tap(hud.optionsButton);
        assertTrue(hud.settingsWindow.isVisible());
        TestGame.tap(hud.settingsWindow.closeButton);
        assertFalse(hud.settingsWindow.isVisible());

        // The backpack button opens GameOverlay's mission panel, not a window of the HUD.
        assertFalse(GameOverlay.getInstance().getMissionPanel().isVisible());
        TestGame.tap(hud.backpackButton);
        assertTrue(GameOverlay.getInstance().getMissionPanel().isVisible());
    }
}
