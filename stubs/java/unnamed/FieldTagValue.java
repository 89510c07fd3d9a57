// Stand-in for the shrinker's merged field property FieldTagValue (not in the first commit) that
// unnamed/ExtensionRegistrar registers: a field's number and its integer encoding.
package unnamed;

public final class FieldTagValue {
    public final int tag;
    public final NumberEncoding encoding;

    public FieldTagValue(int tag, NumberEncoding encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
