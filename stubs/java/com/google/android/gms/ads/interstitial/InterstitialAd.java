// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served by Maven Central): holds
// its full-screen callback. The stand-in never loads one ("no fill"), so none exists unless a test
// makes it.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }
}
