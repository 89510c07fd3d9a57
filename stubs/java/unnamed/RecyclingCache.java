// Stand-in for the shrinker's merged cache base (not in the first commit) that unnamed/PoolRecycler extends: it
// keeps its size and kind and leaves to the subclass what recycle does with a value it lets go.
package unnamed;

public abstract class RecyclingCache {
    protected final long size;
    protected final byte kind;

    protected RecyclingCache(long size, byte kind) {
        this.size = size;
        this.kind = kind;
    }

    public abstract void recycle(Object value, Object arg);
}
