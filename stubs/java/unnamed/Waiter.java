// Stand-in for the shrinker's merged future waiter node Waiter (not in the first commit), with the members that
// unnamed/CasAtomicHelper uses: the waiting thread, the next waiter, and TOMBSTONE, the marker left in a future's
// waiters once they are taken.
package unnamed;

public final class Waiter {
    public static final Waiter TOMBSTONE = new Waiter();

    public volatile Thread thread;
    public volatile Waiter next;
}
