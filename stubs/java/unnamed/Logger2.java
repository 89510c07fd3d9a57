// Stand-in for the shrinker's merged logging helper Logger2 (not in the first commit), with the member that
// unnamed/InitializableComponent calls: illegalState logs the message and returns, as its callers then
// return and leave their counters untouched.
package unnamed;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "Logger2";

    public static void illegalState(String message) {
        Log.e(TAG, message);
    }
}
