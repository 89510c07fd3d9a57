// Stand-in, with RatingManager (see there): switches the rating config on or off.
package unnamed;

public final class FlagUtils {
    private FlagUtils() {
    }

    public static void setEnabled(RatingManager.Config config, boolean enabled) {
        config.enabled = enabled;
    }
}
