package com.wellarex.onegunhero.util;

import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.physics.UnitConverter;

public class TrajectoryCalculator {

    /**
     * The jump that carries from onto to under gravity (m/s², negative), peaking height times the
     * horizontal distance above the higher of the two. For example 10 m apart on level ground with
     * height 0.5 peaks 5 m up.
     */
    public static Trajectory calculate(GameObject from, GameObject to, float gravity, float height) {
        float dx = UnitConverter.toMeters(to.position.x - from.position.x);
        float dy = UnitConverter.toMeters(to.position.y - from.position.y);
        float peak = Math.max(dy, 0) + height * Math.abs(dx);

        Trajectory trajectory = new Trajectory();
        float rise = (float) Math.sqrt(-2 * gravity * peak);
        float fall = (float) Math.sqrt(2 * (peak - dy) / -gravity);
        trajectory.duration = rise / -gravity + fall;
        // Already on the target: the flight takes no time and needs no speed.
        trajectory.velocity.set(trajectory.duration > 0 ? dx / trajectory.duration : 0, rise);
        return trajectory;
    }
}
