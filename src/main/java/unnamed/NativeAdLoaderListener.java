/*
 * Adapter that takes an ad controller's expiration callback and a bridging object's resource-load
 * callback. It forwards each one, together with the loader it was built with, to a static method
 * on ADGNativeAdLoader.
 */
package unnamed;

import com.socdm.d.adgeneration.AdBridgingObject;
import com.socdm.d.adgeneration.nativead.ADGNativeAdController;
import com.socdm.d.adgeneration.nativead.ADGNativeAdLoader;

import jp.obnotia.sscore.type.Result;

public final class NativeAdLoaderListener implements ADGNativeAdController.OnExpirationListener, AdBridgingObject.OnLoadResourcesListener
{
	public final ADGNativeAdLoader loader;

    /**
     * The loader is fixed at construction and is passed along with both callbacks.
     */
    public NativeAdLoaderListener(final ADGNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onNativeAdExpired() {
        ADGNativeAdLoader.b(this.loader);
    }

    @Override
    public final void onLoaded(final Result result) {
        // The Result from the bridging object is handed on unchanged.
        ADGNativeAdLoader.a(this.loader, result);
    }
}
