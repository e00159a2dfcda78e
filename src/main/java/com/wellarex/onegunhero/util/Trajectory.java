package com.wellarex.onegunhero.util;

import com.badlogic.gdx.math.Vector2;

/**
 * A ballistic jump: the launch velocity in metres per second and the flight time in seconds.
 */
public class Trajectory {

    public final Vector2 velocity = new Vector2();
    public float duration;
}
