package com.wellarex.onegunhero.levels;

/**
 * Intent extras read when the game starts.
 */
public class LaunchKeys {
    /**
     * The launch mode is read under the name of the missions notification's extra, whose value is
     * the same string, so tapping that notification starts the game in the "missions" mode.
     */
    public static final String LAUNCH_MODE = NotificationKeys.MISSIONS;
}
