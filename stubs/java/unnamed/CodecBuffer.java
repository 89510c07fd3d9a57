// Stand-in type for a codec library that the merged class unnamed/ChunkCodec names (not in the first commit):
// only the members it uses.
package unnamed;

public interface CodecBuffer {
}
