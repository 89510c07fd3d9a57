/*
 * Hashes a string to a fixed number of bits. The constructor turns the bit length into a byte
 * count rounded up. hashToBytes digests the UTF-8 text under the lock and keeps the leading bytes.
 * For lengths that are not a multiple of 8, it shifts the kept bits to the right.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class TruncatedDigest extends DigestProvider {
    public final int bitLength;
    public final int byteLength;
    public MessageDigest digest;

    public TruncatedDigest(int lengthBits) {
        super((byte) 8);
        // For example, 12 bits gives 12 >> 3 = 1, plus one for the 4 leftover bits, so 2 bytes.
        int byteLength = lengthBits >> 3;
        if ((lengthBits & 7) > 0) {
            byteLength++;
        }
        this.byteLength = byteLength;
        this.bitLength = lengthBits;
    }

    public final byte[] hashToBytes(String input) {
        byte[] result;
        synchronized (lock) {
            MessageDigest md = obtainDigest();
            this.digest = md;
            if (md != null) {
                md.reset();
                this.digest.update(input.getBytes(StandardCharsets.UTF_8));
                byte[] digestResult = this.digest.digest();
                int length = digestResult.length;
                int outputLength = this.byteLength;
                if (length > outputLength) {
                    length = outputLength;
                }
                byte[] output = new byte[length];
                System.arraycopy(digestResult, 0, output, 0, length);
                int remainingBits = this.bitLength & 7;
                if (remainingBits > 0) {
                    // With bitLength 12 and leading bytes AB CD, bitmask becomes 0xABCD, the shift
                    // by 4 leaves 0xABC, and output becomes 0A BC.
                    long bitmask = 0;
                    for (int i = 0; i < length; i++) {
                        if (i > 0) {
                            bitmask <<= 8;
                        }
                        bitmask += output[i] & 255;
                    }
                    // Drop the low bits so only bitLength bits remain, then write them back big-endian.
                    long shifted = bitmask >>> (8 - remainingBits);
                    while (--outputLength >= 0) {
                        output[outputLength] = (byte) (shifted & 255);
                        shifted >>>= 8;
                    }

                    result = output;
                } else {
                    result = output;
                }
            } else {
                // When no digest is available the result is an empty array rather than null.
                result = new byte[0];
            }
        }
        return result;
    }
}
