/*
 * Shares empty byte constants and computes a polynomial hash over a byte range.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class ByteArrayUtil {
    public static final ByteBuffer EMPTY_BUFFER;
    public static final byte[] EMPTY_BYTES;

    static {
        final byte[] emptyBytes = new byte[0];
        EMPTY_BYTES = emptyBytes;
        // The buffer wraps the same empty array as EMPTY_BYTES.
        EMPTY_BUFFER = ByteBuffer.wrap(emptyBytes);
        NativeLib.fromBytes(0, 0, emptyBytes);
    }

    public static void throwUnrecognizedValue() {
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Folds hash*31+byte over offset..offset+length-1 with signed bytes. For example, hash 1 over
     * {2,3} gives (1*31+2)*31+3 = 1026; a length of 0 returns hash unchanged.
     */
    public static int hashBytes(int hash, byte[] bytes, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            hash = (hash * 31) + bytes[i];
        }
        return hash;
    }
}
