package com.wellarex.onegunhero.levels.localization;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Game;

public class TranslatorTest {

    @After
    public void reset() {
        Translator.instance = null;
    }

    @Test
    public void givesTheGameLanguageAndFallsBackToEnglish() {
        TestGdx.init();
        DataRegistry.loadAll();
        Game game = new Game();
        new Translator(game);

        game.setLanguage(Translator.russianCode);
        assertEquals("Выберите язык", Translator.translate("select_language"));
        game.setLanguage(Translator.englishCode);
        assertEquals("Select language", Translator.translate("select_language"));
        game.setLanguage("de");
        assertEquals("Select language", Translator.translate("select_language"));
    }
}
