// Stand-in type that the merged class unnamed/PoolRecycler names (not in the first commit): a pooled buffer;
// POOL is the shared queue that recycled buffers go back to.
package unnamed;

import java.util.ArrayDeque;

public final class PooledBuffer {
    public static final ArrayDeque POOL = new ArrayDeque();
}
