package com.wellarex.onegunhero;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.wellarex.onegunhero.screens.TransitionScreen;
import com.wellarex.onegunhero.storage.GamePrefs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test support: starts AndroidLauncher under Robolectric as the phone does and plays the phone's GL
 * thread. The EGL stand-ins in com.google.android.gles_jni let AndroidGraphics find a GLES 2.0 config;
 * the surface then never calls back by itself, so this drives the activity's AndroidGraphics: surface
 * created (GL10 reports GLES 2.0; GL20 is TestGdx.GL), surface changed (the game's create and resize),
 * then one onDrawFrame per frame (render), each after the phone's main thread has run the work posted to it
 * (Play services' answers among it), as a phone's UI thread does beside the GL thread. Sounds play through
 * Robolectric's SoundPool; music needs the media decoder stood in for.
 */
public final class TestPhone {

    public static final int WIDTH = 1707, HEIGHT = 960;

    private static final GL10 GL10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher activity;
    private final AndroidGraphics graphics;

    private TestPhone(Intent intent) {
        // The phone's media decoder: every music file opens (MediaPlayer; sounds go through SoundPool as they are).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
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

    /** The main thread runs its posted work, then one frame of the GL thread. */
    public void frame() {
        shadowOf(Looper.getMainLooper()).idle();
        graphics.onDrawFrame(GL10);
    }

    /** Renders frames until the loading transition (assets load on a worker thread) has handed over to the next screen. */
    public Screen finishLoading() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; OneGunHeroGame.instance.getScreen() instanceof TransitionScreen
                && System.currentTimeMillis() < end; Thread.sleep(1))
            frame();
        frame();
        return OneGunHeroGame.instance.getScreen();
    }

    /**
     * The activity's onPause: libGDX queues the game's pause frame to GLSurfaceView's own GL thread (it runs
     * queued events under Robolectric too) and returns once that frame has begun; waits until it is done.
     */
    public void pause() throws InterruptedException {
        controller.pause();
        CountDownLatch done = new CountDownLatch(1);
        ((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS))
            throw new IllegalStateException("GL thread did not run the pause frame");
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
