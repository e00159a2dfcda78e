/*
 * pick returns fallback only for values below -1, so -1 is kept.
 */
package com.wellarex.onegunhero.actor;

public class ShortPicker {

    public static short pick(short value, short fallback) {
        if (value < -1){
            return fallback;
        }
        return value;
    }

}
