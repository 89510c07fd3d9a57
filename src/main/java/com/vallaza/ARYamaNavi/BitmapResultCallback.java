/*
 * Adapts a Kotlin one-argument function for CameraTask. Each bitmap it receives goes to
 * handleCameraBitmap, together with the fragment and flag fixed at construction, and the function
 * returns Unit.
 */
package com.vallaza.ARYamaNavi;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BitmapResultCallback implements Function1<Bitmap, Unit> {
    public final boolean flag;
    public final ARYamaNaviFragment fragment;

    public BitmapResultCallback(ARYamaNaviFragment arYamaNaviFragment, boolean z) {
        this.fragment = arYamaNaviFragment;
        this.flag = z;
    }

    @Override
    public final Unit invoke(Bitmap bitmap) {
        CameraTask.INSTANCE.handleCameraBitmap(this.fragment, this.flag, bitmap);
        return Unit.INSTANCE;
    }
}
