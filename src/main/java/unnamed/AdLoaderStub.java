/*
 * Receiving side of the ad loader binder interface: onTransact decodes each incoming transaction
 * by its code and calls the matching abstract method, leaving the work to subclasses.
 */
package unnamed;

import android.os.Parcel;

public abstract class AdLoaderStub extends StubBase implements AdLoaderInterface {

  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  @Override
  public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
    if (i == 1) {
      PeriodConfig request = (PeriodConfig) ParcelUtils.readParcelable(parcel, PeriodConfig.CREATOR);
      ParcelUtils.enforceNoDataAvail(parcel);
      loadAd(request);
      parcel2.writeNoException();
      return true;
    }
    if (i == 2) {
      String adapterName = getAdapterClassName();
      parcel2.writeNoException();
      parcel2.writeString(adapterName);
      return true;
    }
    if (i == 3) {
      boolean loading = isLoading();
      parcel2.writeNoException();
      ClassLoader classLoader = ParcelUtils.classLoader;
      parcel2.writeInt(loading ? 1 : 0);
      return true;
    }
    if (i == 4) {
      String responseInfo = getResponseInfo();
      parcel2.writeNoException();
      parcel2.writeString(responseInfo);
      return true;
    }
    if (i != 5) {
      return false;
    }
    PeriodConfig request = (PeriodConfig) ParcelUtils.readParcelable(parcel, PeriodConfig.CREATOR);
    int count = parcel.readInt();
    ParcelUtils.enforceNoDataAvail(parcel);
    loadAds(request, count);
    parcel2.writeNoException();
    return true;
  }
}
