/*
 * Forwards ad lifecycle events across a binder to a remote listener. Each callback takes a parcel
 * from the base proxy, writes any argument into it and transacts with a fixed code, so each event
 * is identified by its transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends RemoteProxy implements ServiceCallback2 {
    /**
     * The interface name and tag go to the base proxy, which holds the binder used by every later
     * transaction.
     */
    public AdListenerProxy(IBinder binder) {
        super(binder,
                    "com.google.android.gms.ads.internal.client.IAdListener", (byte) 6);
    }

    @Override
    public final void onAdClicked() {
            transact(obtainParcel(), 1);
    }

    @Override
    public final void onAdFailedToLoad(int i) {
            // The failure code is the only payload. Codes 1 to 9 must keep matching what the
            // receiving side expects for each event, or events reach the wrong handler there.
            Parcel parcel = obtainParcel();
            parcel.writeInt(i);
            transact(parcel, 2);
    }

    @Override
    public final void onAdFailedToLoadWithError(Request request) {
            Parcel parcel = obtainParcel();
            ParcelUtils.writeParcelable(parcel, request);
            transact(parcel, 8);
    }

    @Override
    public final void onAdClosed() {
            transact(obtainParcel(), 4);
    }

    @Override
    public final void onAdOpened() {
            transact(obtainParcel(), 5);
    }

    @Override
    public final void onAdLoaded() {
            transact(obtainParcel(), 3);
    }

    @Override
    public final void onAdLeftApplication() {
            transact(obtainParcel(), 6);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
            transact(obtainParcel(), 7);
    }

    @Override
    public final void onAdImpression() {
            transact(obtainParcel(), 9);
    }
}
