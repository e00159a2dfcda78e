/*
 * Feeds the game_time mission by adding gameTimeStep (1) each time a Timer built with a 1f
 * interval fires. The timer advances only when onUpdate passes it the frame delta.
 */
package com.wellarex.onegunhero.missions2;

import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.pooling.Timer;

/**
 * So we can track game time for missions
 */
public class GameTimeTracker extends GameComponent {

    static long gameTimeStep = 1;

    private MissionManager missions = Game.getInstance().getMissionManager();
    private Timer timer = new Timer(1f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            missions.addGameTime(gameTimeStep);
        }
    });

    @Override
    public void onUpdate(float delta) {
        timer.update(delta);
    }
}
