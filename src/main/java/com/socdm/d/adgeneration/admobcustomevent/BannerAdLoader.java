/*
 * Loads one ADG banner for a mediation request and relays ADG listener events to the mediation
 * callbacks. loadAd checks the shared pause flag and the locationId, then builds and starts an ADG
 * view sized to the requested ad size. It then records this loader in the static BannerAdRegistry,
 * keyed by locationId. ADG later calls onReceiveAd, onFailedToReceiveAd or onClickAd on this
 * object. A successful load supplies the BannerAdCallback that click events need. Registry state
 * is shared across loaders and guarded by locks on BannerAdRegistry.class.
 */
package com.socdm.d.adgeneration.admobcustomevent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

import java.util.Map;

import jp.obnotia.sscore.logger.SSCoreLogger;

import unnamed.AdError;
import unnamed.AdLoadCallback;
import unnamed.AdapterLogger;
import unnamed.BannerAdCallback;
import unnamed.BannerAdRegistry;
import unnamed.LifecycleMonitor;
import unnamed.MediationBannerAd;
import unnamed.MediationBannerAdConfiguration;

public final class BannerAdLoader extends ADGListener implements MediationBannerAd {
    @NonNull
    private final MediationBannerAdConfiguration adConfiguration;
    @NonNull
    private final AdLoadCallback adLoadCallback;

    /**
     * Stays null until loadAd passes both of its checks; getView and pause depend on it.
     */
    @Nullable
    private ADG adg;
    /**
     * Set only by onReceiveAd(), so clicks that arrive before a successful load are not forwarded.
     */
    @Nullable
    private BannerAdCallback bannerAdCallback;

    public BannerAdLoader(
        @NonNull final MediationBannerAdConfiguration adConfiguration,
        @NonNull final AdLoadCallback adLoadCallback
    ) {
        this.adConfiguration = adConfiguration;
        this.adLoadCallback = adLoadCallback;
    }

    @Override
    @NonNull
    public View getView() {
        // Before the view exists, the host still gets a non-null, empty View built from the
        // request context.
        if (adg != null) {
            return adg;
        } else {
            AdapterLogger.logger.error("ADG banner ad is not loaded.");
            return new View(adConfiguration.context);
        }
    }

    public void loadAd() {
        final SSCoreLogger logger = AdapterLogger.logger;
        logger.debug("Load ADG banner ad.");

        // When the shared pause flag is set, the request fails with code 0 before any ADG view is
        // created.
        if (BannerAdRegistry.paused.get()) {
            AdError error = new AdError(0,
                "ADGCustomAdapterError: ADG banner ad is already paused.", "com.google.ads.mediation.adgeneration", null);
            logger.error(error.toString());
            adLoadCallback.onFailure(error);
            return;
        }

        final String locationId = adConfiguration.serverParameters.getString("parameter");
        // isEmpty covers both a missing and an empty "parameter" value; such a request fails with
        // code 1.
        if (TextUtils.isEmpty(locationId)) {
            AdError error = new AdError(1,
                "ADGCustomAdapterError: ADG banner ad's locationId is null or empty.", "com.google.ads.mediation.adgeneration", null);
            logger.error(error.toString());
            adLoadCallback.onFailure(error);
            return;
        }

        adg = new ADG(adConfiguration.context);
        adg.setLocationId(locationId);

        // The FREE frame size takes the requested width and height directly, so a 320x50 request
        // gives a 320x50 frame.
        final ADG.AdFrameSize adFrameSize = ADG.AdFrameSize.FREE
            .setSize(adConfiguration.adSize.width, adConfiguration.adSize.height);
        adg.setAdFrameSize(adFrameSize);

        adg.setAdListener(this);
        if (adConfiguration.isTestRequest) {
            adg.setTestModeEnabled(true);
        }

        adg.start();

        // Only an Activity context can reach the Application to register lifecycle callbacks. The
        // null check under the lock means the monitor is created and registered once, even when
        // loads run concurrently.
        synchronized (BannerAdRegistry.class) {
            Context context = adConfiguration.context;

            if (context instanceof Activity) {
                if (BannerAdRegistry.lifecycleMonitor == null) {
                    BannerAdRegistry.lifecycleMonitor = new LifecycleMonitor();
                    ((Activity)context).getApplication().registerActivityLifecycleCallbacks(BannerAdRegistry.lifecycleMonitor);
                    logger.debug("Monitoring the lifecycle of multiple Activities for ADG banner ad(s)");
                }
            }
        }

        synchronized (BannerAdRegistry.class) {
            final Map<String, BannerAdLoader> loaders = BannerAdRegistry.loaders;
            // put replaces any earlier loader stored under the same locationId, so the registry
            // keeps only the latest load for each location.
            loaders.put(locationId, this);
            logger.debug("Added ADG banner ad. " + loaders.keySet());
        }
    }

    @Override
    public void onClickAd() {
        AdapterLogger.logger.debug("Clicked ADG banner ad.");

        if (bannerAdCallback != null) {
            bannerAdCallback.onAdClicked();
            // Each click is reported both as a click and as leaving the application.
            bannerAdCallback.onAdLeftApplication();
        }
    }

    @Override
    public void onFailedToReceiveAd(@NonNull final ADGConsts.ADGErrorCode errorCode) {
        final SSCoreLogger logger = AdapterLogger.logger;
        final String errorMessage = "Failed to received ADG banner ad: ADGErrorCode = " + errorCode;
        logger.error(errorMessage);

        // These four codes end the request and fail it with code 3. Any other code restarts the
        // same ADG view to retry, and no failure is reported for it.
        switch (errorCode) {
            case EXCEED_LIMIT:
            case NEED_CONNECTION:
            case RECEIVED_FILLER:
            case NO_AD: {
                final AdError error = new AdError(3,
                    "ADGCustomAdapterError: " + errorMessage, "com.google.ads.mediation.adgeneration", null);
                adLoadCallback.onFailure(error);
                break;
            }

            default: {
                if (adg != null) {
                    adg.start();
                }
                break;
            }
        }
    }

    @Override
    public void onReceiveAd(@Nullable final Object object) {
        final SSCoreLogger logger = AdapterLogger.logger;
        // Delivery with an object is treated as a native ad, which this banner loader rejects with
        // code 0. A null object leaves the class name empty in the message.
        final String className = object != null ? object.getClass().getSimpleName() : "";
        final String errorMessage = "ADG native ad (" + className + ") is not supported.";
        logger.error(errorMessage);

        final AdError error = new AdError(0,
            "ADGCustomAdapterError: " + errorMessage, "com.google.ads.mediation.adgeneration", null);
        adLoadCallback.onFailure(error);
    }

    @Override
    public void onReceiveAd() {
        AdapterLogger.logger.debug("Received ADG banner ad.");
        // onSuccess returns the callback used for later events; it is cast to BannerAdCallback and
        // told at once that the ad has loaded.
        bannerAdCallback = (BannerAdCallback) adLoadCallback.onSuccess(this);
        bannerAdCallback.onAdLoaded();
    }

    public void pause() {
        // Does nothing before loadAd has created the view.
        if (adg != null) {
            adg.stop();
        }
    }
}
