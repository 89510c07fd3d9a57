package com.vallaza.ARYamaNavi;

/**
 * kind 0 reports a create during pause; every other value reports a null context on resume.
 */
public final class CameraViewRunnable implements Runnable {
    public final byte kind;

    public CameraViewRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ARYamaNaviFragment$createCameraView$2.reportCreateInPause();
                return;
            default:
                ARYamaNaviFragment$createCameraView$2.reportNullContextResume();
                return;
        }
    }
}
