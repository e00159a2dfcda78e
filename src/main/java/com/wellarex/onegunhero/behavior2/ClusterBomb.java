/*
 * Extends the impact blast so that any contact sets it off, not only a monster. In the same update
 * it spawns between 5 and 10 grenade fragments at the owner's position and flings them in random
 * directions. The fragments share the multiplier equally. The area size, animation, sound and
 * shake all come from a GrenadeConfig, and heroes are never included in its area.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.GrenadeConfig;

public class ClusterBomb extends ImpactBlast
{
    /**
     * MathUtils.random(int, int) includes both ends, so the fragment count is any whole number
     * from 5 to 10.
     */
    private static final GridPoint2 COUNT_RANGE = new GridPoint2(5, 10);

    private boolean pendingBurst = false;
    private String bulletKey;

    public ClusterBomb(float power, GrenadeConfig config)
    {
        super(config.shakeIntensity, config.shakeDuration, power);
        bulletKey = config.key;
        multiplier = config.multiplier;
        setAreaSize(config.areaSize);
        explosionAnim = AssetPaths.SKELETON_PATH + config.fileName;
        explosionSound = config.sound;
        includeHeroes = false;
    }

    @Override
    public void onAttach(GameObject target, Object hintData)
    {
        // Any contact arms the blast. pendingBurst makes the fragments spawn in onUpdate right
        // after the parent class's blast step.
        trigger();
        pendingBurst = true;
    }

    @Override
    public void onUpdate(float delta)
    {
        super.onUpdate(delta);
        if (pendingBurst)
        {
            spawnBurst();
            pendingBurst = false;
        }
    }

    private void spawnBurst()
    {
        int count = MathUtils.random(COUNT_RANGE.x, COUNT_RANGE.y);

        // Each fragment gets multiplier / count. For example, a multiplier of 2 and 8 fragments
        // gives each fragment 0.25.
        for (int i = 0; i < count; i++) spawnBomblet(count);
    }

    private void spawnBomblet(int dumbElementsCount)
    {
        GameObject gameObject = ActorFactory.createGrenadeFragment(bulletKey, multiplier / dumbElementsCount, power);

        PhysicsBody body = gameObject.getBehavior(PhysicsBody.class);

        float angle = MathUtils.random(0, 360);

        // The vector (1, 1) scaled by 20 has length about 28.3 at 45 degrees. After the random
        // rotation it points at 45 + angle degrees, and the body is turned to face the way it
        // flies.
        offset.set(1, 1);
        offset.scl(20);
        offset.rotate(angle);
        body.setTransform(this.owner.position.x, this.owner.position.y, offset.angle());
        body.setVelocity(offset);
    }

    /**
     * This reuses a bomb with new settings. explosionAnim only reaches the explosion actor when
     * onCreate runs, and includeHeroes keeps the false value set by the constructor.
     */
    public void reconfigure(float basePower, GrenadeConfig config)
    {
        power = basePower;
        shakeDuration = config.shakeDuration;
        shakeIntensity = config.shakeIntensity;
        bulletKey = config.key;
        multiplier = config.multiplier;
        setAreaSize(config.areaSize);
        explosionAnim = AssetPaths.SKELETON_PATH + config.fileName;
        explosionSound = config.sound;
    }
}
