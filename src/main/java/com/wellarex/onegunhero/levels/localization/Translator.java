/*
 * Looks up translated strings through a static instance that the constructor registers, and loads
 * the translation bundle on first use. A Translator must be built before any static call, because
 * both static methods read instance.
 */
package com.wellarex.onegunhero.levels.localization;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.resources.TranslationBundle;

public class Translator {
    public static String russianCode = "ru";
    public static String englishCode = "en";
    public static Translator instance;
    private static String bundleName = "translation";
    private TranslationBundle bundle;
    private Game settings;

    public Translator(Game settings) {
        instance = this;
        this.settings = settings;
    }

    public void ensureLoaded() {
        if (bundle == null) {
            bundle = DataRegistry.get(TranslationBundle.class, bundleName);
        }
    }

    public static boolean hasKey(String k) {
        instance.ensureLoaded();
        return instance.bundle.translations.containsKey(k);
    }

    public static String translate(String k) {
        instance.ensureLoaded();
        ObjectMap<String, String> langs = instance.bundle.translations.get(k);
        String lang = instance.settings.getLanguage();
        // Falls back to English when the key has no entry for the current language: with language
        // "ru" and only an "en" text, the English text is returned.
        lang = langs.containsKey(lang) ? lang : englishCode;
        return langs.get(lang);
    }
}
