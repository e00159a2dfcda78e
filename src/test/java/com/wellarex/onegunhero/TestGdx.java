/*
 * A single GL20 for the whole run is built as a dynamic proxy that answers each call by its method
 * name, falling back on its return type. Names come from one counter shared by every glGen and
 * glCreate call, so no two objects get the same name during a run. init must run before the game
 * is created: the application and Box2D are made on the first call only, while the Gdx fields are
 * set on every call.
 */
package com.wellarex.onegunhero;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.physics.box2d.Box2D;

/**
 * Test support: libGDX's headless backend with a GL20 that plays the phone's driver (it hands out non-zero
 * object names, reports shaders compiled and linked and framebuffers complete, and draws nothing).
 */
public final class TestGdx {

    private static final AtomicInteger names = new AtomicInteger(1);

    public static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
            (proxy, method, args) -> {
                String name = method.getName();
                if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                    // Buffer forms such as glGenTextures(n, buffer) write n names at absolute
                    // indices from the buffer's position, leaving the position unchanged: with
                    // position 0, n = 2 and the counter at 5, they write 5 and 6 and leave the
                    // counter at 7.
                    if (args != null && args.length == 2 && args[1] instanceof IntBuffer) {
                        IntBuffer buffer = (IntBuffer) args[1];
                        for (int i = 0; i < (Integer) args[0]; i++)
                            buffer.put(buffer.position() + i, names.getAndIncrement());
                        return null;
                    }
                    // Single-name forms such as glCreateShader return the next name; a glGen or
                    // glCreate call matching neither shape falls through to the defaults below.
                    if (method.getReturnType() == int.class)
                        return names.getAndIncrement();
                }
                if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    IntBuffer buffer = (IntBuffer) args[2];
                    // Compile and link status queries get 1, but the active uniform and attribute
                    // counts get 0, so a shader program finds none to enumerate.
                    buffer.put(buffer.position(), args[1].equals(GL20.GL_ACTIVE_UNIFORMS) || args[1].equals(GL20.GL_ACTIVE_ATTRIBUTES) ? 0 : 1);
                    return null;
                }
                if (name.equals("glGetIntegerv")) {
                    IntBuffer buffer = (IntBuffer) args[1];
                    // Every integer query, whatever its name, gets 4096.
                    buffer.put(buffer.position(), 4096);
                    return null;
                }
                if (name.equals("glCheckFramebufferStatus"))
                    return GL20.GL_FRAMEBUFFER_COMPLETE;
                if (name.equals("glGetString"))
                    return "OpenGL ES 2.0";
                if (name.equals("glGetShaderInfoLog") || name.equals("glGetProgramInfoLog"))
                    return "";
                // 0 rather than -1, so every attribute and uniform lookup counts as found.
                if (name.equals("glGetAttribLocation") || name.equals("glGetUniformLocation"))
                    return 0;
                Class<?> type = method.getReturnType();
                // Anything else gets true, 0 or 0f by return type, and null for void and object
                // results.
                if (type == boolean.class)
                    return true;
                if (type == int.class)
                    return 0;
                if (type == float.class)
                    return 0f;
                return null;
            });

    private static HeadlessApplication app;

    private TestGdx() {
    }

    /** Starts the headless backend once and points Gdx.gl and Gdx.gl20 at the GL stand-in. */
    public static synchronized void init() {
        if (app == null) {
            app = new HeadlessApplication(new ApplicationAdapter() {
            });
            Box2D.init();
        }
        Gdx.app = app;
        Gdx.files = app.getFiles();
        Gdx.graphics = app.getGraphics();
        Gdx.input = app.getInput();
        Gdx.audio = app.getAudio();
        Gdx.gl = GL;
        Gdx.gl20 = GL;
    }
}
