// Stand-in type for a futures library that the merged classes unnamed/BooleanResult and TaskFuture name (not in
// the first commit): only the members they use. setException completes the future once with the error.
package unnamed;

public abstract class BaseFuture {
    public static boolean generateCancellationCauses;
    public Throwable exception;

    public String pendingToString() {
        return null;
    }

    /**
     * Unlike Guava's AbstractFuture, this runs no listeners and wakes no waiting threads.
     */
    public synchronized boolean setException(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException();
        }
        if (exception != null) {
            return false;
        }
        exception = throwable;
        return true;
    }
}
