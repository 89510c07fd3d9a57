/*
 * Binder-capable callback interface reporting an integer status and a release notification.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback
extends IInterface {
    public void onStatus(int status);

    public void onRelease();
}
