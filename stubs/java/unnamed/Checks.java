// Stand-in type that the merged class unnamed/Ansi names (not in the first commit): checkIndex throws
// IndexOutOfBoundsException unless 0 <= index < size; checkArgument (unnamed/HandlerWrapper) throws
// IllegalArgumentException when the condition is false.
package unnamed;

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
}
