/*
 * Returns a pooled buffer to the shared PooledBuffer pool when the cache recycles a value,
 * ignoring the second argument.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PoolRecycler extends RecyclingCache {
   public PoolRecycler(long size, byte kind) {
      super(size, kind);
   }

   @Override
   public final void recycle(Object value, Object arg) {
      PooledBuffer buffer = (PooledBuffer)value;

      buffer.getClass();
      ArrayDeque pool = PooledBuffer.POOL;

      // ArrayDeque is not thread-safe, so each offer holds the shared pool's lock.
      synchronized(pool) {
         pool.offer(buffer);
      }
   }
}
