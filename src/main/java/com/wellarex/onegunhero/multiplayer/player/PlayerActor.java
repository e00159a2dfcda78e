/*
 * Drives one on-screen player: a pooled Spine body with a gun skeleton attached at its gun anchor
 * slot, plus a name label and health bar kept above it. update either interpolates position and
 * aim toward targets set by setMoveTarget and setTargetAngle, or moves by velocity and derives a
 * PlayerState from it; both paths then set facing and animation. changeHealth, respawn and
 * fireWeapon handle hits and shots, and getShootAnchor and getAimDirection give the shot origin
 * and direction.
 */
package com.wellarex.onegunhero.multiplayer.player;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.shape.SpriteNames;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.HealthBar;
import com.wellarex.onegunhero.levels.Shake;
import com.wellarex.onegunhero.multiplayer.net.Player;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.StyledLabel;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.Palette;

public class PlayerActor {

    private static String deathAnimation = "death";
    private static String gunAnchorName = "gun_anchor";
    private static String gunAttachmentName = "gun_att";
    private static String shootAnchorName = "shoot_anchor";
    private static String shootAnimation = "shoot";
    private static String headSlotName = "head";
    /**
     * Also sets the timer period, splits into two 0.1 s halves for the hit flash, and is
     * ShotTrail's fade time.
     */
    public static float flashDuration = 0.2f;
    public static int maxHealth = 100;

    private static String idleAnimation = "idle";
    private static String walkAnimation = "walk";
    private static String jumpUpAnimation = "jump_up";
    private static String jumpDownAnimation = "jump_down";
    /**
     * Cached by initSlots so applyHelmet can look up a head attachment by slot index.
     */
    private Slot headSlot;
    private int headSlotIndex;

    /**
     * Shared temporary: update writes into it, and getShootAnchor and getAimDirection return this
     * same instance, so later calls overwrite their results.
     */
    private Vector2 scratch = new Vector2();
    public Player player;
    public StyledLabel nameLabel = new StyledLabel("", LabelStyles.outlinedLabel);
    public HealthBar healthBar = new HealthBar(Palette.brightRed);
    private Slot gunAnchorSlot;

    public PoolableActor bodySprite;
    public PoolableActor gunSprite;

    public Vector2 startPos = new Vector2(Layout.CENTER_X, Layout.CENTER_Y);
    public Vector2 targetPos = new Vector2(Layout.CENTER_X, Layout.CENTER_Y);
    public float moveDuration = 0.2f;
    /**
     * Time into the current move; once past moveDuration, update stops moving and aiming the body
     * in interpolating mode.
     */
    public float moveElapsed = 0;
    public long lastUpdate = 0;
    /**
     * Added to the body position once per update call in non-interpolating mode, not scaled by
     * delta.
     */
    public Vector2 velocity = new Vector2(0f, 0f);
    public PlayerState state = new PlayerState();
    private com.esotericsoftware.spine.Bone shootAnchorBone;
    public boolean interpolating = true;

    public float prevAngle = 0;
    public float aimAngle = 0;
    public float targetAngle = 0;
    public int health = 100;
    public boolean wasHit = false;
    public int shots = 0;
    public boolean timerFinished = true;
    public int kills = 0;
    public boolean onGround = false;

