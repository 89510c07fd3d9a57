/*
 * Client-side binder proxy for the IMobileAdsSettingManager interface descriptor: each method
 * fills a parcel from obtainRequest with its arguments and sends it under a fixed transaction
 * code. Setters only send through sendRequest, while getVersionString and getAppInfoList use
 * sendRequestForReply and read the answer. The remote side reads arguments in the written order,
 * so reordering writes or changing a code breaks that call.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class MobileAdsSettingsProxy extends RemoteProxy implements MobileAdsSettings {
    public MobileAdsSettingsProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", (byte) 6);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setSettings(AppSettings appSettings) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, appSettings);
        sendRequest(parcel, 16);
    }

    @Override // unnamed.MobileAdsSettings
    public final void resetSettings() {
        sendRequest(obtainRequest(), 15);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setAppVolume(float f) {
        Parcel parcel = obtainRequest();
        parcel.writeFloat(f);
        sendRequest(parcel, 2);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setPlugin(String str) {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        sendRequest(parcel, 10);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setAppMuted(boolean z) {
        Parcel parcel = obtainRequest();
        ClassLoader classLoader = ParcelUtils.classLoader;
        parcel.writeInt(z ? 1 : 0);
        sendRequest(parcel, 4);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setAppInfo(Callback callback, String str) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, callback);
        parcel.writeString(str);
        sendRequest(parcel, 5);
    }

    @Override // unnamed.MobileAdsSettings
    public final void initialize() {
        sendRequest(obtainRequest(), 1);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setFeature(String str) {
        Parcel parcel = obtainRequest();
        parcel.writeString(str);
        sendRequest(parcel, 18);
    }

    @Override // unnamed.MobileAdsSettings
    public final void resetFeatures() {
        sendRequest(obtainRequest(), 19);
    }

    /**
     * The string must be read before the reply is recycled, since a recycled parcel may be reused.
     */
    @Override // unnamed.MobileAdsSettings
    public final String getVersionString() {
        Parcel reply = sendRequestForReply(obtainRequest(), 9);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // unnamed.MobileAdsSettings
    public final void setOptions(OptionsParcel optionsParcel) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, optionsParcel);
        sendRequest(parcel, 11);
    }

    @Override // unnamed.MobileAdsSettings
    public final List getAppInfoList() {
        Parcel reply = sendRequestForReply(obtainRequest(), 13);
        ArrayList createTypedArrayList = reply.createTypedArrayList(AppInfoParcel.CREATOR);
        reply.recycle();
        return createTypedArrayList;
    }

    @Override // unnamed.MobileAdsSettings
    public final void setOrigin(Callback callback, String str) {
        Parcel parcel = obtainRequest();
        parcel.writeString(null);
        ParcelUtils.writeInterface(parcel, callback);
        sendRequest(parcel, 6);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setOptOut(boolean z) {
        Parcel parcel = obtainRequest();
        ClassLoader classLoader = ParcelUtils.classLoader;
        parcel.writeInt(z ? 1 : 0);
        sendRequest(parcel, 17);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setListener(ListenerBinder listenerBinder) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeParcelable(parcel, listenerBinder);
        sendRequest(parcel, 14);
    }

    @Override // unnamed.MobileAdsSettings
    public final void setRequest(RequestParcel requestParcel) {
        Parcel parcel = obtainRequest();
        ParcelUtils.writeInterface(parcel, requestParcel);
        sendRequest(parcel, 12);
    }
}
