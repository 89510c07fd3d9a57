// Stand-in type for the Firebase transport retry scheduler that RetryRunnable kind 1 names (not
// served): it schedules nothing.
package unnamed;

public final class RetryScheduler {
    public void schedule(TransportTarget target, int attempt, boolean force) {
    }
}
