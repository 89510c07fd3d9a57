/*
 * Loads native ads for one placement and hands them to a listener, either as a direct ad wrapped
 * in an ADGNativeAdController or through an ADGNativeMediationController. loadNativeAd pauses
 * refresh, cancels the previous load job and tears down both controllers before it launches a new
 * load task on the loader's own async scope. Results come back through handleAdResponse or
 * _access$composeNativeMediation. Controller callbacks such as impression, expiration and
 * mediation receive or failure each launch a task on that same scope rather than doing the work
 * inline. A resumable timer drives rotation, and destroy clears the listener, timer, pending load,
 * controllers and scope.
 */
package com.socdm.d.adgeneration.nativead;

import android.content.Context;
import android.view.View;

import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGDebugUtils;
import com.socdm.d.adgeneration.ADGLogger;
import com.socdm.d.adgeneration.AdBridgingObject;
import com.socdm.d.adgeneration.IADGLogger;
import com.socdm.d.adgeneration.adloader.AdLoadable;
import com.socdm.d.adgeneration.adloader.AdRequester;
import com.socdm.d.adgeneration.adloader.AppContextHolder;
import com.socdm.d.adgeneration.adloader.DefaultAdLoader;
import com.socdm.d.adgeneration.adresponse.Response;
import com.socdm.d.adgeneration.mediation.ADGNativeMediationController;
import com.socdm.d.adgeneration.mediation.ADGNativeMediationModel;
import com.socdm.d.adgeneration.mediation.ADGNativeMediationOptions;

import java.util.Map;
import java.util.Objects;

import jp.obnotia.sscore.timer.SSCoreScheduledTimer;
import jp.obnotia.sscore.timer.SSCoreTimerResumable;
import jp.obnotia.sscore.tracking.SSCoreTrackingEventSendable;
import jp.obnotia.sscore.tracking.SSCoreTrackingEventSender;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

import unnamed.AdmobUtilsKt;
import unnamed.AsyncDispatcher;
import unnamed.AsyncJob;
import unnamed.AsyncScope;
import unnamed.DispatcherContexts;
import unnamed.DispatcherHolder;
import unnamed.JobFactory;
import unnamed.LoadNativeAdTask;
import unnamed.LoadResultTask;
import unnamed.MediationFailureTask;
import unnamed.MediationImpressionTask;
import unnamed.MediationReceiveTask;
import unnamed.NativeAdLoaderCallback;
import unnamed.NativeAdLoaderTask;
import unnamed.ScopeUtils;
import unnamed.TaskRunnable2;

/**
 * Implements both listener interfaces so that impressions from the direct-ad controller and events
 * from the mediation controller all reach this loader.
 */
public final class ADGNativeAdLoader implements ADGNativeAdController.OnImpressionListener, ADGNativeMediationController.Listener {

    public final Context context;
    public final String placementId;
    public final AdLoadable adLoadable;
    public final IADGLogger logger;
    public final SSCoreTimerResumable timer;
    public final SSCoreTrackingEventSendable trackingEventSender;
    public final boolean useLegacyTracking;

    public final AsyncScope coroutineScope;

    /**
     * Volatile, so a write by setListener or destroy is visible to any thread that later reads it.
     * Readers copy it into a local before the null check, so the check and the call use the same
     * value.
     */
    public volatile ADGNativeAdLoaderListener listener;
    public ADGNativeMediationOptions mediationOptions;

    /**
     * Handle of the most recently launched load task. The next loadNativeAd cancels it, so only
     * one load is in flight from this loader.
     */
    public AsyncJob loadJob;

    /**
     * Each load replaces this controller and the mediation controller below, and pauseRefresh,
     * resumeRefresh and destroy act on whichever of them is non-null.
     */
    public ADGNativeAdController nativeAdController;
    public ADGNativeMediationController nativeMediationController;

    /**
     * Uses the shared logger instance.
     */
    public ADGNativeAdLoader(final Context context, final String placementId) {
        this(context, placementId, ADGLogger.getInstance());
    }

