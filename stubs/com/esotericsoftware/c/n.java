package com.esotericsoftware.c;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

/**
 * Stand-in for the Spine runtime's Skeleton under its obfuscated name; the served spine-libgdx Skeleton
 * does the work. Its bones and slots are handed out as the wrappers e and u, one per bone and slot.
 */
public class n extends Skeleton {

    private final p data;
    private final Array<e> bones;
    private final Array<u> slots;

    public n(p data) {
        super(data.data);
        this.data = data;
        // Parents come before their children in the runtime's bone list.
        bones = new Array<e>(getBones().size);
        for (Bone bone : getBones()) {
            Bone parent = bone.getParent();
            bones.add(new e(bone, parent == null ? null : bones.get(parent.getData().getIndex())));
        }
        slots = new Array<u>(getSlots().size);
        for (Slot slot : getSlots()) {
            slots.add(new u(slot, bones.get(slot.getBone().getData().getIndex())));
        }
    }

    /** findBone */
    public e a(String boneName) {
        Bone bone = findBone(boneName);
        return bone == null ? null : bones.get(bone.getData().getIndex());
    }

    /** findSlot */
    public u b(String slotName) {
        Slot slot = findSlot(slotName);
        return slot == null ? null : slots.get(slot.getData().getIndex());
    }

    /** updateWorldTransform */
    public void b() {
        updateWorldTransform();
    }

    /** getData */
    public p c() {
        return data;
    }

    /** getRootBone */
    public e e() {
        return bones.size == 0 ? null : bones.first();
    }

    /** getSlots */
    public Array<u> f() {
        return slots;
    }

    /** getFlipX */
    public boolean h() {
        return getFlipX();
    }

    /** setFlipX */
    public void a(boolean flipX) {
        setFlipX(flipX);
    }

    /** getFlipY */
    public boolean i() {
        return getFlipY();
    }

    /** setFlipY */
    public void b(boolean flipY) {
        setFlipY(flipY);
    }

    /** setPosition */
    public void a(float x, float y) {
        setPosition(x, y);
    }

    /** setColor */
    public void a(Color color) {
        setColor(color);
    }

    /** getBounds */
    public void a(Vector2 offset, Vector2 size) {
        getBounds(offset, size);
    }
}
