package com.wellarex.onegunhero.physics;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.wellarex.onegunhero.cache.MonsterPolyCache;
import com.wellarex.onegunhero.cache.MonsterPolyData;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.shape.OutlineTracer;

/**
 * The hitbox parts of one skeleton, one per slot showing a region. While the creature lives the
 * parts follow its pose and take ray casts; once it dies (setActive(true)) each part's body is let
 * loose, falls on the ground and carries its bone with it. A skeleton has two sets: one whose
 * bodies are shaped for its normal facing and one mirrored for the flipped facing.
 */
public class HitboxSet {

	private final Skeleton skeleton;
	private final boolean mirrored;
	private final short category;
	private final short mask;
	private final short looseCategory;
	private final short looseMask;

	private final Array<Level> levels = new Array<Level>();
	// The first part on each bone; a loose part moves its bone.
	private final ObjectMap<Bone, Level> boneParts = new ObjectMap<Bone, Level>();
	private final HeadSortedArray hits = new HeadSortedArray();
	private final Rectangle bounds = new Rectangle();
	private final Vector2 point = new Vector2();

	private boolean loose = false;
	private boolean bonesMoved = false;

	/**
	 * Outlines come from the cache entry of the skeleton's name (key without its directories), in
	 * the order of the slots that show a region; parts it lacks are traced from their images.
	 * Bodies get category/mask while they follow the pose, and looseCategory/looseMask once loose.
	 */
	public HitboxSet(String key, Skeleton skeleton, boolean mirrored, short category, short mask, short looseCategory,
			short looseMask) {
		this.skeleton = skeleton;
		this.mirrored = mirrored;
		this.category = category;
		this.mask = mask;
		this.looseCategory = looseCategory;
		this.looseMask = looseMask;

		MonsterPolyData outlines = MonsterPolyCache.load(key.substring(key.lastIndexOf('/') + 1));
		Array<Slot> slots = skeleton.getSlots();
		int index = 0;
		for (int i = 0; i < slots.size; i++) {
			Slot slot = slots.get(i);
			if (!(slot.getAttachment() instanceof RegionAttachment)) {
				continue;
			}
			float[] outline = outlines != null && index < outlines.polies.size ? outlines.getVerts(index)
					: OutlineTracer.traceOutline(skeleton.getSlots().get(i));
			index++;
			Level level = new Level(skeleton.getSlots().get(i), slot, outline);
			level.createBody(mirrored, category, mask);
			levels.add(level);
			if (!boneParts.containsKey(slot.getBone())) {
				boneParts.put(slot.getBone(), level);
			}
		}

		update();
		for (int i = 0; i < levels.size; i++) {
			Rectangle box = levels.get(i).hitbox.getBoundingRectangle();
			if (i == 0) {
				bounds.set(box);
			} else {
				bounds.merge(box);
			}
		}
	}

	/**
	 * Places a part's polygons: at its bone, or at its loose body (whose shape is mirrored when
	 * flipped).
	 */
	public static void setLevelState(Level level, boolean fromBody, boolean flipped) {
		if (fromBody) {
			level.placeAtBody(flipped);
		} else {
			level.placeAtBone();
		}
	}

	public void update() {
		for (Level level : levels) {
			setLevelState(level, loose, mirrored);
		}
		if (loose) {
			poseBones();
		}
	}

	/**
	 * Moves each bone that carries a loose part onto the part's body, parents first, so the paused
	 * skeleton is drawn as its fallen parts.
	 */
	private void poseBones() {
		bonesMoved = true;
		boolean flipX = skeleton.getFlipX();
		for (Bone bone : skeleton.getBones()) {
			Level level = boneParts.get(bone);
			if (level != null) {
				Body body = level.body;
				float x = UnitConverter.toPixels(body.getPosition().x);
				float y = UnitConverter.toPixels(body.getPosition().y);
				float rotation = body.getAngle() * MathUtils.radiansToDegrees;
				Bone parent = bone.getParent();
				if (parent == null) {
					bone.setPosition(flipX ? skeleton.getX() - x : x - skeleton.getX(), y - skeleton.getY());
					bone.setRotation(flipX ? 180 - rotation : rotation);
				} else {
					parent.worldToLocal(point.set(x, y));
					bone.setPosition(point.x, point.y);
					float parentRotation = parent.getWorldRotationX();
					bone.setRotation(flipX ? parentRotation - rotation : rotation - parentRotation);
				}
			}
			bone.updateWorldTransform();
		}
	}

