// Stand-in type that the merged class unnamed/LatLng2 names (not in the first commit): checkArgument throws
// IllegalArgumentException with the message when the condition is false.
package unnamed;

public final class Assertions {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
