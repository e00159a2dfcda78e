/*
 * Runs the head of a boss made of a head and two hands. onPause places the head 300 units above
 * the hero spawn, spawns the two hands at ±450, and then creates the four pupil rays, which need
 * the hands as candidates. onUpdate drives a small state machine: while idle, the head drifts
 * within about 150 units of home, and an attack timer picks pupil lasers, a hand lunge, or (once
 * both hands are dead) a dive at the hero followed by a rise back home. Each hand death calls
 * onHurt to take one of two lives; at zero the head becomes damageable, moves home higher and
 * attacks more often. Lasers end when the windup timer fires and the pupils are hidden.
 */
package com.wellarex.onegunhero.c.a.boss;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Bone;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.RayCaster;
import com.wellarex.onegunhero.behavior2.Transform;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.pooling.Timer;

public class HeadHandsBossBehavior extends WalkMonsterBehavior {

    public static String behaviorName = "HeadHandsBossBehavior";

    /**
     * Bones the pupil rays follow; the order pairs with pupilOffsets, so pupil i gets direction i
     * when spread.
     */
    private static final String[] pupilNames = new String[]{
            "pupil3",
            "pupil2",
            "pupil1",
            "pupil21",
    };

    private static final Vector2[] pupilOffsets = new Vector2[]{
            Transform.UP,
            Transform.LEFT,
            Transform.DOWN,
            Transform.RIGHT,
    };

    private HandMonsterBehavior leftHand, rightHand;

    private Polygon targetShape;

    private Bone hatBone;

    private Array<RayCaster> pupils = new Array<RayCaster>();

    /**
     * One life per hand; each hand death calls onHurt.
     */
    private int lives = 2;

    /**
     * Ends the laser phase: after 5 seconds in state 11 (1 second once lives are gone) the rays
     * are hidden and idling resumes.
     */
    private Timer windupTimer = new Timer(5f, new Timer.TimerListener() {
        @Override
        public void onTimer() {

            setPupilsActive(false);

            startIdle();
        }
    });

    /**
     * random(0,100) draws from 101 integers, so a value of 30 picks lasers on 30 of 101 outcomes,
     * and 50 on 50 of them.
     */
    private int attackChance = 30;

    private Vector2 home = new Vector2();

    /**
     * Set by updateSides to keep the idle drift within 150 units of home on either side.
     */
    private boolean canMoveLeft = true, canMoveRight = true;

    private Vector2 diveVelocity = new Vector2();

    private Vector2 targetPosition = new Vector2();

    private Vector2 scratch = new Vector2();

    private boolean slamDone = false;

    /**
     * Runs only while idle; with lives left it chooses lasers or a hand lunge, and without lives
     * it chooses lasers or a dive.
     */
    private Timer attackTimer = new Timer(3f, new Timer.TimerListener() {
        @Override
        public void onTimer() {

            if (MathUtils.random(0, 100) < attackChance) {

                startAttack4();
            } else if (hasLives()) {

                attackWithNearerHand();
            } else {

                startDive();
            }
        }
    });

    /**
     * Polygon of the hat box, rebuilt on every dive check and drawn by onDebugDraw.
     */
    private Polygon attackShape = new Polygon(new float[8]);

    private Rectangle hatBounds = new Rectangle();

    /**
     * Limits the death landing shake and sound to a single play.
     */
    private boolean hitSignaled = false;

    public HeadHandsBossBehavior(MonsterModel model) {

        super(model);
    }

