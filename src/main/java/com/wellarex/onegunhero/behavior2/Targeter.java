/*
 * Aims a thin sight bar from a start point toward an end point and finds the monsters that line
 * reaches. scan places the sight, then collects living monsters inside MapLoader.borderRect whose
 * bounding polygon the segment meets. They are keyed by impact distance and sorted nearest first,
 * and onTargetsFound is called. applyTargetHit ray-casts against a monster's skeleton; on a hit it
 * calls onHit and shortens the sight to the hit distance. Subclasses react through onTargetsFound
 * and onHit.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.physics.Level;
import com.wellarex.onegunhero.pooling.Frame;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.util.GameUtils;

public class Targeter {
    /**
     * Default sight thickness.
     */
    private static float sightWidth = 3;
    protected Frame sight = new Frame("white_pixel");
    /**
     * Keyed by impact distance, so monsters at equal distance share a key and the later one
     * replaces the earlier.
     */
    protected OrderedMap<Float, MonsterLogic> targets = new OrderedMap<Float, MonsterLogic>();
    protected Polygon hitArea = new Polygon(new float[8]);

    protected Vector2 tmpVector = new Vector2();

    /**
     * Full sight length when no hit shortens it.
     */
    protected float radius;

    public Targeter(float aimRadius) {
        radius = aimRadius;

        initSight();
    }

    protected void initSight() {
        GameRenderer.instance.gameStage.addActor(sight);
        resize(radius, sightWidth);
        sight.setVisible(false);
        sight.setOrigin(Align.left);
    }

    public void setColor(Color color) {
        sight.setColor(color);
    }

    private OrderedMap<Float, MonsterLogic> collectTargets(OrderedMap<Float, MonsterLogic> targetMap, Vector2 aimStart, Vector2 aimEnd) {
        // Cleared on entry so monsters from a previous scan never remain.
        targetMap.clear();

        for (GameObject monster : GameObject.objects) {
            if (ActorKeys.monsterKey.equals(monster.name)) {
                hitArea = GameUtils.setRectangleVertices(monster.getBounds(), hitArea);
                float impactDistance = GameUtils.distanceToPolygonEdges(aimStart, aimEnd, hitArea);

                // maxDistance marks a segment that misses the polygon entirely.
                if (impactDistance != GameUtils.maxDistance) {
                    MonsterLogic mLogic = monster.getBehavior(MonsterLogic.class);
                    // A monster outside the level border is ignored even when the line reaches it.
                    if (!mLogic.isDead() && MapLoader.borderRect.contains(mLogic.owner.position)) {
                        targetMap.put(impactDistance, mLogic);
                    }
                }
            }
        }

        return targetMap;
    }

    public MonsterLogic getNearest() {
        // Needs at least one target, because orderedKeys().first() throws on an empty array; check
        // hasTargets first. After scan's ascending sort, this is the closest monster.
        return targets.get(targets.orderedKeys().first());
    }

    public boolean hasTargets() {
        return targets.size > 0;
    }

    public void scan(Vector2 aimStart, Vector2 aimEnd) {
        aimAt(aimStart, aimEnd);

        targets.clear();
        targets = collectTargets(targets, aimStart, aimEnd);
        // The ascending key sort makes both iteration and getNearest go nearest first.
        targets.orderedKeys().sort();

        if (hasTargets()) {
            onTargetsFound(aimStart, aimEnd);
        }
    }

    protected void applyTargetHit(MonsterLogic mLogic, Vector2 aimStart, Vector2 aimEnd) {
        SkeletonActor monster = mLogic.owner.getBehavior(SkeletonActor.class);

        if (mLogic == null || monster == null) {
            return;
        }

        HeadSortedArray hits = monster.rayCast(aimStart, aimEnd);

        if (!hits.hasNoElements()) {
            // The first entry supplies the hit distance and the Level slot that was struck.
            ObjectMap.Entry<Float, Level> firstHit = (ObjectMap.Entry<Float, Level>) hits.first();
            float hitDistance = firstHit.key;
            Level slot = firstHit.value;

            onHit(mLogic, slot);
            // Cuts the sight at the hit so it ends at the monster.
            setWidth(hitDistance);
        }
    }

    public void setWidth(float width) {
        resize(width, sight.getHeight());
    }

    public void setHeight(float height) {
        resize(sight.getWidth(), height);
    }

    public void resize(float width, float height) {
        sight.setSize(width, height);
        // An alignment-based origin is computed from the current size, so it is set again after
        // every resize.
        sight.setOrigin(Align.left);
    }

    public void aimAt(Vector2 aimStart, Vector2 aimEnd) {
        // Resetting first keeps a previous hit's shortened length from carrying over to the new
        // aim.
        resetWidth();

        sight.placeAt(aimStart, Align.left);
        // tmpVector is reused to get the angle in degrees from start to end without allocating a
        // vector.
        sight.setRotation(tmpVector.set(aimEnd).sub(aimStart).angle());

        showFlash();
    }

    public void resetWidth() {
        setWidth(radius);
    }

    public void showFlash() {
        // Shows the sight for .025, then hides it again.
        sight.addAction(Actions.sequence(Actions.visible(true), Actions.delay(.025f), Actions.visible(false)));
    }

    public void setVisible(boolean visible) {
        sight.setVisible(visible);
    }

    public void remove() {
        sight.remove();
    }

    protected void onTargetsFound(Vector2 aimStart, Vector2 aimEnd) {}

    protected void onHit(MonsterLogic monster, Level slot) {}
}
