/*
 * An immutable pairing of an int index with a long offset.
 */
package unnamed;

public final class IndexOffsetPair {

    public final int index;
    public final long offset;

    public IndexOffsetPair(int index, long offset) {
        this.index = index;
        this.offset = offset;
    }
}
