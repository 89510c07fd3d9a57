// Stand-in type that the merged class unnamed/LatLng2 names (not in the first commit): checkArgument throws
// IllegalArgumentException with the message when the condition is false; checkNotNull (unnamed/Present) throws
// NullPointerException with the message when the value is null.
package unnamed;

public final class Assertions {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
