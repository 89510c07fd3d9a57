/*
 * Declares a binder interface that reports an event name along with two callbacks.
 */
package unnamed;

import android.os.IInterface;

public interface EventCallback extends IInterface {
   void reportResult(String event, Callback callback, Callback extraCallback);
}
