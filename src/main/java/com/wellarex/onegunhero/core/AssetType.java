/*
 * Lists every asset that Assets queues at startup, and each constant's constructor builds a ready
 * AssetDescriptor. Shader entries use the fragment-shader path as the file name and pass both
 * shader files through ShaderProgramParameter. Fonts get linear filtering through
 * defaultFontParams, while the atlases and the skin use the default loader settings. toString
 * returns that file name.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.ShaderProgramLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.wellarex.onegunhero.levels.AssetPaths;

public enum AssetType {

    /**
     * The manager key is the fragment path, so code that fetches this shader must ask for that
     * same path, as ExternalColorEffect does for the coloring shader.
     */
    RAINBOW_SHADER(AssetPaths.rainbowFragmentShader, ShaderProgram.class, shaderParams(
            AssetPaths.rainbowVertexShader, AssetPaths.rainbowFragmentShader)),
    COLORING_EFFECT(AssetPaths.coloringFragmentShader, ShaderProgram.class, shaderParams(
            AssetPaths.coloringVertexShader, AssetPaths.coloringFragmentShader)),
    SHOWCARD_GOTHICOUTLINE50(
            "font/showcard_gothic_outline50.fnt",
            BitmapFont.class,
            defaultFontParams()),
    SHOWCARD_GOTHICOUTLINE25(
            "font/showcard_gothic_outline25.fnt",
            BitmapFont.class,
            defaultFontParams()),
    SHOWCARD_GOTHIC25(
            "font/showcard_gothic25.fnt",
            BitmapFont.class,
            defaultFontParams()),
    MAIN_ATLAS("atlases/main.atlas", TextureAtlas.class),
    MENU_KTX_ATLAS("map/menu_ktx.atlas", TextureAtlas.class),
    ONLINE_SKIN(AssetPaths.onlineSkin, Skin.class);

    AssetType(String inPath, Class inClass) {
        descriptor = new AssetDescriptor<>(inPath, inClass);
    }

    AssetType(String inPath, Class inClass,
              AssetLoaderParameters inParams) {
        descriptor = new AssetDescriptor<>(inPath, inClass, inParams);
    }

    /**
     * queueAll loads this descriptor directly, and its file name is also the key that Assets.get
     * and getFont look up.
     */
    public final AssetDescriptor descriptor;

    @Override
    public String toString() {
        return descriptor.fileName;
    }

    private static AssetLoaderParameters defaultFontParams() {
        BitmapFontLoader.BitmapFontParameter fontParams = new BitmapFontLoader.BitmapFontParameter();
        // Linear min and mag filtering smooths the glyph textures when text is scaled, instead of
        // drawing blocky pixels.
        fontParams.minFilter = Texture.TextureFilter.Linear;
        fontParams.magFilter = Texture.TextureFilter.Linear;

        return fontParams;
    }

    private static ShaderProgramLoader.ShaderProgramParameter shaderParams(String vert, String frag) {
        ShaderProgramLoader.ShaderProgramParameter shaderParams = new ShaderProgramLoader.ShaderProgramParameter();
        shaderParams.vertexFile = vert;
        shaderParams.fragmentFile = frag;

        return shaderParams;
    }
}