    /**
     * Builds the default collaborators. It throws NullPointerException if
     * context.getApplicationContext() returns null.
     */
    public ADGNativeAdLoader(final Context context, final String placementId, final IADGLogger logger) {
        this(
                context,
                placementId,
                new DefaultAdLoader(new AdRequester(context, logger), new AppContextHolder(Objects.requireNonNull(context.getApplicationContext()))),
                new SSCoreScheduledTimer(),
                new SSCoreTrackingEventSender(),
                logger,
                ADGDebugUtils.useLegacyTracking
        );
    }

    /**
     * Every collaborator must be non-null. Mediation options start at their defaults until
     * setMediationOptions replaces them.
     */
    public ADGNativeAdLoader(
            final Context context,
            final String placementId,
            final AdLoadable adLoadable,
            final SSCoreTimerResumable timer,
            final SSCoreTrackingEventSendable trackingEventSender,
            final IADGLogger logger,
            boolean useLegacyTracking
    ) {
        this.context = Objects.requireNonNull(context);
        this.placementId = Objects.requireNonNull(placementId);
        this.adLoadable = Objects.requireNonNull(adLoadable);
        this.timer = Objects.requireNonNull(timer);
        this.trackingEventSender = Objects.requireNonNull(trackingEventSender);
        this.logger = Objects.requireNonNull(logger);
        this.useLegacyTracking = useLegacyTracking;
        this.mediationOptions = new ADGNativeMediationOptions();
        AsyncDispatcher defaultDispatcher = DispatcherHolder.dispatcher;
        // The scope pairs the default context with a new job, so cancelling the scope in destroy
        // also cancels every task launched through it.
        this.coroutineScope = ScopeUtils.ensureDispatcher(DispatcherContexts.defaultContext.plus(JobFactory.create()));

        // Preset ADGNativeAdLoader-specific parameters for native ads
        adLoadable.getAdParams().setPlacementId(placementId);
        // Written into the loader's shared request parameters, so every later request made through
        // adLoadable carries this placement and is marked as a non-banner request.
        adLoadable.getAdParams().setBannerRequest(false);
    }

    /**
     * The controller is stored before any beacon is sent, so a later loadNativeAd or destroy can
     * still tear it down. Win and load-trigger beacons go out before the mediation load begins.
     */
    public static void _access$composeNativeMediation(ADGNativeAdLoader loader, AdBridgingObject ad) {
        loader.logger.getLogger().debug("Received a mediation ad response.");
        ADGNativeMediationModel model = new ADGNativeMediationModel(ad);
        ADGNativeMediationController controller = new ADGNativeMediationController(model, loader.context,
                loader.mediationOptions, loader, loader.logger);
        loader.nativeMediationController = controller;
        controller.sendWinNotificationBeacons();
        controller.sendLoadTriggerEvents();
        controller.loadNativeMediation(loader.context);
    }

    /**
     * Reads the listener once, so a concurrent destroy cannot null it between the check and the
     * call.
     */
    public static void _access$notifyFailure(ADGNativeAdLoader loader, ADGConsts.ADGErrorCode errorCode) {
        ADGNativeAdLoaderListener currentListener = loader.listener;
        if (currentListener != null) {
            currentListener.onNativeAdFailed(errorCode);
        }
    }

    /**
     * This launch and launchExpiration differ only by the byte tag passed to NativeAdLoaderTask.
     * The same task class is also launched with tag 3 from onNativeAdImpression and tag 2 from
     * onExpire.
     */
    public static void launchReload(ADGNativeAdLoader loader) {
        AdmobUtilsKt.launch(loader.coroutineScope, null, null, new NativeAdLoaderTask(loader, null, (byte) 0), 3);
    }

    public static void launchExpiration(ADGNativeAdLoader loader) {
        AdmobUtilsKt.launch(loader.coroutineScope, null, null, new NativeAdLoaderTask(loader, null, (byte) 1), 3);
    }

