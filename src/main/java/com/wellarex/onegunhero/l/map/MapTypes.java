/*
 * Map type keys that link a stage's mapType, a point's type and the popup MapScreen opens for it.
 */
package com.wellarex.onegunhero.l.map;

public class MapTypes {

    public static String mineType = "map_mine";
    public static String bonusType = "map_bonus";
    public static String bossType = "map_boss";
    public static String openType = "map_open";

    public static String[] types = {
        mineType, bonusType, bossType, openType
    };
}
