// Stand-in for Google Mobile Ads' AdListener (an ad service, not served): a banner's load result.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
