/*
 * Handles a GMSG message in one of three ways, chosen by the constructor that set the mode byte,
 * and the four generic fields hold different objects in each mode. Mode 0 sends the message's "u"
 * URL as an event while a weakly held renderer lives. Mode 1 forwards to a wrapped listener while
 * a weak referent lives and unregisters itself once the referent is gone. Mode 2 treats the
 * message as a click, applies its signals and resolves the URL asynchronously before tracking it.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class MessageListener2 implements MessageListener {
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final byte mode;

    /**
     * In mode 1, target is the weak reference, arg1 the wrapped listener, arg2 the message name
     * and arg3 the registry it is removed from.
     */
    public MessageListener2(GmsgRegistry registry, WeakReference weakReference, String str, MessageListener messageListener) {
        this.mode = (byte)1;
        this.arg3 = registry;
        this.target = weakReference;
        this.arg2 = str;
        this.arg1 = messageListener;
    }

    /**
     * In mode 0 only the renderer is held weakly, so this listener does not keep it alive.
     */
    public MessageListener2(AdRenderer renderer, AdEventSender adEventSender, ResponseHandler responseHandler, EventMetadata metadata) {
        this.mode = (byte)0;
        this.target = new WeakReference(renderer);
        this.arg2 = adEventSender;
        this.arg1 = responseHandler;
        this.arg3 = metadata;
    }

    public MessageListener2(ClickSignalSource signalSource, ClickTracker clickTracker, AdEventSender adEventSender, DatabaseHelper databaseHelper) {
        this.mode = (byte)2;
        this.target = signalSource;
        this.arg1 = clickTracker;
        this.arg2 = adEventSender;
        this.arg3 = databaseHelper;
    }

    @Override
    public final void onGmsg(Object obj, Map map) {
        switch (this.mode) {
            case 0:
                AdRenderer renderer = (AdRenderer)((WeakReference)this.target).get();
                String url = (String)map.get("u");
                // A collected renderer or an empty URL drops the message without any event.
                if (renderer != null && !TextUtils.isEmpty(url)) {
                    ((AdEventSender) this.arg2).sendEvent(url, (ResponseHandler) this.arg1, (EventMetadata) this.arg3, renderer.clickContext);
                }

                break;
            case 1:
                // The wrapped listener receives the referent, not the incoming obj, as its first
                // argument.
                Object referent = ((WeakReference)this.target).get();
                // Once the referent is collected, the listener removes itself under the same name
                // so later messages stop reaching it.
                if (referent == null) {
                    ((GmsgRegistry)this.arg3).removeListener((String) this.arg2, this);
                } else {
                    ((MessageListener) this.arg1).onGmsg(referent, map);
                }
                break;
            default:
                // Mode 2 requires the message source to be an AdWebView, and any other type throws
                // ClassCastException.
                AdWebView webView = (AdWebView)obj;
                // Signals are applied before the URL check, so they are recorded even when the URL
                // is missing.
                GmsgHelpers.applySignals(map, (ClickSignalSource)this.target);
                String clickUrl = (String)map.get("u");
                if (clickUrl == null) {
                    int level = AdapterLog.level;
                    AdapterLog.warn("URL missing from click GMSG.");
                } else {
                    CallbackFuture future = GmsgHelpers.resolveUrl(webView, clickUrl);
                    ClickUrlCallback callback = new ClickUrlCallback(webView, (ClickTracker) this.arg1, (AdEventSender) this.arg2, (DatabaseHelper)this.arg3, (byte)2);
                    TaskExecutor executor = ExecutorHolder.executor;
                    // The click callback runs on the shared executor once the resolved URL future
                    // completes.
                    future.addListener(new PostedResult(future, callback, (byte)0), executor);
                }
        }
    }
}
