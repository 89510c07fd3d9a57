// Stand-in for the shrinker's merged field property FieldTagValue (not in the first commit) that
// unnamed/ExtensionRegistrar (with a NumberEncoding) and ThrowingTypeAdapter (with an Encoding) register: a
// field's number and its integer encoding.
package unnamed;

public final class FieldTagValue {
    public final int tag;
    public final Enum<?> encoding;

    public FieldTagValue(int tag, Enum<?> encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
