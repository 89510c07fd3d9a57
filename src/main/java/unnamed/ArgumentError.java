/*
 * Unchecked IllegalArgumentException subtype that only passes its message to the superclass.
 */
package unnamed;

public final class ArgumentError extends IllegalArgumentException {
    public ArgumentError(String message) {
        super(message);
    }
}
