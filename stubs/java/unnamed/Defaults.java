// Stand-in for the shrinker's merged futures helper base Defaults (not in the first commit) that
// unnamed/CasAtomicHelper extends: the atomic operations a future needs on its listeners, value and waiters
// (compare-and-set, swap for the final marker) and on a waiter's thread and next link.
package unnamed;

public abstract class Defaults {
    public abstract void putThread(Waiter waiter, Thread thread);

    public abstract void putNext(Waiter waiter, Waiter next);

    public abstract boolean casWaiters(ValueFuture future, Waiter expect, Waiter update);

    public abstract boolean casListeners(FutureBase future, ListenerNode expect, ListenerNode update);

    public abstract Waiter swapWaiters(FutureBase future);

    public abstract ListenerNode swapListeners(FutureBase future);

    public abstract boolean casValue(ValueFuture future, Object expect, Object update);
}
