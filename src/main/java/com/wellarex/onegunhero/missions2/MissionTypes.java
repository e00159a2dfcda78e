/*
 * Every mission id the manager knows. load() accepts only saved ids listed here, and each id needs
 * matching MissionData in DataRegistry.
 */
package com.wellarex.onegunhero.missions2;

import com.badlogic.gdx.utils.Array;

public class MissionTypes {
    public static Array<String> types = new Array<>(
            new String[]{
                    "game_time",
                    "monster_kill",
                    "run_distance",
                    "fly_time",
                    "headshot",
                    "hero_die",
                    "boss_kill",
                    "upgrade_thing",
                    "sell_thing",
            });
}
