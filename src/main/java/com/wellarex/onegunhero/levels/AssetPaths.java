/*
 * Holds the asset paths that code looks up by name: skeleton folders, the UI skin, two shader
 * pairs, two music tracks and the sound effects. Every field is public, static and not final, so
 * it can be reassigned at run time, and a caller gets whatever value the field holds at the moment
 * it reads it.
 */
package com.wellarex.onegunhero.levels;

/**
 * Asset names used in code. Skeleton names are a folder plus the skeleton's name (PoolableActor
 * adds ".json"); sound names are full file names of sounds/*.mp3, which Assets queues at start.
 */
public class AssetPaths {
    // skeletons
    public static String SKELETON_PATH = "skeletons/";
    /**
     * Built once when the class is initialized, so it stays "skeletons/weapon/" even if
     * SKELETON_PATH is reassigned later; a weapon skeleton named x is thus read from
     * skeletons/weapon/x.json.
     */
    public static String WEAPON_PATH = SKELETON_PATH + "weapon/";

    // ui skin and shaders
    public static String onlineSkin = "skin/uiskin.json";
    /**
     * Each shader comes as a vertex file and a fragment file that are compiled together into one
     * program, so the coloring pair and the rainbow pair each change as a unit.
     */
    public static String coloringVertexShader = "shaders/coloring.vert";
    public static String coloringFragmentShader = "shaders/coloring.frag";
    public static String rainbowVertexShader = "shaders/rainbow.vert";
    public static String rainbowFragmentShader = "shaders/rainbow.frag";

    // music
    public static String MUSIC_GREEN = "music/green.mp3";
    /**
     * Music files live under music/, outside sounds/, so they are not among the sound files that
     * Assets queues at start.
     */
    public static String MUSIC_TROLO = "music/trolo.mp3";

    // sounds
    public static String BRICK_ASSET = "sounds/brick.mp3";
    /**
     * No two sound fields share a file, so changing one path affects only the code that reads that
     * field.
     */
    public static String ATTACK_END_SOUND = "sounds/attack_end.mp3";
    public static String ATTACK_SOUND = "sounds/attack.mp3";
    public static String ATTACK_START_SOUND = "sounds/attack_start.mp3";
    public static String autoGunShotSound = "sounds/auto_gun_shot.mp3";
    public static String autoRifleShotSound = "sounds/auto_rifle_shot.mp3";
    public static String BEAM_SOUND = "sounds/beam.mp3";
    public static String bossSound = "sounds/boss.mp3";
    public static String CLICK_SOUND = "sounds/click.mp3";
    public static String COMBO_HIT_SOUND = "sounds/combo_hit.mp3";
    public static String DEATH_SOUND = "sounds/death.mp3";
    public static String DEFAULT_HIT_SOUND = "sounds/default_hit.mp3";
    public static String DEFAULT_SHOT_SOUND = "sounds/default_shot.mp3";
    public static String droneShotSound = "sounds/drone_shot.mp3";
    public static String ENRAGE_SOUND = "sounds/enrage.mp3";
    public static String ERROR_SOUND = "sounds/error.mp3";
    public static String explosionSound = "sounds/explosion.mp3";
    public static String FALL_HIT_SOUND = "sounds/fall_hit.mp3";
    public static String FALL_START_SOUND = "sounds/fall_start.mp3";
    public static String FIST_HIT_SOUND = "sounds/fist_hit.mp3";
    public static String FLY_SOUND = "sounds/fly.mp3";
    public static String GLOW_HIT_SOUND = "sounds/glow_hit.mp3";
    public static String GRAB_SOUND = "sounds/grab.mp3";
    public static String grenadeLauncherShotSound = "sounds/grenade_launcher_shot.mp3";
    public static String GRINDER_SOUND = "sounds/grinder.mp3";
    public static String groundHitSound = "sounds/ground_hit.mp3";
    public static String headshotSound = "sounds/headshot.mp3";
    public static String HIT_SOUND = "sounds/hit.mp3";
    /**
     * A looping sound such as this one is still only a file path; whether it repeats is up to the
     * code that plays it.
     */
    public static String kupidonAttackSound = "sounds/kupidon_attack.mp3";
    public static String kupidonLoopSound = "sounds/kupidon_loop.mp3";
    public static String kupidonShootSound = "sounds/kupidon_shoot.mp3";
    public static String LAND_SOUND = "sounds/land.mp3";
    public static String laserShotSound = "sounds/laser_shot.mp3";
    public static String laserSightShotSound = "sounds/laser_sight_shot.mp3";
    public static String laserSound = "sounds/laser.mp3";
    public static String levelUpSound = "sounds/level_up.mp3";
    public static String lightningShotSound = "sounds/lightning_shot.mp3";
    public static String lolheadAttackSound = "sounds/lolhead_attack.mp3";
    public static String makaronaFrikadelSound = "sounds/makarona_frikadel.mp3";
    public static String MALFUNCTION_SOUND = "sounds/malfunction.mp3";
    public static String meleeShotSound = "sounds/melee_shot.mp3";
    public static String minigunShotSound = "sounds/minigun_shot.mp3";
    public static String MISSION_CLAIM_SOUND = "sounds/mission_claim.mp3";
    public static String pickupSound = "sounds/pickup.mp3";
    public static String ponyGunShotSound = "sounds/pony_gun_shot.mp3";
    public static String RAY_SOUND = "sounds/ray.mp3";
    public static String RELOAD_SOUND = "sounds/reload.mp3";
    public static String rocketShotSound = "sounds/rocket_shot.mp3";
    public static String SELECT_SOUND = "sounds/select.mp3";
    public static String SHOOT_SOUND = "sounds/shoot.mp3";
    public static String shotgunShotSound = "sounds/shotgun_shot.mp3";
    public static String SHURIKEN_HIT_SOUND = "sounds/shuriken_hit.mp3";
    public static String slingshotShotSound = "sounds/slingshot_shot.mp3";
    public static String sniperShotSound = "sounds/sniper_shot.mp3";
    /**
     * Sound field names mix styles: upper case ending in _SOUND, camel case ending in Sound, and a
     * few others such as BRICK_ASSET and these two with SOUND first, so search by file name rather
     * than by a naming pattern.
     */
    public static String SOUND_DENIED = "sounds/denied.mp3";
    public static String SOUND_UPGRADE = "sounds/upgrade.mp3";
    public static String sprayShotSound = "sounds/spray_shot.mp3";
    public static String STARFALL_SOUND = "sounds/starfall.mp3";
    public static String STOP_SOUND = "sounds/stop.mp3";
    public static String STUN_SOUND = "sounds/stun.mp3";
    public static String THROW_SOUND = "sounds/throw.mp3";
    public static String throwShotSound = "sounds/throw_shot.mp3";
    public static String viktorShotSound = "sounds/viktor_shot.mp3";
    public static String VORTEX_SOUND = "sounds/vortex.mp3";
    public static String walkSound = "sounds/walk.mp3";
    /**
     * The class has no methods, so nothing here checks that a listed file exists.
     */
    public static String WIN_SOUND = "sounds/win.mp3";
}
