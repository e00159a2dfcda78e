/*
 * Quadratic Bezier curve that samples itself into segmentCount + 1 points and sums the straight
 * distances between neighbours to approximate its length. Instances come from HashPools through
 * obtain, which builds a new one when the pool yields null and then calls set to copy the three
 * control points and recalculate. free hands the instance back, and reset clears nothing, so
 * points and length stay until the next set.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.pooling.HashPools;

public class BezierCurve implements HashPools.Poolable {
    private static int segmentCount = 25;
    /**
     * Scratch vector shared by pointAt, where it is Bezier's work vector, and computeLength, where
     * it holds each step's difference.
     */
    private Vector2 tmp = new Vector2();
    Vector2 start;
    Vector2 control;
    Vector2 end;
    Array<Vector2> points = new Array();
    float length = 0.0f;

    private BezierCurve() {
        start = new Vector2(100.0f, 100.0f);
        control = new Vector2(200.0f, 200.0f);
        end = new Vector2(300.0f, 100.0f);
    }

    private BezierCurve set(Vector2 point1, Vector2 point2, Vector2 point3) {
        start.set(point1);
        control.set(point2);
        end.set(point3);
        recalculate();
        return this;
    }

    public void recalculate() {
        points.clear();
        for (int i = 0; i <= segmentCount; i++) {
            // t goes from 0 to 1 in steps of 1/25, giving 26 points: i = 0 yields start and i = 25
            // yields end.
            float t = (float) i / segmentCount;
            points.add(pointAt(t));
        }
        length = computeLength();
    }

    public Vector2 pointAt(float t) {
        // A fresh Vector2 is made on each call, so each stored point is its own object.
        return Bezier.quadratic(new Vector2(), t, start, control, end, tmp);
    }

    private float computeLength() {
        length = 0;
        Vector2 prev = null;
        for (int i = 0; i < points.size; i++) {
            Vector2 current = points.get(i);
            if (prev != null) {
                // Chord length between neighbouring samples, e.g. from (0,0) to (3,4) adds 5.
                float stepLength = tmp.set(current).sub(prev).len();
                length += stepLength;
            }
            prev = current;
        }
        return length;
    }

    public Array<Vector2> getPoints() {
        return points;
    }

    public static BezierCurve obtain(Vector2 point1, Vector2 point2, Vector2 point3) {
        BezierCurve curve = (BezierCurve) HashPools.obtain(BezierCurve.class);
        if (curve == null) {
            curve = new BezierCurve();
        }
        return curve.set(point1, point2, point3);
    }

    public void free() {
        HashPools.release(BezierCurve.class, this);
    }

    @Override
    public void reset() {
    }
}
