/*
 * A future that, when run, takes on the outcome of its delegate future through setFuture. While
 * the delegate is set it appears in pendingToString, and clearDelegate drops it.
 */
package unnamed;

public final class DelegatingFutureTask extends AbstractFutureBase implements Runnable {

    public ListenableFuture delegate;

    @Override
    public final void clearDelegate() {
        delegate = null;
    }

    @Override
    public final String pendingToString() {
        ListenableFuture future = this.delegate;
        return future != null ? "delegate=[" + future + "]" : null;
    }

    @Override
    public final void run() {
        ListenableFuture future = this.delegate;
        // If the delegate was already cleared, run does nothing.
        if (future != null) {
            setFuture(future);
        }
    }
}
