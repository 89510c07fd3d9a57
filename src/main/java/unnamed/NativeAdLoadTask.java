/*
 * Holds the settings for loading one native ad and writes the results into its owning adapter.
 * loadNativeAd creates and configures a NativeAd and a MediaView on the owner, then loads it with
 * the owner's bid response. The owner is registered as the ad listener. onAdFailed forwards a
 * failure to the owner's load callback.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.vungle.ads.NativeAd;
import com.vungle.ads.internal.ui.view.MediaView;

public final class NativeAdLoadTask implements NativeAdLoader {
    public final Context context;
    public final String placementId;
    public final byte adOptionsPosition;
    public final NativeVideoOptions videoOptions;
    public final String watermark;
    public final VungleNativeAdapter owner;

    public NativeAdLoadTask(VungleNativeAdapter owner, Context context, String placementId, int adOptionsPosition, NativeVideoOptions videoOptions, String watermark) {
        this.owner = owner;
        this.context = context;
        this.placementId = placementId;
        // The position is narrowed to a byte, so values outside -128 to 127 wrap.
        this.adOptionsPosition = (byte) adOptionsPosition;
        this.videoOptions = videoOptions;
        this.watermark = watermark;
    }

    @Override
    public final void onAdFailed(AdError adError) {
        adError.toString();
        this.owner.loadCallback.onFailure(adError);
    }

    @Override
    public final void loadNativeAd() {
        // Each getClass() call acts as a null check, throwing NullPointerException before any ad
        // object is assigned to the owner.
        this.owner.initializer.getClass();
        Context context = this.context;
        context.getClass();
        String placementId = this.placementId;
        placementId.getClass();
        this.owner.nativeAd = new NativeAd(context, placementId);
        this.owner.nativeAd.setAdOptionsPosition(this.adOptionsPosition);
        this.owner.nativeAd.setAdListener(this.owner);
        this.owner.nativeAd.setAdapterAdFormat("VungleRtbNativeAd");
        NativeVideoOptions videoOptions = this.videoOptions;
        if (videoOptions != null) {
            // Only the start-muted setting is copied from the video options; a null options object
            // leaves the SDK default.
            this.owner.nativeAd.getVideoOptions().setStartMuted(videoOptions.startMuted);
        }
        this.owner.mediaView = new MediaView(context);
        String watermark = this.watermark;
        // An empty or null watermark leaves the ad config untouched.
        if (!TextUtils.isEmpty(watermark)) {
            this.owner.nativeAd.getAdConfig().setWatermark(watermark);
        }
        // The owner receives the load outcome through the listener set above.
        this.owner.nativeAd.load(this.owner.bidResponse);
    }
}
