// Stand-in type that the merged class unnamed/ByteSequenceIterator names (not in the first commit): the bytes it
// walks, their count and the byte at an index.
package unnamed;

public interface ByteSource {
    int size();

    byte byteAt(int index);
}
