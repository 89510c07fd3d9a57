/*
 * Forwards notifyEvent through the binder as a one-way call, adding no arguments to the parcel
 * from obtainParcel.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteListenerProxy extends RemoteProxy implements RemoteEventListener {

    public RemoteListenerProxy(IBinder binder, String name, byte classId) {
        super(binder, name, classId);
    }

    @Override
    public final void notifyEvent() {
        sendOneway(obtainParcel());
    }
}
