package com.wellarex.onegunhero.missions2;

import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.levels.Game;

/**
 * Accumulates the time spent off the ground and reports it as fly time once grounded again.
 */
public class PlayTimeTracker extends com.wellarex.onegunhero.core.GameComponent {

    private MoveController gate;
    private MissionManager missions = Game.getInstance().getMissionManager();
    private float accumulatedTime = 0;

    @Override
    public void onPause() {
        // gate is assigned only here, so onPause must run before the first onUpdate.
        gate = owner.getBehavior(MoveController.class);
    }

    @Override
    public void onUpdate(float delta) {
        if (!gate.onGround) {
            accumulatedTime += delta;
        } else if (accumulatedTime > 0) {
            missions.addFlyTime(accumulatedTime);
            accumulatedTime = 0;
        }
    }
}
