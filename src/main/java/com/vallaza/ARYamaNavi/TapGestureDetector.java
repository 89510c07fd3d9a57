/*
 * Turns a stream of touch events into single taps for one listener. onTouchEvent must get every
 * event of a gesture in order: the down stores position and time and marks a candidate; a second
 * pointer, a cancel or a move beyond the slop clears it; and the up reports a tap only if the
 * candidate survived and came within the time limit.
 */
package com.vallaza.ARYamaNavi;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Reports a single-finger tap: a down and an up of one pointer, close in time and place. A second
 * finger or a move beyond the touch slop cancels the tap.
 */
public final class TapGestureDetector {
    private final OnTapGestureListener mListener;
    private final int touchSlop;
    /**
     * Taken from the long-press timeout: an up that comes more than this many milliseconds after
     * the down is no tap.
     */
    private final int tapTimeout;
    private float downX;
    private float downY;
    private long downTime;
    /**
     * True from a down until something rules the gesture out; it starts false, so an up with no
     * down before it reports nothing.
     */
    private boolean candidate;

    public interface OnTapGestureListener {
        void onTapped(MotionEvent event);
    }

    public TapGestureDetector(Context context, OnTapGestureListener listener) {
        this.mListener = listener;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getLongPressTimeout();
    }

    public final void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.candidate = true;
                this.downX = event.getX();
                this.downY = event.getY();
                this.downTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
                this.candidate = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is checked alone against the slop, from the down point and not from
                // the previous move: with a slop of 24, a move of 30 px on x cancels, but one of
                // 20 px on both x and y does not.
                if (Math.abs(event.getX() - this.downX) > this.touchSlop || Math.abs(event.getY() - this.downY) > this.touchSlop) {
                    this.candidate = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Event times are in milliseconds: with a 500 ms limit, a down at 1000 and an up
                // at 1500 still count as a tap.
                if (this.candidate && event.getEventTime() - this.downTime <= this.tapTimeout && this.mListener != null) {
                    this.mListener.onTapped(event);
                }
                this.candidate = false;
                break;
            default:
                break;
        }
    }
}
