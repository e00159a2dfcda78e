/*
 * Keeps one process-wide session count that starts at zero and grows only through increment().
 */
package com.wellarex.onegunhero.rate;

public class SessionCounter {
    private static int count = 0;

    public static int getCount() {
        return count;
    }

    public static void increment() {
        count++;
    }

    public static boolean hasCount() {
        return count > 0;
    }
}
