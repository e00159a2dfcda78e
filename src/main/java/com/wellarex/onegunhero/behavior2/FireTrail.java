/*
 * A gun that plays a fire particle effect at the muzzle while firing. Every 0.1 seconds it damages
 * monsters whose bounds contain the centre of an active particle from the "collision" emitter.
 * Each monster it hits also gets a Tint behavior, and monsters that still carry a Tint are
 * skipped, so a tinted monster is not hit again. shoot restarts the effect in looping mode only
 * once the previous run has finished. onUpdate keeps the effect on the gun and switches looping
 * off when the hero is not aiming or is reloading, which lets the effect run out.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.pooling.effects.Effect;
import com.wellarex.onegunhero.pooling.effects.Emitter;

public class FireTrail extends GunBehavior
{
    /**
     * This name has to match an emitter inside the particle asset, because only that emitter's
     * particles count as hits.
     */
    private static String COLLISION_EMITTER = "collision";
    private Effect effect;
    private Emitter emitters;
    private AimManager aimManager;

    private com.wellarex.onegunhero.levels.gameui.SkeletonActor skeletonActor;

    protected String particleName = "particles/fire_test2";
    protected Color tint = Color.ORANGE;
    private Vector2 tmpPoint = new Vector2();

    /**
     * Hits are checked on this fixed 0.1 second tick rather than every frame.
     */
    private Timer timer = new Timer(0.1f, new Timer.TimerListener(){
        @Override
        public void onTimer()
        {
            applyEmitterHits();
        }
    });

    public FireTrail(ThingModel thingModel)
    {
        super(thingModel);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        skeletonActor = new com.wellarex.onegunhero.levels.gameui.SkeletonActor(Assets.load(particleName, Effect.class));
        GameRenderer.instance.gameStage.addActor(skeletonActor);

        effect = skeletonActor.getEffect();
        effect.setLooping(false);
        emitters = effect.findEmitter(COLLISION_EMITTER);
    }

    @Override
    public void onShow()
    {
        super.onShow();
        skeletonActor.remove();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // aimManager is assigned only here, and onUpdate dereferences it, so onPause has to run
        // before the first onUpdate.
        aimManager = owner.getBehavior(AimManager.class);
    }

    @Override
    public void onUpdate(float delta)
    {
        super.onUpdate(delta);

        Vector2 pos = getGunPosition();
        skeletonActor.setPosition(pos.x, pos.y, Align.center);
        skeletonActor.rotateBy(getGunRotation());
        skeletonActor.toFront();

        timer.update(delta);

        // Turning looping off lets the current cycle finish instead of cutting the fire off
        // abruptly.
        if (!aimManager.isAiming() || isReloading())
        {
            if (!effect.isComplete()) effect.setLooping(false);
        }
    }

    @Override
    public void shoot()
    {
        super.shoot();
        // Only a finished effect is restarted, so repeated shoot calls while firing do not reset
        // the particles already in flight.
        if (effect.isComplete())
        {
            effect.setLooping(true);
            effect.start();
            effect.restart();
        }
    }

    // damages and tints every monster touched by an active collision particle
    private void applyEmitterHits()
    {
        Emitter.Particle[] es = emitters.getParticles();
        boolean[] active = emitters.getActive();

        for (GameObject o : GameObject.objects)
        {
            if (o.name != ActorKeys.monsterKey) continue;

            Tint tintBehavior = o.getBehavior(Tint.class);

            // A monster that already carries a Tint was hit recently and is left alone.
            if (tintBehavior != null) continue;
            MonsterLogic e = o.getBehavior(MonsterLogic.class);
            if (e.model.isImmune() || e.isDead()) continue;

            Rectangle b = o.getBounds();

            for (int i = 0; i < es.length; i++)
            {
                Emitter.Particle em = es[i];
                if (active[i] == false) continue;
                float ew = em.getWidth(), eh = em.getHeight();
                // The hit point is the particle's centre, computed from its unscaled size. For
                // example, a 20 by 20 particle at (100, 40) tests the point (110, 50).
                float ex = em.getX() + ew / 2, ey = em.getY() + eh / 2;
                if (b.contains(tmpPoint.set(ex, ey)))
                {
                    o.addBehavior(Tint.obtain(o.getBehavior(SkeletonActor.class).getSkeletonView(), tint, 0.25f));
                    e.takeHit(hero.rollDamage(), null, pushForceScale, DamageInfo.TYPE_SPLASH);
                    // The break limits each monster to one hit per tick, however many particles
                    // overlap it.
                    break;
                }
            }
        }
    }

    @Override
    public void onDebugDraw(ShapeRenderer renderer)
    {
        Emitter.Particle[] es = emitters.getParticles();
        boolean[] active = emitters.getActive();

        for (int i = 0; i < es.length; i++)
        {
            Emitter.Particle em = es[i];
            if(active[i] == false) continue;
            // The debug circle uses the scaled size, with a radius equal to the scaled width.
            float ew = em.getWidth() * em.getScaleX(), eh = em.getHeight() * em.getScaleY();
            renderer.circle(em.getX() + ew / 2, em.getY() + eh / 2, ew);
        }
    }
}
