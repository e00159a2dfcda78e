/*
 * Drives a pooled arrow made of two parts: a dynamic bullet sensor body whose velocity is reset
 * each frame, and a Frame actor on the game stage that follows the body. The first contact with a
 * border, ground or hero object is recorded in BowArrowState. handleHit then removes the arrow,
 * freezes it, or sweeps the hero's skeleton along the arrow and pins the actor to the first bone
 * found, where updateAttached keeps it. Once handleHit has run, delayTimer fades the actor and
 * schedules removal. onHide resets the fields for reuse.
 */
package com.wellarex.onegunhero.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.behavior2.PhysicsBody;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.physics.Material;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.levels.Particles;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.pooling.Timer;

public class KupidonBowArrow extends GameComponent {

    private static String BOW_ARROW_NAME = "kupidon_bow_arrow";
    private static String arrowRegion = "bow_arrow";

    /**
     * Only contacts with objects of these names start a hit. contains with identity true compares
     * by reference (==), not with equals.
     */
    private static Array<String> stickyTargets = new Array<String>(new String[]{
            ActorKeys.borderKey, ActorKeys.groundKey, ActorKeys.heroKey
    });


    private Body body;
    private Frame arrowActor;
    private Vector2 aimStart = new Vector2();
    private Vector2 aimEnd = new Vector2();
    private Vector2 arrowOrigin = new Vector2();
    private BowArrowState state = new BowArrowState();
    private boolean launched = false;
    private Material fixtureDef = new Material(1.0f, 1.0f, 0.1f);

    /**
     * Forms a thin diamond along the x axis, 4.2 units long from its back point at -2.6 to its tip
     * at 1.6, and 0.1 units tall.
     */
    private Vector2[] shapeVertices = new Vector2[]{
            new Vector2(-2.6f, 0),
            new Vector2(0, -0.05f),
            new Vector2(1.6f, 0),
            new Vector2(0, .05f)
    };

