/*
 * Adds two random attacks and a low-health walk to the shared walking-monster logic. startAttack
 * flips a coin between attack1 and attack2. Each choice passes a different damage scale to the
 * player's hit feedback. When either attack animation completes, onAnimationEvent returns to
 * walking, and completion of the death animation removes the owner. onPause also installs
 * 0.2-second blends between the walk, attack and finish animations.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.hero.MonsterModel;

public class DualAttackBehaviour extends WalkMonsterBehavior {

    static String attack2Anim = "attack2";
    static String finishAnim = "finish_him";
    static String attack1Anim = "attack1";

    /**
     * shortDelay and longDelay are used as the damage scale factors for attack1 and attack2.
     */
    protected static float shortDelay = 2.0f;
    protected static float longDelay = 3.0f;
    protected static float secondaryRatio = 0.6f;
    protected static float lowHealthRatio = 0.3f;
    protected static float mixTime = 0.2f;

    public DualAttackBehaviour(MonsterModel model) {
        super(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The base pause handling runs first, then the animation blends are installed.
        syncActorPosition();
    }

    @Override
    protected void startWalk() {
        // Below lowHealthRatio of max HP, the walk uses the finish_him animation instead of walk.
        String anim = isLowHealth() ? finishAnim : "walk";

        if (!animator.hasAnimation(anim)) {
            animator.playAnimation(anim, true);
        }
        state = 0;
    }

    @Override
    protected void startAttack() {
        state = 1;

        // A true coin gives attack1 with scale 2.0, and false gives attack2 with scale 3.0.
        boolean useAttack1 = MathUtils.randomBoolean();
        float delay = useAttack1 ? shortDelay : longDelay;
        String anim = useAttack1 ? attack1Anim : attack2Anim;

        animator.playAnimation(anim, false);
        // Damage is applied as soon as the attack starts, not when the animation ends.
        player.onHitFeedback(model.getDamage().scaled(delay));
    }

    @Override
    protected void finishStar() {
        // At low health the knockback is scaled by 0.6. Otherwise the full move speed is used.
        float ratio = isLowHealth() ? secondaryRatio : 1.0f;
        computeKnockback(ratio);
    }

    @Override
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        String name = event.getAnimation().getName();
        // Both attack animations lead back to walking through startWalk, which also picks the
        // low-health animation.
        if (name.equals(attack1Anim) || name.equals(attack2Anim)) {
            startWalk();
        } else if (event.getAnimation().getName().equals("death")) {
            owner.scheduleRemove();
        }
    }

    private void computeKnockback(float ratio) {
        // Knockback opposes direction. With moveSpeed 10, ratio 0.6 and direction 1, it is -6.
        // That value is used only when its size is below speed. Otherwise -velocityX is used.
        float knockback = model.getMoveSpeed() * ratio * -direction;
        mover.setSpeed(Math.abs(knockback) < speed ? knockback : -velocityX);
    }

    private boolean isLowHealth() {
        // Compares currentHp / maxHp with lowHealthRatio (0.3).
        return model.getCurrentHp() / model.getMaxHp() < lowHealthRatio;
    }

    protected void syncActorPosition() {
        // Each pair gets the same 0.2-second crossfade, so switching between walk, the attacks and
        // finish_him is blended in those directions.
        AnimationStateData stateData = animator.getSkeletonView().getAnimationState().getData();

        stateData.setMix("walk", attack1Anim, mixTime);
        stateData.setMix("walk", attack2Anim, mixTime);
        stateData.setMix("walk", finishAnim, mixTime);
        stateData.setMix(attack1Anim, finishAnim, mixTime);
        stateData.setMix(attack1Anim, "walk", mixTime);
        stateData.setMix(attack2Anim, finishAnim, mixTime);
        stateData.setMix(attack2Anim, "walk", mixTime);
        stateData.setMix(finishAnim, attack1Anim, mixTime);
        stateData.setMix(finishAnim, attack2Anim, mixTime);
    }
}
