/*
 * Wraps one libGDX AssetManager behind a static instance so the rest of the game can fetch assets
 * by path. initialize must run first: it publishes the instance, registers custom loaders and
 * queues every AssetType plus all sound files. Callers then poll update and getProgress until
 * loading ends. Every static accessor goes through instance, so calling one before initialize or
 * after dispose throws a NullPointerException.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.c.q;
import com.wellarex.onegunhero.levels.gameui.SkeletonAssets;
import com.wellarex.onegunhero.pooling.effects.Effect;
import com.wellarex.onegunhero.pooling.effects.EffectLoader;

public class Assets {

    public static Assets instance;

    private AssetManager manager;

    public void queueAll() {
        for (AssetType asset : AssetType.values()) {
            manager.load(asset.descriptor);
        }

        // Each listed name gets the .mp3 extension appended and is queued as a Sound, so the
        // stored key includes the extension.
        for (String sound : SkeletonAssets.listSkeletonFiles("sounds/", "mp3")) {
            manager.load(sound + ".mp3", Sound.class);
        }
    }

    public void initialize() {
        instance = this;
        manager = new AssetManager();

        // The loaders are set before queueAll so that any later load of these types finds a
        // matching loader.
        manager.setLoader(SkeletonData.class, new q());
        manager.setLoader(TiledMap.class, new TmxMapLoader());
        manager.setLoader(Effect.class, new EffectLoader());

        queueAll();
    }

    public void dispose() {
        instance = null;
        manager.dispose();
    }

    public static float getProgress() {
        return instance.manager.getProgress();
    }

    public static boolean update() {
        // Returns true once everything queued has finished loading; each call advances loading by
        // one step.
        return instance.manager.update();
    }

    public static void initLibraries() {
        LabelStyles.load();
    }

    /**
     * Checks every loaded atlas in the order the manager returns them and gives back the first
     * match. If two atlases share a region name, the first one wins; if no atlas has the name, the
     * result is null.
     */
    public static TextureRegion findRegion(String name) {
        Array<TextureAtlas> atlases = new Array<TextureAtlas>();
        instance.manager.getAll(TextureAtlas.class, atlases);

        for (TextureAtlas atlas : atlases) {
            AtlasRegion region = atlas.findRegion(name);

            if (region != null) return region;
        }

        return null;
    }

    public static TextureRegion getRegion(String name) {
        TextureRegion region = findRegion(name);

        // Falls back to a Texture loaded under the same name, and AssetManager.get throws if
        // nothing is loaded there.
        if (region == null) return new TextureRegion(get(Texture.class, name));

        return region;
    }

    public static BitmapFont getFont(String name) {
        return instance.manager.get(name, BitmapFont.class);
    }

    public static Skin getSkin(String name) {
        return instance.manager.get(name, Skin.class);
    }

    public static <T> T get(Class<T> type, String filename) {
        return getManager().get(filename);
    }

    public static AssetManager getManager() {
        return instance.manager;
    }

    public static <T> T load(String filePath, Class<T> type) {
        AssetManager manager = getManager();

        if (!manager.isLoaded(filePath)) {
            manager.load(filePath, type);
            // finishLoading blocks until the whole queue is done, including anything else still
            // pending, so this call can stall a frame.
            manager.finishLoading();
        }

        return get(type, filePath);
    }

    public static void unload(String filePath) {
        AssetManager manager = getManager();

        if (manager.isLoaded(filePath)) {
            manager.unload(filePath);
            manager.finishLoading();
        }
    }

}
