/*
 * Completes a shot once saveOriginalImage returns its bitmap, and re-enables the shutter button.
 * At its end, handleCameraBitmap always resumes the preview, restarts the gyro and clears pauseF,
 * whatever the bitmap was.
 */
package com.vallaza.ARYamaNavi

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper

object CameraTask {
    // Receives the photo handed back by saveOriginalImage
    fun handleCameraBitmap(fragment: ARYamaNaviFragment, stillVal: Boolean, bmp: Bitmap?): Unit {
        if (bmp != null) {
            fragment.createThumbnail(bmp)

            // A still shot passes the bitmap on to createPhoto. Otherwise it is recycled right
            // after the thumbnail is made, so it must not be used afterwards.
            if (stillVal) {
                fragment.createPhoto(bmp, reflection = false, multiScreen = true)
            } else {
                bmp.recycle()
                fragment.activity?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                Handler(Looper.getMainLooper()).post(ShotTaskRunnable(fragment, 1));
            }
        } else {
            // After showing an error, a null bitmap takes the same orientation and runnable path
            // as a non-still shot.
            Toaster.set("Error")
            fragment.activity?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            Handler(Looper.getMainLooper()).post(ShotTaskRunnable(fragment, 1));
        }
        fragment.cameraView?.play()
        fragment.startGyroCpp()
        ARYamaNaviFragment.pauseF = false
    }

    /**
     * Enables the button and tints it white. Nothing happens when the binding is null.
     */
    fun restoreShutterButton(fragment: ARYamaNaviFragment) {
        fragment._binding?.shutterButton?.isEnabled = true
        fragment._binding?.shutterButton?.background?.setTint(Color.WHITE)
    }

    fun enableShutterButton(fragment: ARYamaNaviFragment) {
        fragment._binding?.shutterButton?.isEnabled = true
        fragment._binding?.shutterButton?.background?.setTint(Color.WHITE)
    }
}
