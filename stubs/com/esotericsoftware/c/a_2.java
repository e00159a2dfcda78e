package com.esotericsoftware.c;

import com.esotericsoftware.spine.Animation;

/**
 * Stand-in for the Spine runtime's Animation under its obfuscated name; the served spine-libgdx Animation
 * does the work.
 */
public class a_2 {

    final Animation animation;

    a_2(Animation animation) {
        this.animation = animation;
    }

    /** getDuration */
    public float a() {
        return animation.getDuration();
    }

    /** getName */
    public String b() {
        return animation.getName();
    }
}
