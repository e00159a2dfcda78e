/*
 * Builds a HitboxSet from the hero's Spine skeleton and checks it in two ways. A ray cast must
 * return hits ordered by distance. The loose parts are moved by the physics world, and update()
 * must copy their bodies back onto the skeleton's bones. The TestGame rule sets up the game, its
 * assets and PhysicsWorld.instance.
 */
package com.wellarex.onegunhero.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Bone;
import com.wellarex.onegunhero.TestGame;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.pooling.HeadSortedArray;
import com.wellarex.onegunhero.shape.SpriteNames;

import org.junit.Rule;
import org.junit.Test;

public class HitboxSetTest {

    @Rule
    public final TestGame program = new TestGame();

    /** The hero's skeleton: a 64x96 "body" standing on the origin and a 48x48 "head" on bone "head" above it. */
    private static Skeleton hero(boolean flipped) {
        // Spine computes bone world positions only in updateWorldTransform, so it must run after
        // the flip and before HitboxSet reads the bones.
        Skeleton skeleton = new Skeleton(Assets.load(SpriteNames.heroTexture + ".json", SkeletonData.class));
        skeleton.setFlipX(flipped);
        skeleton.updateWorldTransform();
        return skeleton;
    }

    @Test
    public void rayFromAboveHitsTheHeadFirst() {
        HitboxSet set = new HitboxSet(SpriteNames.heroTexture, hero(false), false, (short) 16, (short) 4, (short) 32, (short) 12);

        // The ray goes straight down along x = 0 from y 300, crossing the head (96 to 144) and
        // then the body.
        HeadSortedArray hits = set.rayCast(new Vector2(0, 300), new Vector2(0, -50));

        assertEquals(2, hits.size);
        ObjectMap.Entry<Float, Level> first = (ObjectMap.Entry<Float, Level>) hits.first();
        assertEquals("head", first.value.name);
        assertTrue(first.value.headshot);
        // The key is the distance along the ray to the hit: the head's top is at 96 + 48 = 144, so
        // 300 - 144 = 156.
        assertEquals(300 - 144, first.key, 0.01f);
        assertEquals("body", ((ObjectMap.Entry<Float, Level>) hits.get(1)).value.name);
    }

    @Test
    public void loosePartsCarryTheirBonesForEitherFacing() {
        for (boolean flipped : new boolean[]{false, true}) {
            Skeleton skeleton = hero(flipped);
            // High above anything on the map.
            skeleton.setPosition(0, 2000);
            // The move to (0, 2000) changes bone world positions only after this recompute.
            skeleton.updateWorldTransform();
            HitboxSet set = new HitboxSet(SpriteNames.heroTexture, skeleton, flipped, (short) 16, (short) 4, (short) 32, (short) 12);
            // Its owner, as SkeletonActor gives it.
            set.setUserData(GameObject.create("hero"));

            set.setActive(true);
            // The second level, checked as the head against bone "head" below; the spin makes its
            // angle differ from the bone's rest angle.
            Level head = set.getLevels().get(1);
            head.body.setAngularVelocity(3);
            for (int i = 0; i < 10; i++) {
                PhysicsWorld.instance.step(1 / 30f, 2, 1);
            }
            // update() writes each active body's position and angle back onto its bone.
            set.update();

            Bone neck = skeleton.findBone("head");
            // The bone lies below 2090 only if the part fell under gravity during the 10 steps.
            assertTrue(neck.getWorldY() < 2090);
            assertEquals(UnitConverter.toPixels(head.body.getPosition().x), neck.getWorldX(), 0.01f);
            assertEquals(UnitConverter.toPixels(head.body.getPosition().y), neck.getWorldY(), 0.01f);
            // getAngle is in radians; 57.29578 degrees per radian makes it comparable with the
            // bone's rotation.
            float turn = neck.getWorldRotationX() - head.body.getAngle() * 57.29578f;
            // This wraps the difference into -180 to 180, so whole turns count as equal; for
            // example 350 gives (350 + 540) % 360 - 180 = -10.
            assertEquals(0, (turn % 360 + 540) % 360 - 180, 0.01f);
            // The part's box sits where the bone draws the head region.
            assertEquals(neck.getWorldX(), head.getX(), 0.01f);
            assertEquals(neck.getWorldY(), head.getY(), 0.01f);
        }
    }
}
