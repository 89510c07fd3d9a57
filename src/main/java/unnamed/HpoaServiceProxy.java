/*
 * HpoaService binder proxy whose constructor hands everything to RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class HpoaServiceProxy extends RemoteProxy implements HpoaService {
    public HpoaServiceProxy(IBinder binder, String descriptor, byte type) {
        super(binder, descriptor, type);
    }
}
