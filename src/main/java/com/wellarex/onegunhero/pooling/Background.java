package com.wellarex.onegunhero.pooling;

/**
 * How a Frame stretches its region as a nine-patch: the unstretched border widths in pixels of the
 * region, and the size the frame takes.
 */
public class Background {
    public final int left, right, top, bottom;
    public final float width, height;

    public Background(int left, int right, int top, int bottom, float width, float height) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }
}
