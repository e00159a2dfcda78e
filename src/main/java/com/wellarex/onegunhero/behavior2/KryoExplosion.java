/*
 * Blast area that plays a kryo explosion animation. Each collected monster that is not already
 * tinted gets a cyan Tint and a Stun, both lasting the constructor's scale value. Stun freezes its
 * monster when created, counts down with its timer, detaches when the timer fires, and unfreezes
 * in onResume.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameComponent;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.pooling.Timer;

public class KryoExplosion extends BlastArea {
    private static Color color = Color.CYAN;

    private float duration = 1;

    public KryoExplosion(float x, float y, float scale) {
        super(x, y);
        explosionAnim = AssetPaths.SKELETON_PATH + "kryo_explosion";

        // The scale argument is used only as the tint and stun duration.
        duration = scale;
    }

    @Override
    protected void onTargetCollected(GameObject target) {
        MonsterLogic monster = target.getBehavior(MonsterLogic.class);
        Tint tint = target.getBehavior(Tint.class);

        // Non-monsters are skipped. A monster already tinted, by this blast or anything else, gets
        // neither tint nor stun, so stuns never stack.
        if (monster == null || tint != null) return;

        target.addBehavior(Tint.obtain(monster.animator.getSkeletonView(), color, duration));
        // Stun target
        target.addBehavior(new Stun(monster, duration));
    }

    public static class Stun extends GameComponent {
        private MonsterLogic target;

        /**
         * The initial 1 is replaced by the duration passed to the constructor.
         */
        private Timer timer = new Timer(1, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                detach();
            }
        });

        public Stun(MonsterLogic target, float duration) {
            this.target = target;
            timer.setDuration(duration);
        }

        @Override
        public void onCreate() {
            target.setFrozen(true);
        }

        @Override
        public void onUpdate(float deltaTime) {
            timer.update(deltaTime);
        }

        @Override
        public void onResume() {
            target.setFrozen(false);
        }
    }
}
