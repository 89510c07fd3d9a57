/*
 * Keeps one process-wide instance over fixed preference key names, created on first request. The
 * Context from that first call is the one kept, and later contexts are ignored. getInstance and
 * clearStoredId both lock on the class, so creation and clearing do not interleave.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PaidLifecycle extends LifecycleBase {

    public static PaidLifecycle instance;

    public static final PaidLifecycle getInstance(Context context) {
        PaidLifecycle rv;
        synchronized (PaidLifecycle.class) {
            rv = instance;
            if (rv == null) {
                rv = new PaidLifecycle(context, "paidv2_id", "paidv2_creation_time", "PaidV2LifecycleImpl");
                instance = rv;
            }
        }
        return rv;
    }

    /**
     * Resets only when the shared preferences backing the store already hold an id, so clearing
     * with no stored id does nothing.
     */
    public final void clearStoredId() {
        synchronized (PaidLifecycle.class) {
            AdRequestParams store = this.store;
            String idKey = this.idKey;
            if (((SharedPreferences) store.payload).contains(idKey)) {
                this.reset(false);
            }
        }
    }

    public PaidLifecycle(Context context, String idKey, String creationTimeKey, String tag) {
        super(context, idKey, creationTimeKey, tag);
    }
}
