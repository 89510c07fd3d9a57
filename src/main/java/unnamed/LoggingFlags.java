/*
 * Holds two process-wide AtomicBoolean flags, both initially false, for shared thread-safe
 * toggling.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class LoggingFlags {
    public static final AtomicBoolean warnedOnce = new AtomicBoolean(false);
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
