// Stand-in for the shrinker's merged field property FieldSpec (not in the first commit) that unnamed/EncoderRegistry
// registers: a field's number and its integer encoding.
package unnamed;

public final class FieldSpec {
    public final int tag;
    public final Visibility encoding;

    public FieldSpec(int tag, Visibility encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
