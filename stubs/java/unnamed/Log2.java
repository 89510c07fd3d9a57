// Stand-in for the shrinker's merged logging helper Log2 (not in the first commit), with the members
// that its users in the build call: log (com/bytedance/sdk/openadsdk/zqm/ux) writes to the app's log
// and returns, as its callers then return; unreachable (jp/obnotia/sscore/adrequest/SSCoreChildDirected)
// throws, as no value reaches the branch that calls it; report (unnamed/ProcessInfoBuilder) throws an
// IllegalStateException with the message, as a builder missing required properties builds nothing;
// unsupported (unnamed/ImmutableLinkedMap, on a write to a frozen map) throws UnsupportedOperationException;
// illegalArgument (unnamed/FoldingFeature, on bounds it rejects) throws IllegalArgumentException with the message;
// fail (jp/obnotia/sscore/adrequest/SSCoreAdRequesting, when a reply has neither data nor error) throws an
// IllegalStateException with the message.
package unnamed;

import android.util.Log;

public final class Log2 {
    private static final String TAG = "Log2";

    public static void log(String message) {
        Log.w(TAG, message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("unreachable");
    }

    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
