/*
 * Ad lifecycle callback contract built on the binder IInterface. Every method declares
 * RemoteException. A failure carries a Request, a load carries a LoadedAd, and onErrorCode takes a
 * bare int.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdCallback extends IInterface {
    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdFailedToLoad(Request request) throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdLoaded(LoadedAd ad) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onErrorCode(int code) throws RemoteException;
}
