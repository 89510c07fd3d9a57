// Stand-in for the shrinker's merged logging helper Logger3 (not in the first commit), with the member that
// unnamed/ProviderFactory calls: report writes the exception to the app's log, and the caller goes on.
package unnamed;

import android.util.Log;

public final class Logger3 {
    private static final String TAG = "Logger3";

    public static void report(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
