/*
 * Immutable pair holding an Android Handler and a dispatch listener.
 */
package unnamed;

import android.os.Handler;

public final class HandlerRef {
    public final Handler handler;
    public final DispatchListener listener;

    public HandlerRef(Handler handler, DispatchListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
