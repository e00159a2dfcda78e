/*
 * Registers nine MissionData entries into the shared data map, each keyed by the same string it
 * passes as the mission id, along with two numeric thresholds.
 */
package com.wellarex.onegunhero.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.missions2.MissionData;

public class AchievementSetup {
    public void load(ObjectMap<String, Object> data) {
        // The arithmetic is done at compile time: 5*60f is 300 and 45*60f is 2700, while 1e3f and
        // 2e3f below are 1000 and 2000.
        data.put("game_time", new MissionData("game_time", 5*60f, 45*60f));
        data.put("monster_kill", new MissionData("monster_kill", 100f, 1e3f));
        data.put("fly_time", new MissionData("fly_time", 2*60f, 30*60f));
        data.put("run_distance", new MissionData("run_distance", 200f, 2e3f));
        data.put("headshot", new MissionData("headshot", 20f, 300f));
        data.put("hero_die", new MissionData("hero_die", 10f, 50f));
        data.put("boss_kill", new MissionData("boss_kill", 10f, 50f ));
        data.put("upgrade_thing", new MissionData("upgrade_thing", 10f, 30f));
        data.put("sell_thing", new MissionData("sell_thing", 10f, 50f));
    }
}
