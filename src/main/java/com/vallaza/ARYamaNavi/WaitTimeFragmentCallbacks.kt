package com.vallaza.ARYamaNavi

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.t
import kotlin.jvm.internal.Ref
import unnamed.FragmentEventCallbacks

/**
 * Shares waitTime with showControlsAfterWait, so a detach here changes how long that delay lasts.
 */
class WaitTimeFragmentCallbacks(
        private val waitTime: Ref.LongRef,
        private val activity: ARYamaNaviActivity
) : FragmentEventCallbacks() {
    override fun onFragmentAttached(
            fragmentManager: t,
            fragment: Fragment,
            context: Context
    ) {
        Log.d("ARActivity", "${fragment::class.simpleName} is attached")
        Log.d("ARActivity", "# of fragments = ${fragmentManager.c.f().size}")
    }
    override fun onFragmentDetached(fragmentManager: t, fragment: Fragment) {
        Log.d("ARActivity", "${fragment::class.simpleName} is detached")
        Log.d("ARActivity", "# of fragments = ${fragmentManager.c.f().size}")
        // Only one fragment left: shorten the wait and return to full screen
        if (fragmentManager.c.f().size == 1) {
            // Overwritten back to 2000 after each delay, so this 200 only shortens the next wait.
            waitTime.element = 200
            activity.fullScreen()
        }
    }
}
