/*
 * Registers every amulet in the catalogue. The single overriding method first runs the base setup.
 * It then goes through one region per amulet: it puts stat entries (QualityStat) and skill entries
 * (QualityPassive) into maps inherited from CatalogBase, and passes those maps to registerItem.
 * The maps are shared by every item and no line here empties them. Each registration therefore
 * receives whatever the maps hold at that moment, including keys that an earlier region put and
 * the current region did not overwrite. Keep the regions in order unless the maps are known to be
 * cleared between calls.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

/**
 * All item data is set inside setRegistry. The class declares no fields and relies on the
 * inherited statModifiers, skillModifiers, stringAttributes and floatAttributes and on
 * registerItem.
 */
public class AmuletDefinitions extends CatalogBase {

    /**
     * customAttributes is passed unchanged to the base and is not read anywhere else in this
     * method.
     */
    @Override
    protected void setRegistry(ObjectMap<String, Object> customAttributes) {
        // The base call comes before any put, so everything below writes into the inherited maps
        // only after it has returned. The first registration also sees anything the base left
        // there.
        super.setRegistry(customAttributes);

        //region Bone Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,50,new float[] {1,100,2},new float[] {1,10,0.1f}, QualityStat.ANY));
        // ObjectMap.put replaces the value stored under an existing key. Re-putting StatIds.mpKey
        // or any other key in a later region overwrites this entry rather than adding a second
        // one.
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,50,new float[] {5,15,2},new float[] {5,10,0.1f}, QualityStat.ANY));
        // Skill keys are plain string literals with a ps_ prefix, while stat keys come from
        // StatIds. A misspelt literal is not caught when compiling and simply becomes a separate
        // key.
        skillModifiers.put("ps_hp", new QualityPassive(50,1,3));
        // Every QualityPassive in the file is built from three integers, and the second never
        // exceeds the third, as in (50,1,2) here and (50,4,5) for the leaf cooldown.
        skillModifiers.put("ps_defense", new QualityPassive(50,1,2));
        // Every call in the file has the same shape: id, display name, empty string,
        // Equipment.amuletSlot, empty Stat array, another empty string, an a_ prefixed name, the
        // four inherited collections and a trailing integer. Only the id, the display name, the a_
        // name and the integer change. stringAttributes and floatAttributes are never written in
        // this file.
        registerItem("bone_amulet","Bone amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_bone",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 5);
        //endregion

        //region Spinner
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,20,new float[] {10,50,2},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,20,new float[] {20,100,2},new float[] {0,0,0}, QualityStat.COMMON));
        // Every QualityStat tagged PERCENT in this file has an all-zero first array and a non-zero
        // second array, as here.
        statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey,20,new float[] {0,0,0},new float[] {3,10,0.1f}, QualityStat.PERCENT));
        // Ammo is tagged COMMON but also has a non-zero second array. Only this entry and the
        // bullet amulet's ammo do that, so COMMON does not guarantee a zero second array.
        statModifiers.put(StatIds.ammoKey,new QualityStat(StatIds.ammoKey,20,new float[] {1,5,0},new float[] {1,10,0.1f}, QualityStat.COMMON));
        // Damage is tagged ANY. Every ANY entry in the file has non-zero values in both arrays. In
        // every non-zero array the first two values are in ascending order, here 3 then 15.
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey,20,new float[]{3,15,0.5f},new float[] {1,5,0.1f}, QualityStat.ANY));
        // The five passives below share the arguments (20,1,2) but use distinct keys, so none of
        // them overwrites another within this region.
        skillModifiers.put("ps_hp", new QualityPassive(20,1,2));
        skillModifiers.put("ps_defense", new QualityPassive(20,1,2));
        skillModifiers.put("ps_xp", new QualityPassive(20,1,2));
        skillModifiers.put("ps_gold", new QualityPassive(20,1,2));
        skillModifiers.put("ps_dodge", new QualityPassive(20,1,2));
        // The trailing integer goes from 5 for the bone amulet to 10 here. From one call to the
        // next it never decreases, except at the valor amulet, which uses 1.
        registerItem("spinner_amulet","Spinner","",Equipment.amuletSlot,
                new Stat[]{},"","a_spinner",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 10);
        //endregion

        //region Coin Amulet
        statModifiers.put(StatIds.dodgeKey,new QualityStat(StatIds.dodgeKey,33,new float[] {0,0,0},new float[] {8,10,0.1f}, QualityStat.PERCENT));
        // This ammo entry replaces Spinner's under the same key and has a zero second array.
        statModifiers.put(StatIds.ammoKey, new QualityStat(StatIds.ammoKey,33,new float[] {4,8,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey,33,new float[] {1,4,0.2f},new float[] {0,0,0}, QualityStat.COMMON));
        // ps_dodge was already put by Spinner, and this put replaces that value with (50,1,2).
        skillModifiers.put("ps_reload", new QualityPassive(50,1,2));
        skillModifiers.put("ps_dodge", new QualityPassive(50,1,2));
        // The hp, mp, defense, critChance and damage keys are not put in this region. Unless the
        // maps are emptied between calls, this registration therefore also carries Spinner's
        // values for them, plus the ps_hp, ps_defense, ps_xp and ps_gold passives.
        registerItem("coin_amulet","Coin amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_coin",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 15);
        //endregion

        //region Bullet Amulet
        statModifiers.put(StatIds.critChanceKey, new QualityStat(StatIds.critChanceKey,33,new float[] {0,0,0},new float[] {5,15,0.1f}, QualityStat.PERCENT));
        // This is the second and last COMMON ammo entry whose second array is non-zero.
        statModifiers.put(StatIds.ammoKey, new QualityStat(StatIds.ammoKey,33,new float[] {3,6,0},new float[] {1,10,0.1f}, QualityStat.COMMON));
        // Like Spinner's damage entry, the first array uses 0.5f as its third element.
        statModifiers.put(StatIds.damageKey,new QualityStat(StatIds.damageKey,33,new float[] {6,20,0.5f},new float[] {3,5,0.1f}, QualityStat.ANY));
        skillModifiers.put("ps_xp", new QualityPassive(33,1,2));
        skillModifiers.put("ps_gold", new QualityPassive(33,1,2));
        skillModifiers.put("ps_dodge", new QualityPassive(33,1,2));
        registerItem("bullet_amulet","Bullet amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_bullet",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 20);
        //endregion

        //region Valor Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,90,new float[] {1,10,2},new float[] {1,10,0.1f}, QualityStat.ANY));
        // Valor is the only region whose stats use different integers (90, 80 and 70). Every other
        // region repeats one value for all of its stats.
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,80,new float[] {1,10,2},new float[] {1,5,0.1f}, QualityStat.ANY));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,70,new float[] {1,10,2},new float[] {1,5,0.1f}, QualityStat.ANY));
        // This is the only region with no skillModifiers put, so the skill map passed here is
        // exactly what it held after the bullet amulet's registration.
        registerItem("valor_amulet","Valor amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_valor",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 1);
        //endregion

        //region Egypt Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,20,new float[] {150,200,2},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,20,new float[] {30,60,2},new float[] {0,0,0}, QualityStat.COMMON));
        // critDamage and headshotDamage use a zero third element in their first arrays, while hp,
        // mp and defense in this region use 2.
        statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey,20,new float[] {1,3,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.headshotDamageKey,new QualityStat(StatIds.headshotDamageKey,20,new float[] {1,2,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,20,new float[] {70,90,2},new float[] {0,0,0}, QualityStat.COMMON));
        skillModifiers.put("ps_hp", new QualityPassive(50,3,4));
        skillModifiers.put("ps_defense", new QualityPassive(50,3,4));
        // Egypt puts the same two passive keys as the bone amulet, with arguments (50,3,4)
        // replacing the earlier ones, and registers with 40.
        registerItem("egypt_amulet","Egypt amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_egypt",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 40);
        //endregion

        //region Jinx Amulet
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,25,new float[] {60,90,2},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.critDamageKey, new QualityStat(StatIds.critDamageKey,25,new float[] {2,3,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.headshotDamageKey,new QualityStat(StatIds.headshotDamageKey,25,new float[] {2,4,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.dodgeKey,new QualityStat(StatIds.dodgeKey,25,new float[] {0,0,0},new float[] {5,10,0.1f}, QualityStat.PERCENT));
        skillModifiers.put("ps_reload", new QualityPassive(50,1,2));
        // ps_hp_regen first appears here and later returns in the rabbit region.
        skillModifiers.put("ps_hp_regen", new QualityPassive(50,2,3));
        registerItem("jinx_amulet","Jinx amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_jinx",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 50);
        //endregion

        //region Photo Amulet
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,33,new float[] {0,0,0},new float[] {10,20,0.1f}, QualityStat.PERCENT));
        // mp is re-put here as PERCENT. Because the key is unchanged, this replaces the earlier
        // COMMON mp entry instead of adding a percent version beside it.
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey,33,new float[] {5,25,0.5f},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.critChanceKey,new QualityStat(StatIds.critChanceKey,33,new float[] {0,0,0},new float[] {10,15,0.1f}, QualityStat.PERCENT));
        skillModifiers.put("ps_mp_regen", new QualityPassive(50,2,4));
        skillModifiers.put("ps_cooldown", new QualityPassive(50,2,4));
        // Photo and Spikes both register with the integer 60.
        registerItem("photo_amulet","Photo amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_photo",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 60);
        //endregion

        //region Spike Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,25,new float[] {-300,-200,0},new float[] {0,0,0}, QualityStat.COMMON));
        // The hp and mp entries of this region are the only ones with negative values in a first
        // array, and both have a zero third element.
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,25,new float[] {-20,-10,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,25,new float[] {200,250,2},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.damageKey,new QualityStat(StatIds.damageKey,25,new float[] {20,35,0.5f},new float[]{0,0,0}, QualityStat.COMMON));
        skillModifiers.put("ps_cooldown", new QualityPassive(50,3,5));
        skillModifiers.put("ps_xp", new QualityPassive(50,3,5));
        // The id, display name and a_ name are independent strings. Here spike_amulet is shown as
        // "Spikes" and uses a_spikecollar.
        registerItem("spike_amulet","Spikes","",Equipment.amuletSlot,
                new Stat[]{},"","a_spikecollar",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 60);
        //endregion

        //region Valentinet Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,50,new float[] {200,300,3},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,50,new float[] {300,350,3},new float[] {0,0,0}, QualityStat.COMMON));
        skillModifiers.put("ps_hp", new QualityPassive(50,3,4));
        skillModifiers.put("ps_defense", new QualityPassive(50,3,4));
        // Valentinet and Love Flask put the same keys, tags and passives and both register with
        // 130. They differ only in the first arrays of hp and defense, for example 200 to 300 here
        // against 250 to 350 for the flask.
        registerItem("valentinet_amulet","Valentinet","",Equipment.amuletSlot,
                new Stat[]{},"","a_valentinet",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 130);
        //endregion

        //region Love Flask Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,50,new float[] {250,350,3},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,50,new float[] {350,400,3},new float[] {0,0,0}, QualityStat.COMMON));
        skillModifiers.put("ps_hp", new QualityPassive(50,3,4));
        skillModifiers.put("ps_defense", new QualityPassive(50,3,4));
        registerItem("loveflask_amulet","Love Flask","",Equipment.amuletSlot,
                new Stat[]{},"","a_loveflask",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 130);
        //endregion

        //region Rune Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,33,new float[] {0,0,0},new float[] {5,15,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey,new QualityStat(StatIds.defenseKey,33,new float[] {360,410,3},new float[] {0,0,0}, QualityStat.COMMON));
        // reductionKey appears only here. It is the only entry with negative second-array values
        // and a negative third element (-0.1f), and -11 still comes before -5.
        statModifiers.put(StatIds.reductionKey, new QualityStat(StatIds.reductionKey,33,new float[] {0,0,0},new float[] {-11,-5,-0.1f}, QualityStat.PERCENT));
        // Four passives at 25 each replace or add to the map. ps_critical_dmg first appears in
        // this region.
        skillModifiers.put("ps_hp", new QualityPassive(25,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(25,3,5));
        skillModifiers.put("ps_reload", new QualityPassive(25,1,2));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(25,1,2));
        registerItem("rune_amulet","Rune amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_rune",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 150);
        //endregion

        //region Rage Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,25,new float[] {0,0,0},new float[] {6,16,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey,new QualityStat(StatIds.defenseKey,25,new float[] {370,420,3},new float[] {0,0,0}, QualityStat.COMMON));
        // percentBonusKey appears only in this region.
        statModifiers.put(StatIds.percentBonusKey,new QualityStat(StatIds.percentBonusKey,25,new float[] {0,0,0},new float[] {10,15,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.critChanceKey,new QualityStat(StatIds.critChanceKey,25,new float[] {0,0,0},new float[] {11,16,0.1f}, QualityStat.PERCENT));
        skillModifiers.put("ps_hp", new QualityPassive(25,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(25,3,5));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(25,1,2));
        skillModifiers.put("ps_mp_regen", new QualityPassive(25,1,2));
        registerItem("rage_amulet","Rage amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_rage",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 170);
        //endregion

        //region Rabbit Paw Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,25,new float[] {0,0,0},new float[] {7,17,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey,new QualityStat(StatIds.defenseKey,25,new float[] {380,430,3},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.moveSpeedKey,new QualityStat(StatIds.moveSpeedKey,25,new float[] {3,5,0.2f},new float[] {0,0,0}, QualityStat.COMMON));
        // jumpKey first appears here and is used again only by the unknown amulet.
        statModifiers.put(StatIds.jumpKey,new QualityStat(StatIds.jumpKey,25,new float[] {4,5,0.2f},new float[] {0,0,0}, QualityStat.COMMON));
        skillModifiers.put("ps_hp", new QualityPassive(25,3,5));
        skillModifiers.put("ps_defense", new QualityPassive(25,3,5));
        skillModifiers.put("ps_reload", new QualityPassive(25,1,2));
        skillModifiers.put("ps_hp_regen", new QualityPassive(25,1,2));
        registerItem("rabbit_amulet","Rabbit paw","",Equipment.amuletSlot,
                new Stat[]{},"","a_rabbitpaw",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 180);
        //endregion

        //region Leaf Amulet
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,50,new float[] {0,0,0},new float[] {20,30,0.1f}, QualityStat.PERCENT));
        // This is the only headshotDamage entry whose first array has a non-zero third element
        // (0.1f). The other headshot entries use 0.
        statModifiers.put(StatIds.headshotDamageKey,new QualityStat(StatIds.headshotDamageKey,50,new float[] {4,6,0.1f},new float[] {0,0,0}, QualityStat.COMMON));
        skillModifiers.put("ps_gold", new QualityPassive(50,2,3));
        skillModifiers.put("ps_cooldown", new QualityPassive(50,4,5));
        registerItem("leaf_amulet","Leaf amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_fourleaf",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 190);
        //endregion

        //region Lava Amulet
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,50,new float[] {440,490,2},new float[] {0,0,0}, QualityStat.COMMON));
        // damage is re-put as PERCENT, so it replaces whatever damage entry an earlier region left
        // under that key.
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey,50,new float[]{0,0,0},new float[] {4,6,0.1f}, QualityStat.PERCENT));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,2,3));
        skillModifiers.put("ps_reload", new QualityPassive(33,2,3));
        // ps_headshot_dmg first appears here and is used again only by the vape amulet.
        skillModifiers.put("ps_headshot_dmg", new QualityPassive(33,2,3));
        registerItem("lava_amulet","Lava amulet","",Equipment.amuletSlot,
                new Stat[]{},"","a_lava",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 200);
        //endregion

        //region Unknown Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,10,new float[] {0,0,0},new float[] {8,18,0.1f}, QualityStat.PERCENT));
        // The unknown region puts nine stat keys, each with the integer 10, the lowest per-stat
        // integer in the file.
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,10,new float[] {0,0,0},new float[] {8,18,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.critDamageKey,new QualityStat(StatIds.critDamageKey,10,new float[] {1,3,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.headshotDamageKey,new QualityStat(StatIds.headshotDamageKey,10,new float[] {3,6,0},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey,10,new float[] {500,550,2},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey,10,new float[]{0,0,0},new float[] {4,7,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey,10,new float[] {3,5,0.2f},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.jumpKey,new QualityStat(StatIds.jumpKey,10,new float[] {4,5,0.2f},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.dodgeKey,new QualityStat(StatIds.dodgeKey,10,new float[] {0,0,0},new float[] {6,11,0.1f}, QualityStat.PERCENT));
        skillModifiers.put("ps_hp", new QualityPassive(50,4,5));
        skillModifiers.put("ps_defense", new QualityPassive(50,4,5));
        // The id unknown_amulet is registered with the display name "Triangle" and the a_ name
        // a_unknown.
        registerItem("unknown_amulet","Triangle","",Equipment.amuletSlot,
                new Stat[]{},"","a_unknown",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 210);
        //endregion

        //region Vape Amulet
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey,25,new float[] {0,0,0},new float[] {10,30,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.mpKey, new QualityStat(StatIds.mpKey,25,new float[] {0,0,0},new float[] {25,35,0.1f}, QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey,new QualityStat(StatIds.defenseKey,25,new float[] {560,610,2},new float[] {0,0,0}, QualityStat.COMMON));
        statModifiers.put(StatIds.damageKey,new QualityStat(StatIds.damageKey,25,new float[] {0,0,0},new float[] {5,8,0.1f}, QualityStat.PERCENT));
        skillModifiers.put("ps_critical_dmg", new QualityPassive(33,2,4));
        skillModifiers.put("ps_reload", new QualityPassive(33,2,4));
        skillModifiers.put("ps_headshot_dmg", new QualityPassive(33,2,4));
        // This is the last registration, and its integer 220 is the highest in the file.
        registerItem("vape_amulet","Vape","",Equipment.amuletSlot,
                new Stat[]{},"","a_vape",stringAttributes,floatAttributes,statModifiers,skillModifiers, "", 220);
        //endregion

    }
}
