/*
 * Effect on the hero: onPause tints the skeleton green, halves movement speed, switches to the
 * glow hit sound and turns the HUD's active skills off, and onResume reverses each of these.
 * onUpdate repaints green and advances two timers: releaseTimer spawns particles and applies the
 * target monster's damage, while lockTimer detaches the component. startLockTimer calls reset on
 * lockTimer.
 */
package com.wellarex.onegunhero.boss.web;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.levels.gameui.ActiveSkillsView;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.pooling.Timer;

public class GlowBehavior extends GameComponent {
    private PlayerController player;
    private MoveController movement;
    private Timer lockTimer = new Timer(3.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            detach();
        }
    });
    private Timer releaseTimer = new Timer(1.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            releaseTarget();
        }
    });
    private MonsterModel target;
    private ActiveSkillsView listener;

    /**
     * Replaces the timers' default 3 s and 1 s durations; the HUD view is taken now and may be
     * null, which notifyListener checks.
     */
    public GlowBehavior(MonsterModel target, float lockTimerLength, float releaseDuration) {
        this.target = target;
        lockTimer.setDuration(lockTimerLength);
        releaseTimer.setDuration(releaseDuration);
        listener = GameHud.instance.activeSkillsView;
    }

    @Override
    public void onPause() {
        // player and movement are filled here and read by onUpdate and onResume, so this must run
        // first.
        player = owner.getBehavior(PlayerController.class);
        player.skeletonController.getSkeletonView().setColor(Color.GREEN);
        movement = owner.getBehavior(MoveController.class);
        movement.setSpeedScale(0.5f);
        player.setHitSound(AssetPaths.GLOW_HIT_SOUND);
        notifyListener(false);
    }

    @Override
    public void onUpdate(float delta) {
        player.skeletonController.getSkeletonView().setColor(Color.GREEN);
        releaseTimer.update(delta);
        lockTimer.update(delta);
    }

    @Override
    public void onResume() {
        movement.setSpeedScale(1.0f);
        player.skeletonController.getSkeletonView().setColor(Color.WHITE);
        player.setHitSound(AssetPaths.DEFAULT_HIT_SOUND);
        // Skills come back on when the effect ends.
        notifyListener(true);
    }

    private void releaseTarget() {
        Particles.spawn(owner.position.x, owner.position.y);
        player.onHitFeedback(target.getDamage());
    }

    public void startLockTimer() {
        lockTimer.reset();
    }

    private void notifyListener(boolean canUse) {
        if (listener != null) {
            listener.setAllActive(canUse);
        }
    }
}
