/*
 * Pairs a path with a FileHandleResolver so the file can be resolved on demand. withPath returns a
 * new instance with the same resolver rather than changing this one.
 */
package com.wellarex.onegunhero.util;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class PathResolver {
    private String path;
    private FileHandleResolver resolver;

    public PathResolver(String path, FileHandleResolver resolver) {
        this.path = path;
        this.resolver = resolver;
    }
    
    public FileHandle resolve() {
        return resolver.resolve(path);
    }
    
    public String getPath() {
        return path;
    }

    public PathResolver withPath(String path) {
        return new PathResolver(path, resolver);
    }

    @Override
    public String toString() {
        return "PathResolver{" + path + ", " + resolver.getClass().getSimpleName() + "}";
    }
}
