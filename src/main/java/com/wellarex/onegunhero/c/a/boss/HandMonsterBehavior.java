/*
 * Drives one of the boss's hands. It hovers near a random point beside the boss, and when the boss
 * calls startAttack3 it lunges in a straight line at where the hero stood, until its hit-bone box
 * meets the ground polygon or its bounds leave the border rectangle; then it goes back to
 * hovering. init must run before onPause, because startIdle reads boss.owner to pick the first
 * hover point. Each frame, onUpdate runs the current state's update, which sets the body velocity.
 * The 150x150 box centred on hit_bone drives both the ground test and the hero damage, which lands
 * at most once per lunge, and dying reports to the boss through onHurt.
 */
package com.wellarex.onegunhero.c.a.boss;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.Bone;
import com.wellarex.onegunhero.util.GameUtils;
import com.wellarex.onegunhero.util.IntRange;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.levels.AssetPaths;

/**
 * A hand that hovers at a random offset beside its boss and, when ordered, lunges at the hero
 * until it meets the ground or leaves the arena. Its death costs the boss one life.
 */
public class HandMonsterBehavior extends MonsterLogic {

    public static String behaviorName = "HandMonsterBehavior";

    /**
     * Per-axis multiplier applied to the lunge velocity on every attack frame: horizontal speed
     * goes up by 15% and vertical speed drops by 25%.
     */
    final private static Vector2 handScale = new Vector2(1.15f, 0.75f);
    /**
     * Bounds of the horizontal hover distance from the boss; pickRandomTarget multiplies the drawn
     * value by the side sign.
     */
    final private static IntRange spawnRange = new IntRange(200, 700);

    /**
     * Current hover offset from the boss position, drawn again whenever the hand gets within 10
     * units of its point.
     */
    private Vector2 offset2 = new Vector2();
    private Vector2 moveVelocity = new Vector2();
    /**
     * Used by both states: while hovering it is rewritten each frame to boss position plus
     * offset2, and during a lunge it holds the hero position taken when the lunge began.
     */
    private Vector2 targetPoint = new Vector2();

    /**
     * -1 for the hand left of the boss and 1 for the right one, as passed by init; it decides
     * which side the hover offsets fall on.
     */
    private float direction2 = 0;

    private Rectangle bounds = new Rectangle();
    private Polygon attackShape = new Polygon(new float[8]);

    private Polygon targetShape;

    private Bone hitBone;

    /**
     * Keeps a lunge from hurting the hero more than once; startAttack3 clears it.
     */
    private boolean hitSoundPlayed = false;
    /**
     * Limits the death ground-impact shake and sound to a single play.
     */
    boolean effectPlayed = false;

    private HeadHandsBossBehavior boss;

    public HandMonsterBehavior(MonsterModel model) {

        super(model);
    }

