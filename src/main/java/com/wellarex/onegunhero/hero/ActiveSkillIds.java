/*
 * Holds the registry ids of the active skills, each prefixed with as_.
 */
package com.wellarex.onegunhero.hero;

public class ActiveSkillIds {
    public static String mineId = "as_mine";
    public static String grenadeId = "as_grenade";
    public static String droneId = "as_drone";
    public static String kryoGrenadeId = "as_kryo_grenade";
    public static String teleportId = "as_teleport";
}
