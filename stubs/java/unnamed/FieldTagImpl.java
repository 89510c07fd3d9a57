// Stand-in for the shrinker's merged field property FieldTagImpl (not in the first commit) that
// unnamed/ErrorThrowingHandler registers: a field's number and its integer encoding.
package unnamed;

public final class FieldTagImpl {
    public final int tag;
    public final IntegerEncoding encoding;

    public FieldTagImpl(int tag, IntegerEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
