/*
 * Laser-beam variant that keeps its sprite in front every frame and tints monsters it hits forest
 * green. onPause and onHide restart the looping "fly" animation and set the tint duration to the
 * hero's current shot delay. Until one of them runs, that duration is .1. The sprite is fetched in
 * onCreate, which must run before the other callbacks use it.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SpriteActor;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.PoolableActor;

public class Flight extends LaserBeam {
    private static final Color tint = new Color(Color.FOREST);
    private SpriteActor sprite;
    private float rate = .1f;

    @Override
    public void onCreate() {
        super.onCreate();

        sprite = owner.getBehavior(SpriteActor.class);
    }

    @Override
    public void onPause() {
        super.onPause();

        randomSpread();
    }

    @Override
    public void onUpdate(float deltaTime) {
        super.onUpdate(deltaTime);

        sprite.getSprite().toFront();
    }

    @Override
    public void onHide() {
        super.onHide();

        randomSpread();
    }

    @Override
    protected void hitTarget(MonsterLogic monster, Level level) {
        super.hitTarget(monster, level);

        applyTint(monster);
    }

    private void applyTint(MonsterLogic mLogic) {
        PoolableActor target = mLogic.animator.getSkeletonView();
        Tint tint = mLogic.owner.getBehavior(Tint.class);

        // A monster that already carries a Tint keeps it; no second tint is added.
        if (tint == null) {
            mLogic.owner.addBehavior(Tint.obtain(target, Flight.tint, rate));
        }
    }

    public void randomSpread() {
        sprite.playAnimation("fly", true);
        rate = Game.getInstance().getHero().getShotDelay();
    }
}
