/*
 * Drives one monster as a component of its owner. onPause gathers the mover, skeleton and physics
 * behaviours, binds the hero, adds a health bar to the stage and starts walking. Each onUpdate
 * places the bar above the body, samples the offset to the hero and tries an attack while both are
 * alive. It then acts on state: 0 pursues, 1 plays an attack, 2 waits to land after a hit, and 3
 * and 4 are the two death paths. Timers advance heading, attack readiness and removal, and Spine
 * completion events end attacks and death animations.
 */
package com.wellarex.onegunhero.character;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.HealthBar;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.levels.Shake;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.Palette;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;

/**
 * Logic for monsters, kept separate from their {@link MonsterModel}
 */
public class MonsterLogic extends GameComponent {

    public static String simpleLogicName = "SimpleMonsterLogic";

    protected static float textJitter = 10;

    /**
     * Listens to when a monster is killed
     */
    public interface StateListener {

        /**
         * Called from takeHit on the hit that leaves the monster dead, with whether that hit was a
         * headshot.
         */
        void onStateChange(MonsterLogic source, boolean isHeadshot);
    }

    public MoveController mover;
    public PhysicsBody body;
    public SkeletonActor animator;
    protected AnimationState animationState;
    protected GameObject hero;
    protected PlayerController player;

    public HealthBar actor;
    private StateListener listener;

    protected final String walkAnim = "walk";
    protected String attackAnim = "attack";

    public MonsterModel model;

    /**
     * Scratch vector shared by computeOffsetToPlayer and computeKnockback. Both return it, so a
     * returned vector is overwritten by the next call to either method.
     */
    protected Vector2 offset = new Vector2();

    /**
     * Current state will define what to do next
     */
    protected int state = 0;

    /**
     * The target directional velocity
     */
    protected float velocityX = 1000, speed = velocityX, direction = velocityX;

    /**
     * Copy of the latest offset to the hero; moveTimer reads its x when it fires.
     */
    protected Vector2 velocity = new Vector2();

    /**
     * Whether the attack cooldown has elapsed
     */
    protected boolean attackReady = false;

    /**
     * When false, moveTimer leaves the skeleton's facing unchanged.
     */
    protected boolean flipEnabled = true;

    protected int pendingAttacks = 0;

    // Constructors ----

    public MonsterLogic(MonsterModel model) {
        this.model = model;
    }

    // GameComponent interface ----

    @Override
    public void onPause() {
        // Fetch components
        mover = owner.getBehavior(MoveController.class);
        animator = owner.getBehavior(SkeletonActor.class);
        body = owner.getBehavior(PhysicsBody.class);

        // The hero is looked up by name once, here. hero and player stay bound to that object
        // until this runs again.
        hero = GameObject.findByName(ActorKeys.heroKey);
        player = hero.getBehavior(PlayerController.class);

        // Health bar setup
        model.resetHp();
        actor = new HealthBar(Palette.brightRed);

        // Hide the health bar off screen and fill in its values
        actor.setPosition(-1000, -1000);
        // Copies the freshly reset hp into the bar before it is shown.
        syncActorPosition();

        GameRenderer.instance.gameStage.addActor(actor);

        // Resetting timers
        moveTimer.reset();

        animationState = animator.getAnimationData();
        // Completion and custom Spine events reach onAnimationEvent and onFallEvent through
        // animListener. onShow clears these listeners again.
        animationState.addListener(animListener);

        startWalk();
    }


    /**
     * Keeps the health bar's bottom-centre 50 px above half the owner's height, measured from the
     * body's pixel position.
     */
    protected void checkStarCollision() {
        actor.setPosition(
                body.getPixelX(),
                body.getPixelY() + owner.getHeight() / 2 + 50, Align.bottom);
    }

    /**
     * States 1 and 4 have no case here; they end only when onAnimationEvent sees the attack or
     * death animation complete.
     */
    protected void updateState(float delta) {
        switch (state) {

            case 0:
                finishStar();
                break;

            case 2:
                finishAttack();
                break;

            case 3:
                updateCooldowns(delta);
                break;
        }
    }

    @Override
    public void onUpdate(float delta) {
        checkStarCollision();
        // Runs before updateState, so if moveTimer fires this frame, the new heading already
        // affects the speed that finishStar sets.
        updateVelocity(delta);

        // Only attack while both the player and this monster are alive
        if (!player.isDead() && !isDead()) {
            updateAttack(delta);
        }

        updateState(delta);
    }

    @Override
    public void onShow() {
        actor.remove();

        animator.getAnimationData().clearListeners();
    }

