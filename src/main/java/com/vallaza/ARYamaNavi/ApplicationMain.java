/*
 * Runs once per process and sets up Firebase, remote config and banner ads. It tracks the most
 * recently started activity and watches process-wide start and stop events. On each return to the
 * foreground, it offers an app-open ad, then either collapses the ad container or attaches a
 * banner, depending on a remote value. Configuration changes refresh the banner after the next
 * layout pass.
 */
package com.vallaza.ARYamaNavi;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.google.firebase.FirebaseApp;

public final class ApplicationMain extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first ensures onActivityStarted records the activity before any foreground
        // handling reads currentActivity.
        this.registerActivityLifecycleCallbacks(this);

        FirebaseApp.initializeApp(this);
        new RemoteConfig();
        BannerAd.Companion.Initialize(this);
        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP after
        // the last one stops. This makes the two annotated methods app-wide foreground and
        // background hooks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // No other callback changes this field. It keeps the last started activity even after that
        // activity stops.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    BannerAd bannerad;

    /**
     * A single instance lives as long as the process. Its loading and showing flags therefore
     * persist across foreground transitions.
     */
    private final AppOpenAd appOpenAd = new AppOpenAd();

    @OnLifecycleEvent(Event.ON_STOP)
    public final void onMoveToBackground() {
        Log.INSTANCE.getClass();
    }

    @OnLifecycleEvent(Event.ON_START)
    public final void onMoveToForeground() {
        Log.INSTANCE.getClass();
        // Hide the ad container when interstitials are enabled, otherwise create a banner if none is shown.

        if (this.currentActivity != null) {
            // The app-open ad shows when one is loaded; once it is done (or when none is), the next is loaded.
            final Activity activity = this.currentActivity;
            appOpenAd.showAdIfAvailable(activity, () -> appOpenAd.loadAd(activity));
            final FrameLayout adcontainer = (FrameLayout)this.currentActivity.findViewById(R.id.adcontainer);
            // A value above 0, such as 60, collapses the container to zero height and hides it. A
            // value of 0 or less leads to the banner branch instead.
            if (RemoteConfig.Companion.getLongValue("interstitial_intervalA") > 0L) {
                ViewGroup.LayoutParams layoutParams;
                if (adcontainer != null) {
                    layoutParams = adcontainer.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = 0;
                    }
                }
                if (adcontainer != null) {
                    adcontainer.setVisibility(View.INVISIBLE);
                }
                }
            else {
                // An empty container check prevents attaching a second banner on each foreground
                // event. The cast fails if the current activity is not a FragmentActivity.
                if (adcontainer != null && adcontainer.getChildCount() == 0) {
                    this.bannerad = new BannerAd((FragmentActivity) this.currentActivity);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // instanceof is also false for null, so nothing is forwarded before a banner exists.
        if (this.bannerad instanceof BannerAd) {
            BannerAd ad = this.bannerad;
            ad.onConfigurationChanged(newConfig);
        }

        super.onConfigurationChanged(newConfig);
        final View mainContainer;
        if (this.currentActivity != null) {
            mainContainer = this.currentActivity.findViewById(R.id.maincontainer);
        } else {
            mainContainer = null;
        }

        final View view = mainContainer;
        if (mainContainer != null) {
            ViewTreeObserver observer = mainContainer.getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener listener = (new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first call. The banner therefore
                    // refreshes once per configuration change, after the new layout has sized the
                    // views.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    view.getWidth();
                    view.getHeight();
                    Log.INSTANCE.getClass();
                    BannerAd it = bannerad;
                    if (it != null) {
                        it.bannerAdRefresh();
                    }
                    view.getWidth();
                    view.getHeight();
                    Log.INSTANCE.getClass();
                }
            });
            observer.addOnGlobalLayoutListener(listener);
        }
    }

    /**
     * Both consent helpers do nothing until onMoveToForeground has created a banner.
     */
    public final void ConsentMenu(){
        BannerAd consentMenu = this.bannerad;
        if (!(consentMenu == null)) {
            consentMenu.confirmAdsConsent();
            }
        }
    public final void TrackingAuthorize(){
        BannerAd trackingAuthorize = this.bannerad;
        if (!(trackingAuthorize == null)) {
            trackingAuthorize.trackingAuthorize();
        }
    }
}
