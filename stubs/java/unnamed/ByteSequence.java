// Stand-in type for protobuf-lite that the merged class unnamed/FieldType names (not in the first commit):
// only the members it uses.
package unnamed;

public final class ByteSequence {
    public static final ByteSequence EMPTY = new ByteSequence();
}
