/*
 * Mission lifecycle codes; their numeric order drives MissionManager's sorting.
 */
package com.wellarex.onegunhero.missions2;

public class MissionState {
    public static int READY = 0;
    public static int ACTIVE = 1;
    public static int DONE = 2;
}
