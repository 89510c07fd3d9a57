/*
 * Implements compare-and-set and swap on a future's waiter list, listener list and value by
 * locking on the future object itself. The compare-and-set and swap methods hold the future's
 * monitor, so they are atomic with respect to each other; the two put methods write without any
 * lock.
 */
package unnamed;

public final class CasAtomicHelper extends Defaults {
    @Override
    public final void putThread(Waiter thread, Thread newValue) {
        thread.thread = newValue;
    }

    @Override
    public final void putNext(Waiter waiter, Waiter newValue) {
        waiter.next = newValue;
    }

    /**
     * The comparison is by reference (==), so an equal but distinct Waiter does not match. The
     * method returns false without writing when the current head is not expect.
     */
    @Override
    public final boolean casWaiters(ValueFuture future, Waiter expect, Waiter update) {
        synchronized(future) {
            if (future.waiters == expect) {
                future.waiters = update;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final boolean casListeners(FutureBase future, ListenerNode expect, ListenerNode update) {
        synchronized(future) {
            if (future.listeners == expect) {
                future.listeners = update;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the previous head and leaves TOMBSTONE in place. Once the head is TOMBSTONE, later
     * calls return TOMBSTONE without writing, which lets a caller see that the list was already
     * taken.
     */
    @Override
    public final Waiter swapWaiters(FutureBase future) {
        Waiter sentinel = Waiter.TOMBSTONE;
        Waiter previous;
        synchronized(future) {
            previous = future.waiters;
            if (previous != sentinel) {
                future.waiters = sentinel;
            }
        }

        return previous;
    }

    @Override
    public final ListenerNode swapListeners(FutureBase future) {
        ListenerNode sentinel = ListenerNode.TOMBSTONE;
        ListenerNode previous;
        synchronized(future) {
            previous = future.listeners;
            if (previous != sentinel) {
                future.listeners = sentinel;
            }
        }

        return previous;
    }

    /**
     * The value is compared by reference as well, so two equal boxed values that are distinct
     * objects do not match.
     */
    @Override
    public final boolean casValue(ValueFuture future, Object expect, Object update) {
        synchronized(future) {
            if (future.value == expect) {
                future.value = update;
                return true;
            } else {
                return false;
            }
        }
    }
}
