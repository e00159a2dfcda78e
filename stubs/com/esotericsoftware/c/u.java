package com.esotericsoftware.c;

import com.esotericsoftware.spine.Slot;

/**
 * Stand-in for the Spine runtime's Slot under its obfuscated name: a view of one slot of a skeleton n;
 * the served spine-libgdx Slot does the work.
 */
public class u {

    final Slot slot;
    private final e bone;
    private final v data;

    u(Slot slot, e bone) {
        this.slot = slot;
        this.bone = bone;
        this.data = new v(slot.getData());
    }

    /** getData */
    public v a() {
        return data;
    }

    /** getBone */
    public e b() {
        return bone;
    }

    /** getAttachment */
    public com.esotericsoftware.c.a.b e() {
        return com.esotericsoftware.c.a.b.wrap(slot.getAttachment());
    }

    /** setAttachment */
    public void a(com.esotericsoftware.c.a.b attachment) {
        slot.setAttachment(attachment == null ? null : attachment.attachment);
    }
}
