/*
 * Sends a callback interface across a binder; the inherited proxy supplies the parcel and performs
 * the transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CallbackProxy extends RemoteProxy implements AppSettings {
    @Override
    public final void writeCallback(
           Request callback
    ) {
        Parcel parcel = this.obtainParcel();
        ParcelUtils.writeInterface(parcel, callback);
        // Code 1 identifies this call to the receiving binder.
        this.transact(parcel, 1);
    }

    public CallbackProxy(IBinder binder, String descriptor, byte marker) {
        super(binder, descriptor, marker);
    }
}
