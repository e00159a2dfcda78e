/*
 * Turns monster settings into MonsterData objects and stores each one in a registry map under its
 * id. setRegistry must run before any addMonster call, because addMonster writes straight into the
 * stored map and that map starts out null. Subclasses call setRegistry and then addMonster, and
 * the short overload and plainStats supply common values.
 */
package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.data.MonsterData;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;

public class MobRegistry {
    /**
     * Null until setRegistry is called; only the reference is kept, so entries land in the
     * caller's own map.
     */
    private ObjectMap<String, Object> registry;

    public void setRegistry(ObjectMap<String, Object> registry) {
        this.registry = registry;
    }

    void addMonster(String id,
                    Stat[] stats,
                    String logicName,
                    boolean autoRotation,
                    String deathEffectPath,
                    boolean passive,
                    short minX,
                    short maxX,
                    boolean flipY,
                    String[] bodysideHitboxes) {
        MonsterData monster = new MonsterData();
        monster.setId(id);
        // Stats are keyed by name, so when two stats share a name only the later one stays.
        for (Stat stat : stats) {
            monster.stats.put(stat.name, stat);
        }
        monster.logicName = logicName;
        monster.autoRotation = autoRotation;
        monster.deathEffectPath = deathEffectPath;
        monster.passive = passive;
        monster.minX = minX;
        monster.maxX = maxX;
        monster.flipY = flipY;
        for (String hitbox : bodysideHitboxes) {
            monster.bodysideHitboxes.add(hitbox);
        }
        // ObjectMap.put replaces any entry already stored under this id.
        registry.put(monster.getId(), monster);
    }

    /**
     * A monster that bleeds, with the spawner's default bits and the one hitbox "body".
     */
    void addMonster(String id, Stat[] stats, String logicName) {
        addMonster(id, stats, logicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
    }

    /**
     * A new stat set with the uber mobs' hash 1 and move speed 10, and the given hp, damage, gold and xp.
     */
    Stat[] plainStats(float hp, float damage, float gold, float xp) {
        return new Stat[] {
                Stat.create(StatIds.hpKey, Stat.FLAT, hp, 0, 0),
                Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                Stat.create(StatIds.goldKey, Stat.FLAT, gold, 0, 0),
                Stat.create(StatIds.damageKey, Stat.FLAT, damage, 0, 0),
                Stat.create(StatIds.xpKey, Stat.FLAT, xp, 0, 0),
        };
    }

    /**
     * A plain narrowing cast, so values outside -32768..32767 wrap: toShort(40000) gives -25536.
     */
    short toShort(int i) {
        return (short) i;
    }
}
