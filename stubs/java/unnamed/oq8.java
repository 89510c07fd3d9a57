// Stand-in for the shrinker's merged field property oq8 (not in the first commit) that unnamed/FieldRegistrar
// registers: a field's number and its integer encoding.
package unnamed;

public final class oq8 {
    public final int tag;
    public final es8 encoding;

    public oq8(int tag, es8 encoding) {
        this.tag = tag;
        this.encoding = encoding;
    }
}