    @Override
    public void onPause() {

        super.onPause();

        setFlipEnabled(false);
        mover.setLocked(true);
        mover.setEnabled(false);

        // Home sits 300 units above the hero spawn; updateSides and startRise measure from it.
        home.set(MapLoader.heroSpawn.x, MapLoader.heroSpawn.y + 300);

        // No gravity, so the head hovers and moves only by the velocities set each frame.
        body.setGravityScale(0);
        body.setPosition(home);

        startIdle();

        // Each hand gets init before its onPause, since its idle start reads this boss's position.
        leftHand = createHand("lhand", model.getWaveNumber());
        leftHand.init(this, -1);
        leftHand.onPause();
        leftHand.body.setPosition(owner.position.x - 450, owner.position.y);

        rightHand = createHand("rhand", model.getWaveNumber());
        rightHand.init(this, 1);
        rightHand.onPause();
        rightHand.body.setPosition(owner.position.x + 450, owner.position.y);

        // Pupils must come after both hands, because createPupil registers the leftHand and
        // rightHand owners as ray candidates.
        createPupils();

        animator.getSkeletonView().addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f)));

        targetShape = MapLoader.groundPolygon;

        hatBounds = new Rectangle(0, 0, 300, 300);

        hatBone = animator.getAnimationState().findBone("hat");

        // Uses the same collision category and mask that createHand gives the hands.
        animator.setCollisionFilter((short) 2048, (short) 192);
    }

    @Override
    public void onUpdate(float dt) {

        checkStarCollision();

        updateVelocity(dt);

        // 10 = idle, 11 = pupil lasers, 13 = dive, 14 = rise
        switch (state) {

            case 10:
                updateIdle();
                attackTimer.update(dt);
                break;

            case 11:
                computeKnockback(dt);
                windupTimer.update(dt);
                break;

            case 13:
                updateDive();
                break;

            case 14:
                updateRise();
                break;
        }

        updateState(dt);
    }

    private void startIdle() {

        state = 10;

        animator.playAnimationIfNot("idle", true);

        body.body.setAngularVelocity(0);
    }

    private void updateIdle() {

        // Velocity is zeroed every frame, so drifting stops once the head is within 10 units of
        // the hero horizontally or the side flag turns false.
        body.setVelocity(0, 0);

        if (!syncActorPosition()) {

            updateSides();

            // Example: home.x 500, head at 640, direction negative: deltaX is 140 < 150, so
            // canMoveLeft holds and the x velocity is +5; at 650 the flag is false and the head
            // stops.
            if (direction < 0 && canMoveLeft) {

                body.setVelocityX(5f);
            }

            if (direction > 0 && canMoveRight) {

                body.setVelocityX(-5f);
            }
        }
    }

    private void startAttack4() {

        // Ignored during state 12 or 13. The state stays 10 while the attack animation plays, so
        // the attack timer keeps running until onAnimationEvent switches to lasers.
        if (state != 13 && state != 12) {

            if (hasLives()) {

                spreadPupils();
            } else {

                aimPupilsAtPlayer();
            }

            animator.playAnimation("attack", false);

            SoundManager.getInstance().playSound(AssetPaths.laserSound);
        }
    }

    /**
     * Returns true when the head and hero x positions differ by less than 10; it moves nothing.
     */
    public boolean syncActorPosition() {

        return Math.abs(owner.position.x - hero.position.x) < 10f;
    }

    public void updateSides() {

        float deltaX = owner.position.x - home.x;

        // Each flag turns false once the head is 150 or more units from home on that side.
        canMoveLeft = deltaX < 150f;
        canMoveRight = (owner.position.x - home.x > -150f);
    }


    private void spreadPupils() {

        // pupils and pupilOffsets both have four entries, so index i stays in range.
        int i = 0;
        for (RayCaster rc : pupils) {

            rc.setDirection(pupilOffsets[i]);
            rc.setBlocked(false);

            i++;
        }
    }

    private void aimPupilsAtPlayer() {

        // cpy detaches the direction from the shared offset vector; every pupil then points the
        // same way, from the head to the hero at this moment.
        Vector2 targetOffset = offset.set(hero.position).sub(owner.position).cpy();

        for (RayCaster rc : pupils) {

            rc.setDirection(targetOffset);
            rc.setBlocked(false);
        }
    }

    private void finishWindup() {

        // Reached through onAnimationEvent for the attack animation, so the rays show only after
        // the windup animation.
        setPupilsActive(true);

        state = 11;
    }

    /**
     * On each laser frame the head is held still. Each pupil is updated, turned by rotateBy(dt,
     * 50) only while hands remain, updated again, and set back to length 1200 (the length
     * createPupil gives it) when it reports no targets.
     */
    private void computeKnockback(float dt) {

        body.setVelocity(0, 0);

        for (RayCaster rc : pupils) {

            rc.update();

            if (hasLives()) {

                rc.rotateBy(dt, 50f);
            }

            rc.update();

            if (!rc.hasTargets()) {

                rc.setLength(1200f);
            }
        }
    }

    private void attackWithNearerHand() {

        // pick the hand by facing direction, the other one if it is dead
        if (direction > 0) {

            tryHandAttack(leftHand, rightHand);
        } else {

            tryHandAttack(rightHand, leftHand);
        }
    }

    private void tryHandAttack(HandMonsterBehavior primaryHand, HandMonsterBehavior secondaryHand) {

        // Two dead hands cannot reach here, because the attack timer checks hasLives first.
        if (!primaryHand.isDead()) {

            primaryHand.startAttack3();
        } else {

            if (secondaryHand != null) {

                tryHandAttack(secondaryHand, null);
            }
        }
    }

    private void startDive() {

        slamDone = false;

        state = 13;

        // The dive aims at the hero position at this moment; diveVelocity is not re-aimed
        // mid-dive.
        targetPosition.set(hero.position.x, hero.position.y);

        // Example: head at (0,400), hero at (300,0): the direction (0.6,-0.8) times 20 gives
        // (12,-16), which updateDive turns into (24,-16).
        setDiveVelocity(20f);
    }


    private void updateDive() {

        // Arrival means being within 10 units of the target.
        if (reachedTarget()) {

            startRise();
        } else {

            // double the horizontal dive speed
            body.setVelocity(diveVelocity.x * 2f, diveVelocity.y);

            checkDiveContact();

            triggerSlamEffect();
        }
    }

    private void startRise() {

        state = 14;

        // Rising heads for home, which onHurt moves 100 units higher once lives are gone.
        targetPosition.set(home);

        setDiveVelocity(20f);
    }

    private void updateRise() {

        if (reachedTarget()) {

            startIdle();
        } else {

            body.setVelocity(diveVelocity);

            // If the rise carries the head's bounds above the top of the border rectangle, another
            // dive starts at once.
            checkLanded();
        }
    }

    private void checkDiveContact() {

        // The dive ends when the hat box touches the ground polygon or the head's bounds leave the
        // arena.
        if (isHatOverlapping() || isOutsideArena()) {

            CameraController.getInstance().shake(50, 500);

            SoundManager.getInstance().playSound(AssetPaths.groundHitSound);

            setPupilsActive(false);

            // Rise back after ground attack
            if (!isDead()) {

                startRise();
            }
        }
    }

    private void checkLanded() {

        // Top edge of the arena in world units.
        float topY = MapLoader.borderRect.y + MapLoader.borderRect.getHeight();

        if (owner.getBounds().y > topY) {

            startDive();
        }
    }

    private boolean isOutsideArena() {

        return !MapLoader.borderRect.overlaps(owner.getBounds());
    }

    private boolean isHatOverlapping() {

        // The hat box is refreshed from the bone before the test, so it tracks the animation.
        attackShape = GameUtils.setRectangleVertices(getHatBounds(), attackShape);
        return GameUtils.polygonsIntersect(attackShape, targetShape);
    }

    private Rectangle getHatBounds() {

        hatBounds.setPosition(hatBone.getWorldX() - hatBounds.getWidth() / 2f, hatBone.getWorldY() - hatBounds.getHeight() / 2f);

        return hatBounds;
    }

    @Override
    protected void onAnimationEvent(com.esotericsoftware.spine.AnimationState.TrackEntry trackentry) {

        // Exact name match, unlike the hands; this ends the windup and starts the lasers.
        if (trackentry.getAnimation().getName().equals("attack")) {

            finishWindup();
        }
    }

    private void setPupilsActive(boolean active) {

        for (RayCaster rc : pupils) {

            rc.setVisible(active);
        }
    }

    private void createPupils() {

        for (String boneName : pupilNames) {

            createPupil(boneName);
        }
    }

    private void createPupil(String boneName) {

        RayCaster pupil = new RayCaster(this);
        // Rays start pointing down, 1200 units long, and spreadPupils or aimPupilsAtPlayer turns
        // them before each laser phase.
        pupil.setRay(owner.position.x, owner.position.y, Transform.DOWN, 1200f);
        pupil.setBone(animator.getAnimationState().findBone(boneName));

        pupils.add(pupil);

        pupil.addCandidate(hero);
        pupil.addCandidate(leftHand.owner);
        pupil.addCandidate(rightHand.owner);

        // Hidden until finishWindup shows it.
        pupil.setVisible(false);
    }

    @Override
    public void die() {

        setPupilsActive(false);

        super.die();
    }

    private HandMonsterBehavior createHand(String id, int level) {

        // Each hand gets its own model for the given id at the boss's wave number.
        MonsterModel model = MonsterModel.create(id, level);

        GameObject gameObject = GameObject.create(ActorKeys.monsterKey);

        gameObject.addBehavior(SkeletonActor.obtain(AssetPaths.SKELETON_PATH + model.getSkeletonName(), (short) 2048, (short) 192, model.isFlipped()));
        gameObject.addBehavior(new MoveController());

        return gameObject.addBehavior(new HandMonsterBehavior(model));
    }

    @Override
    public void onDebugDraw(ShapeRenderer sr) {

        for (int i = 0; i < pupils.size; i++) {

            sr.line(pupils.get(i).transform.origin, pupils.get(i).transform.end);
        }

        Color defaultColor = sr.getColor().cpy();

        sr.setColor(Color.BLACK);
        sr.rect(getHatBounds().x, getHatBounds().y, getHatBounds().width, getHatBounds().height);

        sr.setColor(Color.BLUE);
        sr.polygon(attackShape.getTransformedVertices());

        sr.setColor(defaultColor);
    }

    public void onHurt() {

        // Example: the first hand death takes lives from 2 to 1, and the second from 1 to 0, which
        // applies the changes below and lets takeHit pass damage through.
        lives--;

        // both hands gone: move home up, shorten the lasers, attack more often
        if (!hasLives()) {

            home.y += 100;

            windupTimer.setDuration(1f);
            attackChance = 50;

            // Switches to state 14 whatever the current state, so a laser phase or a dive in
            // progress stops.
            startRise();

            setPupilsActive(false);
        }
    }

    private boolean hasLives() {

        return lives > 0;
    }

    @Override
    public void takeHit(DamageInfo damageData, Level part, float force, byte hitType) {

        // The head only takes damage once both hands are destroyed
        if (!hasLives()) {
            super.takeHit(damageData, part, force, hitType);
        }
    }

    private void setDiveVelocity(float power) {

        // Working from a copy keeps targetPosition unchanged while the direction is built.
        scratch.set(targetPosition);

        // sub returns scratch itself, so diveVelocity becomes the same object as scratch, and any
        // later write to scratch changes the stored velocity.
        diveVelocity = scratch.sub(owner.position).nor().scl(power);

        body.setVelocity(diveVelocity);
    }

    @Override
    public void onAttach(GameObject otherObject, Object detail) {

        // Ground contact matters only after death, and only the first time.
        if (otherObject.name.contains(ActorKeys.groundKey) && isDead() && !hitSignaled) {

            CameraController.getInstance().shake(50, 500);

            SoundManager.getInstance().playSound(AssetPaths.groundHitSound);

            hitSignaled = true;
        }
    }

    private void triggerSlamEffect() {

        // slamDone, cleared in startDive, limits slam damage to once per dive; each hit deals
        // three times the model's damage.
        if (owner.overlaps(hero.getBounds()) && !slamDone) {

            player.onHitFeedback(model.getDamage().scaled(3f));

            slamDone = true;
        }
    }

    private boolean reachedTarget() {

        return Vector2.dst(owner.position.x, owner.position.y, targetPosition.x, targetPosition.y) <= 10f;
    }

    /**
     * Returns the model's damage scaled by 2.
     */
    public DamageInfo getSpawnArea() {

        return model.getDamage().scaled(2f);
    }
}
