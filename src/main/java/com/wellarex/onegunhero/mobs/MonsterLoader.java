package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.behavior.MakaronaBossBehavior;
import com.wellarex.onegunhero.behavior.SimpleFlyBoss;
import com.wellarex.onegunhero.behavior3.WormBehavior;
import com.wellarex.onegunhero.c.a.boss.HandMonsterBehavior;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;

/**
 * Loader for the boss monsters (every bossMobs id of stages/* but the uber mobs, and the hands that
 * HeadHandsBossBehavior spawns), run by MobDataLoader before the uber mobs. A boss whose id names
 * one of GameUtils.createEnemy's behaviours gets that name; the others get the plain MonsterLogic
 * name (createEnemy makes them walkers).
 */
public class MonsterLoader extends MobRegistry {

    public void load(ObjectMap<String, Object> registry) {
        setRegistry(registry);
        // green zone
        addMonster("dollarman", bossStats(), "Dollarman", true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("hammerhand_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("butcher", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // dark forest
        addMonster("mosquito_boss", bossStats(), SimpleFlyBoss.behaviorName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("dragonfly_boss", bossStats(), SimpleFlyBoss.behaviorName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // desert (CaveZone)
        addMonster("wildchupa_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("surfman_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("troll_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("jox_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("demon_bee", bossStats(), "DemonBee", true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("ancientdragon", bossStats(), "AncientDragon", true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // snow zone
        addMonster("dead_morose", bossStats(), "DeadMorose", true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("yeti_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // swamp
        addMonster("stidd_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("skeleton_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // nasty zone
        addMonster("uber_stidd_boss", bossStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("headhands", bossStats(), HeadHandsBossBehavior.behaviorName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("lhand", bossStats(), HandMonsterBehavior.behaviorName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("rhand", bossStats(), HandMonsterBehavior.behaviorName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("worm", bossStats(), WormBehavior.TAG, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("makarona", bossStats(), MakaronaBossBehavior.behaviorName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
    }

    /** A new stat set per boss: the units' with five times the hp, gold and xp. */
    private Stat[] bossStats() {
        return new Stat[] {
                Stat.create(StatIds.hpKey, Stat.FLAT, 1200, 0, 0),
                Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                Stat.create(StatIds.goldKey, Stat.FLAT, 50, 0, 0),
                Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                Stat.create(StatIds.xpKey, Stat.FLAT, 10f, 0, 0),
        };
    }
}
