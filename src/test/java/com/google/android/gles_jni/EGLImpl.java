/*
 * Every EGL10 call is answered from four objects made once per instance: each create, get-current
 * and get-display call hands back the same display, config, surface or context, so callers that
 * compare them by identity see one consistent setup. The config choice ignores the attribute list,
 * so whatever attributes are asked for are accepted. Destroy, make-current, swap and wait calls
 * allocate and free nothing; they only return true.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Test support: stands in for the phone's GL driver (android-all's EGLImpl is native), so that
 * libGDX's AndroidGraphics finds a GLES 2.0 config under Robolectric. It reports one config; every
 * other call succeeds with dummy objects. Comes before android-all on the test class path.
 */
public class EGLImpl implements EGL10 {

    /**
     * Empty anonymous subclasses: only their identity matters, since no method here reads anything
     * from them.
     */
    private final EGLDisplay display = new EGLDisplay() {
    };
    private final EGLConfig config = new EGLConfig() {
    };
    private final EGLSurface surface = new EGLSurface() {
    };
    /**
     * EGLContextImpl keeps handle 1 and returns null from getGL, so no GL object can be reached
     * through this context.
     */
    private final EGLContext context = new EGLContextImpl(1);

    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        // Fills only slot 0, whatever configSize is; with a null array or a size of 0 the call
        // still reports one config, so a caller asking only for the count learns there is one.
        if (configs != null && configSize > 0)
            configs[0] = config;
        if (numConfig != null)
            numConfig[0] = 1;
        return true;
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
        // The same answer as a choice with no attributes: the single config.
        return eglChooseConfig(display, null, configs, configSize, numConfig);
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
        return context;
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
        return surface;
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
        return surface;
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
        return surface;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        // Every attribute of the config reads 0, whatever is asked; value must be non-null with at
        // least one entry, or the write throws.
        value[0] = 0;
        return true;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return context;
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        return display;
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return surface;
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return display;
    }

    @Override
    public int eglGetError() {
        // No call here reports failure, so there is no error to return.
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null && majorMinor.length >= 2) {
            // Reports EGL 1.4; an array shorter than two entries is left untouched and the call
            // still succeeds.
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return true;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        value[0] = 0;
        return true;
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        // Every string query gets an empty string, so a search for an extension name in it finds
        // none.
        return "";
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        value[0] = 0;
        return true;
    }

    @Override
    public boolean eglReleaseThread() {
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
