/*
 * Runs three mob loaders in turn on one shared registry, with the uber mobs last.
 */
package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;

public class MobDataLoader {
    public void loadAll(ObjectMap<String, Object> registry) {
        new UnitLoader().load(registry);
        new MonsterLoader().load(registry);
        new UberMobLoader().setRegistry(registry);
    }
}
