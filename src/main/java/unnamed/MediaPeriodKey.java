/*
 * Immutable key built from an object, two indices, a serial and an extra index, where -1 marks an
 * unset index; it supports swapping the key and comparing with or without the extra index.
 */
package unnamed;

public final class MediaPeriodKey {
    /**
     * Must not be null: withKey, both equality checks and hashCode call methods on it.
     */
    public final Object key;
    public final int firstIndex;
    public final int secondIndex;
    public final long serial;
    public final int extraIndex;

    public MediaPeriodKey(Object key, int firstIndex, int secondIndex, long serial, int extraIndex) {
        this.key = key;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.serial = serial;
        this.extraIndex = extraIndex;
    }

    public MediaPeriodKey(Object key, long serial) {
        this(key, -1, -1, serial, -1);
    }

    public MediaPeriodKey(Object key, long serial, int extraIndex) {
        this(key, -1, -1, serial, extraIndex);
    }

    public final MediaPeriodKey withKey(Object newKey) {
        // An equal key returns this same instance, so callers may get back the original object
        // rather than a new one.
        if (this.key.equals(newKey)) {
            return this;
        }
        return new MediaPeriodKey(newKey, this.firstIndex, this.secondIndex, this.serial, this.extraIndex);
    }

    public final boolean hasFirstIndex() {
        return this.firstIndex != -1;
    }

    // Compares everything except extraIndex.
    public final boolean equalsIgnoringExtra(MediaPeriodKey other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        return this.key.equals(other.key) && this.firstIndex == other.firstIndex && this.secondIndex == other.secondIndex && this.serial == other.serial;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaPeriodKey)) {
            return false;
        }
        MediaPeriodKey other = (MediaPeriodKey) obj;
        return equalsIgnoringExtra(other) && this.extraIndex == other.extraIndex;
    }

    public final int hashCode() {
        // Only the low 32 bits of serial count. Example: key hash 0, both indices -1, serial 5 and
        // extra -1 give 527*31-1 = 16336, then 16336*31-1 = 506415, then 506415*31+5 = 15698870,
        // and finally 15698870*31-1 = 486664969.
        return ((((((((this.key.hashCode() + 527) * 31) + this.firstIndex) * 31) + this.secondIndex) * 31) + (int) this.serial) * 31) + this.extraIndex;
    }
}
