// Stand-in for the shrinker's merged byte iterator base (not in the first commit) that
// unnamed/ByteSequenceIterator extends: it keeps its kind and leaves hasNext and nextByte to the subclass.
package unnamed;

public abstract class BaseIterator {
    protected final byte kind;

    protected BaseIterator(byte kind) {
        this.kind = kind;
    }

    public abstract boolean hasNext();

    public abstract byte nextByte();
}
