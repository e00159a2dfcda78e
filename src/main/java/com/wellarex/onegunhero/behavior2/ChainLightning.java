/*
 * Fires a chain-lightning shot. Each shoot frees the previous path, collects living, running
 * monsters ahead of the owner within a horizontal range, and keeps the nearest few as the chain.
 * It then builds a polyline of pooled points from the owner through a bend to each target and
 * hands it to a ChainOverlay. The overlay is created in onCreate and removed in onResume. The
 * nodes, candidates and chain collections are reused between shots, so saveAmmo must run before
 * they are refilled.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.hero.ThingModel;
import com.wellarex.onegunhero.levels.ChainOverlay;
import com.wellarex.onegunhero.levels.DamageInfo;
import com.wellarex.onegunhero.pooling.PoolableActor;
import com.wellarex.onegunhero.pooling.PooledVector2;

import java.util.Iterator;

public class ChainLightning extends GunBehavior {
    /**
     * Horizontal reach for targets, and the length of the straight bolt drawn when nothing is hit.
     */
    private static float range = 1000;
    private static final Color highlightColor = new Color(.5f, .5f, .5f, 0);
    private ChainOverlay overlay;

    /**
     * Pooled path points: index 0 is the owner's position, then an optional bend, then one point
     * per chained monster.
     */
    private Array<PooledVector2> nodes = new Array<PooledVector2>();
    /**
     * Keyed by horizontal distance, so two monsters at the same distance share a key and the later
     * one replaces the earlier.
     */
    private OrderedMap<Float, MonsterLogic> candidates = new OrderedMap<Float, MonsterLogic>();
    private Array<MonsterLogic> chain = new Array<MonsterLogic>();

    public ChainLightning(ThingModel weaponStats) {
        super(weaponStats);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        overlay = new ChainOverlay();
        GameRenderer.instance.gameStage.addActor(overlay);
    }

    @Override
    public void onResume() {
        super.onResume();

        saveAmmo();
        overlay.remove();
    }

    @Override
    public void shoot() {
        super.shoot();

        overlay.setNodes(loadAmmo());
        overlay.toFront();
    }

    private void getSkeletonName() {
        // Only the horizontal side of the aim matters (-1, 0 or 1); at 0 only monsters at exactly
        // the owner's x pass the side test.
        int sign = (int)Math.signum(getAimDirection().x);

        for (int i = 0; i < GameObject.objects.size; i++) {
            GameObject monster = GameObject.objects.get(i);
            if (monster.name.equals(ActorKeys.monsterKey)) {
                float dX = monster.position.x - owner.position.x;
                int dirSign = (int)Math.signum(dX);
                MonsterLogic logic = monster.getBehavior(MonsterLogic.class);

                // A monster passes when it is on the aimed side, at most range away horizontally
                // (exactly 1000 still counts), not dead, and its owner is running.
                if (sign == dirSign &&
                        !(Math.abs(dX) > range) &&
                        !logic.isDead() &&
                        logic.owner.isRunning()) {
                    candidates.put(Math.abs(dX), logic);
                }
            }
        }
    }

    private void updateTimers() {
        // Sorting the keys ascending makes the values iterate nearest first.
        candidates.orderedKeys().sort();
        int targetsHit = MathUtils.random(1, 3);

        Iterator<MonsterLogic> it = candidates.values().iterator();

        while (it.hasNext()) {
            MonsterLogic logic = it.next();
            nodes.add(PooledVector2.obtain(logic.owner.position));
            chain.add(logic);

            // The check runs after adding, so with enough candidates the chain holds targetsHit +
            // 1 monsters: a roll of 1 gives two, a roll of 3 gives four.
            if (chain.size > targetsHit) {
                break;
            }
        }
    }

    private void addBend(PooledVector2 startPoint) {
        if (nodes.size > 1) {
            // Index 1 is the nearest target, the first point after the start.
            PooledVector2 lastNode = nodes.get(1);
            PooledVector2 bend = computeBend(startPoint, lastNode);

            if (bend != null) {
                nodes.insert(1, bend);
            } else {
                // The target is too far off the aim, so the target points are freed and the path
                // collapses to the start point. Starting at 1 keeps startPoint alive so it can be
                // re-added.
                for (int i = 1; i < nodes.size; i++) {
                    nodes.get(i).free();
                }
                nodes.clear();
                nodes.add(startPoint);
            }
        }
    }

    private void applySpread() {
        // Bounding by nodes ties hits to the drawn path. With a bend, nodes has chain.size + 2
        // entries and every chained monster is hit; after a collapse it has one entry and no
        // monster is hit.
        for (int i = 0; i < chain.size && i < nodes.size - 1; i++) {
            MonsterLogic monster = chain.get(i);
            markChainTarget(monster);
            monster.takeHit(hero.rollDamage(), null, pushForceScale, DamageInfo.chainHit);
        }
    }

    private void markChainTarget(MonsterLogic mLogic) {
        PoolableActor target = mLogic.animator.getSkeletonView();
        Tint tint = mLogic.owner.getBehavior(Tint.class);

        // An existing Tint is left in place, so an already tinted monster is still hit but keeps
        // its colour.
        if (tint == null) {
            mLogic.owner.addBehavior(Tint.obtain(target, highlightColor, .25f));
        }
    }

    private Array<PooledVector2> loadAmmo() {
        saveAmmo();

        PooledVector2 startPoint = PooledVector2.obtain(owner.position);
        nodes.add(startPoint);

        // Order matters: candidates, then chain, then the bend check, and hits only once the path
        // is final.
        getSkeletonName();
        updateTimers();

        addBend(startPoint);
        applySpread();

        // No target survived, so a straight bolt of length range along the aim is drawn instead.
        if (nodes.size == 1) {
            PooledVector2 sEnd = PooledVector2.obtain(owner.position);
            sEnd.add(getAimDirection().setLength(range));
            nodes.add(sEnd);
        }

        return nodes;
    }

    // Returns null when the target lies too far off the aim direction.
    private PooledVector2 computeBend(PooledVector2 source, PooledVector2 target) {
        PooledVector2 offset = PooledVector2.obtain(source);
        // The offset points from the target back to the source.
        offset.sub(target);

        float dist = offset.len();
        // With the target straight ahead, the offset points backwards, so angleDiff is 180 and the
        // ratio is -1.
        float angleDiff = getAimDirection().angle() - offset.angle();
        float ratio = MathUtils.cosDeg(angleDiff);
        // Computed before the ratio check, so a near-zero ratio gives a huge value that is then
        // discarded.
        float hyp = dist/ratio;

        // An absolute ratio below .8 means the target is more than about 36.87 degrees off the aim
        // line, forward or backward.
        if (Math.abs(ratio) < .8f) {
            offset.free();
            return null;
        }

        PooledVector2 bend = PooledVector2.obtain(getAimDirection().nor());
        // Example: a target 100 units dead ahead gives dist 100, ratio -1 and hyp -100, so
        // setLength receives -50.
        bend.setLength(hyp/2);
        bend.add(source);

        offset.free();

        return bend;
    }

    @Override
    public void onDebugDraw(ShapeRenderer sr) {
        super.onDebugDraw(sr);

        // The renderer colour is copied so it can be restored after the segments are drawn in
        // black.
        Color tmp = sr.getColor().cpy();

        sr.setColor(Color.BLACK);
        sr.set(ShapeRenderer.ShapeType.Filled);
        for(ChainOverlay.Segment seg : overlay.segments) {
            sr.rectLine(seg.start.x, seg.start.y, seg.end.x, seg.end.y, 3);
        }
        sr.setColor(tmp);
    }

    @Override
    public void onShow() {
        super.onShow();

        saveAmmo();
    }

    private void saveAmmo() {
        // Every node is a pooled vector, so each is freed before the array is cleared.
        for (int i = 0; i < nodes.size; i++) {
            nodes.get(i).free();
        }

        nodes.clear();
        candidates.clear();
        chain.clear();
    }
}