    private Timer timer = new Timer(flashDuration, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            timerFinished = true;
        }
    });

    private AnimationState.AnimationStateAdapter animationListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry event) {
            if (event.getAnimation().getName().equals(shootAnimation)) {
                gunSprite.playAnimation(idleAnimation, false);

            }
        }
    };

    public PlayerActor() {
        nameLabel.setAlignment(Align.bottom);
        nameLabel.setOrigin(Align.bottom);
        bodySprite = PoolableActor.obtain(SpriteNames.heroTexture);
        bodySprite.setColor(Color.WHITE);
        bodySprite.setRotation(0);
        gunSprite = PoolableActor.obtain(AssetPaths.WEAPON_PATH + "autopistol");
        AnimationState gunAnimState = gunSprite.getAnimationState();
        gunAnimState.addListener(animationListener);

        // The gun skeleton becomes an attachment of the body's gun anchor slot, so it is posed
        // with that slot's bone.
        gunAnchorSlot = bodySprite.getSkeleton().findSlot(gunAnchorName);

        // attach gun to gun anchor slot
        com.esotericsoftware.spine.attachments.SkeletonAttachment gunAttachment = new com.esotericsoftware.spine.attachments.SkeletonAttachment(gunAttachmentName);
        gunAttachment.setSkeleton(gunSprite.getSkeleton());
        gunAnchorSlot.setAttachment(gunAttachment);

        // shoot anchor bone of the gun
        shootAnchorBone = gunSprite.getSkeleton().findBone(shootAnchorName);

        state.set(PlayerState.IDLE);

        // Must run before applyHelmet, which the Player constructor calls after this one.
        initSlots();
    }

    public void setInterpolating(boolean interpolating) {
        this.interpolating = interpolating;
        healthBar.setColor(interpolating ? Color.RED : Color.GREEN);
        nameLabel.setColor(interpolating ? Color.WHITE : Color.YELLOW);
    }

    public void respawn(Vector2 position) {
        // Adding 100 is clamped to maxHealth, so from 0 or 60 health ends at 100.
        changeHealth(100);
        bodySprite.setPosition(position.x, position.y);
        velocity.set(0, 0);
    }

    public PlayerActor(Player player) {
        this();
        this.player = player;
        nameLabel.setText(getNick());
        applyHelmet(player.playerId);
    }

    private void initSlots() {
        Skeleton skeleton = bodySprite.getSkeleton();
        headSlot = skeleton.findSlot(headSlotName);
        headSlotIndex = skeleton.getSlots().indexOf(headSlot, true);
    }

    private void applyHelmet(int playerId) {
        // Wraps the id over the helmets list; abs keeps negative ids in range, e.g. 16 gives index
        // 1 and -17 gives 2.
        String set = PlayerConfig.helmets[Math.abs(playerId % PlayerConfig.helmets.length)];
        com.esotericsoftware.spine.attachments.Attachment headAttachment = bodySprite.getAnimationPose().getAttachment(headSlotIndex, set);
        headSlot.setAttachment(headAttachment);
    }

    public String getNick() {
        return player.nick;
    }

    public void removeActors() {
        bodySprite.remove();
        nameLabel.remove();
        gunSprite.remove();
        healthBar.remove();
    }

    public void setMoveTarget(float sx, float sy) {
        // Each new move starts from where the body is now, even mid-move, so it doesn't jump back.
        startPos.set(bodySprite.getX(), bodySprite.getY());
        targetPos.set(sx, sy);
        moveElapsed = 0;
    }

    public void update(float delta) {
        if (interpolating) {
            if (moveElapsed <= moveDuration) {
                moveElapsed += delta;
                // With moveDuration 0.2 and 0.05 s frames, percent runs 0.25, 0.5, 0.75, 1; the
                // clamp lands a late frame exactly on targetPos.
                float percent = Math.min(moveElapsed / moveDuration, 1f);
                scratch.set(startPos);
                scratch.lerp(targetPos, percent);
                bodySprite.setPosition(scratch.x, scratch.y);
                // lerpAngleDeg turns the short way across 0/360; the aim changes only while a move
                // is running.
                float angle = MathUtils.lerpAngleDeg(prevAngle, targetAngle, percent);
                aimAngle = angle;
                applyAim(angle);
            }
        }
        else {
            // move by the current velocity
            float dt = delta;
            // Moves by velocity, then rebuilds state from it before facing and animation read it.
            bodySprite.moveBy(velocity.x, velocity.y);
            updateMovementState();
            applyAim(targetAngle);
            if (!timerFinished) timer.update(dt);
        }

        updateFacing();
        updateAnimation();

        // Label sits 50 units above the body's top, the bar 50 above the label's top.
        nameLabel.setPosition(bodySprite.getX(Align.center), bodySprite.getY(Align.top) + 50, Align.bottom);
        healthBar.setPosition(nameLabel.getX(Align.center), nameLabel.getY(Align.top) + 50, Align.bottom);

        // Advances the gun's own actions and animation; addTo does not put gunSprite on the
        // layout.
        gunSprite.act(delta);
    }



    /** Updates the state based on velocity. */
    public void updateMovementState() {
        // Rebuilt each call: IDLE, replaced by a jump flag when moving vertically, then a
        // horizontal flag toggled on; velocity (3, 0) gives IDLE and MOVE_RIGHT.
        state.set(PlayerState.IDLE);
        if (velocity.y > 0) state.set(PlayerState.JUMP_UP);
        else if (velocity.y < 0) state.set(PlayerState.JUMP_DOWN);
        if (velocity.x > 0) state.toggle(PlayerState.MOVE_RIGHT);
        else if (velocity.x < 0) state.toggle(PlayerState.MOVE_LEFT);
    }

    public void updateFacing() {
        // Right movement flips the body and left unflips it; with neither, the last facing is
        // kept.
        if (state.hasAny(PlayerState.MOVE_RIGHT))
            bodySprite.setFlipped(true);
        else if (state.hasAny(PlayerState.MOVE_LEFT))
            bodySprite.setFlipped(false);
    }

    /** Updates the animation based on state. */
    public void updateAnimation() {
        String name = idleAnimation;
        boolean loop = true;
        // Jumps and walking outrank death, so the death animation shows only once movement flags
        // clear, which stopMoving helps by zeroing velocity.
        if (state.hasAny(PlayerState.JUMP_UP)) {
            name = jumpUpAnimation;
        }
        else if (state.hasAny(PlayerState.JUMP_DOWN)) {
            name = jumpDownAnimation;
        }
        else if (state.hasAny(PlayerState.MOVE_LEFT) || state.hasAny(PlayerState.MOVE_RIGHT)) {
            name = walkAnimation;
        }
        else if (isDead()) {
            name = deathAnimation;
            loop = false;
        }
        if (!bodySprite.isPlaying(name)) {
            bodySprite.playAnimation(name, loop);
        }
    }

    public float getX() {
        return bodySprite.getX();
    }

    public float getY() {
        return bodySprite.getY();
    }

    public void setTargetAngle(float angle) {
        // The new turn starts from the aim currently shown, not from the last target.
        prevAngle = aimAngle;
        targetAngle = angle;
    }

    private void applyAim(float angle) {
        gunSprite.setFlipped(angle > 90 && angle < 270);
        // Aiming left, strictly between 90 and 270, flips the gun; the parent bone's world
        // rotation is removed, mirrored and offset 180 when flipped: aim 180 with parent 0 gives
        // 0, aim 45 with parent 10 gives 35.
        float attAngle = angle - (gunAnchorSlot.getBone().getParent().getWorldRotationX() * (gunSprite.isFlipped() ? -1 : 1) + (gunSprite.isFlipped() ? 180 : 0));
        gunSprite.setRotation(attAngle);
        bodySprite.syncSkeletonPosition();
    }

    public void addTo(Layout layout) {
        nameLabel.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        bodySprite.setPosition(Layout.CENTER_X, Layout.CENTER_Y, Align.center);
        gunSprite.setPosition(bodySprite.getX(Align.center), bodySprite.getY(Align.center));
        layout.addActor(bodySprite);
        layout.addActor(nameLabel);
        layout.addActor(healthBar);
    }

    public Vector2 getShootAnchor() {
        // World position of the gun's shoot anchor bone, written into the shared scratch vector.
        return scratch.set(shootAnchorBone.getWorldX(), shootAnchorBone.getWorldY());
    }

    public Vector2 getAimDirection() {
        // setAngle keeps length, so this vector is about 1.414 long, not a unit vector.
        return scratch.set(1, 1).setAngle(targetAngle);
    }

    public void changeHealth(int health) {
        // The argument is a change, not a new value: 30 plus -50 clamps to 0, which hides the bar
        // and stops movement.
        this.health = MathUtils.clamp(this.health + health, 0, maxHealth);
        healthBar.setValues(this.health, maxHealth);
        healthBar.setVisible(!isDead());

        bodySprite.addAction(Actions.sequence(Actions.color(Color.RED, flashDuration / 2),
                Actions.color(Color.WHITE, flashDuration / 2)));
        Shake.showFloatingText("" + health, health < 0 ? Color.YELLOW :Color.GREEN,
                getX(), getY() + bodySprite.getBounds().height);
        if (isDead()) {
            stopMoving();
        }
    }

    /** Plays the gun's shoot animation; the animation listener returns it to idle. */
    public void fireWeapon() {
        gunSprite.playAnimation(shootAnimation, false);
    }

    public boolean isDead() {
        return health <= 0;
    }

    private void stopMoving() {
        velocity.set(0, 0);
    }

    public void reset() {
    }
}
