/*
 * Runnable bound to one fragment that makes one of two CameraTask shutter-button calls, chosen by
 * a kind byte given at construction.
 */
package com.vallaza.ARYamaNavi;

public final class ShotTaskRunnable implements Runnable {
    public final byte kind;
    public final ARYamaNaviFragment fragment;

    public ShotTaskRunnable(ARYamaNaviFragment arYamaNaviFragment, byte kind) {
        this.kind = kind;
        this.fragment = arYamaNaviFragment;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ARYamaNaviFragment fragment = this.fragment;
        // Only kind 0 enables the shutter button. Any other value, negative bytes included, takes
        // the default branch and restores it.
        switch (kind) {
            default:
                CameraTask.INSTANCE.restoreShutterButton(fragment);
                return;
            case 0:
                CameraTask.INSTANCE.enableShutterButton(fragment);
                return;
        }
    }
}
