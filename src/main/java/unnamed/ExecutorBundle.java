/*
 * Immutable holder that bundles an executor, a wall clock, a metadata store, and a foreground and
 * a background task scheduler, so they travel as one value.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class ExecutorBundle {
    /**
     * The logger is named after LogSource, not this class.
     */
    public static final Logger logger = Logger.getLogger(LogSource.class.getName());
    public final Executor executor;
    public final TimeSource wallClock;
    public final TaskScheduler foregroundScheduler;
    public final AdMetadata store;
    public final TaskScheduler backgroundScheduler;

    public ExecutorBundle(Executor executor, TimeSource wallClock, AdMetadata store, TaskScheduler foregroundScheduler, TaskScheduler backgroundScheduler) {
        this.executor = executor;
        this.wallClock = wallClock;
        this.store = store;
        this.foregroundScheduler = foregroundScheduler;
        this.backgroundScheduler = backgroundScheduler;
    }
}
