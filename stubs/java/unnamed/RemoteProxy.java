// Stand-in type for a services library's binder proxy base that the merged classes unnamed/RemoteListenerProxy,
// RemoteBinder, ServiceBinder, HpoaServiceProxy and CallbackProxy extend (not in the first commit): only the members
// they use. A call's parcel starts with the interface descriptor; a one-way send goes to the first call code;
// transact sends to the given code and waits for the reply, which brings back the remote side's exception if any.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte type;

    public RemoteProxy(IBinder remote, String descriptor, byte type) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.type = type;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final void sendOneway(Parcel data) {
        try {
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }
}
