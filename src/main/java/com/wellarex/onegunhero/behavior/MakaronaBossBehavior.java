/*
 * Runs a flying boss through two states on top of WalkMonsterBehavior. onPause turns off the mover
 * and gravity, caches five bones and enters roaming (state 10). While roaming, each frame either
 * picks a new target point or keeps the velocity toward it, and attackTimer counts toward the
 * attack animation (state 11). That animation's ATTACK_EVENT fires a frikadel from the mouth bone,
 * and its animation event returns the boss to roaming. computeKnockback runs from both onUpdate
 * and onFixedUpdate while the boss is alive; it aims the eyes and advances dropTimer.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.character.WalkMonsterBehavior;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.MonsterModel;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.IntRange;

/**
 * Flying boss. It drifts between random spots and fires a frikadel from its mouth every five
 * seconds of drifting. It drops projectiles from one of two anchors at random intervals and turns
 * its eyes toward the hero.
 */
public class MakaronaBossBehavior extends WalkMonsterBehavior {

    public static String behaviorName = "MakaronaBossBehavior";
    private com.esotericsoftware.spine.Bone mouthBone;
    private com.esotericsoftware.spine.Bone eyeBone;
    private com.esotericsoftware.spine.Bone eye1Bone;
    private com.esotericsoftware.spine.Bone dropAnchor1;
    private com.esotericsoftware.spine.Bone dropAnchor2;
    private Vector2 dropVelocity = new Vector2();
    private Vector2 moveVelocity = new Vector2();
    private Vector2 targetPoint = new Vector2();
    private Vector2 anchorPoint = new Vector2();

    private static final String dropsPath = AssetPaths.SKELETON_PATH + "drops";
    /**
     * Bounds in seconds for the interval between drops. dropTimer starts at the minimum.
     */
    private static final IntRange dropCountRange = new IntRange(3, 5);
    /**
     * Bounds for the y of a new roam point.
     */
    private static final IntRange dropYRange = new IntRange(600, 800);

