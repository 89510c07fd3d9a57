/*
 * Steps backward repeatedly while the button is held, rescheduling itself on mRevHandler faster as
 * repeatCount grows.
 */
package com.vallaza.ARYamaNavi

class ReverseRepeatRunnable(private val fragment: ARYamaNaviFragment) : Runnable {
    override fun run() {
        fragment.repeatCount++

        if(1 < fragment.repeatCount) fragment.revButtonTappedCpp()

        if(10 >= fragment.repeatCount) fragment.vibrate(if(1 == fragment.repeatCount) 1L else 2L)

        if(30 <= fragment.repeatCount) fragment.repeatCount = 30

        // The delay falls from 1000/3 = 333 ms to 1000/32 = 31 ms once the count is capped at 30.
        fragment.mRevHandler?.postDelayed(this, (1000 / (fragment.repeatCount + 2)).toLong())
    }
}
