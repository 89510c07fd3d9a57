/*
 * Hides the time text and overlay once their fade animation ends; the other animator callbacks do
 * nothing.
 */
package com.vallaza.ARYamaNavi

import android.animation.Animator
import android.view.View

/**
 * 時刻表示のフェードアニメーションが終了したときのリスナー
 *
 * @property fragment フラグメントを受け取る
 */
class TimeFadeEndListener(private val fragment: ARYamaNaviFragment) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // When _binding is null, nothing is hidden and nothing is thrown.
        fragment._binding?.timeText?.visibility = View.INVISIBLE
        fragment._binding?.overlay?.visibility = View.INVISIBLE
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
