// Stand-in for Google Mobile Ads' AdLoadCallback (an ad service, not served): a full-screen ad's
// load result.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