    /**
     * Called for every completed animation. A finished attack returns to state 0, and a finished
     * death animation removes the owner, which is the only way state 4 ends.
     */
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        if (event.getAnimation().getName().equals(attackAnim)) {
            startWalk();
        }
        else if (event.getAnimation().getName().equals("death")) {
            owner.scheduleRemove();
        }
    }

    /**
     * Don't instant set velocity, let it increase gradually
     */
    protected void updateVelocity(float delta) {
        // A dead monster stops sampling, so its heading and facing stay at their last values.
        if (!isDead()) {
            velocity.set(computeOffsetToPlayer());
            moveTimer.update(delta);
        }
    }

    protected void updateAttack(float delta) {
        // attackReady starts false, so the first attack waits for cooldownTimer to fire. After
        // each attack moveTimer restarts and the cooldown runs again.
        if (isTargetInRange() && attackReady) {
            moveTimer.reset();

            startAttack();
            attackReady = false;
        }

        if (!attackReady) {
            cooldownTimer.update(delta);
        }
    }

    /**
     * Ticked only in state 3, the death path without a death animation; deactivates the skeleton
     * actor when it fires.
     */
    protected Timer idleTimer = new Timer(1, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            animator.deactivate();
        }
    });

    /**
     * Also ticked only in state 3; removing the owner here is how that path ends.
     */
    protected Timer deathTimer = new Timer(4, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            owner.scheduleRemove();
        }
    });

    /**
     * Keep moving in the same direction
     */
    protected void finishStar() {
        // direction is ±1 from moveTimer, and the offset points from the player to the monster, so
        // negating it heads toward the player. The result is capped at the last sampled horizontal
        // distance. Example: offset 200 with getMoveSpeed 150 gives -150; with getMoveSpeed 250 it gives
        // -200. Before moveTimer first finishes, velocityX, speed and direction are all 1000.
        float velocity = model.getMoveSpeed() * -direction;

        if (!(Math.abs(velocity) < speed)) {
            velocity = -this.velocityX;
        }

        mover.setSpeed(velocity);
    }

    /**
     * Once attack is done, start pursuing again
     */
    protected void finishAttack() {
        // State 2 holds until the mover reports ground contact, so a knocked-back monster walks
        // again only after landing.
        if (mover.onGround) {
            startWalk();
        }
    }

    /**
     * Return to idle state after a timer is finished
     */
    protected void updateCooldowns(float delta) {
        idleTimer.update(delta);
        deathTimer.update(delta);
    }

    // Private interface ----

    private void syncActorPosition() {
        // Only copies current and max hp into the bar; it is called at setup and after each hp
        // change.
        actor.setValues(model.getCurrentHp(), model.getMaxHp());
    }

    /**
     * Jitters the text by up to textJitter px on each axis, and a killing headshot replaces the
     * damage text. Without a part, the text sits half the owner's height above its position;
     * otherwise it sits half the part hitbox's bounding height above the part.
     */
    private void showDamageText(DamageInfo damage, boolean isHeadshot, boolean isDead, Level part) {
        float dx = MathUtils.random(-textJitter, textJitter);
        float dy = MathUtils.random(-textJitter, textJitter);
        CharSequence text = isHeadshot && isDead ? "HEADSHOT!" : damage.getText();

        if (part == null) {
            Shake.showFloatingText(text, damage.getColor(),
                    owner.position.x + dx, owner.position.y + owner.size.y / 2 + dy);
        }
        else {
            Shake.showFloatingText(text, damage.getColor(),
                    part.getX() + dx, part.getY() + part.hitbox.getBoundingRectangle().height / 2 + dy);
        }
    }

    protected boolean frozen = false;

    public void takeHit(DamageInfo damage, Level part, float force, byte hitType) {

        // setFrozen disables the component, yet frozen monsters still take hits here. Dead
        // monsters ignore hits, so the listener is not notified again by later hits.
        if (isDead() || (!enabled && !frozen)) {
            return;
        }

        boolean hasTarget = part != null;
        boolean isHeadshot = hasTarget && part.headshot;

        if (frozen) {
            // Frozen targets take half damage, e.g. 40 becomes 20.
            damage.setAmount(damage.getAmount() / 2);
        }

        actor.toFront();
        animator.getSkeletonView().toFront();

        // If not in a pursuit attack, the monster will start one
        if (state == 0) {
            state = 2;
        }

        // Knockback applies only while grounded and with a positive force.
        if (mover.onGround && force > 0) {
            mover.forceVelocity(computeKnockback(force));
        }

        model.changeHp(-damage.getAmount());
        syncActorPosition();

        // Checked right after the hp change, so die and the listener both run on the killing hit.
        if (isDead()) {
            die();
            notifyListener(isHeadshot);
        }

        showDamageText(damage, isHeadshot, isDead(), part);

        // Blood spawns at the struck part when there is one, otherwise at the owner's position.
        // The model and the game setting must both allow it.
        if (model.hasBlood() && Game.getInstance().isBloodEnabled()) {
            Particles.spawn(
                    hasTarget ? part.getX() : owner.position.x,
                    hasTarget ? part.getY() : owner.position.y
            );
        }

        if (isHeadshot && isDead()) {
            SoundManager.getInstance().playSound(AssetPaths.headshotSound);
        }
    }

    /**
     * Knock in the opposite direction of the player
     */
    private Vector2 computeKnockback(float scale) {
        // offset points from the hero to the monster, so its sign pushes the monster away from the
        // hero; equal x gives no horizontal push. Example: a monster to the hero's right with
        // force 2 gets (10, 10 to 20).
        float direction = Math.signum(computeOffsetToPlayer().x);

        float dx = 5 * direction;
        float dy = MathUtils.random(5, 10);

        offset.set(dx, dy).scl(scale);

        return offset;
    }


    public boolean isDead() {
        return model.isDead();
    }

    @Override
    public void onHide() {
        actor.setVisible(true);
        setListener((StateListener) null);
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer) {
        Rectangle bounds = owner.getBounds();
        renderer.rect(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * Offset of this monster from the player
     */
    protected Vector2 computeOffsetToPlayer() {
        return offset.set(
                owner.position.x - hero.position.x,
                owner.position.y - hero.position.y
        );
    }

    /**
     * In range means the hero's bounds overlap the owner, so attacks need contact.
     */
    protected boolean isTargetInRange() {
        return hero.overlaps(owner);
    }

    protected void startAttack() {
        // State 1 holds until the attack animation completes. Without an attack attachment the
        // state falls back to 0 at once, and the player takes damage at attack start in both
        // cases.
        state = 1;

        if (animator.hasAttachment(attackAnim)) {
            animator.playAnimation(attackAnim, false);
        }
        else {
            state = 0;
        }

        player.onHitFeedback(model.getDamage());
    }

    protected void startWalk() {
        // The walk loop starts only when hasAnimation reports false for it; the state returns to 0
        // either way.
        if (!animator.hasAnimation(walkAnim)) {
            animator.playAnimation(walkAnim, true);
        }

        state = 0;
    }

    public void die() {

        float removeDelay;

        // Show death animation before removing after a delay
        if (animator.hasAttachment("death")) {
            animator.playAnimation("death", true);
            state = 4;
            removeDelay = Math.max(1, animator.getSkeletonView().findAnimation("death").getDuration() - 1);
        }
        // Otherwise go inactive
        else {
            // Without one, state 3 ticks idleTimer and deathTimer, and the fade starts after 3 s.
            animator.setInactive(true);
            state = 3;
            removeDelay = 3;
        }

        animator.getSkeletonView().addAction(Actions.sequence(Actions.delay(removeDelay), Actions.fadeOut(1)));
        actor.setVisible(false);
    }

    public void setFrozen(boolean isFrozen) {
        // takeHit accepts hits while the component is disabled only when this flag is set.
        // Physics, forces and skeleton playback are switched together, and passing false restores
        // them.
        frozen = isFrozen;
        setEnabled(!isFrozen);
        body.setEnabled(!isFrozen);
        mover.setForceEnabled(!isFrozen);
        animator.getSkeletonView().setPaused(isFrozen);
    }

    /**
     * Forwards animation callbacks
     */
    protected AnimationState.AnimationStateAdapter animListener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry event) {
            onAnimationEvent(event);
        }

        @Override
        public void event(AnimationState.TrackEntry event, Event trackEvent) {
            onFallEvent(trackEvent);
        }
    };

    /**
     * Hook for subclasses that react to animation events
     */
    protected void onFallEvent(Event event) {

    }

    /**
     * Sets attackReady so updateAttack can start the next attack once the hero overlaps. It is
     * ticked only while attackReady is false.
     */
    protected Timer cooldownTimer = new Timer(1, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            attackReady = true;
        }
    });

    /**
     * Don't instant set velocity, let it increase gradually
     */
    protected Timer moveTimer = new Timer(0.5f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            // Switches the heading to the sampled x: speed gets its magnitude and direction its
            // sign as ±1, with the skeleton flipped for a negative sign. Example: x = -300 gives
            // speed 300, direction -1, and finishStar then moves right at up to 300.
            velocityX = velocity.x;
            speed = Math.abs(velocityX);
            direction = velocityX / speed;

            if (flipEnabled) {
                animator.setFlipped(direction < 0);
            }
        }
    });

    protected void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    protected void notifyListener(boolean isHeadshot) {
        if (listener != null) {
            listener.onStateChange(this, isHeadshot);
        }
    }
}
