package com.wellarex.onegunhero.levels;

/**
 * Extras that notifications put on the intent that opens the game. AlarmHelper puts each one as
 * both the extra's name and its value.
 */
public class NotificationKeys {
    public static final String MISSIONS = "missions";
}
