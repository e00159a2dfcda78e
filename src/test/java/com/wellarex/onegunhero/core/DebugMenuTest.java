/*
 * Checks the debug menu through its labels. The rule chain switches GameRenderer.debugEnabled on
 * before TestGame starts the game and off after it ends, so the menu screen attaches a DebugMenu
 * only in these tests. tap finds a label in the menu by its exact text and taps it. The tests
 * check the cheats' effects on coins, gym levels and backpack items, and that a Q press toggles
 * the menu on each frame.
 */
package com.wellarex.onegunhero.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.RuleChain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.levels.Balance;
import com.wellarex.onegunhero.levels.Currency;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;

/** The debug menu that the menu screen attaches while GameRenderer.debugEnabled is on. */
public class DebugMenuTest {

    /**
     * The flag rule is the outer one, so the flag is already on when TestGame builds the menu and
     * is cleared only after the game is torn down.
     */
    @Rule
    public final RuleChain program = RuleChain.outerRule(new ExternalResource() {
        @Override
        protected void before() {
            GameRenderer.debugEnabled = true;
        }

        @Override
        protected void after() {
            GameRenderer.debugEnabled = false;
        }
    }).around(new TestGame());

    private static DebugMenu debugMenu() {
        return TestGame.findAll(TestGame.ui().getRoot(), DebugMenu.class).first();
    }

    /**
     * Taps the first label whose text matches, and fails with an AssertionError naming the text
     * when none does.
     */
    private static void tap(String text) {
        for (Label label : TestGame.findAll(debugMenu(), Label.class))
            if (label.textEquals(text)) {
                TestGame.tap(label);
                return;
            }
        throw new AssertionError("no " + text);
    }

    @Test
    public void itsCheatsDoWhatTheirLabelsSay() {
        tap("debug_menu");
        // Opening the menu pauses the renderer.
        assertTrue(GameRenderer.instance.paused);
        Game game = Game.getInstance();
        long coins = game.getCoins();
        tap("1000B");
        assertEquals(coins + 1000, game.getCoins());

        // completeGym raises both the damage and the hp upgrades to Balance.maxUpgradeLevel.
        tap("completeGym");
        Hero hero = game.getHero();
        assertEquals(Balance.maxUpgradeLevel, hero.getDamageLevel());
        assertEquals(Balance.maxUpgradeLevel, hero.getHpUpgradeLevel());
        tap("debug_menu");
        tap("1000Hash");
        // The two checks together prove the backpack holds at least 1000 Hash but not 1001.
        assertTrue(GameOverlay.getCurrentScreen().hasItemCount(Currency.HASH, 1000));
        assertFalse(GameOverlay.getCurrentScreen().hasItemCount(Currency.HASH, 1001));
    }

    @Test
    public void qHidesAndShowsIt() {
        Input input = Gdx.input;
        // Every isKeyJustPressed call returns true for Q and false for any other key; every other
        // method goes to the saved input.
        Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
                (proxy, method, args) -> method.getName().equals("isKeyJustPressed") ? args[0].equals(Input.Keys.Q)
                        : method.invoke(input, args));
        try {
            TestGame.play(1 / 30f);
            // With Q pressed on every frame, one frame hides the menu and the next shows it again.
            assertFalse(debugMenu().isVisible());
            TestGame.play(1 / 30f);
            assertTrue(debugMenu().isVisible());
        } finally {
            // Restores the real input even when an assertion fails, so later tests read real keys.
            Gdx.input = input;
        }
    }
}
