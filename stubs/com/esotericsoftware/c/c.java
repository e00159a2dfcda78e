package com.esotericsoftware.c;

import com.esotericsoftware.spine.AnimationStateData;

/**
 * Stand-in for the Spine runtime's AnimationStateData under its obfuscated name; the served spine-libgdx
 * AnimationStateData does the work.
 */
public class c extends AnimationStateData {

    final p skeletonData;

    public c(p skeletonData) {
        super(skeletonData.data);
        this.skeletonData = skeletonData;
    }

    /** setMix */
    public void a(String fromName, String toName, float duration) {
        setMix(fromName, toName, duration);
    }
}
