/*
 * Relays HSDP callbacks to a delegate and adds UI-thread side tasks according to state. The first
 * long constructor sets state 0, and the second sets state 1 with activity and fallbackCallback in
 * swapped order. The short constructor leaves state 0 with only parent and delegate set.
 * onConnected must come before onResult, because forwardResult sets finished and notifyResultSafe
 * drops results until then. Every call to the delegate is skipped once cancelled is true, and
 * results and errors are also skipped when the parent config is closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

public final class ServiceGetter implements HsdpCallback2 {

    public ServiceGetter(HsdpConfig config, HsdpCallback2 callback, HsdpCallback2 fallbackCallback, Activity activity, String deepLink,
                         String sourceTag, HashMap extras) {
        this(config, callback);
        this.state = (byte) 0;
        this.fallbackCallback = fallbackCallback;
        this.activity = activity;
        this.deepLink = deepLink;
        this.sourceTag = sourceTag;
        this.extras = extras;
        // Here config and parent hold the same object; only the long constructors set config,
        // which the callback methods read.
        this.config = config;
    }

    public ServiceGetter(HsdpConfig config, HsdpCallback2 callback, Activity activity, HsdpCallback2 fallbackCallback, String deepLink,
                         String sourceTag, HashMap extras) {
        this(config, callback);
        this.state = (byte) 1;
        this.activity = activity;
        this.fallbackCallback = fallbackCallback;
        this.deepLink = deepLink;
        this.sourceTag = sourceTag;
        this.extras = extras;
        this.config = config;
    }

    public ServiceGetter(HsdpConfig config, HsdpCallback2 callback) {
        this.parent = config;
        this.finished = false;
        this.cancelled = false;
        this.delegate = callback;
    }
    public byte state;

    public final HsdpConfig parent;

    public boolean finished;

    public boolean cancelled;

    public final HsdpCallback2 delegate;
    public HsdpCallback2 fallbackCallback;
    public String deepLink;
    public String sourceTag;
    public HashMap extras;
    public Activity activity;
    public HsdpConfig config;

    @Override
    public final void onResult(Bundle bundle) {
        switch (state) {
            case 1:
                // State 1 stops early when the config is closed. Otherwise it posts
                // CallbackRunnable kind 0 to the UI thread before forwarding the result.
                if (HsdpConfig.isClosed(config)) return;
                CallbackRunnable task1 = new CallbackRunnable(this, (byte)0);
                activity.runOnUiThread(task1);
                notifyResultSafe(bundle);
                return;
            default:
                notifyResultSafe(bundle);
                return;
        }
    }

    @Override
    public final void onError(Bundle bundle) {
        switch (state) {
            case 0:
                if (HsdpConfig.isClosed(config)) return;
                // errorCode defaults to 6 when absent, so only an explicit 8 takes this branch,
                // which in state 0 just forwards the error.
                if (bundle.getInt("errorCode", 6) == 8) {
                    notifyError(bundle);
                    return;
                } else {
                    // Other errors in state 0 post a fallback only when fallbackCallback is set.
                    HsdpCallback2 fal = fallbackCallback;
                    if (fal != null)
                        activity.runOnUiThread(new FallbackRunnable(this, activity, deepLink, sourceTag, fal, extras, (byte)0));
                    notifyError(bundle);
                    return;
                }
            default:
                if (HsdpConfig.isClosed(config)) return;
                if (bundle.getInt("errorCode", 6) == 8) {
                    // In state 1, an error coded 8 posts CallbackRunnable kind 1 before the error
                    // is forwarded.
                    CallbackRunnable task = new CallbackRunnable(this, (byte)1);
                    activity.runOnUiThread(task);
                    notifyError(bundle);
                    return;
                } else {
                    // Other errors in state 1 always post a FallbackRunnable, built with a
                    // different constructor from state 0's, even when fallbackCallback is null.
                    activity.runOnUiThread(
                            new FallbackRunnable(this, fallbackCallback, activity, deepLink, sourceTag, extras));
                    notifyError(bundle);
                    return;
                }
        }
    }

    @Override
    public final void onStop() {
        switch (state) {
            case 0:
                // Start and stop reach the delegate only when the config has HPOA enabled;
                // otherwise the call is logged and dropped. Both states behave the same.
                if (config.hpoaEnabled)
                    notifyStop();
                else
                    Log2.logError("HPOA service should not be called in service based HSDP.");
                return;
            default:
                if (config.hpoaEnabled)
                    notifyStop();
                else
                    Log2.logError("HPOA service should not be called in service based HSDP.");
                return;
        }
    }

    @Override
    public final void onStart() {
        switch (state) {
            case 0:
                if (config.hpoaEnabled)
                    notifyStart();
                else
                    Log2.logError("HPOA service should not be called in service based HSDP.");
                return;
            default:
                if (config.hpoaEnabled)
                    notifyStart();
                else
                    Log2.logError("HPOA service should not be called in service based HSDP.");
                return;
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        switch (state) {
            case 1:
                // State 1 posts CallbackRunnable kind 2 to the UI thread, then forwards.
                CallbackRunnable task2 = new CallbackRunnable(this, (byte)2);
                activity.runOnUiThread(task2);
                forwardResult(bundle);
                return;
            default:
                forwardResult(bundle);
                return;
        }
    }

    @Override
    public final void onActivityRequested() {
        switch (state) {
            case 0:
                // Activity launches are rejected in every state with
                // UnsupportedOperationException.
                throw new UnsupportedOperationException(
                        "HSDP Activity should not be started in service based HSDP.");
            default:
                throw new UnsupportedOperationException(
                        "HSDP Activity should not be started in service based HSDP.");
        }
    }

    public final void notifyStart() {
        Log.isLoggable("HsdpDeepLinkServiceImpl", 4);
        if (!this.cancelled && this.delegate != null) {
            this.delegate.onStart();
        }
    }

    public final void notifyStop() {
        if (!this.cancelled && this.delegate != null) {
            this.delegate.onStop();
        }
    }

    public final void forwardResult(Bundle bundle) {
        if (!this.cancelled) {
            // finished is set even without a delegate, so later results still run the side effects
            // in notifyResultSafe.
            this.finished = true;
            if (this.delegate != null) {
                this.delegate.onConnected(bundle);
            }
        }
    }

    public final void notifyResultSafe(Bundle bundle) {
        Log.isLoggable("HsdpDeepLinkServiceImpl", 4);
        // Requires finished, so results that arrive before onConnected are dropped silently. The
        // parent's context is cast to Activity, so it must be one whenever an activityHandler or a
        // redirect applies.
        if (!this.cancelled && this.finished) {
            HsdpConfig hsdpConfig = this.parent;
            if (HsdpConfig.isClosed(hsdpConfig)) {
                return;
            }
            Context context = hsdpConfig.context;
            if (hsdpConfig.activityHandler != null)
                hsdpConfig.activityHandler.onComplete((Activity) context);
            if (this.delegate != null) {
                this.delegate.onResult(bundle);
            }
            final String url = hsdpConfig.redirectUrl;
            // With HPOA on and a redirect URL, a MultiTaskRunnable2 of kind 8 is posted to the
            // context activity after the delegate has the result.
            if (hsdpConfig.hpoaEnabled && url != null)
                ((Activity) context)
                        .runOnUiThread(new MultiTaskRunnable2((byte)8, this, url, (Activity) context, false));
        }
    }

    public final void notifyError(Bundle bundle) {
        if (Log.isLoggable("HsdpDeepLinkServiceImpl", 4)) {
            String.valueOf(bundle);
        }
        // Unlike results, errors do not need finished, so an error before onConnected still
        // reaches the delegate.
        if (!this.cancelled) {
            HsdpConfig hsdpConfig = this.parent;
            if (HsdpConfig.isClosed(hsdpConfig)) {
                return;
            }
            if (hsdpConfig.activityHandler != null)
                hsdpConfig.activityHandler.onComplete((Activity) hsdpConfig.context);
            if (this.delegate != null) {
                this.delegate.onError(bundle);
            }
        }
    }
}
