package com.esotericsoftware.c;

import com.esotericsoftware.spine.Skin;

/**
 * Stand-in for the Spine runtime's Skin under its obfuscated name; the served spine-libgdx Skin does the
 * work.
 */
public class t {

    private final Skin skin;

    t(Skin skin) {
        this.skin = skin;
    }

    /** getAttachment */
    public com.esotericsoftware.c.a.b a(int slotIndex, String name) {
        return com.esotericsoftware.c.a.b.wrap(skin.getAttachment(slotIndex, name));
    }
}
