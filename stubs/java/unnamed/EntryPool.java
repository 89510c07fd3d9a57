// Stand-in type that the merged class unnamed/BitmapResult names (not in the first commit): the pool that
// takes back a recycled entry.
package unnamed;

public interface EntryPool {
    void offer(PoolableEntry entry);
}
