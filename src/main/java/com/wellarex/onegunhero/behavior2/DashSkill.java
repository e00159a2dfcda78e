/*
 * Turns its owner into a dash projectile that ends on touching a monster or the ground. The
 * contact is handled in the next update: the sprite is hidden, the body is turned off and the
 * owner is scheduled for removal. If the target is a living monster, it takes splash damage scaled
 * by multiplier, with radius passed as the push value. A dead monster, or a target without
 * MonsterLogic, is knocked upward and away instead. onHide restores the sprite and the body so the
 * object can be used again.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.physics.BodyBuilder;

public class DashSkill extends GameComponent
{
    /**
     * The push vector is (horizontal gap, 25) rescaled to length 15, so these two values set its
     * slope and its strength.
     */
    private static int VERTICAL_OFFSET = 25;
    private static int PUSH_LENGTH = 15;

    private PickupSprite pickup;
    private PhysicsBody physicsBody;

    private float radius = 1f;
    private float multiplier = 1f;
    private Vector2 offset = new Vector2();
    private boolean pendingDash = false;
    private GameObject pendingTarget = null;

    public DashSkill(float radius)
    {
        this.radius = radius;
    }

    @Override
    public void onCreate()
    {
        pickup = owner.getBehavior(PickupSprite.class);
        // category and mask bits of the collision filter
        Body body = BodyBuilder.create()
                .setBodyType(BodyDef.BodyType.DynamicBody)
                .setCircle(owner.size.x/2f)
                .setMaterialValues(1f, 1f, 0.3f)
                .setCategoryBits((short) 64)
                .setMaskBits((short) 2061)
                .setFixedRotation(false)
                .build();

        physicsBody = owner.addBehavior(new PhysicsBody(body, false));
    }

    @Override
    public void onAttach(GameObject target, Object hintData)
    {
        // Other contacts are ignored and the projectile keeps flying.
        if (target.name.equals(ActorKeys.monsterKey) || target.name.equals(ActorKeys.groundKey))
        {
            pendingTarget = target;
            pendingDash = true;
        }
    }

    @Override
    public void onUpdate(float delta)
    {
        // The flag is cleared after one handling, so each contact is processed in only one update.
        if (pendingDash)
        {
            onDashHit(pendingTarget);
            pendingDash = false;
        }
    }

    private void onDashHit(GameObject target)
    {
        pickup.getSprite().setVisible(false);
        physicsBody.setEnabled(false);

        // A ground contact ends the dash without affecting the target.
        if (target.name.equals(ActorKeys.monsterKey))
        {
            pushHero(target);
        }

        owner.scheduleRemove();
    }

    private void pushHero(GameObject target)
    {
        MonsterLogic e = target.getBehavior(MonsterLogic.class);
        // For example, a target 30 units to the right gives (30, 25), which has length about 39.1.
        // Rescaled to 15, that becomes about (11.5, 9.6).
        if (e == null || e.isDead())
        {
            offset.set(target.position.x - owner.position.x, VERTICAL_OFFSET);
            offset.setLength(PUSH_LENGTH);
            target.getBehavior(MoveController.class).forceVelocity(offset);
        }
        else e.takeHit(DamageInfo.COMMON.scaled(multiplier), null, radius, DamageInfo.TYPE_SPLASH);
    }

    public void setMultiplier(float multiplier)
    {
        this.multiplier = multiplier;
    }

    @Override
    public void onHide()
    {
        // onHide resets the flag and reverses the hiding and disabling done by onDashHit.
        pendingDash = false;
        pickup.getSprite().setVisible(true);
        physicsBody.setEnabled(true);
        setEnabled(true);
    }
}
