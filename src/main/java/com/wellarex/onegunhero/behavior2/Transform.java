/*
 * Describes a ray as an origin, a direction and a length, and caches its endpoint as the origin
 * plus the direction scaled to that length. Every setter except setOrigin recomputes end. After
 * setOrigin alone, end stays at the old position until another setter runs.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;

public class Transform {
    public static final Vector2 UP = new Vector2(0, 1);
    public static final Vector2 RIGHT = new Vector2(1, 0);
    public static final Vector2 DOWN = new Vector2(0, -1);
    public static final Vector2 LEFT = new Vector2(-1, 0);

    // Forward direction
    public Vector2 direction = new Vector2();

    public float length;

    public Vector2 origin = new Vector2(1, 1);
    public Vector2 end = new Vector2(1, 1);

    public void set(float x, float y, Vector2 direction, float length) {
        this.direction.set(direction);
        this.length = length;

        origin.set(x, y);

        recompute();
    }

    public void setOrigin(float x, float y) {
        origin.set(x, y);
    }

    public void setAngle(float angle) {
        direction.setAngle(angle);
        recompute();
    }

    public void setDirection(Vector2 dir) {
        direction.set(dir);
        recompute();
    }

    public void setLength(float len) {
        length = len;
        recompute();
    }

    /**
     * Example: origin (2, 3), direction (1, 0) and length 5 give end (7, 3).
     */
    private void recompute() {
        end.set(direction);
        end.setLength(length);
        end.add(origin);
    }

    public float angle() {
        return direction.angle();
    }
}
