package com.esotericsoftware.c;

import com.esotericsoftware.spine.SlotData;

/**
 * Stand-in for the Spine runtime's SlotData under its obfuscated name; the served spine-libgdx SlotData
 * holds the data.
 */
public class v {

    private final SlotData data;

    v(SlotData data) {
        this.data = data;
    }

    /** getName */
    public String a() {
        return data.getName();
    }
}
