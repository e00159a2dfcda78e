/*
 * Turns its owner into an explosive that goes off when it touches a monster or when a two-second
 * timer fires. When it goes off, it collects every monster overlapping a square centred on the
 * owner, plus the hero when includeHeroes is set, and passes each one to onTargetCollected.
 * trigger only raises a flag, and the next onUpdate does the rest: it shakes the camera, plays the
 * sound, calls explode and disables the component, so all of this happens once per arming. explode
 * hides the pickup sprite, turns off the physics body and plays the blow animation on a pooled
 * actor; when that animation completes, the owner is removed. onHide undoes each of these steps so
 * the same object can be armed again.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.CameraController;
import com.wellarex.onegunhero.character.PickupSprite;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.physics.BodyBuilder;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.Timer;

public class BlastArea extends GameComponent
{
    protected PhysicsBody physicsBody;
    protected PickupSprite pickup;
    protected PoolableActor explosionActor;

    /**
     * blowAnim is both the animation played in explode and the name the listener waits for.
     * explosionAnim is read only in onCreate, so a subclass has to set it before onCreate runs.
     */
    protected String blowAnim = "blow", explosionAnim = AssetPaths.SKELETON_PATH + "explosion", explosionSound = AssetPaths.explosionSound;

    /**
     * halfSize is derived from areaSize (100 gives 50) and has to stay in step with it.
     * setAreaSize updates both values.
     */
    private float areaSize = 100f, halfSize = areaSize / 2;
    private Vector2 center = new Vector2();
    private boolean triggered = false;
    protected Rectangle area = new Rectangle();

    /**
     * Targets are appended in collectTargets and cleared only in onHide, so onHide has to run
     * before the same object explodes again.
     */
    private Array<GameObject> targets = new Array<GameObject>();

    // detonates by itself once the fuse runs out
    private Timer timer = new Timer(2f, new Timer.TimerListener(){
        @Override
        public void onTimer()
        {
            trigger();
        }
    });

    com.esotericsoftware.spine.AnimationState.AnimationStateAdapter animationListener = new com.esotericsoftware.spine.AnimationState.AnimationStateAdapter()
    {
        @Override
        public void complete(com.esotericsoftware.spine.AnimationState.TrackEntry entry)
        {
            // Only completion of the blow animation removes the owner; other animations on the
            // same state are ignored.
            if (entry.getAnimation().getName().equals(blowAnim))
            {
                owner.scheduleRemove();
            }
        }
    };

    Hero hero = Game.getInstance().getHero();
    protected float shakeIntensity = 10f;
    protected float shakeDuration = 2f;
    protected boolean includeHeroes = true;

    public BlastArea(float shakeIntensity, float shakeDuration)
    {
        this.shakeIntensity = shakeIntensity;
        this.shakeDuration = shakeDuration;
    }

    @Override
    public void onCreate()
    {
        explosionActor = PoolableActor.obtain(explosionAnim);
        // The actor comes from a pool, so listeners left by an earlier user are dropped before
        // this component's listener is added.
        explosionActor.getAnimationState().clearListeners();
        explosionActor.getAnimationState().addListener(animationListener);

        pickup = owner.getBehavior(PickupSprite.class);
        // category and mask bits of the collision filter
        Body body = BodyBuilder.create()
                .setBodyType(BodyDef.BodyType.DynamicBody)
                .setCircle(owner.size.x/2f)
                .setMaterialValues(1f, 1f, 0.3f)
                .setCategoryBits((short) 64)
                .setMaskBits((short) 2061)
                .setFixedRotation(false)
                .build();

        physicsBody = owner.addBehavior(new PhysicsBody(body, false));
    }

    @Override
    public void onAttach(GameObject target, Object hintData)
    {
        // Only a monster contact arms the blast early; any other contact leaves the timer running.
        if (target.name.equals(ActorKeys.monsterKey))
        {
            trigger();
        }
    }

    @Override
    public void onUpdate(float delta)
    {
        // Disabling the component right after the blast keeps the shake, the sound and the damage
        // from repeating on later frames until onHide enables it again.
        if (triggered)
        {
            CameraController.getInstance().shake(shakeIntensity, shakeDuration);
            SoundManager.getInstance().playSound(explosionSound);

            explode();
            setEnabled(false);
        }
        else timer.update(delta);
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer)
    {
        // The area is recomputed here so the debug rectangle follows the owner even before any
        // blast.
        updateArea();
        renderer.rect(area.x, area.y, area.width, area.height);
    }

    @Override
    public void onHide()
    {
        // Each line here reverses one step of explode or trigger.
        pickup.getSprite().setVisible(true);
        physicsBody.setEnabled(true);
        timer.reset();
        triggered = false;
        targets.clear();
        setEnabled(true);
    }

    protected void trigger()
    {
        triggered = true;
    }

    protected void explode()
    {
        collectTargets();
        pickup.getSprite().setVisible(false);
        GameRenderer.instance.gameStage.addActor(explosionActor);
        // The explosion actor's bottom edge is placed 50 units below the owner's position.
        explosionActor.setPosition(owner.position.x, owner.position.y - 50f, Align.bottom);
        explosionActor.playAnimation(blowAnim, false);
        physicsBody.setEnabled(false);
        // The base onTargetCollected does nothing, so the effect on each target comes from
        // subclasses.
        for (int i = 0; i < targets.size; i++) onTargetCollected(targets.get(i));
    }

    protected void onTargetCollected(GameObject target){}

    protected void collectTargets()
    {
        updateArea();
        for (int i = 0; i < GameObject.objects.size; i++)
        {
            GameObject gameObject = GameObject.objects.get(i);

            // Objects that are not monsters are skipped, unless includeHeroes is true and the
            // object is the hero. With includeHeroes false, the hero fails both tests and is
            // skipped.
            if (!gameObject.name.equals(ActorKeys.monsterKey) && (!includeHeroes || !gameObject.name.equals(ActorKeys.heroKey))) continue;
            if (gameObject.getBounds().overlaps(area)) targets.add(gameObject);
        }
    }

    protected void updateArea()
    {
        // For example, with areaSize 100 and the owner at (300, 200), the area is a 100 by 100
        // rectangle starting at (250, 150).
        area.set(owner.position.x - halfSize, owner.position.y - halfSize, areaSize, areaSize);
    }

    public void setAreaSize(float size)
    {
        areaSize = size;
        halfSize = areaSize / 2;
    }
}
