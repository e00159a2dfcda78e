/*
 * Runs the drill boss. While it walks, the hero touching its thumb hitbox starts a grab; after
 * five seconds of walking without a grab, it burrows into a vortex that paces the arena and pulls
 * the hero in, then surfaces after five more seconds. Per-frame updates handle the walk, vortex
 * and surfacing phases. Animation completions and Spine events make the jumps end and start and
 * stop the grinder. A grab attaches a GrinderAttack to the hero, which later events start, stop or
 * replace with a KnockbackEffect throw, while a DrillShield on the hero spaces out the vortex's
 * cap hits.
 */
package com.wellarex.onegunhero.boss.drill;

import com.badlogic.gdx.math.MathUtils;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.IntRange;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

/**
 * Boss state machine keyed on phase: 20 walk, 21 grab, 22 vortex, 23 jump in, 24 jump out. Phases
 * 21 and 23 have no per-frame update and only leave through onAnimationEvent.
 */
public class DrillDemon extends WalkMonsterBehavior {
    /**
     * Pooled skeleton for the digging effect, played with the animation named by attackName.
     */
    private static final String DIGGING_EFFECT = AssetPaths.SKELETON_PATH + "digging";
    /**
     * Selects the branch in updateState; only the start methods and grabAttack assign it.
     */
    private int phase;
    /**
     * Animation played on spawned digging effects: "shovel" during the vortex, "drill" in every
     * other phase.
     */
    private String attackName;
    private Timer throwTimer;
    private Timer dropTimer;
    private Timer stopTimer;
    /**
     * Horizontal sign (+1 right, -1 left) used for the vortex movement speed.
     */
    private float facing;
    /**
     * Toggled by the "move" and "stop" Spine events; startWalk sets it back to true.
     */
    private boolean canMove;
    private float grinderDuration;
    /**
     * Last grinder added to the hero by grabAttack; throwProjectile and notifyListener remove it
     * from the hero but keep this reference.
     */
    private GrinderAttack grinder;

