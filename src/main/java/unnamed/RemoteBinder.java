/*
 * Binder proxy that adds nothing to RemoteProxy; it passes binder, descriptor and flag straight to
 * the parent constructor.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteBinder extends RemoteProxy implements RemoteInterface {
   public RemoteBinder(IBinder binder, String descriptor, byte flag) {
      super(binder, descriptor, flag);
   }
}
