/*
 * Weapon whose shot launches a sweeping rainbow trail from the gun. When the pulse timer fires,
 * all monsters are scanned and those whose bounds overlap the trail are damaged and given a
 * RainbowTint. Tinted monsters are skipped, so that tint also spaces out repeat hits on the same
 * monster. The pulse and the sweep are ticked in both onUpdate and onFixedUpdate, so they advance
 * on each call of either. onShow clears the trails.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.l.trail.RainbowTrail;
import com.wellarex.onegunhero.l.trail.RainbowTrailManager;
import com.wellarex.onegunhero.pooling.Timer;
import com.wellarex.onegunhero.util.GameUtils;

public class Scanner extends GunBehavior {

    /**
     * Colour-change interval for the RainbowTint given to hit monsters.
     */
    private static float hitRadius = .1f;
    /**
     * Duration of the pulse timer that triggers a monster scan.
     */
    private static float pulseRadius = .1f;

    private RainbowTrailManager sweep = new RainbowTrailManager();

    private Timer pulse = new Timer(pulseRadius, new Timer.TimerListener() {
        @Override
        public void onTimer() {
            getSkeletonName();
        }
    });

    /**
     * Four-vertex polygon refilled from each monster's bounding rectangle.
     */
    private Polygon hitArea = new Polygon(new float[8]);

    public Scanner(ThingModel weaponStats) {
        super(weaponStats);
    }

    @Override
    public void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);

        pulse.update(deltaTime);
        sweep.update(deltaTime);
    }

    @Override
    public void onFixedUpdate(float deltaTime) {
        super.onFixedUpdate(deltaTime);

        pulse.update(deltaTime);
        sweep.update(deltaTime);
    }

    @Override
    public void shoot() {
        super.shoot();

        Vector2 gPos = getGunPosition();
        boolean flipped = isFlipped();
        float angle = getAimDirection().angle();

        // flipped and angle orient the sweep to the gun's facing.
        sweep.show(gPos.x, gPos.y, flipped, angle);
    }

    /**
     * Considers only monsters that are not immune, not dead and not tinted. The RainbowTint added
     * on a hit therefore blocks repeat hits until it expires.
     */
    private void getSkeletonName() {
        for (GameObject monster : GameObject.objects) {
            if (monster.name.equals(ActorKeys.monsterKey)) {
                MonsterLogic logic = monster.getBehavior(MonsterLogic.class);
                Tint tint = monster.getBehavior(Tint.class);

                if (!logic.model.isImmune() && !logic.isDead() && tint == null) {
                    lockTarget(monster, logic);
                }
            }
        }
    }

    private void lockTarget(GameObject target, MonsterLogic mLogic) {
        hitArea = GameUtils.setRectangleVertices(target.getBounds(), hitArea);

        for (RainbowTrail trail : sweep.getTrails()) {
            // Only the first trail that is drawing but no longer active is tested. The break runs
            // whether or not it overlaps, so later trails are never checked.
            if (!trail.active && trail.drawing) {
                if (trail.overlaps(hitArea)) {
                    // Lasts the weapon's shot delay and switches colour every hitRadius.
                    target.addBehavior(RainbowTint.obtain(target.getBehavior(SkeletonActor.class).getSkeletonView(), hero.getShotDelay(), hitRadius));
                    mLogic.takeHit(hero.rollDamage(), null, pushForceScale, DamageInfo.scanHit);
                }

                break;
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        sweep.clear();
    }
}
