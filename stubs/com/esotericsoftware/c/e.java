package com.esotericsoftware.c;

import com.esotericsoftware.spine.Bone;

/**
 * Stand-in for the Spine runtime's Bone under its obfuscated name: a view of one bone of a skeleton n;
 * the served spine-libgdx Bone does the work.
 */
public class e {

    final Bone bone;
    private final e parent;

    e(Bone bone, e parent) {
        this.bone = bone;
        this.parent = parent;
    }

    /** getWorldX */
    public float p() {
        return bone.getWorldX();
    }

    /** getWorldY */
    public float q() {
        return bone.getWorldY();
    }

    /** getWorldRotationX */
    public float r() {
        return bone.getWorldRotationX();
    }

    /** getParent */
    public e e() {
        return parent;
    }

    /** getScaleX */
    public float j() {
        return bone.getScaleX();
    }

    /** getScaleY */
    public float k() {
        return bone.getScaleY();
    }

    /** setRotation */
    public void a(float rotation) {
        bone.setRotation(rotation);
    }

    /** setScaleY */
    public void c(float scaleY) {
        bone.setScaleY(scaleY);
    }
}
