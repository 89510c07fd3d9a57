/*
 * Relays a Unity Ads bidding token to the mediation relay, or reports a failure Request with code
 * 112 when the token is null or empty.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.unity3d.ads.IUnityAdsTokenListener;

public final class UnityBiddingTokenListener implements IUnityAdsTokenListener {
    public final BiddingTokenCallback listener;

    public UnityBiddingTokenListener(BiddingTokenCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onUnityAdsTokenReady(String token) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(token)) {
            BiddingTokenRelay adapter = (BiddingTokenRelay) this.listener;

            // A RemoteException from the failure callback is logged, not rethrown, so this SDK
            // callback returns normally.
            try {
                ((SignalFailureSink)adapter.callback).onFailure(new Request(112, "Unity Ads returned a null or empty bidding token.", "com.google.ads.mediation.unity", null, null));
            } catch (RemoteException e) {
                AdapterLog.error("", e);
            }

        } else {
            ((BiddingTokenRelay) this.listener).onToken(token);
        }
    }
}
