// Stand-in for the failed result that the merged class unnamed/HandlerFactory makes when the main handler
// cannot be made (not in the first commit): it holds what was thrown.
package unnamed;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
