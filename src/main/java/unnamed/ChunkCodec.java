/*
 * Merges byte values into a CodecBuffer, reads them back, and copies itself.
 */
package unnamed;

public interface ChunkCodec {
    CodecBuffer mergeAt(CodecBuffer target, int index, int byteValue);
    byte byteAt(CodecBuffer program, int offset);
    ChunkCodec copy();
}
