/*
 * Shows an app open ad by handing the wrapped activity and a full-screen content callback stub to
 * a remote service. A RemoteException from that call is logged, and the show request is dropped.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AppOpenCallback extends AdMobAppOpenAd {

    public final AppOpenAdService remote;
    public final FullScreenCallbackStub descriptor = new FullScreenCallbackStub("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");

    public AppOpenCallback(AppOpenAdService service, String initialValue) {
        this.remote = service;
        new AtomicReference(initialValue);
    }

    @Override
    public final void showAd(Activity activity) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            // The same callback stub is passed on every show call.
            this.remote.show(new WrappedObject(activity), this.descriptor);
        } catch (RemoteException e) {
            AdapterLog.error("#007 Could not call remote method.", e);
        }
    }
}
