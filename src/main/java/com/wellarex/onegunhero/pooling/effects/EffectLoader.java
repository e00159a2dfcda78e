package com.wellarex.onegunhero.pooling.effects;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

/**
 * Synchronous, so load runs on the rendering thread, where textures may be created.
 */
public class EffectLoader extends SynchronousAssetLoader<Effect, EffectLoader.EffectParameters> {

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, EffectParameters parameter) {
        return resolveDependencies(fileName, file, parameter);
    }

    @Override
    public Effect load(AssetManager assetManager, String fileName, FileHandle file, EffectParameters parameter) {
        return loadEffect(assetManager, fileName, file, parameter);
    }

    public EffectLoader () {
        // File names resolve as internal files.
        super(new InternalFileHandleResolver());
    }

    public Effect loadEffect(AssetManager assetManager, String fileName, FileHandle file, EffectParameters parameter) {
        Effect effect = new Effect();

        // Atlas takes precedence, then an explicit images directory, then the effect file's own
        // folder.
        if (parameter != null && parameter.atlasName != null) {
            // The atlas is already loaded here because resolveDependencies declared it.
            TextureAtlas atlas = assetManager.get(parameter.atlasName, TextureAtlas.class);
            effect.loadWithAtlas(file, atlas, parameter.spritePrefix);
        } else if (parameter != null && parameter.imagesDir != null) {
            effect.loadWithSprites(file, parameter.imagesDir);
        } else {
            effect.loadWithSprites(file, file.parent());
        }

        return effect;
    }


    public Array<AssetDescriptor> resolveDependencies(String fileName, FileHandle file, EffectParameters parameter) {
        // Null means no dependencies; only an atlas name adds one.
        Array<AssetDescriptor> deps = null;

        if (parameter != null && parameter.atlasName != null) {
            deps = new Array();
            deps.add(new AssetDescriptor(parameter.atlasName, TextureAtlas.class));
        }

        return deps;
    }

    static public class EffectParameters extends AssetLoaderParameters<Effect> {
        /** If null, the effect image paths are relative to the effect path. Ignored if {@link #atlasName} is set. */
        public FileHandle imagesDir;
        /** If null, images are loaded from individual files. If not null, a TextureAtlas with this name must be loaded. Each
         * emitter image name will be used as the region name. */
        public String atlasName;
        /** An optional prefix to add to each region name. Ignored if {@link #atlasName} is not set. */
        public String spritePrefix;
    }
}
