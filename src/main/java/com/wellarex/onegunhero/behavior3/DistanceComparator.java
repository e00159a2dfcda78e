/*
 * Orders Vector2 values by distance from a settable origin, nearer first; compare casts both
 * arguments to Vector2. setOrigin copies the point and returns this, so the comparator can be
 * passed straight to a sort.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.math.Vector2;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
    private Vector2 origin;

    public DistanceComparator() {
        origin = new Vector2();
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareDistance((Vector2) obj1, (Vector2) obj2);
    }

    public DistanceComparator setOrigin(Vector2 point) {
        origin.set(point);
        return this;
    }

    public int compareDistance(Vector2 v2, Vector2 v3) {
        float d1 = Vector2.dst(origin.x, origin.y, v2.x, v2.y);
        float d2 = Vector2.dst(origin.x, origin.y, v3.x, v3.y);
        // Signum keeps the result to -1, 0 or 1, e.g. distances 3 and 5 give -1.
        return (int) Math.signum(d1 - d2);
    }
}
