/*
 * Stun placed on the hero: onPause looks up the hero's controllers, halves movement speed and
 * turns aiming off, onUpdate repaints the skeleton red and advances both timers, and onResume
 * restores full speed, the white tint and aiming unless the hero is dead. The short timer spawns
 * particles and applies the monster's damage; the long one detaches the component. onPause must
 * run before onUpdate or onResume, since both read the fields it fills.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.pooling.Timer;

public class StunBehavior extends GameComponent {
    private PlayerController player;
    private MoveController movement;
    private AimManager aimManager;
    private Timer longTimer = new Timer(3.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            detach();
        }
    });
    private Timer shortTimer = new Timer(1.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            releaseOwner();
        }
    });
    private MonsterModel monster;

    /**
     * Replaces the timers' default 3 s and 1 s durations with the given ones.
     */
    public StunBehavior(MonsterModel owner, float longDuration, float shortDuration) {
        monster = owner;
        longTimer.setDuration(longDuration);
        shortTimer.setDuration(shortDuration);
    }

    @Override
    public void onPause() {
        player = owner.getBehavior(PlayerController.class);
        movement = owner.getBehavior(MoveController.class);
        movement.setSpeedScale(0.5f);
        aimManager = owner.getBehavior(AimManager.class);
        aimManager.setAimingEnabled(false);
    }

    @Override
    public void onUpdate(float delta) {
        player.skeletonController.getSkeletonView().setColor(Color.RED);
        shortTimer.update(delta);
        longTimer.update(delta);
    }

    @Override
    public void onResume() {
        movement.setSpeedScale(1.0f);
        // Aiming stays off if the hero died while stunned.
        aimManager.setAimingEnabled(!player.isDead());
        player.skeletonController.getSkeletonView().setColor(Color.WHITE);
    }

    private void releaseOwner() {
        Particles.spawn(owner.position.x, owner.position.y);
        player.onHitFeedback(monster.getDamage());
    }
}
