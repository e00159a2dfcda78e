/*
 * Moves agents along a chain of Bezier curves kept in order in agents, pulls one agent toward
 * another, and trims the chain from the front.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Steering {
    private static int maxAgents = 10;
    private Vector2 tmp = new Vector2();
    public Array<BezierCurve> agents = new Array<>();

    /**
     * An agent without a curve starts on the first one, so agents must not be empty then. A
     * finished curve hands over to the next one, found by identity, and on the last curve the
     * agent stays put.
     */
    public void moveAlongWaypoints(Agent agent, float dt, float spacing) {
        CurveFollower steer = agent.steer;
        if (steer.curve == null) {
            steer.setCurve(agents.first());
        } else if (steer.isFinished()) {// move on to the next curve once the current one is finished
            int idx = agents.indexOf(steer.curve, true);
            idx++;
            if (idx < agents.size)
                steer.setCurve(agents.get(idx));
        }
        Vector2 lastPos = steer.currentPoint();
        // Within half the spacing of the current point the follower advances by spacing, then the
        // agent steps dt units toward the new point.
        if (agent.position.epsilonEquals(lastPos, spacing / 2))
            steer.advance(spacing);
        //setting up target and direction
        Vector2 nextPos = steer.currentPoint();
        Vector2 direction = tmp.set(nextPos).sub(agent.position).nor();
        agent.position.add(direction.scl(dt));
    }

    public void pullToward(Agent source, Agent target, float speed) {
        Vector2 direction = tmp.set(source.position).sub(target.position).nor();
        // The direction is source minus target, so target moves speed units toward source.
        target.position.add(direction.scl(speed));
    }

    public void removeOldest() {
        // Removes and frees one curve per call, only while more than 10 are held.
        if (agents.size > maxAgents)
            agents.removeIndex(0).free();
    }
}
