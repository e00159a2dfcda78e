/*
 * Registers ten uber monsters as soon as it is handed a registry. setRegistry stores the map
 * through the parent and then calls addMonster once per monster, so each call of setRegistry adds
 * or replaces all ten entries in that map. Every entry passes hp 240, gold 10, damage 16 and xp 2,
 * the same flags and the same two -100 bounds. The entries differ in move speed, behavior name and
 * hitbox list. addMonster builds a fresh MonsterData for each call, so no two entries share an
 * object.
 */
package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.character.SimpleFlyMonsterBehavior;
import com.wellarex.onegunhero.character.UberMonsterLogic;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;

public class UberMobLoader extends MobRegistry {

    @Override
    public void setRegistry(ObjectMap<String, Object> registry) {
        // This call has to come first: addMonster puts into the stored map, which is null on a
        // fresh instance until now, so without it the first addMonster throws
        // NullPointerException.
        super.setRegistry(registry);
        // This is the only entry driven by SimpleFlyMonsterBehavior; the other nine use
        // UberMonsterLogic. Its six stats carry the same keys, values and order that
        // plainStats(240, 16, 10, 2) would return. addMonster keys them by stat name, so listing a
        // key twice would keep only the later value.
        addMonster("uber_bee",
                new Stat[] {
                        Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                        Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                        Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                        Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                        Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                        Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                },
                SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME,
                true,
                "",
                false,
                toShort(-100),
                toShort(-100),
                false,
                    new String[] { "jaw1", "jaw2" });
            // In its stats it differs from the others only by move speed, 13 instead of 10.
            // plainStats fixes move speed at 10, so this is the one entry whose stats it could not
            // produce. Changing the speed of any other entry means editing that stat's line in
            // that entry.
            addMonster("uber_crystal",
                    new Stat[] {
                            Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                            Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                            Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 13, 0, 0),
                            Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                            Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                            Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                    },
                    UberMonsterLogic.uberLogicName,
                    true,
                    "",
                    false,
                    toShort(-100),
                    toShort(-100),
                    false,
                        new String[] { "forearm", "shoulder1" });
            // Has the same stat block as uber_bee but uses UberMonsterLogic as its behavior name.
            // Its two hitbox names go to addMonster, which adds each one to bodysideHitboxes in
            // turn.
            addMonster("uber_stone",
                    new Stat[] {
                            Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                            Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                            Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                            Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                            Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                            Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                    },
                    UberMonsterLogic.uberLogicName,
                    true,
                    "",
                    false,
                    toShort(-100),
                    toShort(-100),
                    false,
                        new String[] { "farm", "farm1" });
                // Only one hitbox name, the shortest list here. addMonster loops over the array,
                // so the array must not be null, though an empty array would simply add nothing.
                addMonster("uber_stidd",
                        new Stat[] {
                                Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                        },
                        UberMonsterLogic.uberLogicName,
                        true,
                        "",
                        false,
                        toShort(-100),
                        toShort(-100),
                        false,
                            new String[] { "tounge" });
                    // Six hitbox names, the longest list of the ten. addMonster adds each one to
                    // bodysideHitboxes in turn, so its loop runs six times here, against once for
                    // uber_stidd and uber_bull.
                    addMonster("uber_skeleton",
                            new Stat[] {
                                    Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                    Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                    Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                    Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                    Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                    Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                            },
                            UberMonsterLogic.uberLogicName,
                            true,
                            "",
                            false,
                            toShort(-100),
                            toShort(-100),
                            false,
                                new String[] { "foot", "bone4", "bone5", "foot2", "bone41", "bone51" });
                        // One hitbox, like uber_stidd. Its hp of 240 and damage of 16 match every
                        // other entry, so each uber mob here has the same hp-to-damage ratio of 15
                        // to 1.
                        addMonster("uber_bull",
                                new Stat[] {
                                        Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                        Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                        Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                        Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                        Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                        Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                                },
                                UberMonsterLogic.uberLogicName,
                                true,
                                "",
                                false,
                                toShort(-100),
                                toShort(-100),
                                false,
                                    new String[] { "head" });
                            // uber_cactus, uber_poleno and uber_stoneball pass the same two hitbox
                            // names, each in its own new array. The registered monsters therefore
                            // share the names but not the array.
                            addMonster("uber_cactus",
                                    new Stat[] {
                                            Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                            Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                            Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                            Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                            Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                            Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                                    },
                                    UberMonsterLogic.uberLogicName,
                                    true,
                                    "",
                                    false,
                                    toShort(-100),
                                    toShort(-100),
                                    false,
                                        new String[] { "arm", "arm1" });
                                // Four claw hitboxes. Like every entry here, it passes
                                // toShort(-100) for both minX and maxX, which stays -100 because
                                // it fits in a short, and it passes flipY as false.
                                addMonster("uber_dustcrab",
                                        new Stat[] {
                                                Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                                Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                                Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                                Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                                Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                                Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                                        },
                                        UberMonsterLogic.uberLogicName,
                                        true,
                                        "",
                                        false,
                                        toShort(-100),
                                        toShort(-100),
                                        false,
                                            new String[] { "claw1", "claw2", "claw11", "claw21" });
                                    // Has the same stats, behavior name and hitbox names as
                                    // uber_cactus and uber_stoneball, so only the id keeps the
                                    // three registry entries apart. The blank line before the
                                    // closing brace of its stat array adds nothing to it.
                                    addMonster("uber_poleno",
                                            new Stat[] {
                                                    Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                                    Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                                    Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                                    Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                                    Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                                    Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),

                                            },
                                            UberMonsterLogic.uberLogicName,
                                            true,
                                            "",
                                            false,
                                            toShort(-100),
                                            toShort(-100),
                                            false,
                                                new String[] { "arm", "arm1" });
                                        // Last of the ten. The ids are unique within this loader,
                                        // so none of these calls replaces another, but an entry
                                        // with a matching id already in the registry from an
                                        // earlier loader would be replaced.
                                        addMonster("uber_stoneball",
                                                new Stat[] {
                                                        Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                                                        Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                                                        Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                                                        Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                                                        Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                                                        Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
                                                },
                                                UberMonsterLogic.uberLogicName,
                                                true,
                                                "",
                                                false,
                                                toShort(-100),
                                                toShort(-100),
                                                false,
                                                    new String[] { "arm", "arm1" });
    }
}
