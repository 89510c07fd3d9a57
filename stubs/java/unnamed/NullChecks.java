// Stand-in for the shrinker's merged null-check helper NullChecks (not in the first commit), with the member that
// unnamed/ResetAnalyticsTask calls: checkNotNull throws NullPointerException for null.
package unnamed;

public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
