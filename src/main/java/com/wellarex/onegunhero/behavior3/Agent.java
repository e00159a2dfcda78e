/*
 * One steered agent: a position starting at (-100, -100) and a curve follower.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.math.Vector2;

public class Agent {
    public Vector2 position = new Vector2(-100, -100);
    public CurveFollower steer = new CurveFollower();
}
