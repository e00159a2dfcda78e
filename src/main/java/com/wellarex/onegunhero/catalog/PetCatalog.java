/*
 * Registers ten pets for the pet equipment slot, each with a behavior string, icon, level and a
 * set of QualityStat and QualityPassive modifiers. setRegistry fills the static statModifiers and
 * skillModifiers maps inherited from CatalogBase, then calls registerItem, which copies and clears
 * them, so each run of puts belongs only to the next registerItem call. Moving a put past a
 * registerItem therefore hands it to the following pet, and dropping one leaves that pet without
 * it. floatAttributes and stringAttributes are passed but never filled here.
 */
package com.wellarex.onegunhero.catalog;

import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.hero.Equipment;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.stats.quality.QualityPassive;
import com.wellarex.onegunhero.stats.quality.QualityStat;

public class PetCatalog extends CatalogBase
{
    @Override
    protected void setRegistry(ObjectMap<String, Object> registry)
    {
        // Must run first so registerItem has a registry to put into.
        super.setRegistry(registry);

        // In every entry of this method, PERCENT stats carry numbers only in the second array and
        // COMMON stats only in the first, with the other array all zeros; the cooldown arrays are
        // the only negative ones.
        statModifiers.put(StatIds.cooldownKey, new QualityStat(StatIds.cooldownKey, 33, new float[]{0, 0, 0}, new float[]{-10, -3, -0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.xpKey, new QualityStat(StatIds.xpKey, 33, new float[]{0, 0, 0}, new float[]{3, 15, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.goldKey, new QualityStat(StatIds.goldKey, 33, new float[]{0, 0, 0}, new float[]{4, 15, 0.10f},
                QualityStat.PERCENT));

        // Passive keys are string literals, unlike stat keys taken from StatIds.
        skillModifiers.put("ps_cooldown", new QualityPassive(33, 1, 3));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 3));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 3));
        // Each pet passes an empty description, an empty Stat array so item.stats stays empty, and
        // an empty tag; only the scratch maps, behavior, icon and level differ.
        registerItem("caty", "Caty", "", Equipment.petSlot, new Stat[]{}, "CollectPetBeh", "p_caty",
                stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 5);

        // registerItem cleared the scratch maps, so the alien gets none of the caty's modifiers
        // and its puts start a fresh set, even for the repeated ps_gold and ps_dodge keys.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{8, 10, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 33, new float[]{1, 3, 0}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{30, 40, 2}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        registerItem("alien", "Alien", "", Equipment.petSlot, new Stat[]{}, "CollectPetBeh", "p_alien",
                stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 10);

        // Delayer block: four stat modifiers, each with 25 as the first constructor argument, and
        // only two passives.
        statModifiers.put(StatIds.mpRegenKey, new QualityStat(StatIds.mpRegenKey, 25, new float[]{2, 5, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.moveSpeedKey, new QualityStat(StatIds.moveSpeedKey, 25, new float[]{2, 3, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.accuracyKey, new QualityStat(StatIds.accuracyKey, 25, new float[]{0, 0, 0}, new float[]{5, 10, 0},
                QualityStat.PERCENT));
        // Same cooldown numbers as the caty, but a separate QualityStat object with 25 in place of
        // 33.
        statModifiers.put(StatIds.cooldownKey, new QualityStat(StatIds.cooldownKey, 25, new float[]{0, 0, 0}, new float[]{-10, -3, -0.1f},
                QualityStat.PERCENT));

        skillModifiers.put("ps_accuracy", new QualityPassive(50, 2, 5));
        skillModifiers.put("ps_mp_regen", new QualityPassive(50, 1, 2));
        // The name is set to Time Manager while the registry key is the id, delayer.
        registerItem("delayer", "Time Manager", "", Equipment.petSlot, new Stat[]{}, "TimePetBeh", "p_delayer",
                stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 40);


        // Same hp numbers as the alien; hpRegen and defense differ only in the third array
        // element, 0.10 here against 0 and 2 there.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{8, 10, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 33, new float[]{1, 3, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{30, 40, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        // Only pet here given the AttackPetBeh behavior string.
        registerItem("chicken", "Chicken", "", Equipment.petSlot, new Stat[]{}, "AttackPetBeh", "p_chicken",
                stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 60);


        // From here the hp PERCENT range climbs pet by pet: 10 to 12 here, then 11 to 13, 13 to
        // 15, 14 to 16, 15 to 17 and 18 to 19, alongside rising levels.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{10, 12, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 33, new float[]{2, 3, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{40, 50, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        registerItem("penguin", "Penguin", "", Equipment.petSlot, new Stat[]{}, "CollectPetBeh", "p_penguin",
                stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 100);

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{11, 13, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 33, new float[]{2, 3, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{50, 100, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        registerItem("robot", "Robot", "", Equipment.petSlot, new Stat[]{}, "CollectPetBeh", "p_robot",
                stringAttributes, floatAttributes, statModifiers, skillModifiers, "", 110);

        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{13, 15, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.hpRegenKey, new QualityStat(StatIds.hpRegenKey, 33, new float[]{2, 3, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{70, 120, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        // The last four pets all use the FlyPet behavior string.
        registerItem("ghost", "Ghost", "", Equipment.petSlot, new Stat[]{}, "FlyPet", "p_ghost", stringAttributes,
                floatAttributes, statModifiers, skillModifiers, "", 140);

        // Demon drops hpRegen, leaving two stat modifiers, each with 50 as the first argument; its
        // passives keep 33.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 50, new float[]{0, 0, 0}, new float[]{14, 16, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 50, new float[]{80, 130, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));

        registerItem("demon", "Demon", "", Equipment.petSlot, new Stat[]{}, "FlyPet", "p_demon", stringAttributes,
                floatAttributes, statModifiers, skillModifiers, "", 160);

        // Baloon also has just hp and defense, but with 33 as the first argument.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{15, 17, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{90, 140, 0.10f}, new float[]{0, 0, 0},
                QualityStat.COMMON));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        registerItem("baloon", "Baloon", "", Equipment.petSlot, new Stat[]{}, "FlyPet", "p_baloon", stringAttributes,
                floatAttributes, statModifiers, skillModifiers, "", 170);


        // Snitch switches defense from a COMMON range in the first array to a PERCENT range in the
        // second and adds a damage PERCENT modifier.
        statModifiers.put(StatIds.hpKey, new QualityStat(StatIds.hpKey, 33, new float[]{0, 0, 0}, new float[]{18, 19, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.defenseKey, new QualityStat(StatIds.defenseKey, 33, new float[]{0, 0, 0}, new float[]{4, 7, 0.10f},
                QualityStat.PERCENT));
        statModifiers.put(StatIds.damageKey, new QualityStat(StatIds.damageKey, 33, new float[]{0, 0, 0}, new float[]{2, 3, 0.10f},
                QualityStat.PERCENT));

        skillModifiers.put("ps_xp", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_gold", new QualityPassive(33, 1, 2));
        skillModifiers.put("ps_dodge", new QualityPassive(33, 1, 2));
        // Levels rise in registration order, from 5 for the caty up to 220 for this last pet; the
        // name Gold Ball differs from the id snitch.
        registerItem("snitch", "Gold Ball", "", Equipment.petSlot, new Stat[]{}, "FlyPet", "p_snitch", stringAttributes,
                floatAttributes, statModifiers, skillModifiers, "", 220);
    }
}
