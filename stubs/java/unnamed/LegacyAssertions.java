// Stand-in type that the merged class unnamed/MediaPeriodInfo names (not in the first commit): checkArgument
// throws IllegalArgumentException when the condition is false.
package unnamed;

public final class LegacyAssertions {
    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
