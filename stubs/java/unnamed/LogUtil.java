// Stand-in for the shrinker's merged logging helper LogUtil (not in the first commit), with the member that
// unnamed/DisplayRefreshTracker calls: warn writes the message to the app's log as a warning.
package unnamed;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "LogUtil";

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
