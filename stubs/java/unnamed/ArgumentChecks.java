// Stand-in for a merged library helper that unnamed/RequestBuilder calls (not in the first commit): check
// throws IllegalArgumentException with the message when the condition is false.
package unnamed;

public final class ArgumentChecks {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
