package com.esotericsoftware.c;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Stand-in for the Spine runtime's SkeletonRenderer under its obfuscated name; the served spine-libgdx
 * SkeletonRenderer does the drawing.
 */
public class s<T extends Batch> extends SkeletonRenderer<T> {

    /** draw */
    public void a(T batch, n skeleton) {
        draw(batch, skeleton);
    }
}
