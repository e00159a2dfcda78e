package com.wellarex.onegunhero.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.c.n;
import com.esotericsoftware.c.p;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.data.MonsterCacheLoader;
import com.wellarex.onegunhero.pooling.HeadSortedArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HitboxSetTest {

    @Before
    public void setUp() {
        TestGdx.init();
        PhysicsWorld.instance.create(new Vector2(0, -30), true);
        // The shipped cache, read as DataRegistry.loadAll reads it.
        new MonsterCacheLoader().load(DataRegistry.getData());
    }

    @After
    public void tearDown() {
        PhysicsWorld.instance.dispose();
        DataRegistry.getData().clear();
    }

    /**
     * The hero's layout: a 64x96 "body" region on bone "hip" standing on the origin and a 48x48
     * "head" region on bone "neck" above it.
     */
    private static n hero(boolean flipped) {
        SkeletonData data = new SkeletonData();
        BoneData root = new BoneData(0, "root", null);
        BoneData hip = new BoneData(1, "hip", root);
        BoneData neck = new BoneData(2, "neck", hip);
        neck.setY(96);
        data.getBones().addAll(root, hip, neck);
        Skin skin = new Skin("default");
        addPart(data, skin, new SlotData(0, "body", hip), 64, 96, 48);
        addPart(data, skin, new SlotData(1, "head", neck), 48, 48, 24);
        data.setDefaultSkin(skin);
        n skeleton = new n(new p(data));
        skeleton.setFlipX(flipped);
        skeleton.updateWorldTransform();
        return skeleton;
    }

    private static void addPart(SkeletonData data, Skin skin, SlotData slot, int width, int height, float y) {
        slot.setAttachmentName(slot.getName());
        data.getSlots().add(slot);
        RegionAttachment region = new RegionAttachment(slot.getName());
        region.setRegion(new TextureRegion(new Texture(new Pixmap(width, height, Pixmap.Format.RGBA8888))));
        region.setWidth(width);
        region.setHeight(height);
        region.setY(y);
        region.updateOffset();
        skin.addAttachment(slot.getIndex(), slot.getName(), region);
    }

    @Test
    public void rayFromAboveHitsTheHeadFirst() {
        HitboxSet set = new HitboxSet("skeletons/hero1", hero(false), false, (short) 16, (short) 4, (short) 32, (short) 12);

        HeadSortedArray hits = set.rayCast(new Vector2(0, 300), new Vector2(0, -50));

        assertEquals(2, hits.size);
        ObjectMap.Entry<Float, Level> first = (ObjectMap.Entry<Float, Level>) hits.first();
        assertEquals("head", first.value.name);
        assertTrue(first.value.headshot);
        assertEquals(300 - 144, first.key, 0.01f);
        assertEquals("body", ((ObjectMap.Entry<Float, Level>) hits.get(1)).value.name);
    }

    @Test
    public void loosePartsCarryTheirBonesForEitherFacing() {
        for (boolean flipped : new boolean[]{false, true}) {
            n skeleton = hero(flipped);
            HitboxSet set = new HitboxSet("skeletons/hero1", skeleton, flipped, (short) 16, (short) 4, (short) 32, (short) 12);

            set.setActive(true);
            Level head = set.getLevels().get(1);
            head.body.setAngularVelocity(3);
            for (int i = 0; i < 10; i++) {
                PhysicsWorld.instance.step(1 / 30f, 2, 1);
            }
            set.update();

            Bone neck = skeleton.findBone("neck");
            assertTrue(neck.getWorldY() < 90);
            assertEquals(UnitConverter.toPixels(head.body.getPosition().x), neck.getWorldX(), 0.01f);
            assertEquals(UnitConverter.toPixels(head.body.getPosition().y), neck.getWorldY(), 0.01f);
            float turn = neck.getWorldRotationX() - head.body.getAngle() * 57.29578f;
            assertEquals(0, (turn % 360 + 540) % 360 - 180, 0.01f);
            // The part's box sits where the bone draws the head region (24 above the bone).
            Vector2 centre = neck.localToWorld(new Vector2(0, 24));
            assertEquals(centre.x, head.getX(), 0.01f);
            assertEquals(centre.y, head.getY(), 0.01f);
        }
    }
}
