/*
 * Picks an EGL config by trying a fixed sequence of eight attribute arrays in order and returning
 * the first match. The second constructor ignores its int argument and builds the same chooser.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class MainChooser extends UserChooser {
    public MainChooser(Context context) {
        super(context);
    }

    public MainChooser(Context context, int i) {
        super(context);
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        // Each call passes eight values to the three-argument chooseConfig from UserChooser, and
        // the first non-null config is returned. The order of these attempts therefore sets the
        // preference.
        EGLConfig configs = chooseConfig(egl, display, new int[]{8, 8, 8, 8, 16, 0, 0, 2});
        if (configs != null) {
            return configs;
        }
        EGLConfig configs2 = chooseConfig(egl, display, new int[]{8, 8, 8, 8, 24, 0, 0, 2});
        if (configs2 != null) {
            return configs2;
        }
        EGLConfig configs3 = chooseConfig(egl, display, new int[]{8, 8, 8, 8, 16, 0, 0, -1});
        if (configs3 != null) {
            return configs3;
        }
        EGLConfig configs4 = chooseConfig(egl, display, new int[]{8, 8, 8, 8, 24, 0, 0, -1});
        if (configs4 != null) {
            return configs4;
        }
        EGLConfig configs5 = chooseConfig(egl, display, new int[]{8, 8, 8, 8, -1, 0, 0, -1});
        if (configs5 != null) {
            return configs5;
        }
        EGLConfig configs6 = chooseConfig(egl, display, new int[]{8, 8, 8, -1, -1, 0, 0, -1});
        if (configs6 != null) {
            return configs6;
        }
        EGLConfig configs7 = chooseConfig(egl, display, new int[]{8, 8, 8, -1, -1, 0, 0, 0});
        if (configs7 != null) {
            return configs7;
        }
        // The last attempt passes -1 for all eight values. If even that yields null, getClass
        // throws NullPointerException instead of returning null.
        EGLConfig configs8 = chooseConfig(egl, display, new int[]{-1, -1, -1, -1, -1, -1, -1, -1});
        configs8.getClass();
        return configs8;
    }
}
