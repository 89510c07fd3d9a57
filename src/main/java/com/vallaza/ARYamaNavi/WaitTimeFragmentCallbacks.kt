/*
 * Logs each fragment attach and detach with the manager's fragment count. When a detach leaves
 * exactly one fragment, it shortens the shared wait to 200 ms and returns the activity to full
 * screen. It then asks the fragment tagged MAIN, if that fragment is an ARYamaNaviFragment, to
 * show its interstitial.
 */
package com.vallaza.ARYamaNavi

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.jvm.internal.Ref

class WaitTimeFragmentCallbacks(
        private val waitTime: Ref.LongRef,
        private val activity: ARYamaNaviActivity
) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentAttached(
            fragmentManager: FragmentManager,
            fragment: Fragment,
            context: Context
    ) {
        Log.d("ARActivity", "${fragment::class.simpleName} is attached")
        Log.d("ARActivity", "# of fragments = ${fragmentManager.fragments.size}")
    }
    override fun onFragmentDetached(fragmentManager: FragmentManager, fragment: Fragment) {
        Log.d("ARActivity", "${fragment::class.simpleName} is detached")
        Log.d("ARActivity", "# of fragments = ${fragmentManager.fragments.size}")
        // Only one fragment left: shorten the wait and return to full screen
        if (fragmentManager.fragments.size == 1) {
            // The next wait that reads this Ref lasts 200 ms instead of the 2000 ms that
            // showControlsAfterWait sets after it finishes waiting.
            waitTime.element = 200
            activity.fullScreen()
            // in interstitial mode, the AR screen's interstitial when it is due
            (fragmentManager.findFragmentByTag("MAIN") as? ARYamaNaviFragment)?.showInterstitialAd()
        }
    }
}
