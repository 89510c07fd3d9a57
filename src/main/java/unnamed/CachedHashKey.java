/*
 * Wraps a string key so that equality and hashing use its escaped form from TextEscaper.escape
 * instead of the raw text. That form is computed lazily and cached on the instance, and the hash
 * is cached with it.
 */
package unnamed;

public final class CachedHashKey {
    public final String key;
    public int hash;
    public String encodedKey;

    public CachedHashKey(String key) {
        this.hash = 0;
        this.encodedKey = null;
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (this == other) {
            return true;
        } else if (other instanceof CachedHashKey) {
            if (this.encodedKey == null) {
                this.encodedKey = TextEscaper.escape(0, this.key);
            }
            CachedHashKey otherKey = (CachedHashKey) other;
            String encodedOtherKey = otherKey.encodedKey;
            // equals fills the cache on both keys, so comparing also writes to the other instance.
            if (encodedOtherKey == null) {
                encodedOtherKey = TextEscaper.escape(0, otherKey.key);
                otherKey.encodedKey = encodedOtherKey;
            }
            return this.encodedKey.equals(encodedOtherKey);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        String encodedKey = this.encodedKey;
        if (encodedKey == null) {
            encodedKey = TextEscaper.escape(0, this.key);
            this.encodedKey = encodedKey;
        }
        int hash = this.hash;
        // Zero marks the hash as not yet computed, so an escaped string whose hash really is zero
        // is rehashed on each call, with the same result.
        if (hash == 0) {
            hash = encodedKey.hashCode();
            this.hash = hash;
        }
        return hash;
    }

    @Override
    public final String toString() {
        // Returns the raw key, not the escaped form used for comparison.
        return this.key;
    }
}
