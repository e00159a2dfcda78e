package com.esotericsoftware.c;

/**
 * Stand-in for the Spine runtime's Event under its obfuscated name: one event fired by an animation.
 */
public class h {

    private final i data;

    h(i data) {
        this.data = data;
    }

    /** getData */
    public i a() {
        return data;
    }
}
