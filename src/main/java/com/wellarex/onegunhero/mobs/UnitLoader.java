/*
 * Fills the shared monster registry with the ordinary units, one addMonster call per id, each
 * given the unitStats set and a logic name. setRegistry must run first, since every addMonster in
 * load adds to the map it stores. No id here repeats, and the boss versions that MonsterLoader
 * registers use separate ids such as hammerhand_boss.
 */
package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SimpleFlyMonsterBehavior;
import com.wellarex.onegunhero.levels.Stat;

/**
 * Loader for the ordinary stage units (every randomMobs id of stages/* but the uber mobs), run
 * first by MobDataLoader. Every unit has the same placeholder stat set (unitStats); the flyers use
 * the simple fly logic, the rest the plain MonsterLogic.
 */
public class UnitLoader extends MobRegistry {

    public void load(ObjectMap<String, Object> registry) {
        // Must precede the addMonster calls below, which add to the registry stored here.
        setRegistry(registry);
        // green zone
        addMonster("slime", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("aught", unitStats(), MonsterLogic.simpleLogicName);
        // Distinct from hammerhand_boss, which MonsterLoader gives the boss stat set; the same
        // holds for skeleton, stidd, wildchupa, jox, surfman and yeti here.
        addMonster("hammerhand", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("demonic_spider", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("skeleton", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("gspy", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("evil_bear", unitStats(), MonsterLogic.simpleLogicName);
        // dark forest
        addMonster("chert", unitStats(), MonsterLogic.simpleLogicName);
        // First of the four flyers (wasp, dragonfly, mosquito, nasty_fly), the only units given
        // the simple fly logic name instead of the plain MonsterLogic one.
        addMonster("wasp", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME);
        addMonster("helldog", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("stidd", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("stripefish", unitStats(), MonsterLogic.simpleLogicName);
        // desert (CaveZone)
        addMonster("pinksquare", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("lolbug", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("big_bate_troll", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("sandrider", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("fortylworm", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("wildchupa", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("jox", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("slimy", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("axer", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("surfman", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("yaplakal", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("quarrydog", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("raptrap", unitStats(), MonsterLogic.simpleLogicName);
        // snow zone (snowball is also what SnowballBossBehaviour throws)
        addMonster("drunk_elf", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("xmas_toy", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("deer", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("angry_penguin", unitStats(), MonsterLogic.simpleLogicName);
        // Registered as an ordinary walking unit with the same stats as every other unit.
        addMonster("snowball", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("yeti", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("losharik", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("tatter", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("xmas_tree", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("snowman", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("ice_daemon", unitStats(), MonsterLogic.simpleLogicName);
        // swamp
        addMonster("headphones", unitStats(), MonsterLogic.simpleLogicName);
        // The unit flyer; MonsterLoader's dragonfly_boss and mosquito_boss use SimpleFlyBoss
        // instead, under their own ids.
        addMonster("dragonfly", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME);
        addMonster("3eyeleg", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("dendrofool", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("totem", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("rabid_wolf", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("mosquito", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME);
        addMonster("hellbush", unitStats(), MonsterLogic.simpleLogicName);
        // nasty zone
        addMonster("longarms", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("greenpup", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("nasty_snail", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("stone_aught", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("rotun", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("twoheads", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("angry_gspy", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("deadthumb", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("nasty_tree", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("gbizhl", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("wagon", unitStats(), MonsterLogic.simpleLogicName);
        // Each id is the registry key and, per MonsterData, also the skeleton name, so it is kept
        // exactly as spelled.
        addMonster("khuynyakakayato", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("appleg", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("stiddus", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("sock", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("ovalq", unitStats(), MonsterLogic.simpleLogicName);
        addMonster("nasty_fly", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME);
        // Adding a unit takes one more addMonster line with a new id, its stats from unitStats and
        // one of the two logic names used above.
        addMonster("dirtman", unitStats(), MonsterLogic.simpleLogicName);
    }

    /**
     * A quarter of an uber mob's hp and half its damage, its gold and xp: at wave 1 three shots of
     * a new game's water pistol fell a unit; the wave and stage levels scale it up from there.
     */
    private Stat[] unitStats() {
        // Hp 60, damage 8, gold 10, xp 2, in the same order as bossStats' 1200, 16, 50, 10: a boss
        // has twenty times a unit's hp, twice its damage and five times its gold and xp.
        return plainStats(60, 8, 10, 2);
    }
}
