package com.wellarex.onegunhero.levels;

/**
 * What a thrown fragmentation grenade (ClusterBomb) is made of: its sprite, the sprite of the
 * fragments it scatters, its explosion skeleton and sound, the camera shake, the blast area and
 * the damage its blast deals.
 */
public class GrenadeConfig {
    public String spriteName;
    /** Sprite name of the fragments. */
    public String key;
    /** Explosion skeleton, under AssetPaths.SKELETON_PATH. */
    public String fileName;
    public String sound;
    public float shakeIntensity;
    public float shakeDuration;
    public float areaSize;
    /** Damage of the blast; the fragments share it. */
    public float multiplier;

    public GrenadeConfig(String spriteName, String key, String fileName, String sound, float shakeIntensity,
                         float shakeDuration, float areaSize, float multiplier) {
        this.spriteName = spriteName;
        this.key = key;
        this.fileName = fileName;
        this.sound = sound;
        this.shakeIntensity = shakeIntensity;
        this.shakeDuration = shakeDuration;
        this.areaSize = areaSize;
        this.multiplier = multiplier;
    }
}
