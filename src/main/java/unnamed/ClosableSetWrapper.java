/*
 * Wraps a set in an immutable base and dispatches one CLOSED event, on the first close call only.
 */
package unnamed;

import java.util.Set;

public final class ClosableSetWrapper extends ImmutableSetBase {
    public boolean closed;

    public ClosableSetWrapper(Set collection){
        super(collection);
    }
    public final synchronized void close() {
        if (!closed) {
            dispatchEvent(EventConstants.CLOSED);
            closed = true;
        }
    }

}
