/*
 * Aimed weapon with a persistent red beam. Each update shows the beam only while the AimManager
 * reports aiming and no reload is running, then points it from the gun position toward the
 * computed target. The inner Beam tints untinted monsters it hits red for a duration of 1, and
 * disables width resetting and flashing. The AimManager is looked up in onPause, so that must run
 * before onUpdate reads it.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.game.character.aim.AimManager;
import com.wellarex.onegunhero.hero.Hero;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class Laser extends AimedBehavior {
    private static final Color color = Color.RED;
    /**
     * Used as the beam's height, which is its thickness across the aim line.
     */
    private static float range = 10;
    private AimManager source;

    public Laser(ThingModel weaponStats) {
        super(weaponStats);
    }

    @Override
    public void onPause() {
        super.onPause();
        
        source = owner.getBehavior(AimManager.class);
    }

    @Override
    public void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);

        behavior.setVisible(source.isAiming() && !isReloading());

        Vector2 gunPosition = getGunPosition();
        Vector2 direction = getAimDirection();
        Vector2 target = computeTarget(gunPosition, direction);

        behavior.aimAt(gunPosition, target);
        // With nothing in the way, the width falls back to SHOOT_SPEED.
        if (!behavior.hasTargets()) {
            behavior.setWidth(SHOOT_SPEED);
        }
    }

    @Override
    protected void createBehavior() {
        behavior = new Beam(this, hero, SHOOT_SPEED);
        behavior.setHeight(range);
    }

    public class Beam extends RayBehavior {
        public Beam(GunBehavior behavior, Hero stats, float shootSpeed) {
            super(behavior, stats, shootSpeed);
        }

        /**
         * Empty, so aiming keeps the width set in onUpdate instead of resetting it.
         */
        @Override
        public void resetWidth() {

        }

        @Override
        public void onHit(MonsterLogic monster, Level level) {
            // Looked up before super.onHit, so the check reflects the monster's state before
            // this hit.
            Tint tint = monster.owner.getBehavior(Tint.class);

            super.onHit(monster, level);

            if (tint == null) {
                PoolableActor target = monster.owner.getBehavior(SkeletonActor.class).getSkeletonView();

                monster.owner.addBehavior(Tint.obtain(target, color, 1));
            }
        }

        /**
         * Empty, so the beam's visibility comes only from setVisible in onUpdate, not from a timed
         * flash.
         */
        @Override
        public void showFlash() {

        }
    }
}
