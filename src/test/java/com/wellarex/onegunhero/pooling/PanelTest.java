package com.wellarex.onegunhero.pooling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.wellarex.onegunhero.TestGdx;

/** The two stages joined as GameRenderer joins them: the UI first, then the game world. */
public class PanelTest {

    private Graphics graphics;
    private float width, height;
    private Layout uiStage, gameStage;
    private InputMultiplexer input;
    private int worldTouches;

    @Before
    public void setUp() {
        TestGdx.init();
        graphics = Gdx.graphics;
        width = Layout.WIDTH;
        height = Layout.HEIGHT;
        // An 800x600 screen, as the phone would report it.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
                (proxy, method, args) -> method.getName().equals("getWidth") ? 800
                        : method.getName().equals("getHeight") ? 600 : method.invoke(graphics, args));
        uiStage = new Layout(960, 960, 2040, 960);
        gameStage = new Layout(960, 960, 2040, 960);
        input = new InputMultiplexer(uiStage, gameStage);

        Actor world = new Actor();
        world.setSize(Layout.WIDTH, Layout.HEIGHT);
        world.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                worldTouches++;
                return true;
            }
        });
        gameStage.addActor(world);
    }

    @After
    public void tearDown() {
        uiStage.dispose();
        gameStage.dispose();
        Gdx.graphics = graphics;
        Layout.WIDTH = width;
        Layout.HEIGHT = height;
        Layout.CENTER_X = width / 2;
        Layout.CENTER_Y = height / 2;
    }

    @Test
    public void aShownModalPanelTakesEveryTouchAndAHiddenOneNone() {
        Panel dialog = new Panel(100, 100);
        dialog.modal = true;
        uiStage.addActor(dialog);

        // Far outside the dialog: the world behind it gets nothing while it is shown.
        tap(700, 100);
        assertEquals(0, worldTouches);

        dialog.hide();
        assertFalse(dialog.isVisible());
        tap(700, 100);
        assertEquals(1, worldTouches);

        dialog.show();
        assertTrue(dialog.isVisible());
        tap(700, 100);
        assertEquals(1, worldTouches);
    }

    @Test
    public void touchesOnAnEmptyPartOfAPlainPanelReachTheWorld() {
        uiStage.addActor(new Panel(Layout.WIDTH, Layout.HEIGHT));
        tap(400, 300);
        assertEquals(1, worldTouches);
    }

    private void tap(int x, int y) {
        input.touchDown(x, y, 0, 0);
        input.touchUp(x, y, 0, 0);
    }
}
