/*
 * Builds an interstitial ad in one of three ways for the strategy base class: a no-op ad after
 * logging a fallback, a locally created ad from the manager's loader factory, or a remote ad from
 * a service connector. All three paths reuse the context, size spec, ad unit id and adapter
 * factory captured at construction.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public final class AdLoaderTask extends AdLoadStrategy {
    public final AdManager adManager;
    public final Context context;
    public final AdSizeSpec requestConfig;
    public final String adUnitId;
    public final AdapterFactory adParams;

    public AdLoaderTask(AdManager manager, Context ctx, AdSizeSpec upd, String format, AdapterFactory params) {
        this.context = ctx;
        this.requestConfig = upd;
        this.adUnitId = format;
        this.adParams = params;
        Objects.requireNonNull(manager);
        this.adManager = manager;
    }

    @Override
    public final Object loadInterstitial() {
        AdManager.logFallback(this.context, "interstitial");
        return new NoOpAd();
    }

    @Override
    public final Object loadAdInternal() {
        // The manager's loader factory is cast to LocalAdFactory, so a manager holding any other
        // factory type fails here with a ClassCastException.
        return ((LocalAdFactory) this.adManager.loaderFactory)
                .createAd(this.context, this.requestConfig, this.adUnitId, this.adParams, 2);
    }

    @Override
    public final Object loadAdRemote(RemoteAdCreator serviceConnector) {
        // The context is wrapped before it is handed to the remote creator, because the call takes
        // a wrapped object rather than a raw Context.
        return serviceConnector.newInterstitialAd(new WrappedObject(this.context), this.requestConfig, this.adUnitId, this.adParams, 262180000);
    }
}
