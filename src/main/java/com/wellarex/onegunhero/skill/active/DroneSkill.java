/*
 * Spawns a drone skeleton that hovers above and ahead of the hero and fires two beams from bones
 * on its skeleton each time its shoot animation emits a named event. onPause adds the actor,
 * builds one AnchorBeam per anchor bone, registers the animation listeners and plays the birth
 * animation. When birth completes, the looping shoot animation starts and shootTimer counts down
 * the skill's duration stat. When the timer fires, the death animation plays, and its completion
 * detaches the component; onResume then removes the actor, its listeners and the beam renderers.
 * All beams share the scratch vectors anchorPos, beamDir and beamEnd.
 */
package com.wellarex.onegunhero.skill.active;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.EventData;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.ActiveSkill;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.behavior2.Targeter;
import com.wellarex.onegunhero.actor.ActorKeys;

public class DroneSkill extends GameComponent {
    // skeleton elements
    private static String birthAnimation = "birth";
    private static String deathAnimation = "death";
    private static String shootAnimation = "shoot";
    private static String shootAnchorPrefix = "shoot_anchor";
    private static String shootEvent = "EVE1";
    private ActiveSkill skillData;

    private static float anchorHeight = 250;
    private static float horizontalOffset = 50;
    /**
     * Fraction of the remaining gap to the follow point covered on each update; with a 100-unit
     * gap the drone moves 5 units that frame.
     */
    private static float followSpeed = 0.05f;
    private static float beamLength = 600;

    private GameObject hero;
    private PlayerController movement;

    private PoolableActor droneActor = PoolableActor.obtain(AssetPaths.SKELETON_PATH + "dron");
    private Vector2 drawPos = new Vector2();
    private Vector2 targetPos = new Vector2();
    protected Vector2 beamEnd = new Vector2();
    private Vector2 anchorPos = new Vector2();
    private Vector2 beamDir = new Vector2();

    private Array<AnchorBeam> anchors = new Array<AnchorBeam>();

    /**
     * The 10-second value is replaced in the constructor by the skill's duration stat; the timer
     * is advanced only while shooting is true.
     */
    Timer shootTimer = new Timer(10, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            droneActor.playAnimation(deathAnimation, false);
            shooting = false;
        }
    });

    /**
     * Set when the birth animation completes and cleared when shootTimer fires.
     */
    private boolean shooting = false;


    /* Anchor to Beam */

    public class AnchorBeam {
        public Bone entity;
        /**
         * Each beam owns its renderer, which scans up to beamLength and is removed in dispose.
         */
        public BeamRenderer renderer = new BeamRenderer(beamLength);

        public AnchorBeam(Bone entity) {
            this.entity = entity;
            renderer.setColor(Color.RED);
        }

        /**
         * Recomputes the beam from the bone's current world transform; it runs only on the shoot
         * event, so the beam is re-aimed at those moments rather than every frame.
         */
        public void updateBeam() {
            // set anchor origin
            anchorPos.set(entity.getWorldX(), entity.getWorldY());

            // direction from the anchor's rotation
            beamDir.set(1, 1).setAngle(entity.getWorldRotationX());

            // create target point (at beamLength) using the direction
            beamEnd.set(beamDir);
            // The (1, 1) seed only needs to be non-zero: setAngle turns it to the bone's rotation
            // and setLength scales it to 600, so a bone at 90 degrees puts the end 600 units
            // straight above the anchor.
            beamEnd.setLength(beamLength);
            beamEnd.add(anchorPos);

            // update beam renderer
            renderer.scan(anchorPos, beamEnd);
        }

        public void dispose() {
            renderer.remove();
        }
    }

    public class BeamRenderer extends Targeter {
        public BeamRenderer(float length) {
            super(length);
        }

        @Override
        public void onTargetsFound(Vector2 start, Vector2 end) {
            // Only the nearest target found along the beam is hit.
            applyTargetHit(getNearest(), start, end);
        }

        @Override
        protected void onHit(MonsterLogic monster, Level level) {
            // Damage is read from the damage stat at hit time, so stat changes apply to later
            // hits.
            float baseDamage = skillData.getStats().get(StatIds.damageKey).currentValue();
            monster.takeHit(DamageInfo.COMMON.withAmount(baseDamage), level, 0, DamageInfo.BEAM);
        }
    }


    /* Class */

    public DroneSkill(ActiveSkill skillData) {
        this.skillData = skillData;
        shootTimer.setDuration(skillData.getStat(StatIds.durationKey).currentValue());
    }

    /**
     * Listeners are bound before the birth animation is played so its completion starts shooting,
     * and updatePosition(false) snaps the drone onto its follow point instead of easing in from
     * wherever the pooled actor was.
     */
    @Override
    public void onPause() {
        // The hero and its PlayerController must be found before updatePosition, which reads both.
        hero = GameObject.findByName(ActorKeys.heroKey);
        movement = hero.getBehavior(PlayerController.class);

        // init actor
        GameRenderer.instance.gameStage.addActor(droneActor);

        // setup targeters
        for (int i = 1; i <= 2; i++) {
            // Looks up bones shoot_anchor1 and shoot_anchor2; the loop fixes the beam count at
            // two.
            Bone anchor = droneActor.getSkeleton().findBone(shootAnchorPrefix + i);
            anchors.add(new AnchorBeam(anchor));
        }

        // bind skeleton animation events
        bindAnimationEvents();

        // place at hero's position
        updatePosition(false);

        // play opening sequence
        droneActor.playAnimation(birthAnimation, false);
    }

    @Override
    public void onUpdate(float delta) {
        updatePosition(true);

        if (shooting) {
            shootTimer.update(delta);
        }
    }

    @Override
    public void onResume() {
        droneActor.remove();
        // Clears every listener on the actor's animation state, including the one added in
        // bindAnimationEvents, so its callbacks stop after teardown.
        droneActor.getAnimationState().clearListeners();
        for (AnchorBeam anchor : anchors) {
            anchor.dispose();
        }
    }

    private void bindAnimationEvents() {
        AnimationState animationState = droneActor.getAnimationState();
        // The shoot event is matched by its EventData instance, looked up once here by name.
        EventData eventData = droneActor.getSkeleton().getData().findEvent(shootEvent);

        animationState.addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Birth completing starts the looping shoot animation and the shooting phase;
                // death completing detaches the component.
                if (entry.getAnimation().getName().equals(birthAnimation)) {
                    droneActor.playAnimation(shootAnimation, true);
                    shooting = true;
                } else if (entry.getAnimation().getName().equals(deathAnimation)) {
                    detach();
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {
                if (event.getData() == eventData) {
                    for (AnchorBeam anchor : anchors) {
                        anchor.updateBeam();
                    }
                    SoundManager.getInstance().playSound(AssetPaths.droneShotSound);
                }
            }
        });
    }

    private void updatePosition(boolean follow) {
        boolean directionRight = movement.isFacingRight();
        float dx = directionRight ? horizontalOffset : -horizontalOffset;
        droneActor.setFlipped(directionRight);

        // Starts from the actor's current centre so lerp eases from where it is drawn.
        drawPos.set(droneActor.getX(Align.center), droneActor.getY(Align.center));
        // Follow point is 50 units ahead of the hero in the facing direction and 250 above; a hero
        // at (300, 100) facing left gives (250, 350).
        targetPos.set(hero.position).add(dx, anchorHeight);

        if (follow) {
            drawPos.lerp(targetPos, followSpeed);
        } else {
            drawPos.set(targetPos);
        }

        droneActor.setPosition(drawPos.x, drawPos.y, Align.center);
    }
}
