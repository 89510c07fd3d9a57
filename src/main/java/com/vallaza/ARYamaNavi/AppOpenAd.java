package com.vallaza.ARYamaNavi;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Date;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

/**
 * Holds at most one app-open ad, loaded once and shown once, then discarded and reloaded.
 */
public final class AppOpenAd {

    private long loadTime;
    private boolean isLoadingAd;
    private boolean isShowingAd;

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    public interface OnShowAdCompleteListener {
        public void onShowAdComplete();
    }

    private com.google.android.gms.ads.appopen.AppOpenAd appOpenAd;

    public AppOpenAd() {
    }

    public AppOpenAd(int i) {
    }

    /**
     * Cached ad is treated as expired four hours after loading.
     */
    private final boolean isAdAvailable(){
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private final boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = new Date().getTime() - loadTime;
        // For 4 hours this is 14,400,000 ms.
        long numMilliSecondsPerHour = numHours * 3600000L;
        return (dateDifference < numMilliSecondsPerHour);
    }

    public final boolean isShowingAd() {
        return isShowingAd;
    }

    public final void setShowingAd(boolean isShowingAd){
        this.isShowingAd = isShowingAd;
   }

    /**
     * Load an ad.
     *
     * @param context the context of the activity that loads the ad
     */
    public final void loadAd(Context context){
        // Prevents overlapping loads and reloading while a fresh ad is still held.
        if (isLoadingAd || isAdAvailable()) {
        return;
    }

    appOpenAd = null;
    isLoadingAd = true;
    AdRequest.Builder requestBuilder = new AdRequest.Builder();
    AdRequest request = requestBuilder.build();
    com.google.android.gms.ads.appopen.AppOpenAd.load(context, AppOpenAdKt.getAD_UNIT_ID(), request, new AppOpenAdLoadCallback() {

        public final void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
            appOpenAd = ad;
            isLoadingAd = false;
            loadTime = new Date().getTime();
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            // Clearing the flag allows a later loadAd call to retry; nothing retries automatically
            // here.
            isLoadingAd = false;
        }
    });
}

    /**
     * Method to show an ad if it's available.
     *
     * @param activity the activity the ad is shown in
     * @param onShowAdCompleteListener the listener to be notified when an ad is shown
     */

    public final boolean showAdIfAvailable(final Activity activity, final AppOpenAd.OnShowAdCompleteListener onShowAdCompleteListener) {
            Log.INSTANCE.getClass();

            // If the app open ad is already showing, do not show the ad again.
            if (this.isShowingAd) {
                return false;
            }

            // If the app open ad is not available yet, invoke the callback.
            if (!this.isAdAvailable()) {
                // Listener is still notified when no ad is ready so callers can continue their
                // flow.
                onShowAdCompleteListener.onShowAdComplete();
                return false;
            }

            final FrameLayout adContainerView = (FrameLayout)activity.findViewById(R.id.adcontainer);

            com.google.android.gms.ads.appopen.AppOpenAd currentAd = this.appOpenAd;
            if (currentAd != null) {
            // Both dismiss and failure clear the ad so it is never shown twice; only failure
            // triggers a reload.
            FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
            @Override
            public final void onAdDismissedFullScreenContent() {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                if (adContainerView != null) {
                    adContainerView.setVisibility(View.VISIBLE);
                }
             }
            @Override
            public final void onAdFailedToShowFullScreenContent(AdError adError) {
                // Set the reference to null so isAdAvailable() returns false.
                appOpenAd = null;
                isShowingAd = false;
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
            }
            @Override
            public final void onAdShowedFullScreenContent() {
            }
        };
        currentAd.setFullScreenContentCallback(contentCallback);
            }

        if (adContainerView != null) {
            // Banner container is hidden while the full-screen ad covers the activity and restored
            // on dismiss.
            adContainerView.setVisibility(View.INVISIBLE);
        }
        isShowingAd = true;
        com.google.android.gms.ads.appopen.AppOpenAd it = this.appOpenAd;
        if (it != null) {
            it.show(activity);
        }
         return true;
        }

}
