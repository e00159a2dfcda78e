/*
 * Holds passive stat ids, each prefixed with ps_, in a first block of eight core stats and a
 * second block of eight damage, timing, reward and dodge stats.
 */
package com.wellarex.onegunhero.hero;

public class PassiveStatIds {
    public static String hpId = "ps_hp";
    public static String defenseId = "ps_defense";
    public static String accuracyId = "ps_accuracy";
    public static String weaponsDmgId = "ps_weapons_dmg";
    public static String criticalDmgId = "ps_critical_dmg";
    public static String reloadId = "ps_reload";
    public static String hpRegenId = "ps_hp_regen";
    public static String mpRegenId = "ps_mp_regen";

    public static String headshotDmgId = "ps_headshot_dmg";
    public static String pistolsDmgId = "ps_pistols_dmg";
    public static String riflesDmgId = "ps_rifles_dmg";
    public static String shotDelayId = "ps_shot_delay";
    public static String cooldownId = "ps_cooldown";
    public static String xpId = "ps_xp";
    public static String goldId = "ps_gold";
    public static String dodgeId = "ps_dodge";
}