    @Override
    public void onPause() {

        super.onPause();

        mover.setEnabled(false);
        // Zero gravity lets the velocity set in each state carry the hand freely through the air.
        body.setGravityScale(0);

        bounds = new Rectangle(0, 0, 150, 150);

        // The hit box is always centred on this bone, so the skeleton needs a bone named hit_bone.
        hitBone = animator.getAnimationState().findBone("hit_bone");

        targetShape = MapLoader.groundPolygon;

        startIdle();

        // Fades in from fully transparent over half a second.
        animator.getSkeletonView().addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f)));
    }

    public void init(HeadHandsBossBehavior behavior, float direction) {

        boss = behavior;
        direction2 = direction;
    }

    @Override
    public void onUpdate(float deltaTime) {

        checkStarCollision();

        // A dead hand skips the state logic but still runs updateState.
        if (!isDead()) {

            // 20 = hovering beside the boss, 21 = attacking
            switch (state) {

                case 20:
                    updateIdle();
                    break;

                case 21:
                    updateAttack();
                    break;
            }
        }

        updateState(deltaTime);
    }

    private void startIdle() {

        if (isDead())
            return;

        state = 20;

        animator.playAnimationIfNot("idle", true);

        pickRandomTarget();
    }

    public void startAttack3() {

        if (isDead())
            return;

        state = 21;

        animator.playAnimation("attack_start", false);

        // The lunge aims at where the hero is now and does not follow it afterwards.
        targetPoint.set(hero.position);

        // Example: hand at (0,100), hero at (300,-300): the direction (300,-400) normalises to
        // (0.6,-0.8), and times 30 gives (18,-24).
        computeKnockback(30);

        hitSoundPlayed = false;
    }

    private void updateIdle() {

        if (isNearTarget()) {

            pickRandomTarget();
        }

        // Speed 5 is applied each frame towards the boss's current position plus offset2, so the
        // hand follows the boss as it drifts.
        moveAroundHand(boss.owner, offset2.x, offset2.y, 5);
    }

    private void updateAttack() {

        // Set again every frame so the lunge keeps its speed; with (18,-24) the body moves at
        // (20.7,-18).
        body.setVelocity(moveVelocity.x * handScale.x, moveVelocity.y * handScale.y);

        checkAttackHit();

        triggerHitEffect();

        animator.getSkeletonView().toFront();
    }

    private void pickRandomTarget() {

        // MathUtils.random on ints includes both ends, so the right hand hovers 200 to 700 units
        // to the right and -75 to 150 units vertically; the left hand mirrors x.
        offset2.set(MathUtils.random(spawnRange.min, spawnRange.max) * direction2, MathUtils.random(-75, 150));
        targetPoint.set(boss.owner.position).add(offset2);
    }

    @Override
    public void die() {

        // The boss is told first so it loses a life; two hand deaths leave it with none, and then
        // the head can be damaged.
        boss.onHurt();

        super.die();
    }


    private void checkAttackHit() {

        // Builds the test polygon from the current hit box, reusing attackShape to hold the
        // vertices.
        attackShape = GameUtils.buildScaledRectPolygon(syncActorPosition(), attackShape, 0.5f, true);

        boolean polygonIntersects = GameUtils.polygonsIntersect(attackShape, targetShape);
        boolean isOutsideMap = !MapLoader.borderRect.overlaps(owner.getBounds());

        if (polygonIntersects || isOutsideMap) {

            // Hand hit the ground or left the arena

            animator.playAnimation("attack_end", false);

            CameraController.getInstance().shake(25, 250);

            // Hovering resumes at once, so the lunge velocity is replaced on the next update.
            startIdle();

            SoundManager.getInstance().playSound(AssetPaths.groundHitSound);
        }
    }

    private void triggerHitEffect() {

        // hitSoundPlayed makes the damage land once per lunge, even while the hero stays inside
        // the box.
        if (hero.overlaps(syncActorPosition()) && !hitSoundPlayed) {

            // Hand contact deals five times the model's damage.
            player.onHitFeedback(model.getDamage().scaled(5f));

            hitSoundPlayed = true;
        }
    }

    private void computeKnockback(float power) {

        // offset is an inherited scratch vector; copying targetPoint into it keeps targetPoint
        // intact while the direction is built.
        moveVelocity.set(offset.set(targetPoint).sub(owner.position).nor().scl(power));

        body.setVelocity(moveVelocity);
    }

    private void moveAroundHand(GameObject hand, float dx, float dy, float speed) {

        offset.set(hand.position.x + dx, hand.position.y + dy);
        targetPoint.set(offset);
        // sub changes offset in place, but targetPoint was copied from it first, so targetPoint
        // keeps the absolute point that isNearTarget measures against.
        moveVelocity.set(offset.sub(owner.position).nor().scl(speed));

        body.setVelocity(moveVelocity);
    }

    private boolean isNearTarget() {

        return Vector2.dst(owner.position.x, owner.position.y, targetPoint.x, targetPoint.y) <= 10f;
    }

    @Override
    public void onDebugDraw(ShapeRenderer sr) {

        Color defaultColor = sr.getColor().cpy();

        sr.setColor(Color.BLACK);
        sr.rect(syncActorPosition().x, syncActorPosition().y, syncActorPosition().width, syncActorPosition().height);

        sr.setColor(Color.BROWN);
        sr.polygon(attackShape.getTransformedVertices());

        sr.setColor(defaultColor);
    }

    @Override
    protected void onAnimationEvent(com.esotericsoftware.spine.AnimationState.TrackEntry trackentry) {

        // contains rather than equals, so any animation whose name includes attack_end hands back
        // to the looping idle.
        if (trackentry.getAnimation().getName().contains("attack_end")) {

            animator.playAnimation("idle", true);
        }
    }

    /**
     * Moves the single reused bounds rectangle so it is centred on hit_bone and returns that same
     * instance, so callers holding it see later moves.
     */
    public Rectangle syncActorPosition() {

        bounds.setPosition(hitBone.getWorldX() - bounds.getWidth() / 2f, hitBone.getWorldY() - bounds.getHeight() / 2f);

        return bounds;
    }

    @Override
    public void onAttach(GameObject otherObject, Object detail) {

        // Only ground contact after death plays the landing shake and sound, and only once.
        if (otherObject.name.contains(ActorKeys.groundKey) && isDead() && !effectPlayed) {

            CameraController.getInstance().shake(25, 250);

            SoundManager.getInstance().playSound(AssetPaths.groundHitSound);

            effectPlayed = true;
        }
    }
}
