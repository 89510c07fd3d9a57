// Stand-in type for the Firebase transport event store that RetryRunnable kind 1 names (not
// served): it runs nothing.
package unnamed;

public final class EventDatabase {
    /**
     * This stub never runs the section and gives null, unlike Firebase's event store, which runs
     * it and returns its result.
     */
    public Object runCriticalSection(Object section) {
        return null;
    }
}
