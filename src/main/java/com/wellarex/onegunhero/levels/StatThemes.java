/*
 * Chooses and starts the music track for a dungeon. A non-empty level name is passed through as
 * the track, otherwise the dungeon colour is mapped through THEMES, and unmapped colours fall back
 * to defaultTheme.
 */
package com.wellarex.onegunhero.levels;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.DungeonData;

public class StatThemes {

    static ObjectMap<String, String> THEMES = new ObjectMap<>();
    public static String defaultTheme = AssetPaths.MUSIC_GREEN;

    static {
        THEMES.put("green", AssetPaths.MUSIC_GREEN);
        THEMES.put("trolo", AssetPaths.MUSIC_TROLO);
    }

    public static void applyTheme(DungeonData data) {
        String theme = defaultTheme;

        String forcedName = data.getLevelName();
        // getLevelName must not return null, because isEmpty is called on its result directly.
        if (!forcedName.isEmpty()) {
            theme = forcedName;
        } else if (THEMES.containsKey(data.colorName)) {
            theme = THEMES.get(data.colorName);
        }
        SoundManager.getInstance().playMusic(theme);
    }

}
