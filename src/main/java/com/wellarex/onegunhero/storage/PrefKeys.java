package com.wellarex.onegunhero.storage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Names under which the save is stored: the Preferences file and key of the whole save string, and
 * the keys that the saved models write their parts under.
 */
public class PrefKeys {

    public static String PREFS_NAME = "onegunhero";
    public static String SAVE_KEY = "save";

    public static String ITEMS_KEY = "items";
    public static String SKILLS_KEY = "skills";
    public static String USED_KEY = "used";
    public static String POINTS_KEY = "points";

    /**
     * Desktop keeps the Preferences of every program in one folder, so the file gets the package
     * name there. Must run before GamePrefs is first used.
     */
    public static void applyPlatformOverrides() {
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            PREFS_NAME = "com.wellarex.onegunhero";
        }
    }
}
