/*
 * Owns the game loop pieces. create builds the asset manager, two scene2d stages, the physics
 * world, fonts and renderers, and update and draw then advance and render them each frame. update
 * scales the frame delta by timeScale and always acts the UI stage; when not paused, it also steps
 * physics, the game stage and all GameObjects. The debug flags are static so DebugMenu can flip
 * them. drawOverlay reads those flags after the stages are drawn, and a timer rebuilds the overlay
 * text. create sets the static instance that DebugMenu and clearCaches reach.
 */
package com.wellarex.onegunhero.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.wellarex.onegunhero.levels.gameui.SkeletonAssets;
import com.wellarex.onegunhero.levels.overlay.GameOverlay;
import com.wellarex.onegunhero.physics.PhysicsRenderer;
import com.wellarex.onegunhero.physics.PhysicsWorld;
import com.wellarex.onegunhero.physics.UnitConverter;
import com.wellarex.onegunhero.pooling.HashPools;
import com.wellarex.onegunhero.pooling.Layout;
import com.wellarex.onegunhero.pooling.Timer;

public class GameRenderer {

    public static GameRenderer instance;

    private Assets assets;
    private PhysicsWorld physicsWorld;
    private BitmapFont overlayFont;

    public Layout gameStage;
    public Layout uiStage;

    public static boolean debugEnabled = false;
    public static boolean showFps;
    public static boolean showInfo;
    public static boolean showExtra;
    public static boolean showShapes;
    public static boolean showPhysics;

    public OrthogonalTiledMapRenderer mapRenderer;
    PhysicsRenderer physicsRenderer;
    public ShapeRenderer shapeRenderer;
    public BitmapFont font;
    public static float narrowAspect = 1.6f;
    public static float narrowScale = 1.2f;
    public static float wideScale = 1f;
    public float time = 0f;
    public float timeScale = 1f;

    /**
     * Computed when the object is built from the current window size, so Gdx.graphics must exist
     * by then. A 1080x1920 portrait screen has an aspect of 0.5625, which is at most 1.6, so scale
     * is 1.2 and the portrait size becomes 960x2040. Only a window wider than 1.6 times its
     * height, such as 1920x1080 at 1.78, uses 1.0.
     */
    private float scale = computeScale();
    private Vector2 portraitSize = new Vector2(800, 1700).scl(scale);
    private Vector2 landscapeSize = new Vector2(800, 800).scl(scale);
    public boolean paused = false;
    private static String fpsSuffix = " FPS";
    private StringBuilder fpsText;
    private StringBuilder infoText;
    private Timer refreshTimer;
    public SkeletonRenderer<Batch> skeletonRenderer = new SkeletonRenderer<Batch>();
    private SoundManager updaters;
    private static String fontPath = "font/arial_bold100.fnt";
    public static Vector2 gravity = new Vector2(0, -30);

    public GameRenderer() {
        updaters = new SoundManager();
        fpsText = new StringBuilder(10);
        infoText = new StringBuilder(1000);
        // refreshes the debug overlay text every 0.5
        refreshTimer = new Timer(0.5f, new Timer.TimerListener() {
            @Override
            public void onTimer() {
                updateOverlayText();
            }
        });
    }

    public void create() {
        instance = this;
        assets = new Assets();
        assets.initialize();
        gameStage = new Layout(portraitSize.x, landscapeSize.x,
                portraitSize.y, landscapeSize.y);

        uiStage = new Layout(portraitSize.x, landscapeSize.x,
                portraitSize.y, landscapeSize.y);
        // uiStage is listed first, so it sees each input event before gameStage, and an event the
        // UI handles never reaches the game.
        InputMultiplexer multiplexer =
                new InputMultiplexer(uiStage, gameStage);

        Gdx.input.setInputProcessor(multiplexer);
        physicsWorld = PhysicsWorld.instance;

        physicsWorld.create(gravity, true);
        physicsWorld.world.setContactListener(new ContactHandler());

        overlayFont = new BitmapFont();
        overlayFont.setColor(Color.YELLOW);
        font = new BitmapFont(Gdx.files.internal(fontPath));

        for (TextureRegion region : font.getRegions()) {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setAutoShapeType(true);
        physicsRenderer = new PhysicsRenderer(true, true, false, true, false,
                true);
        updaters.registerListener();
        mapRenderer = new OrthogonalTiledMapRenderer(null);
        // This only sets the clear color; draw does the actual clearing each frame.
        clearScreen(Color.BLACK);
    }

    public void update(float delta) {
        // time holds the scaled delta for this frame, which getScaledDelta returns. For example,
        // timeScale 0.5 and delta 0.016 give 0.008.
        time = timeScale * delta;
        handlePauseKey();
        // The UI stage acts before the pause check, so the debug panel and the rest of the UI keep
        // responding while the game is paused.
        uiStage.act(time);

        if (paused) return;
        updaters.updateFade();
        // Physics advances by twice the scaled delta, which is 0.016 in the example above.
        physicsWorld.step(time * 2, 2, 1);
        gameStage.act(time);
        GameObject.updateAll(time);
        GameObject.fixedUpdateAll(time);
        // Uses the raw delta, so the overlay refresh rate ignores timeScale. Because this call
        // sits after the pause return, the overlay text stops refreshing while the game is paused.
        refreshTimer.update(delta);
    }

    public void draw() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gameStage.draw();
        uiStage.draw();
        GameObject.endFrameAll();
        drawOverlay();
    }

