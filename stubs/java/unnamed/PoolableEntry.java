// Stand-in for the merged base that unnamed/BitmapResult extends (not in the first commit): an entry that
// can be given back to its pool by recycle.
package unnamed;

public abstract class PoolableEntry {
    public abstract void recycle();
}
