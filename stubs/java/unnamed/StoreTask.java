// Stand-in type for a Firebase transport store step that RetryRunnable kind 1 names (not served).
package unnamed;

public final class StoreTask {
    public StoreTask(EventDatabase store, byte kind) {
    }
}
