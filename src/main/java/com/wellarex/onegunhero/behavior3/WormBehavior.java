/*
 * Runs a segmented worm boss: this component is the head and segment 0 of a chain built in
 * syncActorPosition. Each update moves the head along the curves queued in spitPlanner, then pulls
 * every following segment toward the one ahead and turns its skeleton to face it. rageTimer,
 * running only while idle, switches to attack; the attack queues one dive curve, and when that
 * finishes the worm returns to idle curves. Touching a body segment hurts the hero behind a short
 * cooldown, touching the head also stuns, and hits shake the camera and enrage the worm at half
 * health.
 */
package com.wellarex.onegunhero.behavior3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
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
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.FloatRange;

/**
 * Worm boss whose head is this object and follows Bezier curves queued in spitPlanner. Body
 * segments are pulled along behind it. It alternates idle curves between points in spawnArea with
 * a dive curve aimed past the hero.
 */
public class WormBehavior extends WalkMonsterBehavior implements HeroAccess {
    public static String TAG = "WormBehavior";

    private final int idleState = 20;
    private final int attackState = 21;
    /**
     * maxSegmentGap and spitRadius serve only as circle radii in onDebugDraw.
     */
    private final float maxSegmentGap = 50;
    private final float spitRadius = 25;
    private final float normalSpeed = 600;
    private final float enragedSpeed = 800;
    private final int bodyCount = 20;
    /**
     * Bounds for the pull factor in onUpdate: the gap divided by 75 is clamped to 0..3.
     */
    private final FloatRange stretchRange = new FloatRange(0, 3);
    /**
     * Spans x from -100 to the map width and y from -200 to 200; pickSpitCurve draws idle targets
     * from it.
     */
    private final Rectangle spawnArea = new Rectangle(-100, -200, MapLoader.getWidth() + 100, 400);
    private final float shortDelay = 0.5f;
    private final float unitScale = 1.0f;
    private final float longDelay = 3.0f;
    private final float wideMargin = 5.0f;
    private final float spitDelay = 3f;
    private final float spitScale = 1.0f;
    private int pullSpeed = 100;
    private boolean lowHealth = false;
    /**
     * 600 until checkEnrage raises it to 800; it scales both head travel and segment pull.
     */
    private float currentSpeed = normalSpeed;
    private Array<Vector2> spitTargets = new Array();
    private Steering spitPlanner = new Steering();
    private Array<BezierCurve> activeCurves = new Array();
    /**
     * After syncActorPosition, index 0 is this head and the last index is the tail.
     */
    private Array<HeroAccess> segments = new Array();
    private Agent headTransform = new Agent();
    /**
     * Fires after 3 s of idle time (1 s once enraged), resets itself and switches to the attack
     * state.
     */
    private Timer rageTimer = new Timer(3.0f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            rageTimer.reset();
            state = attackState;
            SoundManager.getInstance().playSound(AssetPaths.ATTACK_SOUND);
        }
    });
    private DistanceComparator targetSorter = new DistanceComparator();
    /**
     * Reused scratch vectors; spitTargets holds these same objects, which works because
     * BezierCurve.set copies its points.
     */
    private Vector2 tmpSpawnLeft = new Vector2();
    private Vector2 tmpSpawnMid = new Vector2();
    private Vector2 tmpSpawnRight = new Vector2();
    private Vector2 tmpDirection = new Vector2();
    private Vector2 tmpAbove = new Vector2();
    private Vector2 tmpEnd = new Vector2();

    public WormBehavior(MonsterModel model) {
        super(model);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Starts idle, uses the same filter values that createSegment passes to each segment's
        // skeleton, and turns gravity off for the head body.
        state = idleState;
        animator.setCollisionFilter((short) 2048, (short) 192);
        body.setGravityScale(0f);
        // Builds the segment chain; onUpdate reads segments.first() and segments.get(1), so this
        // must happen before the first update.
        syncActorPosition();
        animator.getSkeletonView().toFront();
    }

    private void tryStunHead() {
        // Stuns only if the hero is not already stunned and not invulnerable: 3 s in total, with the
        // release at 1 s.
        if (hero.getBehavior(StunBehavior.class) == null && !player.isInvulnerable()) {
            // Only the "head" hitbox is checked here; body contact is handled by
            // checkTailCollision.
            if (animator.overlapsHitbox("head", hero.getBounds())) {
                // Five times the model damage, on top of the release hit the StunBehavior deals
                // later.
                player.onHitFeedback(model.getDamage().scaled(5.0f));
                hero.addBehavior(new StunBehavior(model, longDelay, 1.0f));
                SoundManager.getInstance().playSound(AssetPaths.STUN_SOUND);
            }
        }
    }

    private void checkTailCollision() {
        // A DelayedBehavior on the hero is the 0.5 s cooldown: while it is attached, no segment
        // deals damage.
        if (hero.getBehavior(DelayedBehavior.class) != null) return;
        // Starts at 1 to skip the head, and breaks after the first hit so damage lands at most
        // once per frame.
        for (int i = 1; i < segments.size; i++) {
            HeroAccess c = segments.get(i);
            GameObject s = c.getStats();
            if (hero.getBounds().overlaps(s.getBounds())) {
                player.onHitFeedback(model.getDamage());
                Particles.spawn(hero.position.x, hero.position.y);
                hero.addBehavior(new DelayedBehavior(shortDelay));
                break;
            }
        }
    }

    @Override
    public void onUpdate(float delta) {
        if (!player.isDead() && !isDead()) {
            checkTailCollision();
            tryStunHead();
        }
        HeroAccess first = segments.first();
        Agent front = first.getAgent();
        spitPlanner.removeOldest();
        // The rage countdown only runs while idle, so time spent attacking does not count toward
        // the next attack.
        if (state == idleState) {
            rageTimer.update(delta);
        }
        // A new curve is chosen only when the head has none or has finished the current one.
        if (front.steer.curve == null || front.steer.isFinished()) {
            // The first finish in attack state queues the dive; finishing the dive clears
            // activeCurves and falls through to idle, so an idle curve is queued in the same
            // frame.
            if (state == attackState) {
                if (activeCurves.size > 0) {
                    activeCurves.clear();
                    state = idleState;
                } else if (activeCurves.size == 0) {
                    spawnSpitCurve();
                }
            }
            if (state == idleState) {
                spitPlanner.agents.add(pickSpitCurve());
            }
        }
        if (!isDead()) {
            // Head travel per frame is currentSpeed * delta, e.g. 600 * 0.016 = 9.6.
            spitPlanner.moveAlongWaypoints(front, currentSpeed * delta, pullSpeed);
        }
        // rotation aliases the inherited offset vector and is reused by the loop. The head faces
        // away from segment 1 so a straight chain shares one angle: with segment 1 directly left
        // of the head, the head gets 0 - 90 + 180 = 90 and each segment behind gets 180 - 90 = 90.
        Vector2 rotation = offset.set(headTransform.position);
        rotateSegment(first, rotation.sub(segments.get(1).getAgent().position).angle() - 90 + 180);
        // Each segment is pulled toward the one before it
        for (int i = 1; i < segments.size; i++) {
            HeroAccess segment = segments.get(i);
            Agent back = segment.getAgent();
            float dist = Vector2.dst(front.position.x, front.position.y, back.position.x, back.position.y);
            // e.g. a gap of 150 gives 150 / 75 = 2, times 600 * 0.016, for 19.2; a gap of 300
            // clamps to 3, so a stretched chain catches up faster but with a cap.
            float pullForce = MathUtils.clamp(dist / 75.0f, stretchRange.min, stretchRange.max) * currentSpeed * delta;
            if (!isDead()) {
                spitPlanner.pullToward(front, back, pullForce);
            }
            rotation.set(back.position).sub(front.position);
            rotateSegment(segment, rotation.angle() - 90);
            front = back;
        }
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer) {
        super.onDebugDraw(renderer);
        Color previousColor = renderer.getColor().cpy();
        renderer.setColor(Color.YELLOW);
        renderer.rect(spawnArea.x, spawnArea.y, spawnArea.width, spawnArea.height);
        renderer.setColor(Color.RED);
        // Red circles mark each sampled point of every queued curve, green ones the segments, pink
        // ones the last idle targets.
        for (int i = 0; i < spitPlanner.agents.size; i++) {
            BezierCurve curve = spitPlanner.agents.get(i);
            for (Vector2 point : curve.getPoints()) {
                renderer.circle(point.x, point.y, spitRadius);
            }
        }
        renderer.setColor(Color.GREEN);
        for (int i = 0; i < segments.size; i++) {
            HeroAccess child = segments.get(i);
            Agent c = child.getAgent();
            renderer.circle(c.position.x, c.position.y, maxSegmentGap);
        }
        for (Vector2 target : spitTargets) {
            renderer.setColor(Color.PINK);
            renderer.circle(target.x, target.y, maxSegmentGap);
        }
        renderer.setColor(previousColor);
    }

    public void rotateSegment(HeroAccess child, float rot) {
        // Segments whose getAnimation is null are left alone; otherwise the body is moved to the
        // agent's position before the skeleton is rotated.
        if (child.getAnimation() != null) {
            child.getAnimation().setPosition(child.getAgent().position);
            child.getAnimator().getSkeletonView().setRotation(rot);
        }
    }

    private BezierCurve pickSpitCurve() {
        Agent head = segments.first().getAgent();
        spitTargets.clear();
        // When enraged, the left and right targets are random within their halves instead of
        // pinned to the edges; the middle one always sits at the centre x.
        if (lowHealth) {
            spitTargets.add(tmpSpawnLeft.set(MathUtils.random(spawnArea.x, spawnArea.x + (spawnArea.width / 2)), spawnArea.y + MathUtils.random(0, spawnArea.height)));
            spitTargets.add(tmpSpawnMid.set(spawnArea.x + (spawnArea.width / 2), spawnArea.y + MathUtils.random(0, spawnArea.height)));
            spitTargets.add(tmpSpawnRight.set(MathUtils.random(spawnArea.x + (spawnArea.width / 2), spawnArea.x + spawnArea.width), spawnArea.y + MathUtils.random(0, spawnArea.height)));
        } else {
            spitTargets.add(tmpSpawnLeft.set(spawnArea.x, spawnArea.y + MathUtils.random(0, spawnArea.height)));
            spitTargets.add(tmpSpawnMid.set(spawnArea.x + (spawnArea.width / 2), spawnArea.y + MathUtils.random(0, spawnArea.height)));
            spitTargets.add(tmpSpawnRight.set(spawnArea.x + spawnArea.width, spawnArea.y + MathUtils.random(0, spawnArea.height)));
        }
        // Sorted nearest first from the head, so the nearest target is dropped: with the head near
        // the left edge, the middle target becomes the control point and the right one the end,
        // sweeping the worm across the area.
        spitTargets.sort(targetSorter.setOrigin(head.position));
        return BezierCurve.obtain(head.position, spitTargets.get(1), spitTargets.get(2));
    }

    private void spawnSpitCurve() {
        Agent head = segments.first().getAgent();
        // The dive arcs 500 above the hero and lands at y = -100, 100 to 300 past the hero on the side
        // away from the head.
        Vector2 dir = tmpDirection.set(hero.position).sub(head.position).nor();
        Vector2 control = tmpAbove.set(hero.position).add(0, 500);
        float distance = MathUtils.random(100, 300);
        Vector2 end = tmpEnd.set(dir.x < 0 ? hero.position.x - distance : hero.position.x + distance, -100);
        BezierCurve curve = BezierCurve.obtain(head.position, control, end);
        spitPlanner.agents.add(curve);
        // activeCurves marks the dive, so onUpdate can tell its finish apart from that of an idle
        // curve.
        activeCurves.add(curve);
    }

    private void checkEnrage() {
        // Runs once; e.g. 50 of 100 HP gives 0.5, which enrages.
        if (!lowHealth) {
            float healthRatio = model.getCurrentHp() / model.getMaxHp();
            lowHealth = healthRatio <= 0.50f;
            if (lowHealth) {
                rageTimer.setDuration(1);
                currentSpeed = enragedSpeed;
                SoundManager.getInstance().playSound(AssetPaths.ENRAGE_SOUND);
            }
        }
    }

    public void resolveHit(DamageInfo damage, GameObject sourceActor) {
        if (isDead() || !enabled) {
            return;
        }
        model.changeHp(-damage.getAmount());
        if (isDead()) {
            die();
            notifyListener(false);
        }
        // The shake, the blood and the enrage check still run on the killing hit.
        CameraController.getInstance().shake(damage.getShakeStrength(), damage.getShakeDuration());
        if (model.hasBlood() && Game.getInstance().isBloodEnabled()) {
            Particles.spawn(sourceActor.position.x, sourceActor.position.y);
        }
        checkEnrage();
    }

    @Override
    public void takeHit(DamageInfo damageInfo, Level part, float force, byte hitType) {
        // part, force and hitType are unused; the worm's own object is the source, so blood
        // appears at its position.
        resolveHit(damageInfo, owner);
    }

    @Override
    public void die() {
        super.die();
        for (HeroAccess segment : segments) {
            if (segment instanceof HeroUnit) {
                ((HeroUnit) segment).die();
            }
        }
        SoundManager.getInstance().playSound(AssetPaths.DEATH_SOUND);
    }

    private HeroAccess createSegment(String skeletonName) {
        // Each segment is its own game object with a skeleton using the head's filter values, a
        // MoveController and a HeroUnit tied to this model and worm.
        GameObject appendage = GameObject.create(ActorKeys.monsterKey);
        appendage.addBehavior(SkeletonActor.obtain(AssetPaths.SKELETON_PATH + skeletonName, (short) 2048, (short) 192, true));
        appendage.addBehavior(new MoveController());
        HeroUnit segment = new HeroUnit(model, this);
        return appendage.addBehavior(segment);
    }

    public void syncActorPosition() {
        segments.add(createTailSegment());
        // Tail, then bodyCount - 2 = 18 body segments, then the head; reversing puts the head at
        // index 0 and the tail at 19.
        for (int i = 1; i < bodyCount - 1; i++) {
            segments.add(createBodySegment());
        }
        segments.add(asHead());
        segments.reverse();
    }

    public HeroAccess createBodySegment() {
        return createSegment("worm_body");
    }

    public HeroAccess createTailSegment() {
        return createSegment("worm_tail");
    }

    /**
     * These overrides let the head sit in segments like any other member: agent for steering,
     * skeleton and body for rotateSegment, owner object for bounds.
     */
    @Override
    public Agent getAgent() {
        return headTransform;
    }

    @Override
    public SkeletonActor getAnimator() {
        return animator;
    }

    @Override
    public PhysicsBody getAnimation() {
        return body;
    }

    @Override
    public GameObject getStats() {
        return owner;
    }

    @Override
    public void setFrozen(boolean freeze) {
    }

    public HeroAccess asHead() {
        return this;
    }


}
