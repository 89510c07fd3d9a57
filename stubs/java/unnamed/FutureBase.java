// Stand-in for the shrinker's merged future FutureBase (not in the first commit), with the fields that
// unnamed/CasAtomicHelper reads and swaps: the list of waiting threads and the list of listeners.
package unnamed;

public abstract class FutureBase {
    public volatile Waiter waiters;
    public volatile ListenerNode listeners;
}
