/*
 * Bundles a request, response and listener so that the handler inside the holder can run later,
 * either as a call that returns a value or as a plain runnable. Both paths read the same four
 * final fields, which the constructor sets once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzeqf;
import com.google.android.gms.internal.ads.zzfmd;

public final class AdEventTask implements AdEventCallable, AdEventRunnable {
    public final AdEventHandlerHolder holder;
    public final AdEventRequest request;
    public final AdEventResponse response;
    public final AdEventListener listener;

    public AdEventTask(AdEventHandlerHolder holder, AdEventRequest adEventRequest, AdEventResponse adEventResponse, AdEventListener adEventListener) {
        this.holder = holder;
        this.request = adEventRequest;
        this.response = adEventResponse;
        this.listener = adEventListener;
    }

    /**
     * Ignores its argument and returns whatever process yields. holder.handler must be an
     * AdEventHandler, or the cast throws ClassCastException.
     */
    @Override
    public final Object call(Object obj) throws zzeqf, zzfmd {
        AdEventRequest adEventRequest = this.request;
        AdEventResponse adEventResponse = this.response;
        AdEventListener adEventListener = this.listener;
        return ((AdEventHandler) this.holder.handler).process(adEventRequest, adEventResponse, adEventListener);
    }

    /**
     * Uses the same cast as call, but goes through dispatch and returns no result.
     */
    @Override
    public final void run() throws zzfmd {
        ((AdEventHandler) this.holder.handler).dispatch(this.request, this.response, this.listener);
    }
}
