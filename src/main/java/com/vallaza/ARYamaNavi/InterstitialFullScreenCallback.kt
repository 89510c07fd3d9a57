/*
 * Resets the fragment's interstitial ad state when a full-screen ad closes or fails to show. Only
 * a dismissal records the close time and clears the shared fullscreenAdFirstF flag.
 */
package com.vallaza.ARYamaNavi

import java.util.Date
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialFullScreenCallback(private val fragment: ARYamaNaviFragment): FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        fragment.interstitialAd = null
        fragment.showInterstitialAdF = false
        // Wall-clock milliseconds since the epoch.
        fragment.fullscreenAdCloseTime = Date().time
        ARYamaNaviFragment.fullscreenAdFirstF = false
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.interstitialAd = null
        fragment.showInterstitialAdF = false
    }

    override fun onAdShowedFullScreenContent() { }
}
