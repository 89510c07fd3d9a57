/*
 * Unchecked Error subclass whose three constructors pass a message, a cause, or both straight to
 * Error.
 */
package unnamed;

public final class WrappedError extends Error {

    public WrappedError(String message) {
        super(message);
    }

    public WrappedError(String message, Throwable cause) {
        super(message, cause);
    }

    public WrappedError(Throwable cause) {
        super(cause);
    }
}