    public void dispose() {
        updaters.unregister();
        GameObject.releaseAll();
        PhysicsWorld.instance.world.setContactListener(null);
        gameStage.dispose();
        uiStage.dispose();
        Gdx.input.setInputProcessor(null);
        physicsWorld.dispose();
        assets.dispose();
        overlayFont.dispose();
        font.dispose();
        mapRenderer.dispose();
        shapeRenderer.dispose();
        physicsRenderer.dispose();
    }

    public void pause() {
        paused = true;
        // Notifies every GameObject and the music of the pause. The ENTER key in handlePauseKey
        // flips paused directly and skips these calls.
        GameObject.pauseAll();
        updaters.pauseMusic();
    }

    public void resume() {
        paused = false;
        GameObject.lateUpdateAll();
        updaters.resumeMusic();
    }

    public void resize(int width, int height) {
        gameStage.resize(width, height);
        uiStage.resize(width, height);
    }

    public void reset() {
        GameObject.clearAll();
        gameStage.clear();
        uiStage.clear();
        SkeletonAssets.clear();
        HashPools.resetAll();
        SoundManager.getInstance().stopAllLoops();
    }

    private void drawOverlay() {
        if (!debugEnabled) return;

        // Shapes and physics use the game stage's projection so they line up with world objects,
        // while the text further down uses the UI batch.
        Batch batch = gameStage.getBatch();

        if (showShapes) {
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            GameObject.drawAll(shapeRenderer);
            shapeRenderer.end();
        }

        if (showPhysics) {
            physicsRenderer.render(batch.getProjectionMatrix(),
                    UnitConverter.PIXELS_PER_METER, physicsWorld.world);
        }

        if (showFps || showInfo) {
            batch = uiStage.getBatch();
            batch.begin();

            if (showFps) {
                overlayFont.draw(batch, fpsText, Layout.leftEdge,
                        Layout.HEIGHT - overlayFont.getCapHeight());
            }

            if (showInfo) {
                overlayFont.draw(batch, infoText, Layout.WIDTH * 0.75f,
                        Layout.HEIGHT - 10);
            }

            batch.end();
        }
    }

    private void updateOverlayText() {
        if (showFps) {
            // The builders are reused and emptied with setLength(0), so each refresh replaces the
            // text instead of appending to it. A newly enabled readout stays empty or stale until
            // the next timer tick.
            fpsText.setLength(0);
            fpsText.append(Gdx.graphics.getFramesPerSecond()).append(
                    fpsSuffix);
        }

        if (showInfo) {
            infoText.setLength(0);
            infoText.append(physicsWorld.getDebugInfo());
            infoText.append(GameObject.describeCounts());
            infoText.append(HashPools.describePools());
        }
    }

    private void handlePauseKey() {
        if (Gdx.input.isKeyJustPressed(Input.Keys.ENTER)) {
            paused ^= true;
        }
    }

    public float getScaledDelta() {
        return time;
    }

    public void clearScreen(Color color) {
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
    }

    public static void clearCaches() {
        // Does nothing until create has set instance. After that, it empties the GameObject list
        // and the pool map and drops the overlay instance.
        if (instance != null) {
            GameObject.objects.clear();
            HashPools.pools.clear();
            GameOverlay.instance = null;
        }
    }

    private static float computeScale() {
        return isNarrow() ? narrowScale : wideScale;
    }

    public static float getAspectRatio() {
        // Width over height, so portrait windows give values below 1.
        return (float) Gdx.graphics.getWidth() / (float) Gdx.graphics
                .getHeight();
    }

    public static boolean isNarrow() {
        return getAspectRatio() <= narrowAspect;
    }

}
