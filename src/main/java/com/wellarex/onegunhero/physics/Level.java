package com.wellarex.onegunhero.physics;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.attachments.RegionAttachment;

/**
 * One hitbox part of a skeleton: the region attachment of one slot. Its outline (traced from the
 * region image, in region pixels with y down) is kept in the bone's local space and placed in the
 * world by HitboxSet.setLevelState, either at the bone or at the part's own Box2D body.
 */
public class Level {

	public Slot part;
	public String name;
	/**
	 * Parts whose slot name contains "head" take headshots.
	 */
	public boolean headshot;
	/**
	 * The convex box around the outline, in world pixels.
	 */
	public Polygon hitbox;
	/**
	 * The traced outline, in world pixels.
	 */
	public Polygon outline;
	/**
	 * The part's own body, made by HitboxSet; null for parts made on their own.
	 */
	public Body body;

	final Slot spineSlot;
	// Outline and box in the bone's local space.
	final float[] localOutline;
	final float[] localBox;
	// The bone's world scale when the part was made; the body's shape is fixed at that scale.
	final float scaleX;
	final float scaleY;

	/**
	 * The part of the slot's region attachment. A null or short outline gives the region's full
	 * rectangle.
	 */
	public Level(Slot part, Slot slot, float[] regionOutline) {
		this.part = part;
		this.spineSlot = slot;
		this.name = part.getData().getName();
		this.headshot = name.contains("head");
		RegionAttachment region = (RegionAttachment) slot.getAttachment();
		float width = region.getRegion().getRegionWidth();
		float height = region.getRegion().getRegionHeight();
		if (regionOutline == null || regionOutline.length < 6) {
			regionOutline = new float[]{0, 0, 0, height, width, height, width, 0};
		}
		float[] offset = region.getOffset();
		localOutline = new float[regionOutline.length];
		for (int i = 0; i < regionOutline.length; i += 2) {
			// Region pixels run from the top left; the offset corners are bottom left, upper left
			// and bottom right in the bone's space.
			float u = regionOutline[i] / width;
			float v = 1 - regionOutline[i + 1] / height;
			localOutline[i] = offset[RegionAttachment.BLX] + u * (offset[RegionAttachment.BRX] - offset[RegionAttachment.BLX])
					+ v * (offset[RegionAttachment.ULX] - offset[RegionAttachment.BLX]);
			localOutline[i + 1] = offset[RegionAttachment.BLY] + u * (offset[RegionAttachment.BRY] - offset[RegionAttachment.BLY])
					+ v * (offset[RegionAttachment.ULY] - offset[RegionAttachment.BLY]);
		}
		Rectangle box = new Polygon(localOutline).getBoundingRectangle();
		localBox = new float[]{box.x, box.y, box.x, box.y + box.height, box.x + box.width, box.y + box.height,
				box.x + box.width, box.y};
		Bone bone = spineSlot.getBone();
		scaleX = bone.getWorldScaleX();
		scaleY = bone.getWorldScaleY();
		hitbox = new Polygon(new float[localBox.length]);
		outline = new Polygon(new float[localOutline.length]);
	}

	/**
	 * Makes the part's kinematic body, out of the world until HitboxSet lets it loose. The shape is
	 * the box, mirrored when the part serves a flipped skeleton.
	 */
	void createBody(boolean mirrored, short category, short mask) {
		float[] shape = new float[localBox.length];
		for (int i = 0; i < localBox.length; i += 2) {
			shape[i] = UnitConverter.toMeters(localBox[i] * scaleX);
			shape[i + 1] = UnitConverter.toMeters(localBox[i + 1] * (mirrored ? -scaleY : scaleY));
		}
		PolygonShape polygon = new PolygonShape();
		polygon.set(shape);
		body = BodyBuilder.create().setShape(polygon).setBodyType(BodyDef.BodyType.KinematicBody)
				.setCategoryBits(category).setMaskBits(mask).build();
		body.setActive(false);
	}

	void setFilter(short category, short mask) {
		for (Fixture fixture : body.getFixtureList()) {
			Filter filter = fixture.getFilterData();
			filter.categoryBits = category;
			filter.maskBits = mask;
			fixture.setFilterData(filter);
		}
	}

	/**
	 * Places both polygons by the bone's world transform.
	 */
	void placeAtBone() {
		Bone bone = spineSlot.getBone();
		float a = bone.getA(), b = bone.getB(), c = bone.getC(), d = bone.getD();
		float x = bone.getWorldX(), y = bone.getWorldY();
		transform(localOutline, outline, a, b, c, d, x, y);
		transform(localBox, hitbox, a, b, c, d, x, y);
	}

	/**
	 * Places both polygons at the body, with the shape mirrored for a flipped skeleton.
	 */
	void placeAtBody(boolean flipped) {
		float angle = body.getAngle();
		float cos = MathUtils.cos(angle), sin = MathUtils.sin(angle);
		float sy = flipped ? -scaleY : scaleY;
		float x = UnitConverter.toPixels(body.getPosition().x), y = UnitConverter.toPixels(body.getPosition().y);
		transform(localOutline, outline, cos * scaleX, -sin * sy, sin * scaleX, cos * sy, x, y);
		transform(localBox, hitbox, cos * scaleX, -sin * sy, sin * scaleX, cos * sy, x, y);
	}

	/**
	 * Moves the body onto the bone, so a part let loose starts where it was drawn.
	 */
	void moveBodyToBone() {
		Bone bone = spineSlot.getBone();
		body.setTransform(UnitConverter.toMeters(bone.getWorldX()), UnitConverter.toMeters(bone.getWorldY()),
				bone.getWorldRotationX() * MathUtils.degreesToRadians);
	}

	private static void transform(float[] local, Polygon polygon, float a, float b, float c, float d, float x, float y) {
		float[] world = polygon.getVertices();
		for (int i = 0; i < local.length; i += 2) {
			world[i] = local[i] * a + local[i + 1] * b + x;
			world[i + 1] = local[i] * c + local[i + 1] * d + y;
		}
		polygon.dirty();
	}

	public float getX() {
		Rectangle bounds = hitbox.getBoundingRectangle();
		return bounds.x + bounds.width / 2;
	}

	public float getY() {
		Rectangle bounds = hitbox.getBoundingRectangle();
		return bounds.y + bounds.height / 2;
	}
}
