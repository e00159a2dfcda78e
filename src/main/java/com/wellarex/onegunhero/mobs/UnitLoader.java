package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * Loader for the ordinary stage units, run first by MobDataLoader. The project holds no unit
 * definitions, so it registers none.
 */
public class UnitLoader extends MobRegistry {

    public void load(ObjectMap<String, Object> registry) {
        setRegistry(registry);
    }
}