    /**
     * Runs once launched is set. When it fires it starts the fade, and the fade's completion
     * schedules the owner's removal.
     */
    private Timer delayTimer = new Timer(1, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            fadeOutArrow();
        }
    });

   /**
    * Holds the aim vector from setAimPosition. Only its direction matters, because
    * applyLaunchImpulse overwrites its length.
    */
   private Vector2 impulse = new Vector2();

    /**
     * Fields captured by attachToTarget at the moment of a hero hit. updateAttached reads them
     * each frame to keep the actor on the hit bone.
     */
    private boolean attached = false;
    private Vector2 offset = new Vector2();
    private Vector2 anchor = new Vector2();
    private Vector2 targetPoint = new Vector2();
    private float attachAngle;
    private float angleOffset = 0;
    private Vector2 localOffset = new Vector2();
    private boolean hitStatic = false;
    private com.esotericsoftware.spine.Bone hitBone = null;
    /**
     * Set through setVelocity and written to the body every frame until the arrow attaches.
     */
    private Vector2 velocity = new Vector2();
    private Runnable onFadeDone = new Runnable() {
        @Override
        public void run() {
            notifyWorld();
        }
    };
    private float bodyAngle = 0;
    /**
     * When it fires, turns the body to bodyAngle, the velocity heading last computed by
     * syncToBody.
     */
    private Timer rotationTimer = new Timer(0.2f, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            body.setTransform(body.getPosition(), bodyAngle);
        }
    });
    private float power = 1;


    public KupidonBowArrow(float power) {
        this.power = power;
    }

    @Override
    public void onCreate() {
        // Category bit 1024 and mask 14 (bits 2, 4 and 8) decide what the arrow can touch. As a
        // sensor it reports contacts without a collision response, and the Box2D bullet flag
        // enables continuous collision checks.
        body = BodyBuilder
                .create()
                .setBodyType(BodyDef.BodyType.DynamicBody)
                .setMaterial(fixtureDef)
                .setCategoryBits((short) 1024)
                .setMaskBits((short) 14)
                .setBullet(true)
                .setPolygon(shapeVertices)
                .setSensor(true)
                .build();
        // Registered as the owner's PhysicsBody, the component that spawners fetch to set the
        // transform.
        owner.addBehavior(new PhysicsBody(body, false));

        arrowActor = new Frame(arrowRegion);
        arrowActor.setOrigin(Align.center);
        // Added to the stage once, in onCreate. A pooled object keeps the same actor.
        GameRenderer.instance.gameStage.addActor(arrowActor);
    }

    public void setArrowRegion(String region) {
        arrowActor.setRegion(region);
    }

    public void setVelocity(Vector2 vector) {
        velocity.set(vector);
    }

    @Override
    public void onUpdate(float dt) {
        // Runs before hit handling so that fireFromBow sweeps from the actor's current position
        // and rotation.
        syncToBody(dt);

        if (state.isActive()) {
            handleHit();
        }

        if (launched) {
            delayTimer.update(dt);
        }

        if (attached) {
            updateAttached();
        } else {
            // Overrides any change since the last frame, so the flight stays straight at the speed
            // given at spawn.
            body.setLinearVelocity(velocity);
        }
    }

    /**
     * Rotates localOffset, the offset captured at the hit, about the bone by how far the bone has
     * turned since then (arrowAngle), and turns the actor by the same amount. Example: localOffset
     * (10, 0), attachAngle 30 and a bone now at 40 give arrowAngle 10 and angle 0, so the actor's
     * right edge is placed at anchor + (9.85, 1.74).
     */
    private void updateAttached() {
        float boneRotation = hitBone.getWorldRotationX();
        float rotation = angleOffset + boneRotation;

        anchor.set(hitBone.getWorldX(), hitBone.getWorldY());
        float attachX = anchor.x + localOffset.x;
        float attachY = anchor.y + localOffset.y;
        targetPoint.set(attachX, attachY);


        float arrowAngle = boneRotation - attachAngle;
        // sub changes targetPoint in place, so offset now refers to that vector, which holds
        // localOffset, and angle is localOffset's direction.
        offset = targetPoint.sub(anchor);
        float angle = offset.angle();
        float len = localOffset.len();

        // the target turned around since the hit: mirror the attachment
        if (state.isFlipped() != hitStatic) {
            rotation = boneRotation - angleOffset;
            arrowAngle = boneRotation - (180 - attachAngle);

            // Mirrors the offset in x, so (10, 0) becomes (-10, 0) with angle 180. The 180 -
            // attachAngle term mirrors the bone angle captured at the hit.
            float flippedX = hitBone.getWorldX() - localOffset.x;
            targetPoint.set(flippedX, attachY);
            offset = targetPoint.sub(anchor);
            angle = offset.angle();
        }
        float posX = computeX(len, arrowAngle, angle);
        float posY = computeY(len, arrowAngle, angle);

        arrowActor.setRotation(rotation);
        arrowActor.setPosition(posX, posY, Align.right);
    }


    /**
     * Converts polar to Cartesian around anchor, giving the point len away at angle deg1 + deg2 in
     * degrees. computeY is the matching y part.
     */
    private float computeX(float len, float deg1, float deg2) {
        return (len * MathUtils.cosDeg(deg1 + deg2)) + anchor.x;
    }

    private float computeY(float len, float deg1, float deg2) {
        return (len * MathUtils.sinDeg(deg1 + deg2)) + anchor.y;
    }

    /**
     * Fades out over 0.1 seconds, then onFadeDone schedules the owner's removal.
     */
    private void fadeOutArrow() {
        arrowActor.addAction(Actions.sequence(
                Actions.fadeOut(0.1f),
                Actions.run(onFadeDone)
        ));
    }

    /**
     * Applies only while the body is active, that is before a ground or hero hit turns it off. The
     * actor is centred on owner.position and rotated to the velocity heading in degrees.
     */
    private void syncToBody(float dt) {
        if (body.isActive()) {
            bodyAngle = body.getLinearVelocity().angleRad();
            float degrees = bodyAngle * MathUtils.radiansToDegrees;

            rotationTimer.update(dt);
            arrowActor.setPosition(owner.position.x, owner.position.y, Align.center);
            arrowActor.setRotation(degrees);
        }
    }

    @Override
    public void onAttach(GameObject other, Object contact) {
        if (state.isActive()) {
            return;
        }
        ((Contact) contact).setEnabled(false);

        if (stickyTargets.contains(other.name, true)) {
            state.attach(other, true);
        }
    }

    @Override
    public void onDetach(GameObject other, Object contact) {
        // Leaving the hero ends the active hit, so fireFromBow stops being retried if it never
        // found a bone.
        if (other.name.equals(ActorKeys.heroKey)) {
            state.setActive(false);
        }
    }

    private boolean isStuckTo(String name) {
        // targetName is always set here, because handleHit runs only while active and only attach
        // ever sets active to true.
        return state.targetName.equals(name);
    }

    /**
     * Runs every frame while a hit is active. A border hit schedules removal again each time, and
     * a ground hit freezes the body and clears active. A hero hit retries fireFromBow until a bone
     * is hit or the hero is left. Setting launched starts the removal countdown.
     */
    private void handleHit() {
        if (isStuckTo(ActorKeys.borderKey)) {
            notifyWorld();
        } else if (isStuckTo(ActorKeys.groundKey)) {
            body.setActive(false);
            state.setActive(false);
        } else if (isStuckTo(ActorKeys.heroKey)) {
            fireFromBow();
        }
        launched = true;
    }

    /**
     * Builds a sweep segment through the actor's centre along its current heading.
     */
    private void fireFromBow() {
        PlayerController player = state.getTargetHandle().getBehavior(PlayerController.class);
        if (player.isDead()) {
            return;
        }
        arrowOrigin.set(arrowActor.getX(Align.center), arrowActor.getY(Align.center));

        // set(1, 1) gives length √2, which setAngle keeps. After scl(20) the start is about 28.3
        // units behind the centre, and the end below is about 42.4 ahead. Example: rotation 0 and
        // centre (100, 50) give start (71.7, 50) and end (142.4, 50).
        aimStart.set(1, 1);
        aimStart.setAngle(arrowActor.getRotation() - 180).scl(20);
        aimStart.add(arrowOrigin);

        aimEnd.set(1, 1);
        aimEnd.setAngle(arrowActor.getRotation()).scl(30);
        aimEnd.add(arrowOrigin);

        attachToTarget(player, aimStart, aimEnd);
    }


    @Override
    public void onHide() {
        // Restores a pooled arrow to its flying setup: not attached or active, opaque white after
        // the fade, centred origin and an active body.
        attached = false;
        launched = false;
        state.setActive(false);
        arrowActor.setColor(Color.WHITE);
        arrowActor.setVisible(true);
        arrowActor.setOrigin(Align.center);
        body.setActive(true);
    }

    /** A released arrow is hidden, also when a border hit released it without the fade. */
    @Override
    public void onShow() {
        arrowActor.setVisible(false);
    }

    private void notifyWorld() {
        owner.scheduleRemove();
    }


    public void setAimPosition(Vector2 vector) {
        // Copies the components, so the caller may reuse its vector.
        impulse.set(vector.x, vector.y);
    }

    /**
     * Sweeps the hero's skeleton between start and end. On a hit it stops the body and the hit
     * handling, then records the bone, its angle, the end point relative to the bone and the
     * actor's angle relative to the bone, which updateAttached replays. With no hit nothing
     * changes, so the next frame sweeps again.
     */
    private void attachToTarget(PlayerController player, Vector2 start, Vector2 end) {
        SkeletonActor skeleton = player.owner.getBehavior(SkeletonActor.class);

        if (player == null || skeleton == null) {
            return;
        }
        HeadSortedArray hits = skeleton.sweep(start, end);

        if (!hits.hasNoElements()) {
            body.setActive(false);
            state.setActive(false);

            hitStatic = skeleton.isFlipped();
            // The first entry of the sorted result is an ObjectMap entry whose value is the hit
            // Level.
            Level first = (Level) ((ObjectMap.Entry) hits.first()).value;
            hitBone = first.part.getBone();
            attachAngle = hitBone.getWorldRotationX();
            localOffset.set(end.x - hitBone.getWorldX(), end.y - hitBone.getWorldY());
            angleOffset = arrowActor.getRotation() - hitBone.getWorldRotationX();
            // Pivots the actor on its right end, the end that updateAttached positions.
            arrowActor.setOrigin(Align.right);
            attached = true;

            Particles.spawn(first.getX(), first.getY());
            applyLaunchImpulse(player, first);
        }
    }

    private void applyLaunchImpulse(PlayerController player, Level first) {
        // Scales common damage by power, the bow damage amount from the spawner. The hit part's
        // body is pushed only if this hit kills the hero. impulse is resized in place to 25000 and
        // turned by a random whole number of degrees from -30 to 30.
        DamageInfo damage = DamageInfo.COMMON.scaled(power);
        player.onHitFeedback(damage);
        if (player.isDead()) {
            Vector2 force = impulse;
            force.setLength(25000);
            force.setAngle(force.angle() + MathUtils.random(-30, 30));
            first.body.applyForceToCenter(force, true);
        }
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer) {
        // Draws the last sweep segment in orange.
        renderer.setColor(Color.ORANGE);
        renderer.line(aimStart, aimEnd);
        renderer.setColor(Color.RED);
    }

    /**
     * Reuses a pooled component and only updates its power, or adds a new one. Either way the aim
     * vector and region are refreshed. The caller still sets the transform and velocity, as
     * KupidonBehavior does.
     */
    public static GameObject spawnBowArrow(String region, Vector2 vector, float power) {
        GameObject object = GameObject.spawn(BOW_ARROW_NAME, true);
        KupidonBowArrow arrow;

        if (object.fromPool) {
            arrow = object.getBehavior(KupidonBowArrow.class);
            arrow.power = power;
        } else {
            arrow = object.addBehavior(new KupidonBowArrow(power));
        }
        arrow.setAimPosition(vector);
        arrow.setArrowRegion(region);
        return object;
    }

    /**
     * Records the object the arrow first touched. active stays true from that contact until the
     * hit is resolved, the hero is left, or onHide runs.
     */
    private class BowArrowState {

        private String targetName;
        private GameObject targetHandle;
        private SkeletonActor targetComponent;
        private boolean active = false;


        private void attach(GameObject handle, boolean active) {
            targetName = handle.name;
            this.active = active;
            targetHandle = handle;
            targetComponent = handle.getBehavior(SkeletonActor.class);
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        private GameObject getTargetHandle() {
            return targetHandle;
        }

        /**
         * Reads the target's SkeletonActor. updateAttached calls it only after a hero hit.
         */
        private boolean isFlipped() {
            return targetComponent.isFlipped();
        }
    }
}
