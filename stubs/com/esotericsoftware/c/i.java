package com.esotericsoftware.c;

import com.esotericsoftware.spine.EventData;

/**
 * Stand-in for the Spine runtime's EventData under its obfuscated name; the served spine-libgdx EventData
 * holds the data.
 */
public class i {

    private final EventData data;

    i(EventData data) {
        this.data = data;
    }

    /** getName */
    public String d() {
        return data.getName();
    }

    /** getFloat */
    public float b() {
        return data.getFloat();
    }
}
