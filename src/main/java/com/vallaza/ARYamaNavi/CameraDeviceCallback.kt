/*
 * Bridges camera2 device callbacks to a suspended coroutine: onOpened resumes the continuation
 * with the device, while a disconnect or an error logs to Crashlytics, clears the view's session
 * and repeating flag, closes the view and fails the continuation only if it is still waiting.
 */
package com.vallaza.ARYamaNavi

import android.hardware.camera2.CameraDevice

import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CameraDeviceCallback(private val cont: CancellableContinuation<CameraDevice>, private val cameraId: String, private val view: GLCameraSurfaceView) : CameraDevice.StateCallback() {
    /** 接続解除 */
    override fun onDisconnected(device: CameraDevice) {
        // A disconnect is recorded to Crashlytics, and a still pending open continuation is
        // resumed with the error.
        FirebaseCrashlytics.getInstance().log("Camera $cameraId has been disconnected")
        val exc = RuntimeException("Camera has been disconnected")
        FirebaseCrashlytics.getInstance().recordException(exc)
        // The session and repeating flag are cleared before close so the view holds no reference
        // to a capture session on the lost device.
        view.session = null
        view.isRepeating = false
        view.close()
        if (cont.isActive) cont.resumeWithException(exc)
    }
    /** エラー発生 */
    override fun onError(device: CameraDevice, error: Int) {
        // Turns the camera2 error code into a short label used in the log, the exception and the
        // toast; codes outside the five listed get "Unknown", so ERROR_CAMERA_IN_USE yields
        // "Camera error <code> (Camera in use)".
        val msg = when (error) {
            CameraDevice.StateCallback.ERROR_CAMERA_DEVICE -> "Fatal (device)"
            CameraDevice.StateCallback.ERROR_CAMERA_DISABLED -> "Device policy"
            CameraDevice.StateCallback.ERROR_CAMERA_IN_USE -> "Camera in use"
            CameraDevice.StateCallback.ERROR_CAMERA_SERVICE -> "Fatal (service)"
            CameraDevice.StateCallback.ERROR_MAX_CAMERAS_IN_USE -> "Maximum cameras in use"
            else -> "Unknown"
        }
        FirebaseCrashlytics.getInstance().log("Camera $cameraId error: ($error) $msg(${cont.isActive})")
        val exc = RuntimeException("Camera error $error ($msg)")
        exc.message.toString()
        cont.isActive.toString()
        exc.toString()
        FirebaseCrashlytics.getInstance().recordException(exc)
        Toaster.set("Camera $msg Error")
        view.session = null
        view.isRepeating = false
        view.close()
        // The fragment callback is launched on the main dispatcher in the fragment's
        // lifecycleScope, so it runs on the UI thread and is cancelled with that lifecycle.
        view.fragment.lifecycleScope.launch(Dispatchers.Main) { view.fragment.onCameraError() }
        // An error can arrive after onOpened already resumed the continuation, and resuming it a
        // second time would throw, hence the isActive check.
        if (cont.isActive) cont.resumeWithException(exc)
    }
    /** 起動 */
    override fun onOpened(device: CameraDevice) { cont.resume(device) }
}
