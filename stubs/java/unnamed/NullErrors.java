// Stand-in for the shrinker's merged null-check helper that the merged class unnamed/Matrix4Math calls (not in the
// first commit): raise throws a NullPointerException with the message.
package unnamed;

public final class NullErrors {
    public static void raise(String message) {
        throw new NullPointerException(message);
    }
}
