/*
 * Holds the string keys that name stat values, such as hp, damage, cooldown and the damage keys
 * for each weapon type; every key is lowercase snake case except manaConsume.
 */
package com.wellarex.onegunhero.hero;

public class StatIds {
    public static String durationKey = "duration";
    public static String hpKey = "hp";
    public static String mpKey = "mp";
    public static String hpRegenKey = "hp_regen";
    public static String mpRegenKey = "mp_regen";
    public static String defenseKey = "defense";
    public static String damageKey = "damage";
    public static String moveSpeedKey = "move_speed";
    public static String jumpKey = "jump";
    public static String dodgeKey = "dodge";
    public static String headshotDamageKey = "headshot_damage";
    public static String critChanceKey = "crit_chance";
    public static String critDamageKey = "crit_damage";
    public static String accuracyKey = "accuracy";
    /**
     * ActiveSkill.getManaStat looks this key up in a skill's stats map, so it must match the key
     * in the skill data exactly, camel case included.
     */
    public static String manaConsumeKey = "manaConsume";
    public static String ammoKey = "ammo";
    public static String shotDelayKey = "shot_delay";
    public static String reloadDelayKey = "reload_delay";
    public static String cooldownKey = "cooldown";
    public static String xpKey = "xp";
    public static String hashKey = "hash";
    public static String goldKey = "gold";
    public static String pistolDamageKey = "pistol_damage";
    public static String rifleDamageKey = "rifle_damage";
    public static String fireDamageKey = "fire_damage";
    public static String lightingDamageKey = "lighting_damage";
    public static String laserDamageKey = "laser_damage";
    public static String petKey = "pet";
    public static String reductionKey = "reduction";
    public static String percentBonusKey = "percent_bonus";
}
