/*
 * Phantom reference to a ReferenceTracker, registered with the given queue, that carries a set and
 * an le1 callback alongside the tracker.
 */
package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference {
   public final Set references;
   public final le1 callback;

   public CleanupReference(ReferenceTracker tracker, ReferenceQueue queue, Set references, le1 callback) {
      super(tracker, queue);
      this.references = references;
      this.callback = callback;
   }
}
