/*
 * Maps a point id to its biome color name, defaulting to green.
 */
package com.wellarex.onegunhero.dungeon;

public class BiomeMatcher {

    public static final String[] PREFIXES = {"menu", "green", "darkforest", "swamps", "desert", "snow", "trolo", "nasty", "stone"};

    public static String matchPrefix(String pointId) {
        for (String prefix: PREFIXES) {
            // First match in array order wins: "darkforest_green" contains "green", which is
            // checked earlier, so it gives green.
            if (pointId.contains(prefix)) return prefix;
        }
        return "green";
    }

}
