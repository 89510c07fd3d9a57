// Stand-in type for the Firebase transport target that RetryRunnable kind 1 names (not served).
package unnamed;

public final class TransportTarget {
}
