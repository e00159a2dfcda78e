/*
 * Keeps the whole save as one string under one key of a libGDX Preferences file, reached through
 * one lazily made instance.
 */
package com.wellarex.onegunhero.storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Keeps the save string in libGDX Preferences.
 */
public class GamePrefs {

    private static GamePrefs instance;
    private Preferences prefs;

    private GamePrefs() {
        // The file name is read only here, on first use, so PrefKeys.applyPlatformOverrides must
        // run before that to take effect.
        prefs = Gdx.app.getPreferences(PrefKeys.PREFS_NAME);
    }

    public static GamePrefs getInstance() {
        if (instance == null) {
            instance = new GamePrefs();
        }
        return instance;
    }

    /**
     * Returns "" when nothing has been saved yet.
     */
    public String loadData() {
        return prefs.getString(PrefKeys.SAVE_KEY, "");
    }

    public void saveData(String data) {
        prefs.putString(PrefKeys.SAVE_KEY, data);
        prefs.flush();
    }

    public static void clearAll() {
        Preferences prefs = getInstance().prefs;
        prefs.clear();
        prefs.flush();
    }
}
