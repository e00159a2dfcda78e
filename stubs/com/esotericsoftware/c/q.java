/*
 * Loads a skeleton's JSON with SkeletonJson, first queuing the .atlas of the same base name as a
 * dependency. The loader parameters are never read.
 */
package com.esotericsoftware.c;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Stand-in for the Spine skeleton-data loader of the AssetManager under its obfuscated name: loads a
 * skeleton's .json with the served spine-libgdx SkeletonJson, after the .atlas of the same name beside it.
 */
public class q extends SynchronousAssetLoader<SkeletonData, AssetLoaderParameters<SkeletonData>> {

    public q() {
        super(new InternalFileHandleResolver());
    }

    private static String atlasName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return (dot == -1 ? fileName : fileName.substring(0, dot)) + ".atlas";
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        dependencies.add(new AssetDescriptor<TextureAtlas>(atlasName(fileName), TextureAtlas.class));
        return dependencies;
    }

    @Override
    public SkeletonData load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        TextureAtlas atlas = manager.get(atlasName(fileName), TextureAtlas.class);
        return new SkeletonJson(atlas).readSkeletonData(file);
    }
}
