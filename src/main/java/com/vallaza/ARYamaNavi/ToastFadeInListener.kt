/*
 * Makes the toast button visible as its fade-in starts, so the fade shows from its first frame;
 * the end, cancel and repeat callbacks do nothing.
 */
package com.vallaza.ARYamaNavi

import android.animation.Animator
import android.view.View
import android.widget.Button

/**
 * フェードイン ==> フェードイン開始時
 */
class ToastFadeInListener(val view: Button) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
