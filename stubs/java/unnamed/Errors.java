// Stand-in for the shrinker's merged error helper Errors (not in the first commit), with the member that
// unnamed/EncoderRegistry throws from: unexpected builds the exception for a value it cannot encode;
// unsupported (unnamed/ThrowingTypeAdapter) the one for a value it refuses to write.
package unnamed;

public final class Errors {
    public static IllegalStateException unexpected(Object value) {
        return new IllegalStateException("Unexpected value " + value);
    }

    public static UnsupportedOperationException unsupported(Object value) {
        return new UnsupportedOperationException("Unsupported value " + value);
    }
}