	public Array<Level> getLevels() {
		return levels;
	}

	/**
	 * The box around all parts as first posed.
	 */
	public Rectangle getBounds() {
		return bounds;
	}

	/**
	 * Parts whose outline the segment crosses, keyed by the distance from p1 to the nearest
	 * crossing, nearest first.
	 */
	public HeadSortedArray rayCast(Vector2 p1, Vector2 p2) {
		return cast(p1, p2, false);
	}

	/**
	 * As rayCast, but a part that already holds p1 is hit at distance 0, so a short step that ends
	 * inside a part still counts.
	 */
	public HeadSortedArray sweep(Vector2 p1, Vector2 p2) {
		return cast(p1, p2, true);
	}

	private HeadSortedArray cast(Vector2 p1, Vector2 p2, boolean fromInside) {
		hits.clear();
		for (Level level : levels) {
			float distance;
			if (fromInside && level.outline.contains(p1.x, p1.y)) {
				distance = 0;
			} else {
				distance = nearestCrossing(level.outline, p1, p2);
			}
			if (distance >= 0) {
				hits.putEntry(distance, level);
			}
		}
		hits.sort();
		return hits;
	}

	private float nearestCrossing(Polygon polygon, Vector2 p1, Vector2 p2) {
		float[] v = polygon.getTransformedVertices();
		float nearest = -1;
		for (int i = 0; i < v.length; i += 2) {
			int j = (i + 2) % v.length;
			if (Intersector.intersectSegments(p1.x, p1.y, p2.x, p2.y, v[i], v[i + 1], v[j], v[j + 1], point)) {
				float distance = p1.dst(point);
				if (nearest < 0 || distance < nearest) {
					nearest = distance;
				}
			}
		}
		return nearest;
	}

	/**
	 * SkeletonActor passes true to the set that matches the skeleton's new facing and false to the
	 * other; a set that stops being used takes its loose parts out of the world.
	 */
	public void setFlipped(boolean inUse) {
		if (!inUse) {
			setActive(false);
		}
	}

	/**
	 * True lets the parts loose: each body starts at its bone as a dynamic body colliding as
	 * looseCategory/looseMask. False puts them back to following the pose, out of the world.
	 */
	public void setActive(boolean active) {
		for (Level level : levels) {
			Body body = level.body;
			if (active && !loose) {
				level.moveBodyToBone();
				body.setLinearVelocity(0, 0);
				body.setAngularVelocity(0);
			}
			body.setType(active ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.KinematicBody);
			level.setFilter(active ? looseCategory : category, active ? looseMask : mask);
			body.setActive(active);
		}
		loose = active;
	}

	/**
	 * Moves every body to a pixel position, used to park them off screen.
	 */
	public void setPosition(float x, float y) {
		for (Level level : levels) {
			level.body.setTransform(UnitConverter.toMeters(x), UnitConverter.toMeters(y), 0);
		}
	}

	public void setUserData(Object data) {
		for (Level level : levels) {
			level.body.setUserData(data);
		}
	}

	/**
	 * Ready for a new life: parts follow the pose again, and bones a loose part moved go back to
	 * the setup pose.
	 */
	public void reset() {
		setActive(false);
		if (bonesMoved) {
			skeleton.setBonesToSetupPose();
			bonesMoved = false;
		}
	}

	public void dispose() {
		for (Level level : levels) {
			PhysicsWorld.destroyBody(level.body);
			level.body = null;
		}
	}
}
