// Stand-in type that the merged class unnamed/Ansi names (not in the first commit): checkIndex throws
// IndexOutOfBoundsException unless 0 <= index < size; checkArgument (unnamed/HandlerWrapper) throws
// IllegalArgumentException when the condition is false; fail (unnamed/ByteSequenceIterator, asked for a byte past
// its end) throws NoSuchElementException, as an iterator's next does; checkNotNull (unnamed/LazySpecSupplier) throws
// NullPointerException for null.
package unnamed;

import java.util.NoSuchElementException;

public final class Checks {
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " out of [0, " + size + ")");
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void fail() {
        throw new NoSuchElementException();
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
