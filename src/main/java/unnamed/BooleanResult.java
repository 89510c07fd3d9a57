/*
 * Holds a boolean outcome with an optional exception. It also offers shared true and false
 * instances, which are null whenever BaseFuture.generateCancellationCauses is set at class load.
 */
package unnamed;

public final class BooleanResult {
    public final boolean value;
    public final RuntimeException exception;

    public BooleanResult(boolean value, RuntimeException exception) {
        this.value = value;
        this.exception = exception;
    }

    public static BooleanResult TRUE_INSTANCE;
    public static BooleanResult FALSE_INSTANCE;
    
    static {
        if (BaseFuture.generateCancellationCauses) {
            TRUE_INSTANCE = null;
            FALSE_INSTANCE = null;
        } else {
            TRUE_INSTANCE = new BooleanResult(true, null);
            FALSE_INSTANCE = new BooleanResult(false, null);
        }
    }
}
