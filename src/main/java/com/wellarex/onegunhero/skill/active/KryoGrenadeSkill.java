/*
 * Variant of the grenade skill that throws a kryo grenade. It reuses the parent's aiming and input
 * flow and sets its own skillName after the parent constructor has run. It launches with the
 * skill's duration stat as the effect duration, in place of a damage radius and lifetime.
 */
package com.wellarex.onegunhero.skill.active;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.actor.ActorFactory;
import com.wellarex.onegunhero.behavior2.PhysicsBody;

public class KryoGrenadeSkill extends GrenadeSkill {
    private String durationKey = "duration";

    public KryoGrenadeSkill(ActiveSkill skillData) {
        super(skillData);
        skillName = "kryogrenade_skill_game";
    }

    @Override
    protected void launchGrenade(float x, float y) {
        aimDir.set(x, y).sub(owner.position).nor();
        Vector2 linearVelocity = aimDir.scl(aimDistance);
        float effectDuration = skillData.getStat(durationKey).currentValue();

        GameObject projectile = ActorFactory.createKryoGrenade(skillName, throwSpeed, startScale, endScale, effectDuration);
        PhysicsBody grenadeBody = projectile.getBehavior(PhysicsBody.class);
        grenadeBody.setTransform(owner.position.x, owner.position.y, aimDir.angle());
        grenadeBody.setVelocity(linearVelocity);
    }
}
