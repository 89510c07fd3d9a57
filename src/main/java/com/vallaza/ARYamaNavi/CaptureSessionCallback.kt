/*
 * Adapts the capture session configure callbacks to a suspended coroutine, resuming it with the
 * configured session or failing it with an exception that names the device id.
 */
package com.vallaza.ARYamaNavi

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice

import kotlinx.coroutines.CancellableContinuation

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class CaptureSessionCallback(
    private val cont: CancellableContinuation<CameraCaptureSession>,
    private val device: CameraDevice
) : CameraCaptureSession.StateCallback() {
    override fun onConfigureFailed(session: CameraCaptureSession) {
        cont.resumeWithException(
            RuntimeException("Camera ${device.id} session configuration failed")
        )
    }

    override fun onConfigured(session: CameraCaptureSession) {
        cont.resume(session)
    }
}
