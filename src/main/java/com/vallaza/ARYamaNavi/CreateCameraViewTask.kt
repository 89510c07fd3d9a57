/*
 * Creates the camera view on demand and sets it playing or paused according to cameraPreview. When
 * the fragment is paused or has no context, it logs to Crashlytics and instead posts
 * CameraViewRunnable with a 60-second delay. The two report functions only record further
 * exceptions.
 */
package com.vallaza.ARYamaNavi

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope

object CreateCameraViewTask {
    fun ARYamaNaviFragment.createCameraView(cr: CoroutineScope) {
        if (ARYamaNaviFragment.pauseF) {
            FirebaseCrashlytics.getInstance().log("create camera in pause")
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("create camera in pause"));
            Handler(Looper.getMainLooper()).postDelayed(CameraViewRunnable(0), 60000);
            return
        }
        if(context == null) {
            FirebaseCrashlytics.getInstance().log("Fragment $cr not attached to a context.");
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("null context"));
            Handler(Looper.getMainLooper()).postDelayed(CameraViewRunnable(1), 60000);
            return
        }
        // Built only on the first call. It goes in at index 0 of cameraContainer, beneath the
        // existing children, and mainSurfaceView is linked to it.
        if(cameraView == null) {
            cameraView = GLCameraSurfaceView(requireContext())
            _binding?.cameraContainer?.addView(cameraView, 0)
            _binding?.mainSurfaceView?.setCameraView(cameraView)
        }
        // Runs whether or not the view was just created, so a repeat call also re-applies the
        // preview state.
        if(ARYamaNaviFragment.cameraPreview == true) {
            cameraView?.play()
        } else {
            onPauseCamera()
        }
    }

    fun reportNullContextResume() {
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("null context resume"));
    }

    fun reportCreateInPause() {
        FirebaseCrashlytics.getInstance().recordException(RuntimeException("create camera in pause resume"));
    }

}
