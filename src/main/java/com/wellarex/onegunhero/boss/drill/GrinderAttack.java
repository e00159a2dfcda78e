/*
 * Pins the hero inside the demon's grab hitbox. While the grab is held, it turns off the hero's
 * aim, physics body, movement and skill buttons, and moves the hero onto the hitbox every frame;
 * onResume turns them back on. DrillDemon's Spine events call start, which derives speeds from the
 * hero's velocity at that moment and arms a tick timer, and stop, which ends the ticks and the
 * looping sound.
 */
package com.wellarex.onegunhero.boss.drill;

import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.game.character.aim.AimController;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.physics.HitboxSet;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.gameui.ActiveSkillsView;
import com.wellarex.onegunhero.levels.gameui.GameHud;
import com.wellarex.onegunhero.pooling.Timer;

public class GrinderAttack extends GameComponent {
    private Level hitbox = null;
    private PlayerController player;
    private AimController aim;
    private PhysicsBody body;
    private MoveController moveController;
    private SkeletonActor skeleton;
    private Timer timer;
    private DrillDemon drill;
    private boolean active;
    private ActiveSkillsView skillsView;
    private float speedX;
    private float speedY;

    /**
     * collider is the demon's thumb hitbox and owner is the demon object, which supplies its
     * skeleton actor and DrillDemon. The HUD skills view is captured now.
     */
    public GrinderAttack(Level collider, GameObject owner) {
        this.player = null;
        this.aim = null;
        this.body = null;
        this.moveController = null;
        this.timer = new Timer(1.0f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                GrinderAttack.this.onGrinderTick();
            }
        });
        this.active = false;
        this.speedX = 1.0f;
        this.speedY = 1.0f;
        this.hitbox = collider;
        this.skeleton = owner.getBehavior(SkeletonActor.class);
        this.drill = owner.getBehavior(DrillDemon.class);
        this.skillsView = GameHud.instance.activeSkillsView;
    }

    @Override
    public void onPause() {
        // Here owner is the hero. These lookups must run before onUpdate or start, which read body
        // and player.
        this.player = this.owner.getBehavior(PlayerController.class);
        this.aim = this.owner.getBehavior(AimController.class);
        this.aim.setEnabled(false);
        this.body = this.owner.getBehavior(PhysicsBody.class);
        this.body.setEnabled(false);
        this.moveController = this.owner.getBehavior(MoveController.class);
        this.moveController.setEnabled(false);
        setBodyVisible(false);
    }

    @Override
    public void onUpdate(float delta) {
        // Updates the hitbox for the skeleton's current flip before its coordinates are read.
        HitboxSet.setLevelState(this.hitbox, false, this.skeleton.isFlipped());
        this.body.setPosition(this.hitbox.getX(), this.hitbox.getY());
        this.owner.position.set(this.hitbox.getX(), this.hitbox.getY());
        // No ticks happen until start is called.
        if (this.active) {
            this.timer.update(delta);
        }
    }

    @Override
    public void onResume() {
        // Removed before it started (the demon died in the frame of its grab), it has held nothing.
        if (this.player == null) {
            return;
        }
        // Aim and movement come back only for a living player, while the body and skills are
        // always restored.
        boolean active = !this.player.isDead();
        this.aim.setEnabled(active);
        this.body.setEnabled(true);
        this.moveController.setEnabled(active);
        setBodyVisible(true);
    }

    /**
     * Example: start(0.2, 1.2, 5) with a hero velocity of (100, -50) gives speeds of 4 and -2 and
     * a 0.24 s tick.
     */
    public void start(float length, float spacing, float duration) {
        this.active = true;
        PhysicsBody hero = this.player.body;
        this.speedX = (hero.getVelocityX() * length) / duration;
        this.speedY = (hero.getVelocityY() * length) / duration;
        this.timer.setDuration(spacing / duration);
        SoundManager.getInstance().playSound(AssetPaths.GRINDER_SOUND, true);
    }

    public void stop() {
        this.active = false;
        SoundManager.getInstance().stopLoopingSound(AssetPaths.GRINDER_SOUND);
    }

    private void onGrinderTick() {
        PhysicsBody hero = this.player.body;
        // Each tick sets the hero's velocity to the negated speeds. The demon's mover speed is
        // also set to speedX.
        hero.setVelocityX(-this.speedX);
        hero.setVelocityY(-this.speedY);
        this.drill.mover.setSpeed(this.speedX);
    }

    private void setBodyVisible(boolean active) {
        // Skipped when the HUD has no skills view.
        if (this.skillsView != null) {
            this.skillsView.setAllActive(active);
        }
    }
}
