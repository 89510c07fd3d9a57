/*
 * Captures a camera frame off the main thread and hands it to saveOriginalImage, with the shared
 * state held in ARYamaNaviFragment's companion fields. A still shot first calls openStillCpp and
 * keeps the bitmap in cameraPhotoBmp. Other shots pass a BitmapResultCallback and then clear that
 * field. If rendering yields no bitmap, the preview, orientation, gyro and pauseF are restored
 * here.
 */
package com.vallaza.ARYamaNavi

import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun ARYamaNaviFragment.cameraShotSub(cr: CoroutineScope, stillVal: Boolean, multiScreen: Boolean) {
    // Capture runs on the IO dispatcher; wait until it has finished
    val cameraTask = cr.async(Dispatchers.IO) {
        if (stillVal == true) {
            openStillCpp()
        }
        ARYamaNaviFragment.cameraPhotoBmp = cameraView?.photoRender()
        ARYamaNaviFragment.cameraPhotoBmp?.let {
            ARYamaNaviFragment.cameraPhotoBmp = cameraView?.cameraPhotoRotate(it)
            if (stillVal) {
                saveOriginalImage(null)
            } else {
                saveOriginalImage(BitmapResultCallback(this@cameraShotSub, multiScreen))
                ARYamaNaviFragment.cameraPhotoBmp = null
            }
        } ?: run {
            Toaster.set("Error")
            cameraView?.play()
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            startGyroCpp()
            // Posted to the main looper because this block runs on an IO thread.
            Handler(Looper.getMainLooper()).post(ShotTaskRunnable(this@cameraShotSub, 0));
            ARYamaNaviFragment.pauseF = false
        }
        // Recorded on both paths, whether the capture succeeded or failed.
        ARYamaNaviFragment.screenRotation = getScreenRotation()
    }
    cameraTask.await()
}
