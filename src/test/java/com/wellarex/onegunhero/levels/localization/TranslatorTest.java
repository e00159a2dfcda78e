/*
 * Checks Translator through the main menu's settings. Picking the second language button switches
 * the game to Russian, changes the translated strings and builds a new MainMenu. A code with no
 * translation, "de", gives the English strings.
 */
package com.wellarex.onegunhero.levels.localization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Rule;
import org.junit.Test;

import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.menu.MainMenu;
import com.wellarex.onegunhero.pooling.Button;

/** The language chosen in the main menu's settings. */
public class TranslatorTest {

    @Rule
    public final TestGame program = new TestGame();

    @Test
    public void theChosenLanguageRebuildsTheMenuInItAndAnUnknownOneFallsBackToEnglish() {
        MainMenu menu = TestGame.menu();
        assertEquals("Select language", Translator.translate("select_language"));
        TestGame.tap(menu.optionsButton);
        // The language window is reached through the options panel's button named "lang".
        TestGame.tap(TestGame.button(menu.optionsPanel, "lang"));

        // English, then Russian.
        TestGame.tap(TestGame.findAll(menu.languageWindow, Button.class).get(1));
        assertEquals(Translator.russianCode, Game.getInstance().getLanguage());
        assertEquals("Выберите язык", Translator.translate("select_language"));
        // A language change rebuilds the menu, so the reference taken before differs from
        // TestGame.menu().
        assertNotSame(menu, TestGame.menu());

        // "de" has no translation, so translate falls back to the English text.
        Game.getInstance().setLanguage("de");
        assertEquals("Select language", Translator.translate("select_language"));
    }
}
