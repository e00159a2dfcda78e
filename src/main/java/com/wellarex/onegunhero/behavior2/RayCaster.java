/*
 * A ray for a boss, drawn as a red bar that each setter keeps aligned with the Transform used for
 * hit tests. Each update can first move the origin to a Spine bone's world position. It then
 * measures where the ray meets the bounds of each registered candidate, skipping dead monsters,
 * and ray-casts the nearest one's skeleton. On a skeleton hit, the bar is cut to the hit distance,
 * and a non-monster target gets hit feedback. blocked stops that feedback from repeating until
 * setBlocked(false) is called or the hero candidate stops crossing the ray.
 */
package com.wellarex.onegunhero.behavior2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MonsterLogic;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.c.a.boss.HeadHandsBossBehavior;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.util.GameUtils;

public class RayCaster
{
    com.esotericsoftware.spine.Bone bone;

    /**
     * Candidates are only ever added here; nothing in this class removes them.
     */
    Array<GameObject> candidates = new Array<GameObject>();
    protected OrderedMap<Float, GameObject> hits = new OrderedMap<Float, GameObject>();

    /**
     * Eight floats are the four corners of a rectangle, refilled from each candidate's bounds in
     * turn.
     */
    Polygon hitArea = new Polygon(new float[8]);

    boolean blocked = false;

    private float angle = 0;

    private HeadHandsBossBehavior boss;

    public Transform transform;
    public ColoredBar bar;


    public RayCaster(HeadHandsBossBehavior boss)
    {
        this.boss = boss;
        transform = new Transform();
        bar = new ColoredBar(Color.RED, 10f);
        GameRenderer.instance.gameStage.addActor(bar);
    }

    public void setRay(float x, float y, Vector2 direction, float length)
    {
        // The Transform and the bar are updated together so that what is drawn matches the ray
        // used for hits.
        transform.set(x, y, direction, length);
        bar.setWidth(length);
        bar.setPosition(x, y);
        bar.setRotation(direction.angle());
    }

    public void setOrigin(float x, float y)
    {
        transform.setOrigin(x, y);
        bar.setPosition(x, y);
    }

    public void setDirection(Vector2 direction)
    {
        transform.setDirection(direction);
        bar.setRotation(direction.angle());
    }

    public void setLength(float length)
    {
        transform.setLength(length);
        bar.setWidth(length);
    }

    public void setBone(com.esotericsoftware.spine.Bone bone)
    {
        this.bone = bone;
    }

    public void addCandidate(GameObject candidate)
    {
        candidates.add(candidate);
    }

    public void rotateBy(float delta, float speed)
    {
        transform.setAngle(transform.angle() + delta * speed);
        bar.setRotation(transform.angle());
        if (angle > 359.0f) angle = 0.0f;
    }

    public void update()
    {
        // The bone position is read before collecting hits, so the tests use this frame's origin.
        if (bone != null) setOrigin(bone.getWorldX(), bone.getWorldY());
        collectHits(hits, transform.origin, transform.end);
        // Only the nearest candidate is checked. The bar width changes only on a skeleton hit;
        // otherwise it keeps its last value.
        if (hits.size > 0) checkHit(nearestTarget(), transform.origin, transform.end);
    }

    protected void checkHit(GameObject target, Vector2 from, Vector2 to)
    {
        SkeletonActor skeleton = target.getBehavior(SkeletonActor.class);
        if (target == null || skeleton == null) return;
        HeadSortedArray sorted = skeleton.rayCast(from, to);
        if (!sorted.hasNoElements())
        {
            // The first entry's key is used as the distance along the ray, and the bar is
            // shortened to that distance.
            float dist = (Float) ((ObjectMap.Entry) sorted.first()).key;
            applyBlock(target);
            bar.setWidth(dist);
        }
    }

    /**
     * Applies to non-monster targets only. It hits them with the boss ray damage once,
     * and does not repeat until blocked is reset by setBlocked or when the hero leaves the ray.
     */
    private void applyBlock(GameObject target)
    {
        if (!target.name.contains(ActorKeys.monsterKey) && !blocked)
        {
            target.getBehavior(PlayerController.class).onHitFeedback(boss.getSpawnArea());
            blocked = true;
        }
    }

    public void setVisible(boolean visible)
    {
        bar.setVisible(visible);
    }

    public void setBlocked(boolean blocked)
    {
        this.blocked = blocked;
    }

    public void bringToFront()
    {
        bar.toFront();
    }

    private OrderedMap<Float, GameObject> collectHits(OrderedMap<Float, GameObject> hits, Vector2 from, Vector2 to)
    {
        float dist;
        hits.clear();
        for (GameObject gameObject : candidates)
        {
            hitArea = GameUtils.setRectangleVertices(gameObject.getBounds(), hitArea);
            dist = GameUtils.distanceToPolygonEdges(from, to, hitArea);
            // maxDistance means the ray missed this candidate's rectangle.
            if (dist != GameUtils.maxDistance)
            {
                if (gameObject.name.contains(ActorKeys.monsterKey) && gameObject.getBehavior(MonsterLogic.class).isDead()) continue;
                // The distance is the map key, so a candidate at exactly the same distance as an
                // earlier one replaces it.
                hits.put(dist, gameObject);
            }
            else
            {
                // A hero that the ray no longer crosses clears blocked, so it can receive feedback
                // again the next time it enters the ray.
                if (gameObject.name.contains(ActorKeys.heroKey)) blocked = false;
            }
        }
        // Sorting the keys in ascending order puts the nearest candidate first, and nearestTarget
        // depends on that order.
        this.hits.orderedKeys().sort();
        return hits;
    }

    public GameObject nearestTarget()
    {
        // Call this only when hasTargets is true; first() on an empty libGDX Array throws.
        return hits.get(hits.orderedKeys().first());
    }

    public boolean hasTargets()
    {
        return hits.size > 0;
    }
}
