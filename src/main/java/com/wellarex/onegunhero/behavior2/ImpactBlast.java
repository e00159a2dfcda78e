/*
 * A blast whose effect on each collected target depends on the target. A living monster takes
 * splash damage scaled by multiplier, with power as the push value. A dead monster, or any target
 * without MonsterLogic, is knocked away from the blast centre.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.DamageInfo;

public class ImpactBlast extends BlastArea
{
    /**
     * The knockback vector is (horizontal gap, 50) rescaled to length 30. For example, a target 40
     * units to the left gives (-40, 50), which has length about 64. Rescaled, that is about
     * (-18.7, 23.4).
     */
    private static int verticalOffset = 50;
    private static int pushLength = 30;

    protected float power = 1;
    protected float multiplier = 1;
    /**
     * This is a scratch vector reused for each knockback. ClusterBomb also uses it to build
     * fragment velocities.
     */
    protected Vector2 offset = new Vector2();

    public ImpactBlast(float shakeIntensity, float shakeDuration, float power)
    {
        super(shakeIntensity, shakeDuration);
        this.power = power;
    }

    @Override
    protected void onTargetCollected(GameObject target)
    {
        applyEffect(target);
    }

    private void applyEffect(GameObject target)
    {
        MonsterLogic e = target.getBehavior(MonsterLogic.class);
        if (e == null || e.isDead())
        {
            offset.set(target.position.x - owner.position.x, verticalOffset);
            offset.setLength(pushLength);
            target.getBehavior(MoveController.class).forceVelocity(offset);
        }
        else e.takeHit(DamageInfo.COMMON.scaled(multiplier), null, power, DamageInfo.TYPE_SPLASH);
    }

    public void setMultiplier(float multiplier)
    {
        this.multiplier = multiplier;
    }
}
