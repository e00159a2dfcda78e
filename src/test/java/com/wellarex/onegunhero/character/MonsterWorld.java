package com.wellarex.onegunhero.character;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.c.p;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.BlendMode;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.EventData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.wellarex.onegunhero.TestGdx;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.data.AchievementSetup;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.data.GunnerSetup;
import com.wellarex.onegunhero.data.HumanSetup;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.cache.MonsterPolyData;
import com.wellarex.onegunhero.cache.PolyPart;
import com.wellarex.onegunhero.hero.StatIds;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.Stat;
import com.wellarex.onegunhero.levels.data.MonsterData;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.util.ScreenNavigator;

/**
 * Test support: the battle's world for monsters (physics, game stage, assets, data, a new game) and a
 * hero object for them to find by name. Skeletons are a 64x96 "body" with a 48x48 "head" above it, as
 * the placeholder outline cache has them, given to the asset manager as loaded.
 */
final class MonsterWorld {

    static PlayerController hero;

    private MonsterWorld() {
    }

    static void create() {
        TestGdx.init();
        MathUtils.random.setSeed(7);
        PhysicsWorld.instance.create(GameRenderer.gravity, true);
        // In a battle (GameHud built), not on the menu.
        ScreenNavigator.enabled = false;
        // The map: ground up to y 0 and a 1600x1200 arena.
        MapLoader.groundPolygon.setVertices(new float[]{-500, -200, -500, 0, 2100, 0, 2100, -200});
        MapLoader.borderRect.set(0, -100, 1600, 1200);
        GameRenderer.instance = new GameRenderer();
        GameRenderer.instance.gameStage = new Layout(480, 800, 800, 480);
        new Assets().initialize();
        // Nothing of the real asset list is there to load.
        Assets.getManager().clear();
        for (String region : new String[]{"bar_back", "bar_front", "white_pixel"}) {
            addAsset(region, Texture.class, new Texture(new Pixmap(4, 4, Pixmap.Format.RGBA8888)));
        }
        LabelStyles.outlinedLabel = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
        new HumanSetup().load(DataRegistry.getData());
        new GunnerSetup().load(DataRegistry.getData());
        new AchievementSetup().load(DataRegistry.getData());
        Game.loadFromString("");
        addSkeleton("lvl_up");
        // Only the hero's controller is there, neither started nor updated, with its hp filled as a
        // battle start fills it.
        GameObject heroObject = GameObject.create(ActorKeys.heroKey);
        hero = heroObject.addBehavior(new PlayerController());
        hero.enabled = false;
        hero.started = false;
        hero.stats.refillAll();
        // The battle's camera, over the map's background.
        Actor back = new Actor();
        back.setName("back");
        back.setSize(1600, 1200);
        GameRenderer.instance.gameStage.addActor(back);
        GameObject.create(ActorKeys.mainKey).addBehavior(new CameraController(0, 1600)).owner.start();
    }

    static void dispose() {
        GameObject.clearAll();
        HashPools.pools.clear();
        DataRegistry.getData().clear();
        Assets.instance.dispose();
        PhysicsWorld.instance.dispose();
        GameRenderer.instance = null;
        ScreenNavigator.enabled = true;
        MapLoader.groundPolygon = new Polygon();
        MapLoader.borderRect.set(0, 0, 0, 0);
    }

    /** One frame of the battle as GameRenderer's update and draw run it (drawing poses the skeletons). */
    static void step(float delta) {
        PhysicsWorld.instance.step(delta * 2, 2, 1);
        GameRenderer.instance.gameStage.act(delta);
        GameObject.updateAll(delta);
        GameObject.fixedUpdateAll(delta);
        GameRenderer.instance.gameStage.draw();
        GameObject.endFrameAll();
    }

    /** A monster kind as the mob loaders register it: hp 20, damage 3 and speed 10 at wave 1. */
    static void addMonster(String id, String logicName) {
        MonsterData data = new MonsterData();
        data.setId(id);
        data.logicName = logicName;
        data.stats.put(StatIds.hpKey, Stat.create(StatIds.hpKey, Stat.FLAT, 20, 0, 0));
        data.stats.put(StatIds.damageKey, Stat.create(StatIds.damageKey, Stat.FLAT, 3, 0, 0));
        data.stats.put(StatIds.moveSpeedKey, Stat.create(StatIds.moveSpeedKey, Stat.FLAT, 10, 0, 0));
        DataRegistry.getData().put(id, data);
    }

    /**
     * The skeleton skeletons/name: a 64x96 "body" with a 48x48 "head" above it, plus a 32x32 slot on a
     * bone of its own for each extra slot name, with these animations, bones and events. Its outline
     * cache entry holds each region's rectangle, as the placeholder cache has them.
     */
    static void addSkeleton(String name, String[] animations, String[] bones, String[] slots, String... events) {
        SkeletonData data = new SkeletonData();
        BoneData root = new BoneData(0, "root", null);
        BoneData neck = new BoneData(1, "neck", root);
        neck.setY(96);
        data.getBones().addAll(root, neck);
        for (String bone : bones) {
            data.getBones().add(new BoneData(data.getBones().size, bone, root));
        }
        MonsterPolyData outlines = new MonsterPolyData();
        Skin skin = new Skin("default");
        addPart(data, skin, outlines, new SlotData(0, "body", root), 64, 96, 48);
        addPart(data, skin, outlines, new SlotData(1, "head", neck), 48, 48, 24);
        for (String slot : slots) {
            BoneData bone = new BoneData(data.getBones().size, slot, root);
            data.getBones().add(bone);
            addPart(data, skin, outlines, new SlotData(data.getSlots().size, slot, bone), 32, 32, 0);
        }
        data.setDefaultSkin(skin);
        for (String animation : animations) {
            data.getAnimations().add(new Animation(animation, new Array(), 1));
        }
        for (String event : events) {
            data.getEvents().add(new EventData(event));
        }
        addAsset(AssetPaths.SKELETON_PATH + name + ".json", p.class, new p(data));
        outlines.id = name + "_cache";
        DataRegistry.getData().put(outlines.id, outlines);
    }

    static void addSkeleton(String name, String... animations) {
        addSkeleton(name, animations, new String[0], new String[0]);
    }

    private static void addPart(SkeletonData data, Skin skin, MonsterPolyData outlines, SlotData slot, int width, int height, float y) {
        slot.setAttachmentName(slot.getName());
        slot.setBlendMode(BlendMode.normal);
        data.getSlots().add(slot);
        RegionAttachment region = new RegionAttachment(slot.getName());
        region.setRegion(new TextureRegion(new Texture(new Pixmap(width, height, Pixmap.Format.RGBA8888))));
        region.setWidth(width);
        region.setHeight(height);
        region.setY(y);
        region.updateOffset();
        skin.addAttachment(slot.getIndex(), slot.getName(), region);
        PolyPart outline = new PolyPart();
        outline.verts = new float[]{0, 0, 0, height, width, height, width, 0};
        outlines.polies.add(outline);
    }

    /** Hands the asset manager an asset as if it had loaded it from its file. */
    private static <T> void addAsset(String fileName, Class<T> type, T asset) {
        try {
            java.lang.reflect.Method add = AssetManager.class.getDeclaredMethod("addAsset", String.class, Class.class, Object.class);
            add.setAccessible(true);
            add.invoke(Assets.getManager(), fileName, type, asset);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
