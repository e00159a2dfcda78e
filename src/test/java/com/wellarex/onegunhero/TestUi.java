package com.wellarex.onegunhero;

import com.badlogic.gdx.Input;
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
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.esotericsoftware.c.p;
import com.esotericsoftware.spine.SkeletonData;
import com.wellarex.onegunhero.core.Assets;
import com.wellarex.onegunhero.core.LabelStyles;
import com.wellarex.onegunhero.core.SoundManager;
import com.wellarex.onegunhero.data.DataRegistry;
import com.wellarex.onegunhero.levels.Game;
import com.wellarex.onegunhero.levels.localization.Translator;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.storage.GamePrefs;
import com.wellarex.onegunhero.util.GameFacade;

/**
 * Test support for windows: the game's data, a new game and the UI stage with the game overlay, as
 * OneGunHeroGame.create starts them, on a 1707x960 screen. The art is stood in for: every atlas
 * region is one 64x64 square, every skeleton is empty, labels use libGDX's own font and sounds are
 * the headless backend's silent ones.
 */
public final class TestUi {

    public static Layout stage;
    private static float width, height;

    private TestUi() {
    }

    public static void start() {
        TestGdx.init();
        new Assets().initialize();
        AssetManager manager = Assets.getManager();
        // The art is not there: the queued atlases, fonts and skin are dropped.
        manager.clear();
        final TextureAtlas.AtlasRegion square = new TextureAtlas.AtlasRegion(
                new Texture(new Pixmap(64, 64, Pixmap.Format.RGBA8888)), 0, 0, 64, 64);
        manager.setLoader(TextureAtlas.class, new Loader<TextureAtlas>() {
            @Override
            public TextureAtlas load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<TextureAtlas> parameter) {
                return new TextureAtlas() {
                    @Override
                    public AtlasRegion findRegion(String name) {
                        return square;
                    }
                };
            }
        });
        manager.load("atlases/test.atlas", TextureAtlas.class);
        manager.finishLoading();
        manager.setLoader(p.class, new Loader<p>() {
            @Override
            public p load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<p> parameter) {
                return new p(new SkeletonData());
            }
        });
        BitmapFont font = new BitmapFont();
        LabelStyles.yellowLabel = new Label.LabelStyle(font, Color.YELLOW);
        LabelStyles.whiteLabel = new Label.LabelStyle(font, Color.WHITE);
        LabelStyles.outlinedLabel = new Label.LabelStyle(font, Color.WHITE);
        LabelStyles.bigOutlinedLabel = new Label.LabelStyle(font, Color.WHITE);

        DataRegistry.loadAll();
        new GameFacade(null);
        new SoundManager();
        Game.setJson(new Json());
        Game.loadFromString("");
        new Translator(Game.getInstance());

        width = Layout.WIDTH;
        height = Layout.HEIGHT;
        stage = new Layout(960, 960, 2040, 960);
        stage.resize(1707, 960);
        GameOverlay.instance = null;
        stage.addActor(GameOverlay.getInstance());
    }

    public static void stop() {
        GameOverlay.instance = null;
        GameOverlay.setCurrentScreen(null);
        GamePrefs.clearAll();
        stage.dispose();
        Assets.instance.dispose();
        LabelStyles.yellowLabel = LabelStyles.whiteLabel = LabelStyles.outlinedLabel = LabelStyles.bigOutlinedLabel = null;
        Layout.WIDTH = width;
        Layout.HEIGHT = height;
    }

    /** An asset loader that makes its asset without reading a file. */
    private abstract static class Loader<T> extends SynchronousAssetLoader<T, AssetLoaderParameters<T>> {
        Loader() {
            super(new InternalFileHandleResolver());
        }

        @Override
        @SuppressWarnings("rawtypes")
        public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            return null;
        }
    }

    /**
     * Every actor of the type under root, in drawing order.
     */
    public static <T extends Actor> Array<T> findAll(Group root, Class<T> type) {
        Array<T> found = new Array<>();
        for (Actor child : root.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) found.addAll(findAll((Group) child, type));
        }
        return found;
    }

    /**
     * A frame passes, then a finger taps the middle of the actor, through the stage.
     */
    public static void tap(Actor actor) {
        stage.act(1 / 60f);
        stage.draw();
        Vector2 point = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f)));
        stage.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
    }
}
