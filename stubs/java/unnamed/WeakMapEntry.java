// Stand-in for the shrinker's merged entry type of a weak-keyed map (not in the first commit) that
// unnamed/WeakEntryReference implements: an entry's hash, next entry in its bucket, key and value.
package unnamed;

public interface WeakMapEntry {
    int getHash();

    WeakMapEntry getNext();

    Object getKey();

    Object getValue();
}
