/*
 * Animation that drives a TargetShape. Each frame passes its interpolated time to setRate, then
 * requests a new layout pass.
 */
package com.vallaza.ARYamaNavi;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class LoopAnimation extends Animation {
    private final TargetShape view;

    public LoopAnimation(TargetShape view) {
        this.view = view;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        view.setRate(interpolatedTime);
        view.requestLayout();
    }
}
