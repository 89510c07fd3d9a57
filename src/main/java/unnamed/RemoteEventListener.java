/*
 * A binder interface with one event callback that takes no arguments.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteEventListener extends IInterface {

    void notifyEvent();
}
