package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loader for the boss monsters, run by MobDataLoader before the uber mobs. The project holds no
 * boss definitions, so it registers none.
 */
public class MonsterLoader extends MobRegistry {

    public void load(ObjectMap<String, Object> registry) {
        setRegistry(registry);
    }
}
