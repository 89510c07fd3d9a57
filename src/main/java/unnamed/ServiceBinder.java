/*
 * RemoteCallback proxy that hands its IBinder, address string and flag byte unchanged to
 * RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ServiceBinder extends RemoteProxy implements RemoteCallback {
    public ServiceBinder(final IBinder iBinder, final String addressStr, final byte proxyDataFlags) {
        super(iBinder, addressStr, proxyDataFlags);
    }
}
