/*
 * Receives native ad load results and hands them to the bs3 object found in owner.e. On success it
 * copies the ad's title, description, button text, icon, media view and logo view into that
 * object, then reports it through s.onSuccess. On failure it reports a t9 built from the code and
 * message through s.g.
 */
package unnamed;

import android.net.Uri;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;

public final class NativeAdLoadCallback implements PAGNativeAdLoadListener {
  public final or3 owner;

  public NativeAdLoadCallback(or3 owner) {
    this.owner = owner;
  }

  @Override
  public final void onAdLoaded(Object pagNativeAd) {
    PAGNativeAd ad = (PAGNativeAd) pagNativeAd;
    bs3 adapter = (bs3) owner.e;
    adapter.x = ad;
    final PAGNativeAdData data = ad.getNativeAdData();
    adapter.a = data.getTitle();
    adapter.c = data.getDescription();
    adapter.e = data.getButtonText();
    // The icon is wrapped only when present; otherwise d keeps its prior value.
    if (data.getIcon() != null) {
      adapter.d = new as3(Uri.parse(data.getIcon().getImageUrl()));
    }
    adapter.q = true;
    adapter.m = data.getMediaView();
    adapter.l = data.getAdLogoView();
    // Runs after every field is set, so the success handler sees a filled object; its result is
    // kept in w.
    adapter.w = (g63) adapter.s.onSuccess(adapter);
  }

  @Override
  public final void onError(int i, String s) {
    t9 error = qz9.c(i, s);
    error.toString();
    bs3 adapter = (bs3) owner.e;
    adapter.s.g(error);
  }
}
