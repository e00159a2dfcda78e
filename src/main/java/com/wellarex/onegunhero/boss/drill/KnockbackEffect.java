/*
 * Throws the hero and hurts it on landing. When attached, it forces the hero's velocity. The first
 * contact with ground or border sets a flag, which the next update turns into hit feedback and
 * particles before the component detaches.
 */
package com.wellarex.onegunhero.boss.drill;

import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Particles;

public class KnockbackEffect extends GameComponent {
    private Vector2 impulse = new Vector2();
    private float power = 1.0f;
    private float lift = 1.0f;
    private float damage = 1.0f;
    private PlayerController player = null;
    private boolean triggered = false;

    public KnockbackEffect(float power, float lift, float amount) {
        this.power = power;
        this.lift = lift;
        this.damage = amount;
    }

    @Override
    public void onPause() {
        MoveController mover = this.owner.getBehavior(MoveController.class);
        // power works as a horizontal multiplier: a power of -1 and a lift of 1000 give (-1000,
        // 1000).
        this.impulse.set(this.power * this.lift, this.lift);
        mover.forceVelocity(this.impulse);
        this.player = this.owner.getBehavior(PlayerController.class);
    }

    @Override
    public void onUpdate(float delta) {
        // Handled in update rather than in the collision callback. Clearing the flag first, then
        // detaching, makes the hit land once.
        if (this.triggered) {
            this.triggered = false;
            this.player.onHitFeedback(DamageInfo.COMMON.withAmount(this.damage));
            Particles.spawn(this.player.owner.position.x, this.player.owner.position.y);
            detach();
        }
    }

    @Override
    public void onAttach(GameObject other, Object collision) {
        // Contacts with any other object leave the effect attached.
        if (other.name.equals(ActorKeys.groundKey) || other.name.equals(ActorKeys.borderKey)) {
            this.triggered = true;
        }
    }
}
