package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.behavior.KupidonBehavior;
import com.wellarex.onegunhero.behavior.LolheadBehavior;
import com.wellarex.onegunhero.behavior.MakaronaBossBehavior;
import com.wellarex.onegunhero.behavior.RockmanBoss;
import com.wellarex.onegunhero.behavior.SimpleFlyBoss;
import com.wellarex.onegunhero.behavior3.WormBehavior;
import com.wellarex.onegunhero.c.a.boss.HandMonsterBehavior;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.character.MonsterLogic;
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
        addMonster("dollarman", bossStats(), "Dollarman");
        addMonster("hammerhand_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("butcher", bossStats(), MonsterLogic.simpleLogicName);
        // dark forest
        addMonster("mosquito_boss", bossStats(), SimpleFlyBoss.behaviorName);
        addMonster("dragonfly_boss", bossStats(), SimpleFlyBoss.behaviorName);
        // desert (CaveZone)
        addMonster("wildchupa_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("surfman_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("troll_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("jox_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("demon_bee", bossStats(), "DemonBee");
        addMonster("ancientdragon", bossStats(), "AncientDragon");
        // snow zone
        addMonster("dead_morose", bossStats(), "DeadMorose");
        addMonster("yeti_boss", bossStats(), MonsterLogic.simpleLogicName);
        // swamp
        addMonster("stidd_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("skeleton_boss", bossStats(), MonsterLogic.simpleLogicName);
        // trolo zone
        addMonster("lolhead", bossStats(), LolheadBehavior.behaviorName);
        addMonster("pony_boss", bossStats(), "PonyBoss");
        addMonster("kupidon", bossStats(), KupidonBehavior.behaviorName);
        addMonster("mushroom_baron", bossStats(), "MushroomBaron");
        // nasty zone
        addMonster("uber_stidd_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("headhands", bossStats(), HeadHandsBossBehavior.behaviorName);
        addMonster("lhand", bossStats(), HandMonsterBehavior.behaviorName);
        addMonster("rhand", bossStats(), HandMonsterBehavior.behaviorName);
        addMonster("worm", bossStats(), WormBehavior.TAG);
        addMonster("makarona", bossStats(), MakaronaBossBehavior.behaviorName);
        // stone zone (the rockman's fist group strikes with its fist and thumb)
        addMonster("bull_boss", bossStats(), MonsterLogic.simpleLogicName);
        addMonster("rockman", bossStats(), RockmanBoss.behaviorName, true, "", false, toShort(-100), toShort(-100), false,
                new String[] { "rfist", "rthumb1" });
        addMonster("revagina_demon", bossStats(), "RevaginaDemonBehavior");
        addMonster("sneaky_spider", bossStats(), "SneakySpiderBehavior");
    }

    /** The uber mobs' stat set (hp 240, damage 16, gold 10, xp 2) with five times the hp, gold and xp. */
    private Stat[] bossStats() {
        return plainStats(1200, 16, 50, 10);
    }
}
