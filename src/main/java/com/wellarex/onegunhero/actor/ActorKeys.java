/*
 * Holds the string names under which the factories create, spawn and look up game objects. A key
 * also names the pool that spawn draws from, so two actors that share a string share an identity.
 */
package com.wellarex.onegunhero.actor;

public class ActorKeys {

    /**
     * ActorFactory creates the hero under this name, and its skill code later finds the hero by
     * the same name. Both must read the same value.
     */
    public static String heroKey = "hero";
    public static String monsterKey = "monster";
    public static String groundKey = "ground";
    public static String mainKey = "main";
    public static String grenadeKey = "grenade";
    public static String kryoGrenadeKey = "kryo_grenade";
    public static String rocketKey = "rocket";
    public static String petKey = "pet";
    public static String dropKey = "drop";
    public static String coinKey = "coin";
    public static String hashKey = "hash";
    public static String workerKey = "worker";
    public static String mainMenuKey = "main_menu";
    public static String mineMenuKey = "menumine";
    public static String bulletKey = "bullet";
    public static String bowArrowKey = "bow_arrow";
    public static String borderKey = "border";

    public static String fragmentationGrenadeKey = "FRAGMENTATION_GRENADE";
    public static String grenadeFragmentKey = "GRENADE_FRAGMENT";
    public static String spellKey = "SPELL";
    public static String spiderAcidBulletKey = "spider_acid_bullet";
    public static String spiderAcidDropKey = "spider_acid_drop";

    public static String enemyBulletKey = "ENEMY_BULLET";
    public static String makaronaDropKey = "MAKARONA_DROP";
    public static String menuBallKey = "MENU_BALL";
    public static String hpPotionKey = "HP_POTION";
}
