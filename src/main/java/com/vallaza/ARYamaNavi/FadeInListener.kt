/*
 * Hides overlayView when an animation ends or is cancelled, so the overlay is gone even if the
 * animation is interrupted. Start and repeat do nothing.
 */
package com.vallaza.ARYamaNavi

import android.animation.Animator
import android.view.View
import unnamed.ARYamaNaviBinding

class FadeInListener (
    private val binding: ARYamaNaviBinding
    ): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        binding.overlayView.visibility = View.INVISIBLE
    }

    override fun onAnimationCancel(animation: Animator) {
        binding.overlayView.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
