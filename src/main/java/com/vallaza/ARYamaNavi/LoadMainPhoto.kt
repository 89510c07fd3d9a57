/*
 * Stores mainSurfaceView's rendered photo in mainPhotoBmp. The value is null when the binding is
 * gone.
 */
package com.vallaza.ARYamaNavi

import android.graphics.Bitmap

suspend fun ARYamaNaviFragment.loadMainPhoto() {
    mainPhotoBmp = _binding?.mainSurfaceView?.photoRender() as Bitmap?
}
