/*
 * Tracks the twist of a two-finger touch and reports the change in angle to a listener on every
 * two-pointer event. When the second finger goes down, the starting angle and the midpoint are
 * set; each later event adds a folded delta to the running angle.
 */
package com.vallaza.ARYamaNavi;

import android.view.MotionEvent;

public final class RotationGestureDetector {
    private float delta;
    private float focusX;
    private float focusY;
    private float mRotation;
    private final OnRotationGestureListener mListener;

    public interface OnRotationGestureListener {
        void onRotate(RotationGestureDetector detector);
    }

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.mListener = listener;
    }

    private final float rotation(MotionEvent event) {
        // Angle in degrees, -180 to 180, of the line from the second pointer to the first, in
        // screen coordinates where y grows downward.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    public final float getDelta() {
        return this.delta;
    }

    public final float getFocusX() {
        return this.focusX;
    }

    public final float getFocusY() {
        return this.focusY;
    }

    public final float getMRotation() {
        return this.mRotation;
    }

    public final void onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent != null && motionEvent.getPointerCount() == 2) {
            // 5 is ACTION_POINTER_DOWN, so this baseline is taken once when the second finger
            // lands and delta on that event is 0; the focus is not updated on later moves.
            if (motionEvent.getActionMasked() == 5) {
                this.mRotation = rotation(motionEvent);
                this.focusX = (motionEvent.getX(0) + motionEvent.getX(1)) / 2.0F;
                this.focusY = (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0F;
            }

            float rotation = rotation(motionEvent);
            // The angle is folded into -180..180: going from 179 to -179 degrees gives 2, not -358.
            this.delta = rotation - this.mRotation;
            this.delta -= 360.0F * Math.round(this.delta / 360.0F);
            this.mRotation += this.delta;
            RotationGestureDetector.OnRotationGestureListener onRotationGestureListener = this.mListener;
            if (onRotationGestureListener != null) {
                onRotationGestureListener.onRotate(this);
            }
        }
    }

    public final void setMRotation(float rotation) {
        this.mRotation = rotation;
    }
}
