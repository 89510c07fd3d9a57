// Stand-in for the shrinker's merged field property Codec2 (not in the first commit) that unnamed/NoOpEncoder,
// ModuleRegistrar and ErrorThrower2 register: a field's number and its integer encoding (Tag or, in
// ModuleRegistrar, EncodingMode).
package unnamed;

public final class Codec2 {
    public final int tag;
    public final Enum<?> encoding;

    public Codec2(int tag, Enum<?> encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
