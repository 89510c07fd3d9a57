// Stand-in for the shrinker's merged handler helper HandlerUtil (not in the first commit), with the member that
// unnamed/DisplayRefreshTracker calls: a new handler on the calling thread's looper, or the main one if it has none.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {
    public static Handler newHandler() {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper());
    }
}
