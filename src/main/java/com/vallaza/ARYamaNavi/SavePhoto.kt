/*
 * Saves a composed bitmap while holding saveMutex, so saves made through this function do not
 * overlap. It then shows the result as a notification and re-enables the shutter button on the
 * main thread. Failures show a toast and are recorded in Crashlytics.
 */
package com.vallaza.ARYamaNavi

import android.graphics.Bitmap
import android.graphics.Color
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun ARYamaNaviFragment.savePhoto(
    cr: CoroutineScope,
    composePhotoBmp: Bitmap,
    exifhash: Array<HashMap<String, Any>>?,
    orderval: ByteOrder?,
    deviceOri: Int
) {
    // Tracks whether the save lock is held, so it is released on failure
    var locked = false
    try {
        ARYamaNaviFragment.saveMutex.lock()
        locked = true
        val saveResultText = saveComposeImage(composePhotoBmp, exifhash, orderval, false, deviceOri).flush()
        val main = activity as? ARYamaNaviActivity
        main?.setNotificationCpp("InfoTextNotification", arrayOf("text", saveResultText, "time", "3"))

        // Released before the UI update, with locked cleared so that finally does not unlock a
        // second time.
        ARYamaNaviFragment.saveMutex.unlock()
        locked = false
        cr.launch(Dispatchers.Main) {
            _binding?.shutterButton?.isEnabled = true
            _binding?.shutterButton?.background?.setTint(Color.WHITE)
        }
    } catch (e: Exception) {
        Toaster.set("Error : " + e.message)
        FirebaseCrashlytics.getInstance().log("Error : " + e.message)
        FirebaseCrashlytics.getInstance().recordException(e);
    } finally {
        if (locked) {
            ARYamaNaviFragment.saveMutex.unlock()
        }
        // Recycled on success and failure alike, so callers must not reuse composePhotoBmp after
        // this returns.
        composePhotoBmp.recycle( )
    }
}
