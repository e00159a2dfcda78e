/*
 * Builds two Layout stages with the same sizes and has Gdx.graphics report a screen size that the
 * test chooses. It checks that resize picks the virtual size for the orientation and updates
 * Layout's static fields. It also checks that a shown modal Panel stops touches from reaching the
 * game stage. setUp saves the real Graphics and the statics, and tearDown puts them back, because
 * resize writes statics that other tests read. Every resize sets the reported size first and then
 * resizes both stages.
 */
package com.wellarex.onegunhero.pooling;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.wellarex.onegunhero.TestGdx;

/** The UI and game stages as GameRenderer makes and joins them (the UI first), on the phone's screen. */
public class LayoutTest {

    /**
     * The real Graphics, restored in tearDown; the proxy forwards to it every call other than
     * getWidth and getHeight.
     */
    private Graphics graphics;
    /**
     * Layout's statics as they were before the test.
     */
    private float width, height, leftEdge;
    /**
     * What the proxy answers for getWidth and getHeight; only resize sets them.
     */
    private int screenWidth, screenHeight;
    private Layout uiStage, gameStage;

    @Before
    public void setUp() {
        TestGdx.init();
        graphics = Gdx.graphics;
        width = Layout.WIDTH;
        height = Layout.HEIGHT;
        leftEdge = Layout.leftEdge;
        // The screen size the phone reports, which unprojecting touches reads.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
                (proxy, method, args) -> method.getName().equals("getWidth") ? screenWidth
                        : method.getName().equals("getHeight") ? screenHeight : method.invoke(graphics, args));
        // The sizes GameRenderer gives both stages on a narrow screen: portrait 960x2040, landscape 960x960.
        uiStage = new Layout(960, 960, 2040, 960);
        // The same sizes as uiStage, so both stages switch orientation alike.
        gameStage = new Layout(960, 960, 2040, 960);
    }

    @After
    public void tearDown() {
        uiStage.dispose();
        gameStage.dispose();
        Gdx.graphics = graphics;
        Layout.WIDTH = width;
        Layout.HEIGHT = height;
        // The centers are recomputed as half the saved size rather than saved themselves.
        Layout.CENTER_X = width / 2;
        Layout.CENTER_Y = height / 2;
        Layout.leftEdge = leftEdge;
    }

    private void resize(int width, int height) {
        // Set before resizing so the stages and later unprojection read the same screen size.
        screenWidth = width;
        screenHeight = height;
        uiStage.resize(width, height);
        gameStage.resize(width, height);
    }

    /** The screen's bottom-left corner is (leftEdge, 0) on the stage and its top-right (WIDTH, HEIGHT). */
    private void assertCornersMatch() {
        // Screen y grows downward, so the bottom-left corner is (0, screenHeight) and the
        // top-right is (screenWidth, 0).
        Vector2 bottomLeft = uiStage.screenToStageCoordinates(new Vector2(0, screenHeight));
        Vector2 topRight = uiStage.screenToStageCoordinates(new Vector2(screenWidth, 0));
        assertEquals(Layout.leftEdge, bottomLeft.x, 1f);
        assertEquals(0, bottomLeft.y, 1f);
        assertEquals(Layout.WIDTH, topRight.x, 1f);
        assertEquals(Layout.HEIGHT, topRight.y, 1f);
    }

    @Test
    public void resizePicksTheOrientationsSizeAndTheStaticsSpanTheScreen() {
        // Portrait 1080x1920 keeps the height at 2040, and the width follows the aspect: 2040 ×
        // 1080 / 1920 = 1147.5.
        resize(1080, 1920);
        assertEquals(2040, Layout.HEIGHT, 0.01f);
        assertEquals(2040 * 1080 / 1920f, Layout.WIDTH, 1f);
        assertCornersMatch();

        // Landscape 1920x1080 keeps the height at 960, so the width is 960 × 1920 / 1080 ≈ 1706.7.
        resize(1920, 1080);
        assertEquals(960, Layout.HEIGHT, 0.01f);
        assertEquals(960 * 1920 / 1080f, Layout.WIDTH, 1f);
        assertEquals(Layout.WIDTH / 2, Layout.CENTER_X, 0.01f);
        assertCornersMatch();
    }

    @Test
    public void aShownModalPanelTakesEveryTouchAndAPlainOrHiddenOneNone() {
        resize(800, 600);
        final int[] worldTouches = {0};
        Actor world = new Actor();
        // The actor covers the whole stage, so any touch that reaches gameStage lands on it.
        world.setSize(Layout.WIDTH, Layout.HEIGHT);
        world.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                worldTouches[0]++;
                return true;
            }
        });
        gameStage.addActor(world);
        // InputMultiplexer offers each touch to uiStage first and passes it to gameStage only if
        // uiStage did not handle it.
        InputMultiplexer input = new InputMultiplexer(uiStage, gameStage);
        // A full-screen panel that is not modal; the count rising after hide() shows that touches
        // pass through it.
        uiStage.addActor(new Panel(Layout.WIDTH, Layout.HEIGHT));
        Panel dialog = new Panel(100, 100);
        dialog.modal = true;
        uiStage.addActor(dialog);

        // Far outside the dialog: the world behind it gets nothing while it is shown.
        input.touchDown(700, 100, 0, 0);
        assertEquals(0, worldTouches[0]);
        dialog.hide();
        input.touchDown(700, 100, 0, 0);
        // Hidden, the modal dialog no longer blocks touches, so the world gets one.
        assertEquals(1, worldTouches[0]);
        dialog.show();
        input.touchDown(700, 100, 0, 0);
        // Shown again, it blocks touches even at a point outside itself.
        assertEquals(1, worldTouches[0]);
    }
}
