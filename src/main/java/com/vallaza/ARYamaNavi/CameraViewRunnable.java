/*
 * Runnable that chooses one of two CreateCameraViewTask reports by its kind byte. Kind 0 calls
 * reportCreateInPause, and every other value calls reportNullContextResume.
 */
package com.vallaza.ARYamaNavi;

public final class CameraViewRunnable implements Runnable {
    public final byte kind;

    public CameraViewRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                CreateCameraViewTask.INSTANCE.reportCreateInPause();
                return;
            default:
                CreateCameraViewTask.INSTANCE.reportNullContextResume();
                return;
        }
    }
}
