/*
 * Saves a camera bitmap with location, orientation and tag EXIF data. It then posts the resulting
 * uri to a native notification and keeps the saver on the fragment. The callback receives null
 * when the save is skipped, and the same bitmap after a successful save.
 */
package com.vallaza.ARYamaNavi

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref

internal suspend fun saveOriginalImage(
    fragment: ARYamaNaviFragment,
    cameraBmp: Ref.ObjectRef<Bitmap>,
    callback: ((Bitmap?) -> Unit)?, drot: Int
) {
    // Without a context no saver can be built, so the bitmap is dropped and the null branch below
    // reports it.
    if (fragment.context == null) {
        cameraBmp.element = null
    }
    if (cameraBmp.element == null) {
        if (callback != null)
            callback(cameraBmp.element)
        return
    }
    // Serialises saves across fragments; the finally block unlocks it even if flush or the
    // notification throws.
    ARYamaNaviFragment.saveMutex.lock()
    try {
        val saver = ImageSaver(
            cameraBmp.element!!, fragment.requireContext(), false
        )
        saver.setExif {
            it.setLatLong(
                LocationManager.currentLocation.latitude,
                LocationManager.currentLocation.longitude
            )
            it.setAltitude(LocationManager.currentLocation.altitude)
            // The orientation is reset first because rotate adds to the current value. drot then
            // maps -1 to 90, 1 to 270, both -2 and 2 to 180, and anything else to 0.
            it.resetOrientation()
            Log.INSTANCE.i(it.rotationDegrees.toString())
            // 端末の向きに合わせて回転を設定
            when (drot) {
                -2 -> it.rotate(180)
                -1 -> it.rotate(90)
                1 -> it.rotate(270)
                2 -> it.rotate(180)
                else -> it.rotate(0)
            }
            it.setAttribute("Make", "ARYamaNavi")
            it.setAttribute("MakerNote", "[2858944432," + ARYamaNaviFragment.makerNote1 + "]")
            it.setAttribute("UserComment", "ARYamaNavi\n[2858944432,"+ARYamaNaviFragment.makerNote1+"]")
        }
        val uri = saver.flush()
        (fragment.activity as? ARYamaNaviActivity)?.setNotificationCpp(
            "InfoTextNotification",
            arrayOf("text", uri, "time", "3")
        )
        // This is reached only after a successful flush. If anything throws, both this step and
        // the callback are skipped.
        fragment.imageSaver = saver
    } finally {
        ARYamaNaviFragment.saveMutex.unlock()
    }
    if (callback != null)
        callback(cameraBmp.element)
}
