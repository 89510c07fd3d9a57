package com.vallaza.ARYamaNavi;

import android.graphics.Canvas;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.view.Surface;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;

/**
 * The camera's capture session as the hardware answers a still: a frame goes to each target of the
 * request, then the capture completes with the frame's sensor time (the frames are numbered 1, 2...).
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
public class CapturingSession extends ShadowCameraCaptureSessionImpl {
    @RealObject private CameraCaptureSession session;
    private long frames;

    @Implementation
    @Override
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        // Locking and posting a canvas on each target hands that surface one frame, as the
        // hardware does for a still, before the completion is reported.
        for (Surface target : request.getTargets()) {
            Canvas canvas = target.lockCanvas(null);
            target.unlockCanvasAndPost(canvas);
        }
        // The pre-increment makes the first still's sensor time 1, the second 2, so each
        // completion can be told from the one before.
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.SENSOR_TIMESTAMP, ++frames).build();
        // The completion is posted to the caller's handler, never run inside capture, so it
        // arrives only when that looper runs.
        handler.post(() -> callback.onCaptureCompleted(session, request, result));
        return 1;
    }

    /**
     * Nothing repeats or stays queued here, so both do nothing; a completion already posted still
     * arrives after them.
     */
    @Implementation
    protected void stopRepeating() {
    }

    @Implementation
    protected void abortCaptures() {
    }
}
