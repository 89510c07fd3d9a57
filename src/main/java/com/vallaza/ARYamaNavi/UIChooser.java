/*
 * Picks an EGL config by sending three requests, strictest first, through UserChooser.chooseConfig
 * and returning the first non-null result.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public final class UIChooser extends UserChooser {
    @Override
    public EGLConfig chooseConfig(EGL10 egl10, EGLDisplay eGLDisplay) {
        // First request: 8-bit red, green, blue and alpha. Second: any config with zero depth,
        // stencil, alpha mask and samples. Last, with every value -1, any config the display has.
        EGLConfig chooseConfig = chooseConfig(egl10, eGLDisplay, new int[]{8, 8, 8, 8, 0, 0, 0, 0});
        if (chooseConfig != null) {
            return chooseConfig;
        }
        EGLConfig chooseConfig2 = chooseConfig(egl10, eGLDisplay, new int[]{-1, -1, -1, -1, 0, 0, 0, 0});
        if (chooseConfig2 != null) {
            return chooseConfig2;
        }
        EGLConfig chooseConfig3 = chooseConfig(egl10, eGLDisplay, new int[]{-1, -1, -1, -1, -1, -1, -1, -1});
        return chooseConfig3;
    }

    public UIChooser(Context context) {
        super(context);
    }

    public UIChooser(Context context, int i) {
        super(context);
    }
}