    /**
     * A null result throws NullPointerException here, before any task is launched.
     */
    public static void handleLoadResult(ADGNativeAdLoader loader, Result result) {
        Objects.requireNonNull(result);

        AdmobUtilsKt.launch(loader.coroutineScope, null, null, new LoadResultTask(result, loader, null), 3);
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setListener(final ADGNativeAdLoaderListener listener) {
        this.listener = listener;
    }

    public ADGNativeAdLoaderListener getListener() {
        return listener;
    }

    public void setMediationOptions(final ADGNativeMediationOptions options) {
        mediationOptions = Objects.requireNonNull(options);
    }

    public ADGNativeMediationOptions getMediationOptions() {
        return mediationOptions;
    }

    public Map<String, String> getLabelTargeting() {
        return adLoadable.getAdParams().labelTargeting.toMap();
    }

    /**
     * Null keys or values are rejected. Entries become part of the shared request parameters, so
     * they apply to every later load.
     */
    public void insertLabelTargeting(String key, String value) {
        adLoadable.getAdParams().labelTargeting.put(Objects.requireNonNull(key), Objects.requireNonNull(value));
    }

    public void removeLabelTargeting(String key) {
        adLoadable.getAdParams().labelTargeting.remove(Objects.requireNonNull(key));
    }

    /**
     * The listener is cleared first, so a task still running before the scope is cancelled finds
     * null and notifies nobody.
     */
    public void destroy() {
        this.listener = null;

        timer.cancelIfScheduled();

        adLoadable.cancelLoad();

        if(nativeAdController != null) {
            nativeAdController.destroy();
        }
        nativeAdController = null;

        if(nativeMediationController != null) {
            nativeMediationController.destroy();
        }
        nativeMediationController = null;

        // The scope is cancelled last, after every resource a task might touch has been released.
        ScopeUtils.cancelScope(coroutineScope, null);
    }

    public void loadNativeAd() {
        // Pausing first stops a pending rotation from firing while the old ad is being torn down.
        pauseRefresh();

        if(loadJob != null) {
            loadJob.cancel(null);
        }

        if(nativeAdController != null) {
            nativeAdController.destroy();
        }
        nativeAdController = null;

        if(nativeMediationController != null) {
            // The mediation view is removed before the controller is destroyed.
            nativeMediationController.removeViewIfExists();
        }
        if(nativeMediationController != null) {
            nativeMediationController.destroy();
        }
        nativeMediationController = null;

        // The job is kept so that the next call to loadNativeAd can cancel it.
        loadJob = AdmobUtilsKt.launch(coroutineScope, null, null, new LoadNativeAdTask(this, null), 3);
    }

    public void loadResponseResources(Response response) {
        // The callback holds this loader, so the outcome of resource loading is routed back here.
        AdBridgingObject.loadResources(response, trackingEventSender, new NativeAdLoaderCallback(this));
    }

    public void handleAdResponse(AdBridgingObject ad) {
        ADGNativeAdLoaderListener currentListener = listener;
        // With no listener nothing is built, so no beacons are sent and no rotation is scheduled.
        if (currentListener == null) { return; }

        Optional<ADGNativeAdModel> nativeAdModel = ADGNativeAdModel.create(ad);

        if (nativeAdModel.isEmpty()) {
            // An ad that cannot be turned into a model is reported as COMMUNICATION_ERROR. The
            // listener is read again because it may have changed since the first read.
            ADGConsts.ADGErrorCode errorCode = ADGConsts.ADGErrorCode.COMMUNICATION_ERROR;
            ADGNativeAdLoaderListener failureListener = listener;
            if(failureListener != null) {
                failureListener.onNativeAdFailed(errorCode);
            }
            return;
        }

        ADGNativeAdController controller = new ADGNativeAdController(nativeAdModel.forced());
        controller.setOnImpressionListener(this);
        controller.setOnExpirationListener(new NativeAdLoaderCallback(this));
        this.nativeAdController = controller;

        // Win, load-trigger and JS tracking all fire before the listener sees the ad, whether or
        // not a view is returned.
        controller.sendWinNotificationBeacons();
        controller.sendLoadTriggerEvents();
        controller.sendJSTracker(context);

        View view = currentListener.onNativeAdReceived(new ADGNativeAd(controller));
        if(view != null) {
            // Only a returned view starts the ad. A null view just logs a warning, but rotation
            // below is still scheduled.
            controller.startNativeAd(context, view);
        } else {
            this.logger.getLogger().warn("Delegate did not return ad view.");
        }

        // Rotation is skipped only when legacy tracking is off and in-view charging is on. For
        // example, legacy false with charging true returns here, while legacy true schedules
        // rotation whatever the charging flag says.
        if(!useLegacyTracking && ad.isInViewChargingEnabled()) {
            return;
        }

        scheduleRotation(ad.getRotationInMilliseconds());
    }

    public void scheduleRotation(long delayInMilliseconds) {
        // Any earlier schedule is cancelled first, so a zero or negative delay leaves no timer
        // running. A delay of 30000 schedules TaskRunnable2 to run after 30000 ms, while 0 only
        // logs the warning.
        timer.cancelIfScheduled();

        if (delayInMilliseconds > 0) {
            this.logger.getLogger().debug("Set rotation timer: " + delayInMilliseconds + "ms");
            timer.cancelAndSchedule(delayInMilliseconds, new TaskRunnable2(this, (byte) 2));
            return;
        }

        this.logger.getLogger().warn("Rotation timer is not set because delay is less than or equal to 0.");
    }

    /**
     * Pauses the rotation and refresh.
     */
    public void pauseRefresh() {
        // The loader's own rotation timer is paused before the refresh of either controller.
        timer.pauseTimer();

        if(nativeAdController != null) {
            nativeAdController.pauseRefresh();
        }

        if(nativeMediationController != null) {
            nativeMediationController.pauseRefresh();
        }
    }

    /**
     * Resumes the rotation and refresh.
     */
    public void resumeRefresh() {
        timer.resumeTimer();

        if(nativeAdController != null) {
            nativeAdController.resumeRefresh();
        }

        if(nativeMediationController != null) {
            nativeMediationController.resumeRefresh();
        }
    }

    @Override
    public void onNativeAdImpression() {
        logger.getLogger().debug("Native ad impression detected.");

        // Impression handling runs as a task on the loader's scope, so destroying the loader
        // cancels it.
        AdmobUtilsKt.launch(coroutineScope, null, null, new NativeAdLoaderTask(this, null, (byte) 3), 3);
    }

    @Override
    public void onReceiveAd(ADGNativeMediationController controller, Object ad) {
        Objects.requireNonNull(controller);
        Objects.requireNonNull(ad);

        // Both arguments must be non-null. The received ad and its controller are passed to the
        // task rather than handled on the caller's thread.
        AdmobUtilsKt.launch(coroutineScope, null, null, new MediationReceiveTask(this, ad, controller, null), 3);
    }

    @Override
    public void onFailedToReceiveAd(ADGNativeMediationController controller) {
        Objects.requireNonNull(controller);

        this.logger.getLogger().error("Native mediation failed.");

        // The failure is logged right away, and the follow-up work runs as a task on the scope.
        AdmobUtilsKt.launch(coroutineScope, null, null, new MediationFailureTask(controller, this, null), 3);
    }

    @Override
    public void onImpression(ADGNativeMediationController controller) {
        Objects.requireNonNull(controller);

        this.logger.getLogger().debug("Native mediation ad impression detected.");

        AdmobUtilsKt.launch(coroutineScope, null, null, new MediationImpressionTask(controller, this, null, (byte) 0), 3);
    }

    @Override
    public void onExpire(ADGNativeMediationController controller) {
        Objects.requireNonNull(controller);

        // Mediation expiry reuses NativeAdLoaderTask with tag 2, not a mediation-specific task.
        AdmobUtilsKt.launch(coroutineScope, null, null, new NativeAdLoaderTask(this, null, (byte) 2), 3);
    }
}
