/*
 * Client-side binder proxy: loadAd writes the request into a fresh parcel and sends it as
 * transaction code 1, which the stub's code 1 branch reads back.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdLoaderProxy extends RemoteProxy implements AdLoaderInterface {

  public AdLoaderProxy(IBinder iBinder, String descriptor, byte b) {
    super(iBinder, descriptor, b);
  }

  @Override
  public final void loadAd(PeriodConfig AdRequestParcel) {
    Parcel data = newRequestParcel();
    ParcelUtils.writeParcelable(data, AdRequestParcel);
    sendRequest(data, 1);
  }
}
