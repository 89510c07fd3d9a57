// Stand-in for the shrinker's merged futures helper base AtomicHelper (not in the first commit) that
// unnamed/AtomicUpdaterHelper extends: the atomic operations a future needs on its listeners, value and waiters
// (compare-and-set, swap for the final marker) and on a waiter node's thread and next link.
package unnamed;

public abstract class AtomicHelper {
    public abstract boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(FutureState future, Object expect, Object update);

    public abstract boolean casWaiters(FutureState future, WaiterNode expect, WaiterNode update);

    public abstract ListenerNode swapListeners(FutureState future);

    public abstract WaiterNode swapWaiters(FutureState future);

    public abstract void setNext(WaiterNode waiter, WaiterNode next);

    public abstract void setThread(WaiterNode waiter, Thread thread);
}
