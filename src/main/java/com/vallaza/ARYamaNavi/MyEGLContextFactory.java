/*
 * Creates EGL contexts for a GLSurfaceView so that every context made by this factory shares one
 * root context, and so can share GL objects such as textures and buffers. The first createContext
 * call builds the root under a one-permit semaphore, then each call builds a new context that
 * names the root as its share partner. The requested client version is 3 when UserChooser.es3 is
 * set and 2 otherwise; in the version 2 case each result is reported to Crashlytics.
 */
package com.vallaza.ARYamaNavi;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MyEGLContextFactory implements GLSurfaceView.EGLContextFactory {
    public static final Companion Companion = new Companion(0);
    /**
     * One permit, so only one thread at a time can test for and create the shared root context.
     */
    private static final Semaphore semaphore = new Semaphore(1);
    /**
     * Static, so the root outlives any single factory instance and is shared by all of them;
     * destroyContext never destroys it.
     */
    private static EGLContext sharedEGLContext = EGL10.EGL_NO_CONTEXT;

    public MyEGLContextFactory() {
    }

    public MyEGLContextFactory(int i) {
    }

    @Override
    public final EGLContext createContext(EGL10 egl10, EGLDisplay display, EGLConfig config) {
        try {
            EGLContext eglCreateContext;
            semaphore.acquire();
            if (Intrinsics.areEqual(sharedEGLContext, EGL10.EGL_NO_CONTEXT)) {
                // The root itself is created with no share partner; a null egl10 leaves it null
                // instead.
                sharedEGLContext = egl10 != null ? egl10.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, UserChooser.es3 ? 3 : 2, EGL10.EGL_NONE}) : null;
            }
            if (egl10 == null) {
                eglCreateContext = null;
            } else {
                eglCreateContext = egl10.eglCreateContext(display, config, sharedEGLContext, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, UserChooser.es3 ? 3 : 2, EGL10.EGL_NONE});
            }
            semaphore.release();

            UserChooser.Companion.getClass();
            // Under ES2 both outcomes are logged and recorded as non-fatal exceptions; a null or
            // EGL_NO_CONTEXT result counts as failure.
            if (!UserChooser.es3) {
                if (eglCreateContext == null || eglCreateContext.equals(EGL10.EGL_NO_CONTEXT)) {
                    FirebaseCrashlytics.getInstance().log("EGLConfig Create Error OpenGL ES2");
                    FirebaseCrashlytics.getInstance().recordException(new Exception("EGLConfig Create Error OpenGL ES2"));
                } else {
                    FirebaseCrashlytics.getInstance().log("EGLConfig Create OpenGL ES2");
                    FirebaseCrashlytics.getInstance().recordException(new Exception("EGLConfig Create OpenGL ES2"));
                }
            }
            return eglCreateContext;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void destroyContext(EGL10 egl10, EGLDisplay display, EGLContext context) {
        if (egl10 != null) {
            egl10.eglDestroyContext(display, context);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }
}
