/*
 * Describes an AES-GCM key setup as a key size plus an output-prefix variant, with the IV fixed at
 * 12 bytes and the tag at 16. Equality, hashing and the text form all depend only on those two
 * fields.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends Parameters {
    public final int keySize;
    public final AesGcmVariant variant;

    public AesGcmParameters(int keySize, AesGcmVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    /**
     * Any variant other than NO_PREFIX, a null variant included, counts as needing an output
     * prefix.
     */
    @Override
    public final boolean requiresOutputPrefix() {
        return this.variant != AesGcmVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters other = (AesGcmParameters) obj;
        return other.keySize == this.keySize && other.variant == this.variant;
    }

    @Override
    public final int hashCode() {
        // The class object and the constants 12 and 16 never vary, so two objects equal by keySize
        // and variant still get the same hash.
        return Objects.hash(AesGcmParameters.class, Integer.valueOf(this.keySize), 12, 16, this.variant);
    }

    @Override
    public final String toString() {
        String variantText = String.valueOf(this.variant);
        int length = variantText.length();
        String ivSizeText = String.valueOf(12);
        String tagSizeText = String.valueOf(16);
        int partialLength = ivSizeText.length() + length + 30;
        int size = this.keySize;
        // The capacity is only an estimate built from the lengths of the pieces and does not
        // change the output; for keySize 32 the text ends "16-byte tag, and 32-byte key)".
        StringBuilder sb = new StringBuilder(StringHelper.sum(partialLength + 10 + tagSizeText.length(), 15, String.valueOf(size).length(), 10));
        sb.append("AesGcm Parameters (variant: ");
        sb.append(variantText);
        sb.append(", 12-byte IV, 16-byte tag, and ");
        sb.append(size);
        sb.append("-byte key)");
        return sb.toString();
    }
}
