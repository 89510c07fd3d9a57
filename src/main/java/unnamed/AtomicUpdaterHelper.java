/*
 * Carries out the parent helper's atomic operations through five reflection-based field updaters:
 * the waiter's thread, the waiter's next link, and the future's waiters, listeners and value. The
 * three cas methods share one loop. Each retries compareAndSet while the field still reads as the
 * expected reference, so it returns false only after a different value has been seen. The swap
 * methods atomically install a fixed marker node and return the previous head. The set methods
 * write with lazySet, an ordered store that does not use a full fence.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends AtomicHelper {
   /**
    * Each updater comes from the caller and must point at the matching field of the object it is
    * used on. The casts in the swap methods rely on the listeners and waiters fields holding those
    * node types.
    */
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater waitersUpdater;
   public final AtomicReferenceFieldUpdater listenersUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.waitersUpdater = waitersUpdater;
      this.listenersUpdater = listenersUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final boolean casListeners(FutureState future, ListenerNode expect, ListenerNode update) {
      AtomicReferenceFieldUpdater updater;
      // retry while the field still holds the expected value
      do {
         updater = this.listenersUpdater;
         // compareAndSet compares by reference (==), not with equals, so an equal but distinct
         // object counts as a mismatch.
         if (updater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(updater.get(future) == expect);

      return false;
   }

   @Override
   public final boolean casValue(FutureState future, Object expect, Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.valueUpdater;
         if (updater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(updater.get(future) == expect);

      return false;
   }

   @Override
   public final boolean casWaiters(FutureState future, WaiterNode expect, WaiterNode update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.waitersUpdater;
         if (updater.compareAndSet(future, expect, update)) {
            return true;
         }
      } while(updater.get(future) == expect);

      return false;
   }

   @Override
   public final ListenerNode swapListeners(FutureState future) {
      ListenerNode tombstone = ListenerNode.TOMBSTONE;
      // Returns the old head, which may be null, and leaves TOMBSTONE in place, so a later
      // casListeners that expects the old head fails.
      return (ListenerNode)this.listenersUpdater.getAndSet(future, tombstone);
   }

   @Override
   public final WaiterNode swapWaiters(FutureState future) {
      WaiterNode sentinel = WaiterNode.SENTINEL;
      // Same pattern as swapListeners: the previous waiter list is handed back and SENTINEL takes
      // its place in one atomic step.
      return (WaiterNode)this.waitersUpdater.getAndSet(future, sentinel);
   }

   @Override
   public final void setNext(WaiterNode waiter, WaiterNode next) {
      AtomicReferenceFieldUpdater updater = this.nextUpdater;
      // lazySet stores the value in order but may become visible to other threads later than a
      // volatile set would.
      updater.lazySet(waiter, next);
   }

   @Override
   public final void setThread(WaiterNode waiter, Thread thread) {
      AtomicReferenceFieldUpdater updater = this.threadUpdater;
      updater.lazySet(waiter, thread);
   }
}
