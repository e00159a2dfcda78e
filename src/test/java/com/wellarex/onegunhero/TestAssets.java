package com.wellarex.onegunhero;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.c.p;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.BoneData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.Skin;
import com.esotericsoftware.spine.SlotData;
import com.esotericsoftware.spine.attachments.RegionAttachment;
import com.wellarex.onegunhero.actor.ActorKeys;
import com.wellarex.onegunhero.character.MoveController;
import com.wellarex.onegunhero.character.PlayerController;
import com.wellarex.onegunhero.character.SkeletonActor;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.ContactHandler;
import com.wellarex.onegunhero.core.GameObject;
import com.wellarex.onegunhero.core.GameRenderer;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.dungeon.MapLoader;
import com.wellarex.onegunhero.levels.AssetPaths;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.shape.SpriteNames;

/**
 * Test support: a battle scene without the shipped art. The game's Assets hand out images and
 * skeletons built in code under the names the code asks for (plus the level-up effect and the bar
 * images every hero and monster shows); Game, data, physics, the game stage, a map border and a label
 * font are set up as the battle has them, and contacts reach the game objects. Call
 * {@link #dispose()} after each test.
 */
public final class TestAssets {

    private static Given<Texture> textures;
    private static Given<p> skeletons;

    private TestAssets() {
    }

    public static void init() {
        TestGdx.init();
        DataRegistry.loadAll();
        Game.loadFromString("");
        PhysicsWorld.instance.create(GameRenderer.gravity, true);
        PhysicsWorld.instance.world.setContactListener(new ContactHandler());
        GameRenderer.instance = new GameRenderer();
        GameRenderer.instance.gameStage = new Layout(800, 800, 800, 800);
        LabelStyles.outlinedLabel = new Label.LabelStyle(new BitmapFont(), Color.WHITE);
        MapLoader.borderRect.set(-5000, -5000, 10000, 10000);
        new Assets().initialize();
        // Only what a test gives is loaded; the shipped art is not needed.
        Assets.getManager().clear();
        textures = new Given<Texture>();
        skeletons = new Given<p>();
        Assets.getManager().setLoader(Texture.class, textures);
        Assets.getManager().setLoader(p.class, skeletons);
        image("white_pixel");
        image("bar_back");
        image("bar_front");
        skeleton(AssetPaths.SKELETON_PATH + "lvl_up", new String[0], "animtion0");
    }

    public static void dispose() {
        GameObject.clearAll();
        HashPools.resetAll();
        Assets.instance.dispose();
        PhysicsWorld.instance.dispose();
        GameRenderer.instance = null;
        LabelStyles.outlinedLabel = null;
        MapLoader.borderRect.set(0, 0, 0, 0);
        DataRegistry.getData().clear();
    }

    /** A 1x1 image of that name, found by Assets.getRegion. */
    public static void image(String name) {
        image(name, 1, 1);
    }

    public static void image(String name, int width, int height) {
        textures.assets.put(name, new Texture(new Pixmap(width, height, Pixmap.Format.RGBA8888)));
        Assets.load(name, Texture.class);
    }

    /**
     * A skeleton under name + ".json": bones (each with a slot of its name) on the root, a 64x96
     * image in a slot "body" centred on the root, and the given animations.
     */
    public static void skeleton(String name, String[] bones, String... animations) {
        SkeletonData data = new SkeletonData();
        BoneData root = new BoneData(0, "root", null);
        data.getBones().add(root);
        for (String boneName : bones) {
            BoneData bone = new BoneData(data.getBones().size, boneName, root);
            data.getBones().add(bone);
            data.getSlots().add(new SlotData(data.getSlots().size, boneName, bone));
        }
        SlotData body = new SlotData(data.getSlots().size, "body", root);
        body.setAttachmentName("body");
        data.getSlots().add(body);
        RegionAttachment region = new RegionAttachment("body");
        region.setRegion(new TextureRegion(new Texture(new Pixmap(64, 96, Pixmap.Format.RGBA8888))));
        region.setWidth(64);
        region.setHeight(96);
        region.updateOffset();
        Skin skin = new Skin("default");
        skin.addAttachment(body.getIndex(), "body", region);
        data.setDefaultSkin(skin);
        for (String animation : animations) {
            data.getAnimations().add(new Animation(animation, new Array<>(), 0.1f));
        }
        skeletons.assets.put(name + ".json", new p(data));
    }

    /**
     * The battle's hero with the parts ActorFactory.createHero gives him up to his PlayerController
     * (the touch controls need the HUD), on a skeleton with the bones and animations they use.
     */
    public static GameObject hero() {
        skeleton(SpriteNames.heroTexture, new String[]{"gun_anchor", "head"}, "idle", "walk", "jump_up", "jump_down");
        GameObject hero = GameObject.create(ActorKeys.heroKey);
        hero.addBehavior(SkeletonActor.obtain(SpriteNames.heroTexture, (short) 2, (short) 1036, false));
        hero.addBehavior(new MoveController());
        hero.addBehavior(new PlayerController());
        return hero;
    }

    /** Advances the world, the game stage and every game object by seconds, in 10 ms frames. */
    public static void play(float seconds) {
        for (float t = 0; t < seconds; t += 0.01f) {
            PhysicsWorld.instance.step(0.01f, 2, 1);
            GameRenderer.instance.gameStage.act(0.01f);
            GameObject.updateAll(0.01f);
        }
    }

    /** Hands out the assets put into it, by file name. */
    private static class Given<T> extends SynchronousAssetLoader<T, AssetLoaderParameters<T>> {
        final ObjectMap<String, T> assets = new ObjectMap<String, T>();

        Given() {
            super(new InternalFileHandleResolver());
        }

        @Override
        public T load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            if (!assets.containsKey(fileName)) throw new GdxRuntimeException("no test asset " + fileName);
            return assets.get(fileName);
        }

        @Override
        public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            return null;
        }
    }
}
