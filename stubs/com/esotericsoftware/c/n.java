package com.esotericsoftware.c;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Skeleton;

/**
 * Stand-in for the Spine runtime's Skeleton under its obfuscated name; the served spine-libgdx Skeleton
 * does the work.
 */
public class n extends Skeleton {

    private final p data;

    public n(p data) {
        super(data.data);
        this.data = data;
    }

    /** updateWorldTransform */
    public void b() {
        updateWorldTransform();
    }

    /** getData */
    public p c() {
        return data;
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