    public DrillDemon(MonsterModel model) {
        super(model);
        this.phase = 20;
        this.attackName = "drill";
        // Advances only in the walk phase while the hero is outside the thumb hitbox, and resets
        // only when it fires, so walking time before a grab carries over to the next walk.
        this.throwTimer = new Timer(5.0f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                DrillDemon.this.throwTimer.reset();
                DrillDemon.this.startJumpIn();
            }
        });
        // Spawns a digging effect at a random x within the demon's width, at its feet; it is
        // updated only during the vortex.
        this.dropTimer = new Timer(0.1f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                DrillDemon.this.spawnDrillEffect(DrillDemon.this.attackName, DrillDemon.this.owner.position.x + MathUtils.random(-DrillDemon.this.owner.size.x / 2.0f, DrillDemon.this.owner.size.x / 2.0f), DrillDemon.this.owner.position.y - (DrillDemon.this.owner.size.y / 2.0f));
            }
        });
        // Counts vortex time and resets itself before surfacing.
        this.stopTimer = new Timer(5.0f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                DrillDemon.this.stopTimer.reset();
                DrillDemon.this.startJumpOut();
            }
        });
        this.facing = 1.0f;
        this.canMove = true;
        this.grinderDuration = 0.0f;
        this.grinder = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mover.setForceEnabled(false);
        startWalk();
        SkeletonData animData = this.animator.getSkeletonView().skeleton.getData();
        // Event float values are read from skeleton data, so values of 0.4 and 1.6 give 1.2. That
        // value is passed as the grinder's tick spacing.
        this.grinderDuration = animData.findEvent("grinder_end").getFloat() - animData.findEvent("grinder_start").getFloat();
        this.animator.getAnimationData().setTimeScale(1.0f);
    }

    @Override
    public void onUpdate(float delta) {
        if (!canAct() || !isClear()) {
            return;
        }
        updateState(delta);
    }

    @Override
    protected void updateState(float delta) {
        switch (this.phase) {
            // Phases 21 and 23 fall to the default branch and wait for their animation to
            // complete.
            case 3:
                updateCooldowns(delta);
                return;
            case 20:
                computeKnockback(delta);
                return;
            case 22:
                updateVortex(delta);
                return;
            case 24:
                updateGrab(delta);
                return;
            default:
                return;
        }
    }

    /**
     * Walk update. The grab check comes before the throw timer, so the burrow countdown pauses
     * while the hero is within the thumb hitbox.
     */
    private void computeKnockback(float delta) {
        updateVelocity(delta);
        if (this.canMove) {
            finishStar();
        }
        if (isAnimPlaying("rthumb1")) {
            grabAttack();
        } else {
            this.throwTimer.update(delta);
        }
    }

    private void updateVortex(float delta) {
        // With a map 2000 wide, x below 50 turns the demon right and x above 1950 turns it left.
        if (this.owner.position.x < 50.0f) {
            this.facing = 1.0f;
        }
        if (this.owner.position.x > MapLoader.getWidth() - 50.0f) {
            this.facing = -1.0f;
        }
        this.mover.setSpeed(this.model.getMoveSpeed() * this.facing);
        // Because the shield's presence is checked, the cap can hurt the hero only once per
        // one-second shield.
        if (isAnimPlaying("cap") && this.hero.getBehavior(DrillShield.class) == null) {
            this.hero.addBehavior(new DrillShield(1.0f));
            this.player.onHitFeedback(this.model.getDamage());
        }
        this.dropTimer.update(delta);
        this.stopTimer.update(delta);
        IntRange moveRange = new IntRange(5, 15);
        // Pull the hero towards the demon, stronger when closer
        float distanceFactor = 1.0f - (Math.abs(this.owner.position.x - this.hero.position.x) / 1500.0f);
        float thrust = MathUtils.clamp(moveRange.max * distanceFactor, moveRange.min, moveRange.max);
        // Positive when the demon is right of the hero, so the thrust always points toward the
        // demon and is added to the hero's current speed every frame.
        float direction = Math.signum(this.owner.position.x - this.hero.position.x);
        MoveController moveController = this.player.moveController;
        moveController.setSpeed(moveController.getSpeed() + (thrust * direction));
    }

    /**
     * Surfacing update: the body hitbox can grab the hero, and the player's speed scale is set
     * back to 1 each frame.
     */
    private void updateGrab(float delta) {
        if (isAnimPlaying("body")) {
            grabAttack();
        }
        this.player.moveController.setSpeedScale(1.0f);
    }

    @Override
    protected void finishAttack() {
    }

    protected void startWalk() {
        Object[] objArr = {"startWalk"};
        GameUtils.logDebug(objArr);
        this.phase = 20;
        // The walk animation is started only when hasAnimation reports false for it.
        if (!this.animator.hasAnimation("walk")) {
            this.animator.playAnimation("walk", true);
        }
        this.canMove = true;
    }

    private void grabAttack() {
        // Returns without changing phase, so the caller's overlap check runs again next frame.
        if (this.player.isInvulnerable()) {
            return;
        }
        Object[] objArr = {"startGrab"};
        GameUtils.logDebug(objArr);
        this.phase = 21;
        // The thumb hitbox is passed so the grinder keeps the hero pinned to it.
        this.grinder = this.hero.addBehavior(new GrinderAttack(this.animator.findHitbox("rthumb1"), this.owner));
        this.animator.playAnimation("attack1", false);
        SoundManager.getInstance().playSound(AssetPaths.GRAB_SOUND);
    }

    private void startJumpIn() {
        Object[] objArr = {"startJumpInVortex"};
        GameUtils.logDebug(objArr);
        this.phase = 23;
        this.animator.playAnimation("jump_in", false);
        this.attackName = "drill";
        // Looping sound; startJumpOut and notifyListener stop it.
        SoundManager.getInstance().playSound(AssetPaths.VORTEX_SOUND, true);
    }

    private void startVortexAttack() {
        Object[] objArr = {"startVortexAttack"};
        GameUtils.logDebug(objArr);
        this.phase = 22;
        this.animator.playAnimation("attack2", true);
        // If direction is zero, facing becomes zero and the demon stays put in the vortex unless
        // it is within 50 units of an edge.
        this.facing = -Math.signum(this.direction);
        this.attackName = "shovel";
    }

    private void startJumpOut() {
        Object[] objArr = {"startJumpOutVortex"};
        GameUtils.logDebug(objArr);
        this.phase = 24;
        this.animator.playAnimation("jump_out", false);
        this.attackName = "drill";
        // Spawns the effect a quarter width left of center, at the feet.
        spawnDrillEffect(this.attackName, this.owner.position.x - (this.owner.size.x / 4.0f), this.owner.position.y - (this.owner.size.y / 2.0f));
        SoundManager.getInstance().stopLoopingSound(AssetPaths.VORTEX_SOUND);
    }

    @Override
    protected void onAnimationEvent(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
        // Completion handler. Names are matched exactly, and "attack1" (the grab) returns to
        // walking.
        String animName = entry.getAnimation().getName();
        if (animName.equals("jump_in")) {
            startVortexAttack();
        } else if (animName.equals("jump_out")) {
            startWalk();
        } else if (animName.equals("attack1")) {
            startWalk();
        } else if (animName.equals("death")) {
            this.owner.scheduleRemove();
        }
    }

    @Override
    protected void onFallEvent(Event event) {
        Object[] objArr = {"Demon onAnimationEvent: " + event.getData().getName()};
        GameUtils.logDebug(objArr);
        // Event names are matched as substrings, in this order, and only the first match acts.
        String animName = event.getData().getName();
        if (animName.contains("throw")) {
            throwProjectile();
        } else if (animName.contains("move")) {
            this.canMove = true;
        } else if (animName.contains("stop")) {
            this.canMove = false;
            SoundManager.getInstance().playSound(AssetPaths.STOP_SOUND);
        } else if (animName.contains("vortex_in")) {
            spawnDrillEffect(this.attackName, this.owner.position.x - (this.owner.size.x / 4.0f), this.owner.position.y - (this.owner.size.y / 2.0f));
        } else if (animName.contains("grinder_start")) {
            if (this.grinder != null) {
                // Example: a hero velocity of (100, -50) gives grinder speeds of 4 and -2, and a
                // grinderDuration of 1.2 gives a 0.24 s tick.
                this.grinder.start(0.2f, this.grinderDuration, 5.0f);
            }
        } else if (animName.contains("grinder_end") && this.grinder != null) {
            this.grinder.stop();
        }
    }

    private void throwProjectile() {
        // The demon is flipped when in the left half of the map. The knockback power is then +1,
        // so the hero is thrown right with an impulse of (1000, 1000) and double the model damage.
        this.animator.setFlipped(this.owner.position.x < MapLoader.getWidth() / 2.0f);
        // Releases the grab before the knockback is attached.
        this.hero.removeBehaviorOfType(GrinderAttack.class);
        this.hero.addBehavior(new KnockbackEffect(this.animator.isFlipped() ? 1.0f : -1.0f, 1000.0f, this.model.getDamage().scaled(2.0f).getAmount()));
        SoundManager.getInstance().playSound(AssetPaths.THROW_SOUND);
    }

    @Override
    protected void notifyListener(boolean active) {
        // Whenever the base notifies, any held grab ends and the vortex loop stops.
        super.notifyListener(active);
        this.hero.removeBehaviorOfType(GrinderAttack.class);
        SoundManager.getInstance().stopLoopingSound(AssetPaths.VORTEX_SOUND);
    }

    private boolean isAnimPlaying(String animName) {
        // Reports whether the named hitbox overlaps the hero's bounds.
        return this.animator.overlapsHitbox(animName, this.hero.getBounds());
    }

    private PoolableActor spawnDrillEffect(String animName, final float x, final float y) {
        final PoolableActor effect = PoolableActor.obtain(DIGGING_EFFECT);
        effect.setPosition(x, y);
        effect.playAnimation(animName, false);
        // Clearing first leaves the removal listener as the only one, so the effect leaves the
        // stage once its single play completes.
        effect.getAnimationState().clearListeners();
        effect.getAnimationState().addListener(new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry) {
                effect.remove();
            }
        });
        GameRenderer.instance.gameStage.addActor(effect);
        return effect;
    }

    @Override
    public void takeHit(DamageInfo damage, Level part, float force, byte hitType) {
        // Hits outside phases 20 and 21 are dropped entirely.
        if (isVortexActive()) {
            super.takeHit(damage, part, force, hitType);
        }
    }

    // Damage is only taken while walking or grabbing
    private boolean isVortexActive() {
        return this.phase == 20 || this.phase == 21;
    }
}
