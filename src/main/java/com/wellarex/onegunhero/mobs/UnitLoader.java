package com.wellarex.onegunhero.mobs;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SimpleFlyMonsterBehavior;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;

/**
 * Loader for the ordinary stage units (every randomMobs id of stages/* but the uber mobs), run
 * first by MobDataLoader. Every unit has the uber mobs' stat set; the flyers use the simple fly
 * logic, the rest the plain MonsterLogic.
 */
public class UnitLoader extends MobRegistry {

    public void load(ObjectMap<String, Object> registry) {
        setRegistry(registry);
        // green zone
        addMonster("slime", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("aught", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("hammerhand", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("demonic_spider", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("skeleton", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("gspy", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("evil_bear", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // dark forest
        addMonster("chert", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("wasp", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("helldog", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("stidd", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("stripefish", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // desert (CaveZone)
        addMonster("pinksquare", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("lolbug", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("big_bate_troll", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("sandrider", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("fortylworm", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("wildchupa", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("jox", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("slimy", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("axer", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("surfman", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("yaplakal", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("quarrydog", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("raptrap", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // snow zone (snowball is also what SnowballBossBehaviour throws)
        addMonster("drunk_elf", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("xmas_toy", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("deer", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("angry_penguin", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("snowball", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("yeti", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("losharik", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("tatter", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("xmas_tree", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("snowman", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("ice_daemon", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // swamp
        addMonster("headphones", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("dragonfly", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("3eyeleg", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("dendrofool", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("totem", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("rabid_wolf", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("mosquito", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("hellbush", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        // nasty zone
        addMonster("longarms", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("greenpup", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("nasty_snail", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("stone_aught", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("rotun", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("twoheads", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("angry_gspy", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("deadthumb", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("nasty_tree", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("gbizhl", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("wagon", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("khuynyakakayato", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("appleg", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("stiddus", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("sock", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("ovalq", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("nasty_fly", unitStats(), SimpleFlyMonsterBehavior.SIMPLE_FLY_NAME, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
        addMonster("dirtman", unitStats(), MonsterLogic.simpleLogicName, true, "", false, toShort(-100), toShort(-100), false, new String[] { "body" });
    }

    /** A new stat set per unit: hp 240, hash 1, move speed 10, gold 10, damage 16 and xp 2. */
    private Stat[] unitStats() {
        return new Stat[] {
                Stat.create(StatIds.hpKey, Stat.FLAT, 240, 0, 0),
                Stat.create(StatIds.hashKey, Stat.FLAT, 1, 0, 0),
                Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0),
                Stat.create(StatIds.goldKey, Stat.FLAT, 10, 0, 0),
                Stat.create(StatIds.damageKey, Stat.FLAT, 16f, 0, 0),
                Stat.create(StatIds.xpKey, Stat.FLAT, 2f, 0, 0),
        };
    }
}
