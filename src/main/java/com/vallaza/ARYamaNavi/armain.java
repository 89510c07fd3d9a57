/*
 * Declares native methods backed by the native-lib library, grouped in two singletons.
 */
package com.vallaza.ARYamaNavi;

import android.widget.ImageView;

public final class armain {
    public static final armain INSTANCE = new armain();

    static {
        // Runs on first use of armain, before any of its native methods.
        System.loadLibrary("native-lib");
    }

    private armain() {
    }

    public armain(int i) {
    }

    public static final class cameraView {
        public static final cameraView INSTANCE = new cameraView();

        static {
            // cameraView loads the library itself, so its natives work even if armain was never
            // initialised. A repeated load of an already loaded library is ignored.
            System.loadLibrary("native-lib");
        }

        private cameraView() {
        }

        public cameraView(int i) {
        }

        public final native void adjustPhoto();

        public final native void adjustPhotoMain();

        public final native void setCvImageView(int i, ImageView imageView);
    }

    public final native void adjustPhoto();

    public final native int getDefaultFilterType();

    public final native int getFilterBase();

    public final native int getFilterType();
}
