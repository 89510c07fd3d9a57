/*
 * Hides the toast button when its fade-out ends and moves the fragment's toast queue on to the
 * next entry.
 */
package com.vallaza.ARYamaNavi

import android.animation.Animator
import android.view.View
import android.widget.Button

/**
 * フェードアウト ==> フェードアウト後
 */
class ToastFadeOutListener(val view: Button, private val fragment: ARYamaNaviFragment) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.INVISIBLE
        // Removes the head of toastTexts and then calls setToastSub; if the list is empty or its
        // head is null, neither step happens.
        if(fragment.toastTexts.size>0 && fragment.toastTexts.firstOrNull()!=null) {
            fragment.toastTexts.removeFirst()
            fragment.setToastSub()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
