package com.wellarex.onegunhero;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.wellarex.onegunhero.storage.GamePrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test support: starts AndroidLauncher under Robolectric as the phone does and plays the phone's GL
 * thread. The EGL stand-ins in com.google.android.gles_jni let AndroidGraphics find a GLES 2.0 config;
 * the surface then never calls back by itself, so this drives the activity's AndroidGraphics: surface
 * created (GL10 reports GLES 2.0; GL20 is TestGdx.GL), surface changed (the game's create and resize),
 * then one onDrawFrame per frame (render).
 */
public final class TestPhone {

    public static final int WIDTH = 1707, HEIGHT = 960;

    private static final GL10 GL10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;

    private TestPhone(Intent intent) {
        controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        graphics.onSurfaceCreated(GL10, null);
        graphics.setGL20(TestGdx.GL);
        graphics.onSurfaceChanged(GL10, WIDTH, HEIGHT);
    }

    /** The launcher as the home screen (intent null) or a notification (its intent) starts it. */
    public static TestPhone start(Intent intent) {
        return new TestPhone(intent);
    }

    /** One frame of the GL thread. */
    public void frame() {
        graphics.onDrawFrame(GL10);
    }

    /**
     * The activity's onPause waits until the GL thread has run the game's pause, as on the phone: a GL
     * thread runs that one frame meanwhile.
     */
    public void pause() throws Exception {
        Field pending = AndroidGraphics.class.getDeclaredField("pause");
        pending.setAccessible(true);
        Thread glThread = new Thread(() -> {
            try {
                while (!pending.getBoolean(graphics))
                    Thread.sleep(1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            frame();
        });
        glThread.start();
        controller.pause();
        glThread.join();
    }

    /** libGDX's statics and the save's Preferences handle outlive a test: cleared before each start. */
    public static void reset() throws Exception {
        Gdx.app = null;
        Gdx.graphics = null;
        Gdx.audio = null;
        Gdx.input = null;
        Gdx.files = null;
        Gdx.net = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.gl30 = null;
        OneGunHeroGame.instance = null;
        Field prefs = GamePrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }
}
