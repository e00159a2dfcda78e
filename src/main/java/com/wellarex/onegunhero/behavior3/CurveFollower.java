/*
 * Tracks travel along a BezierCurve by distance: advance adds to distance and turns it into a
 * curve parameter clamped to 0..1 by dividing by the curve's sampled length, and currentPoint
 * evaluates the curve there. setCurve must come first, and it zeroes both values.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class CurveFollower {
    BezierCurve curve = null;
    float progress = 0;
    float distance = 0;

    public void setCurve(BezierCurve curve2) {
        curve = curve2;
        reset();
    }

    public void advance(float amount) {
        distance += amount;
        // e.g. 150 travelled on a curve 300 long gives 0.5, while 400 clamps to 1, which
        // isFinished reports.
        progress = MathUtils.clamp(distance / curve.length, 0, 1);
    }

    public boolean isFinished() {
        return progress >= 1.0f;
    }

    public void reset() {
        distance = 0;
        progress = 0;
    }

    public Vector2 currentPoint() {
        return curve.pointAt(progress);
    }

}
