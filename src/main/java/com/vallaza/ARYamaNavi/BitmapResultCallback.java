package com.vallaza.ARYamaNavi;

import android.graphics.Bitmap;

import unnamed.Mapper;
import unnamed.UnitValue;

/**
 * Adapts a bitmap result to handleCameraBitmap, passing the flag fixed at construction.
 */
public final class BitmapResultCallback implements Mapper {
    public final boolean flag;
    public final ARYamaNaviFragment fragment;

    public BitmapResultCallback(ARYamaNaviFragment arYamaNaviFragment, boolean z) {
        this.fragment = arYamaNaviFragment;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        ARYamaNaviFragment$cameraShotSub$1$1$cameraTask$1.handleCameraBitmap(this.fragment, this.flag, bitmap);
        // Always returns the unit value; the result carries no data.
        return UnitValue.INSTANCE;
    }
}
