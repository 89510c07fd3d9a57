/*
 * A service object that, on construction, gets a read-write lock wrapped in a holder, an empty
 * pending list and a count of zero. Its breakIterators map is not created here and starts null.
 * The static flag is read once, at class load, from the "service" debug setting.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class BreakIteratorHolder extends BaseService {
   public static final boolean serviceEnabled;
   public ConcurrentHashMap breakIterators;
   public final TypedHolder3 lock;
   public final ArrayList pending;
   public int count;

   static {
      serviceEnabled = DebugFlags.isEnabled("service");
   }

   public BreakIteratorHolder() {
      super((byte)0);
      
      TypedHolder3 holder = new TypedHolder3((byte)10);
      holder.target = new ReentrantReadWriteLock();
      this.lock = holder;
      this.pending = new ArrayList();
      this.count = 0;
   }

   @Override
   public final String toString() {
      return StringFormatter.concat(super.toString(), "{BreakIterator}");
   }
}
