/*
 * Base EGL config chooser. It turns a row of eight values into an attribute request, then tests
 * each matching config by creating and destroying a throwaway context, and returns the first that
 * works. Each attempt is logged to Crashlytics, and some successes are also sent to Firebase
 * Analytics. The static es3 and first persist across calls: es3 records whether an OpenGL ES 3
 * context could be made, and first limits the size event to one per process. A request with no
 * attributes lists every config of the display.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public abstract class UserChooser implements GLSurfaceView.EGLConfigChooser {
    public static final Companion Companion = new Companion(0);
    /**
     * Starts true and turns false the first time any config fails the ES 3 attempt; nothing here
     * sets it back to true.
     */
    static boolean es3 = true;
    /**
     * Cleared only when the Log_EGLSize event is sent, so that event goes out at most once per
     * process.
     */
    private static boolean first = true;
    /**
     * Used only to get the Firebase Analytics instance.
     */
    private Context _context;
    // EGL attribute ids, in the order of the values passed to chooseConfig
    private final int[] keys = {EGL10.EGL_RED_SIZE, EGL10.EGL_GREEN_SIZE, EGL10.EGL_BLUE_SIZE, EGL10.EGL_ALPHA_SIZE, EGL10.EGL_DEPTH_SIZE, EGL10.EGL_STENCIL_SIZE, EGL10.EGL_ALPHA_MASK_SIZE, EGL10.EGL_SAMPLES};

    /**
     * attr needs at least eight entries, one per key. Only values at or above 0 are requested, so
     * {8,8,8,8,-1,-1,-1,-1} becomes RED 8, GREEN 8, BLUE 8, ALPHA 8, then EGL_NONE.
     */
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, int[] attr) {
        String attrText = "";
        int[] attribList = new int[0];
        int length = this.keys.length;
        // Negative values leave the attribute out of the request
        for (int i = 0; i < length; i++) {
            // attrText records every value, requested or not, for the log lines.
            attrText = attrText + attr[i] + ",";
            if (attr[i] >= 0) {
                attribList = ArraysKt.plus(ArraysKt.plus(attribList, this.keys[i]), attr[i]);
            }
        }
        // Both branches query twice. The first call passes a null array with size 0 and returns
        // only the count in numConfigs, and the second fills an array of exactly that size.
        int[] numConfigs = new int[1];
        EGLConfig[] configs;
        if (!(attribList.length > 0)) {
            egl.eglGetConfigs(display, (EGLConfig[]) null, 0, numConfigs);
            int count = numConfigs[0];
            configs = new EGLConfig[count];
            egl.eglGetConfigs(display, configs, count, numConfigs);
        } else {
            // Terminate the list with EGL_NONE
            attribList = ArraysKt.plus(attribList, EGL10.EGL_NONE);
            egl.eglChooseConfig(display, attribList, (EGLConfig[]) null, 0, numConfigs);
            int count = numConfigs[0];
            configs = new EGLConfig[count];
            egl.eglChooseConfig(display, attribList, configs, count, numConfigs);
        }
        // Each config's log text starts with the requested values and then adds that config's
        // actual eight attribute values.
        String prefix = attrText + " => ";
        for (EGLConfig config : configs) {
            int[] keys = this.keys;
            int length2 = keys.length;
            String configText = prefix;
            for (int i = 0; i < length2; i++) {
                int[] value = new int[1];
                egl.eglGetConfigAttrib(display, config, keys[i], value);
                configText = configText + value[0] + ",";
            }
            // Try an OpenGL ES 3 context first (EGL_CONTEXT_CLIENT_VERSION), then fall back to ES 2
            EGLContext eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL10.EGL_NONE});
            if (eglContext == null || eglContext.equals(EGL10.EGL_NO_CONTEXT)) {
                eglContext = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
                es3 = false;
                FirebaseCrashlytics.getInstance().log("EGLConfig Create : OpenGL ES2");
            }
            // A config that yields no context in either version is logged as an error, and the
            // loop moves on to the next one.
            if (eglContext == null || eglContext.equals(EGL10.EGL_NO_CONTEXT)) {
                android.util.Log.e("", "EGLConfig Error : " + configText);
                FirebaseCrashlytics.getInstance().log("EGLConfig Error : " + configText);
            } else {
                // The test context is destroyed right away; only the config is returned.
                egl.eglDestroyContext(display, eglContext);
                FirebaseCrashlytics.getInstance().log("EGLConfig Success : " + configText);
                // The check runs on the whole text, requested values included, so a request
                // starting 8,8,8 never sends this event. A text such as "-1,-1,-1,-1,0,0,0,0, =>
                // 5,6,5,0,0,0,0,0," sends it.
                if (first && !StringsKt.contains(configText, "8,8,8", false)) {
                    first = false;
                    Bundle bundle = new Bundle();
                    int[] value = new int[1];
                    bundle.putString("UserChooserSuccess", configText);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, value);
                    bundle.putByte("EGL_RED", (byte) value[0]);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, value);
                    bundle.putByte("EGL_GREEB", (byte) value[0]);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, value);
                    bundle.putByte("EGL_BLUE", (byte) value[0]);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, value);
                    bundle.putByte("EGL_ALPHA", (byte) value[0]);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, value);
                    bundle.putByte("EGL_DEPTH", (byte) value[0]);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_STENCIL_SIZE, value);
                    bundle.putByte("EGL_STENCIL", (byte) value[0]);
                    egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_MASK_SIZE, value);
                    bundle.putByte("EGL_MSAA", (byte) value[0]);
                    FirebaseAnalytics.getInstance(this._context).logEvent("Log_EGLSize", bundle);
                }
                // Success with an empty request, which takes any display config, is still sent to
                // Analytics and recorded to Crashlytics as a non-fatal warning exception.
                if (attribList.length == 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("UserChooserSuccess", configText);
                    FirebaseAnalytics.getInstance(this._context).logEvent("Log_EGLConfig", bundle2);
                    RuntimeException runtimeException = new RuntimeException("OpenGL initialization warning");
                    FirebaseCrashlytics.getInstance().log(runtimeException.toString());
                    FirebaseCrashlytics.getInstance().recordException(runtimeException);
                }
                return config;
            }
        }
        // A non-empty request with no working config returns null, letting UIChooser try its next
        // request. An empty request instead records the failure and returns the first listed
        // config, even though no context could be made with it.
        if (!(attribList.length == 0)) {
            return null;
        }
        Bundle bundle3 = new Bundle();
        bundle3.putInt("UserChooserFailer", configs.length);
        RuntimeException runtimeException2 = new RuntimeException("OpenGL initialization has failed");
        FirebaseCrashlytics.getInstance().log(runtimeException2.toString());
        FirebaseCrashlytics.getInstance().recordException(runtimeException2);
        return configs[0];
    }

    public final int[] getKeys() {
        return this.keys;
    }

    public final Context get_context() {
        return this._context;
    }

    public final void set_context(Context context) {
        this._context = context;
    }

    public UserChooser(Context context) {
        this._context = context;
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean getEs3() {
            return UserChooser.es3;
        }

        public final boolean getFirst() {
            return UserChooser.first;
        }

        public final void setEs3(boolean z) {
            UserChooser.es3 = z;
        }

        public final void setFirst(boolean z) {
            UserChooser.first = z;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }
}
