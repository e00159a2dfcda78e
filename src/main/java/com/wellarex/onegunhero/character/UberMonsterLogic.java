/*
 * Replaces the base contact attack with a beam. When pursuit finds the hero overlapping, the
 * monster enters state 10 and loops its attack animation. Hitboxes built from the model follow the
 * skeleton, and Spine events named with the start and end markers open and close the damage
 * window. Within each window a hitbox can hurt the player once. The monster walks again when an
 * attack loop completes with the hero out of range.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.levels.Hitbox;
import com.wellarex.onegunhero.levels.HitboxGroup;
import com.wellarex.onegunhero.hero.MonsterModel;

/**
 * Monster that deals damage through hitboxes moving with its attack animation
 */
public class UberMonsterLogic extends MonsterLogic {

    private static float damageMultiplier = 1;

    private static String
            startAttackEvent = "START_ATTACK",
            endAttackEvent = "END_ATTACK";

    private static int beamState = 10;

    public static String uberLogicName = "UberMonsterLogic";

    private HitboxGroup beam;

    private boolean beamActive = false;

    public UberMonsterLogic(MonsterModel owner) {
        super(owner);
    }

    @Override
    public void onPause() {
        // The hitbox group is built from animator, which super.onPause fetches, so super must run
        // first.
        super.onPause();

        beam = new HitboxGroup(animator);
        beam.load(model.getHitboxes(), false);
    }

    @Override
    public void onUpdate(float delta) {
        checkStarCollision();
        updateVelocity(delta);

        // updateAttack is never called here, so the base cooldown attack is skipped. updateState
        // has no case for state 10, so while beaming only sweepBeam acts on the hero.
        if (state == beamState && !player.isDead() && !isDead()) {
            sweepBeam();
        }

        updateState(delta);
    }

    // Interal interface ----

    private void startBeamAttack() {
        state = beamState;
        animator.playAnimationIfNot(attackAnim, true);
    }

    private void sweepBeam() {
        if (beamActive) {
            beam.update(false);
            damageInBeam();

            // Stop attacking once the player is dead
            if (player.isDead()) {
                startWalk();
            }
        }
    }

    private void damageInBeam() {
        Rectangle body;

        for (Hitbox segment : beam.hitboxes) {
            body = segment.getBounds();

            // isHit stops a segment from damaging twice in one window; the group is reset at the
            // next start event.
            if (!segment.isHit() && hero.overlaps(body)) {
                player.onHitFeedback(model.getDamage().scaled(damageMultiplier));
                segment.setHit(true);
            }
        }
    }

    @Override
    protected void onFallEvent(Event event) {
        String eventName = event.getData().getName();

        // Uses contains, so any event whose name includes a marker counts.
        if (eventName.contains(startAttackEvent)) {
            beamActive = true;
            beam.reset(false);
        }
        else if (eventName.contains(endAttackEvent)) {
            beamActive = false;
        }
    }

    @Override
    protected void finishStar() {
        if (isTargetInRange() && !player.isDead()) {
            startBeamAttack();
        }

        // The base speed logic still runs on the frame the beam starts.
        super.finishStar();
    }

    @Override
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        String eventName = event.getAnimation().getName();

        // Keep attacking while the target stays in range
        if (eventName.equals(attackAnim) && !isTargetInRange()) {
            startWalk();
        }
        else if (eventName.equals("death")) {
            owner.scheduleRemove();
        }
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer) {
        // Copied because ShapeRenderer.setColor writes into the same object that getColor returns,
        // so the copy is needed to restore the previous colour.
        Color c = renderer.getColor().cpy();

        Rectangle body;

        for (Hitbox segment : beam.hitboxes) {
            body = segment.getBounds();
            renderer.setColor(Color.BROWN);
            renderer.rect(body.x, body.y, body.width, body.height);
        }

        renderer.setColor(c);
    }
}
