/*
 * Resolves skeleton asset folders and lists skeleton files by name. A static block registers two
 * resolvers, one for a test folder on external storage and one for the skeletons folder among
 * internal files. listSkeletonFiles resolves the path it is given as an internal path, and clear
 * empties the static cache list.
 */
package com.wellarex.onegunhero.levels.gameui;

import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.wellarex.onegunhero.util.PathResolver;

public class SkeletonAssets {

    private static String TEST_PATH = "test/";
    private static String SKELETON_PATH = "skeletons/";
    private static String JSON_EXTENSION = "json";

    static Array<PathResolver> resolvers = new Array<>();
    static {
        resolvers.add(new PathResolver(TEST_PATH,new ExternalFileHandleResolver()));
        resolvers.add(new PathResolver(SKELETON_PATH,new InternalFileHandleResolver()));
    }

    static Array<PathResolver> cache = new Array<>();
    static ObjectMap<String,PathResolver> resolversByName = new ObjectMap<String, PathResolver>();

    /**
     * Each result is built from the resolver's path followed by the file name without its
     * extension. Matching is a substring test on the full file name, extension included, so an
     * empty nameContains matches every file.
     */
    public static Array<String> listSkeletonFiles(String path, String nameContains) {
        PathResolver resolver = new PathResolver(path,new InternalFileHandleResolver());
        FileHandle folder = resolver.resolve();
        Array<String> result = new Array<>();
        for(FileHandle f : folder.list()){
            if (f.name().contains(nameContains)){
                result.add(resolver.withPath(resolver.getPath() + f.nameWithoutExtension()).getPath());
            }
        }

        return result;
    }

    public static void clear() {
        cache.clear();
    }

}
