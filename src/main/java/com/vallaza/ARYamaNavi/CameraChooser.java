/*
 * Selects an EGL configuration by trying a fixed sequence of attribute specs through the inherited
 * chooseConfig and returning the first non-null result. Crashlytics breadcrumbs mark how far the
 * sequence got. A crash report then shows which fallback stage was reached.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class CameraChooser extends UserChooser {
    public CameraChooser(Context context) {
        super(context);
    }

    /**
     * The int argument is ignored, so this behaves like the single-argument constructor.
     */
    public CameraChooser(Context context, int i) {
        super(context);
    }

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        final String crashlytics0 = "CameraChooser0";
        FirebaseCrashlytics.getInstance().log(crashlytics0);
        int[] spec = new int[]{8, 8, 8, 0, 0, 0, 0, 0};
        int[] configSpec0 = spec;
        // Each attempt runs only if every earlier one returned null.
        EGLConfig result = this.chooseConfig(egl, display, configSpec0);
        if (result != null) {
            return result;
        } else {
            spec = new int[]{-1, -1, -1, 0, 0, 0, 0, 0};
            int[] configSpec = spec;
            result = this.chooseConfig(egl, display, configSpec);
            if (result != null) {
                return result;
            } else {
                final String crashlytics1 = "CameraChooser1";
                FirebaseCrashlytics.getInstance().log(crashlytics1);
                // After the second attempt fails, the spec sets its fourth value as well. A null
                // result then falls through to the all -1 spec.
                spec = new int[]{8, 8, 8, 8, 0, 0, 0, 0};
                int[] nextSpec = spec;
                result = this.chooseConfig(egl, display, nextSpec);
                if (result != null) {
                    return result;
                } else {
                    spec = new int[]{-1, -1, -1, -1, 0, 0, 0, 0};
                    nextSpec = spec;
                    result = this.chooseConfig(egl, display, nextSpec);
                    if (result != null) {
                        return result;
                    } else {
                        final String crashlytics2 = "CameraChooser2";
                        FirebaseCrashlytics.getInstance().log(crashlytics2);
                        spec = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
                        nextSpec = spec;
                        result = this.chooseConfig(egl, display, nextSpec);
                        if (result != null) {
                            return result;
                        } else {
                            final String crashlytics3 = "CameraChooser3";
                            FirebaseCrashlytics.getInstance().log(crashlytics3);
                            // This last attempt repeats the previous spec, and its result is
                            // returned as is. If every attempt fails, the caller receives null.
                            spec = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
                            nextSpec = spec;
                            result = this.chooseConfig(egl, display, nextSpec);

                            return result;
                        }
                    }
                }
            }
        }
    }
}
