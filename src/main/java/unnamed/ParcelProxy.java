/*
 * Client-side stub for ControlService that turns each call into one outgoing Parcel transaction
 * through RemoteProxy. Every method takes a parcel from obtainParcel, writes the callback first as
 * a typed value, appends any extra argument, then calls sendTransaction with a fixed code for that
 * operation. The codes in use are 1, 3, 4, 5, 6, 7, 8, 9, 11 and 13. The binder, descriptor and
 * marker given at construction go straight to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Binder proxy for {@link ControlService}.
 */
public final class ParcelProxy
        extends RemoteProxy
        implements ControlService {
    public ParcelProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }

    @Override
    public final void requestStop(Callback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        sendTransaction(parcel, 5);
    }

    @Override
    public final void setListener(Callback callback, Listener3 sub) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        // The listener goes after the callback; a Parcel is read back in the order it was written,
        // so swapping these two writes changes what the receiver gets.
        ParcelUtils.writeStrongInterface(parcel, sub);
        this.sendTransaction(parcel, 7);
    }

    @Override
    public final void requestReset(Callback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        this.sendTransaction(parcel, 13);
    }

    @Override
    public final void requestStart(Callback callback) {
        Parcel parcel =  obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        this.sendTransaction(parcel, 1);
    }

    @Override
    public final void requestCancel(Callback callback) {
        Parcel parcel =  obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        this.sendTransaction(parcel, 3);
    }

    @Override
    public final void requestRefresh(Callback callback) {
        Parcel parcel =  obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        this.sendTransaction(parcel, 11);
    }

    @Override
    public final void requestPause(Callback callback) {
        Parcel parcel =  obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        this.sendTransaction(parcel, 4);
    }

    @Override
    public final void requestFlush(Callback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        sendTransaction(parcel, 8);
    }

    @Override
    public final void requestResume(Callback callback) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        sendTransaction(parcel, 6);
    }

    @Override
    public final void setLevel(Callback callback, int level) {
        Parcel parcel = obtainParcel();
        ParcelUtils.writeTypedValue(parcel, callback);
        // The level follows the callback as a plain int for transaction 9.
        parcel.writeInt(level);
        this.sendTransaction(parcel, 9);
    }

}