    /**
     * Updated only in state 10, so it counts roaming time only.
     */
    private Timer attackTimer = new Timer(5, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            triggerAttack();
        }
    });

    private Timer dropTimer = new Timer(dropCountRange.min, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            shootDrops();
        }
    });
    private Vector2 aimVector = new Vector2();
    private Vector2 frikadelVelocity = new Vector2(1, 1);


    public MakaronaBossBehavior(MonsterModel model) {
        super(model);
    }


    @Override
    public void onPause() {
        super.onPause();
        // With the mover off and gravity scale 0, the body moves only by the velocity that
        // moveToAnchor sets.
        mover.setEnabled(false);
        body.body.setGravityScale(0);
        com.esotericsoftware.spine.Skeleton animationState = animator.getAnimationState();
        mouthBone = animationState.findBone("mouth");
        eyeBone = animationState.findBone("eye");
        eye1Bone = animationState.findBone("eye1");
        dropAnchor1 = animationState.findBone("drop_anchor1");
        dropAnchor2 = animationState.findBone("drop_anchor2");
        startRoam();
    }

    @Override
    public void onUpdate(float dt) {
        checkStarCollision();
        updateVelocity(dt);
        if (!player.isDead()) {
            if (!isDead()) {
                updateAttack(dt);
            }
        }
        // While roaming, movement is steered and attackTimer runs. In state 11 neither happens.
        if (state == 10) {
            syncActorPosition();
            attackTimer.update(dt);
        }
        updateState(dt);
        // Also called from onFixedUpdate, so the eyes and dropTimer advance in both update paths.
        computeKnockback(dt);
    }



    @Override
    public void onFixedUpdate(float dt) {
        computeKnockback(dt);
    }

    private void shootDrops() {
        com.esotericsoftware.spine.Bone bone;
        // Each drop picks either anchor with equal chance.
        if(MathUtils.randomBoolean()){
            bone = dropAnchor1;
        } else {
            bone = dropAnchor2;
        }
        // dropVelocity carries the anchor's world position, which is used as the spawn point.
        dropVelocity.set(bone.getWorldX(), bone.getWorldY());
        spawnDropProjectile(dropVelocity);
        // Draws the next interval from dropCountRange.
        float dropCount = MathUtils.random(dropCountRange.min, dropCountRange.max);
        dropTimer.setDuration(dropCount);
    }

    private void computeKnockback(float dt) {
        // Eye aiming and drops stop once the boss is dead.
        if (isDead()) {
            return;
        }
        aimEyes();
        dropTimer.update(dt);
    }

    private void startRoam() {
        state = 10;
        animator.playAnimation("walk", true);
        // The pick starts from the current position, so its distance is 0 and pickNewPosition
        // draws at least one random point.
        anchorPoint.set(owner.position.x, owner.position.y);
        pickNewPosition();
    }


    protected void syncActorPosition() {
        // Picks a new point once within 50 units of the anchor, otherwise reapplies the stored
        // velocity.
        if (isNearTarget()) {
            pickNewPosition();
        } else {
            moveToAnchor();
        }

    }

    private void aimEyes() {
        Vector2 eyePos = aimVector.set(hero.position);
        float facing = animator.getFacing();
        float mouthAngle = 97.45f;
        // Leaves eyePos as the direction from the boss to the hero.
        eyePos.sub(owner.position);
        // Example: with the hero straight to the right (angle 0) and facing 1 the angle is
        // 97.45; with facing -1 it is -97.45.
        float eyeAngle = (mouthAngle - eyePos.angle()) * facing;
        eyeBone.setRotation(eyeAngle);
        eye1Bone.setRotation(eyeAngle);
    }

    // picks a random spot inside the map at least 300 units away
    private void pickNewPosition() {
        float nextX = anchorPoint.x;
        float nextY = anchorPoint.y;
        float distance = distanceToPlayer(nextX, nextY);
        while (distance < 300) {
            // x spans the map inset by half the skeleton width on each side. y comes from
            // dropYRange.
            nextX = MathUtils.random(MapLoader.getLeftX() + animator.getSkeletonView().getWidth() / 2f,
                    MapLoader.getRightX() - animator.getSkeletonView().getWidth() / 2f);
            nextY = MathUtils.random(dropYRange.min, dropYRange.max);
            distance = distanceToPlayer(nextX, nextY);
        }
        // Sets a speed of 5 toward the chosen point.
        setTargetPoint(nextX, nextY, 5);
    }

    void startAttack6() {
        // Ignores repeated calls while the attack animation is already running.
        if (state == 11) {
            return;
        }
        state = 11;
        animator.playAnimation(attackAnim, false);
    }

    @Override
    protected void onFallEvent(com.esotericsoftware.spine.Event event) {
        String evtName = event.getData().getName();
        if (evtName.contains("ATTACK_EVENT")) {
            fireFrikadel();
        }
    }

    private void fireFrikadel() {
        // dmg 10 and time 100 reach DeathFadeBehaviour only when a new object is built. A pooled
        // object keeps the values it was built with.
        GameObject frikadelObject = spawnFrikadel("frikadel", 200, 10, 100);
        PhysicsBody frikadelBody = frikadelObject.getBehavior(PhysicsBody.class);
        frikadelBody.setTransform(mouthBone.getWorldX(), mouthBone.getWorldY(), 0);

        // set(1, 1) has length about 1.414, which setAngle keeps, so scl(30) gives about 42.4
        // before x is doubled. Example: mouth rotation 0 gives (84.9, 0) and rotation 90 gives (0,
        // 42.4).
        frikadelVelocity.set(1, 1);
        frikadelVelocity.setAngle(mouthBone.getWorldRotationX());
        frikadelVelocity.scl(30);
        frikadelVelocity.x *= 2.0f;
        frikadelBody.setVelocity(frikadelVelocity);
        SoundManager.getInstance().playSound(AssetPaths.makaronaFrikadelSound);
    }

    private void spawnDropProjectile(Vector2 spawn) {
        GameObject object = GameObject.spawn(ActorKeys.makaronaDropKey, true);
        SpriteActor spriteActor;
        SpikeFall spikeFall;

        if (object.fromPool) {
            spriteActor = object.getBehavior(SpriteActor.class);
            spikeFall = object.getBehavior(SpikeFall.class);
        } else {
            spriteActor = object.addBehavior(new SpriteActor(dropsPath));
            spikeFall = object.addBehavior(new SpikeFall());
        }
        // The sprite is moved to (-1000, -1000) and reset before SpikeFall.launch receives the
        // spawn point, the player and this boss.
        spriteActor.getSprite().setPosition(-1000, -1000);
        spriteActor.getSprite().reset();
        spikeFall.launch(spawn, player,this);
    }

    private GameObject spawnFrikadel(String path, float speed, float dmg, float time) {
        GameObject object = GameObject.spawn(ActorKeys.enemyBulletKey, true);
        PickupSprite pickupSprite;
        DeathFadeBehaviour deathFadeBehaviour;

        if (object.fromPool) {
            pickupSprite = object.getBehavior(PickupSprite.class);
            deathFadeBehaviour = object.getBehavior(DeathFadeBehaviour.class);
        } else {
            pickupSprite = object.addBehavior(new PickupSprite(path));
            deathFadeBehaviour = object.addBehavior(new DeathFadeBehaviour(dmg, time));
        }

        // Set on every spawn, so a pooled object shows "frikadel" whatever path it was built with.
        pickupSprite.getSprite().setRegion(path);
        pickupSprite.getSprite().setPosition(-1000, -1000);
        deathFadeBehaviour.setListener(this);
        return object;
    }


    @Override
    protected void onAnimationEvent(AnimationState.TrackEntry event) {
        String animName = event.getAnimation().getName();
        // Any animation whose name contains attackAnim ends the attack and restarts roaming from
        // the current position.
        if (animName.contains(attackAnim)) {
            startRoam();
        }
    }

    @Override
    protected void updateAttack(float dt) {
        // attackReady makes the reset and startAttack run only once; cooldownTimer advances only after
        // that.
        if (isTargetInRange() && attackReady) {
            moveTimer.reset();
            startAttack();
            attackReady = false;
        }

        if (!attackReady) {
            cooldownTimer.update(dt);
        }
    }

    @Override
    protected void startAttack() {
        // Deals the model's damage straight to the player instead of the base attack.
        DamageInfo info = model.getDamage();
        player.onHitFeedback(info);
    }

    private void moveToAnchor() {
        // Reapplies the velocity fixed when the point was picked. It is not re-aimed toward the
        // point each frame.
        body.setVelocity(moveVelocity);
    }

    private void setTargetPoint(float newX, float newY, float speed) {
        anchorPoint.set(newX, newY);
        targetPoint.set(anchorPoint);
        // sub changes targetPoint in place, and moveVelocity then refers to that vector. Example:
        // the boss at (0, 0) and a point at (300, 400) give (0.6, 0.8) scaled by 5, that is (3,
        // 4).
        moveVelocity = targetPoint.sub(owner.position).nor().scl(speed);
    }

    private float distanceToPlayer(float newX, float newY) {
        // Measures from the boss's own position to the given point.
        return Vector2.dst(owner.position.x, owner.position.y, newX, newY);
    }

    private boolean isNearTarget() {
        float distance = distanceToPlayer(anchorPoint.x, anchorPoint.y);
        return distance < 50;
    }

    private void triggerAttack() {
        startAttack6();
    }

    /**
     * Both methods return the model's damage.
     */
    public DamageInfo getCurrentState() {
        return model.getDamage();
    }

    public DamageInfo getIdleState() {
        return model.getDamage();
    }
}
