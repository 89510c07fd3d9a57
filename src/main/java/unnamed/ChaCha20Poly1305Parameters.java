/*
 * Value object whose only state is the variant, which decides whether keys need an id and is the
 * sole basis for equality and hashing.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends Parameters {
    public final ChaChaVariant variant;

    public ChaCha20Poly1305Parameters(ChaChaVariant variant) {
        this.variant = variant;
    }

    /**
     * True for every variant except NO_PREFIX.
     */
    @Override
    public final boolean hasIdRequirement() {
        return this.variant != ChaChaVariant.NO_PREFIX;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ChaCha20Poly1305Parameters)) {
            return false;
        }
        return ((ChaCha20Poly1305Parameters) obj).variant == this.variant;
    }

    /**
     * Hashes the class together with the variant, which matches equals comparing variants by
     * identity.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(ChaCha20Poly1305Parameters.class, this.variant);
    }

    @Override
    public final String toString() {
        return "ChaCha20Poly1305 Parameters (variant: " + this.variant.name + ")";
    }
}
