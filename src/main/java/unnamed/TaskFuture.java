/*
 * Runs its wrapped task on the calling thread. A throwable from the task is recorded on the future
 * with setException and then rethrown.
 */
package unnamed;

/**
 * A {@link BaseFuture} which holds a {@link Runnable}.
 */
public final class TaskFuture extends BaseFuture implements Runnable {
    public final Runnable task;

    public TaskFuture(Runnable runnable) {
        // Forces a NullPointerException for a null runnable before it is stored.
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String pendingToString() {
        return "task=[" + task + "]";
    }

    @Override
    public final void run() {
        try {
            task.run();
        } catch (Throwable error) {
            setException(error);
            throw error;
        }
    }
}
