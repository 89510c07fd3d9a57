/*
 * Holds the creation time, modification time and timescale from MP4 metadata as an immutable
 * metadata entry with value equality. equals and hashCode both use all three longs, and toString
 * prints each one with a label.
 */
package unnamed;

public final class Mp4Timestamp implements MetadataEntry {
    public final long creationTime;
    public final long modificationTime;
    public final long timescale;

    public Mp4Timestamp(long creationTime, long modificationTime, long timescale) {
        this.creationTime = creationTime;
        this.modificationTime = modificationTime;
        this.timescale = timescale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Mp4Timestamp)) {
            return false;
        } else {
            Mp4Timestamp that = (Mp4Timestamp) other;
            // Two entries are equal only when all three longs match exactly; no unit conversion is
            // done using the timescale.
            if (this.creationTime == that.creationTime && this.modificationTime == that.modificationTime && this.timescale == that.timescale) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts at 17 and folds in each field's Long.hashCode with a factor of 31. For
        // three zero fields that gives 17*31*31*31 = 506447.
        byte seed = 17;
        int creationHash = Long.hashCode(this.creationTime);
        int modificationHash = Long.hashCode(this.modificationTime);
        int timescaleHash = Long.hashCode(this.timescale);
        return ((seed * 31 + creationHash) * 31 + modificationHash) * 31 + timescaleHash;
    }

    @Override
    public final String toString() {
        long creationTime = this.creationTime;
        long modificationTime = this.modificationTime;
        long timescale = this.timescale;
        // The 48 is the length of the two labels passed to appendLabelledLong (28 plus 20
        // characters), and the 12 is the timescale label. Adding the digit counts lets the builder
        // be sized once.
        StringBuilder builder = new StringBuilder(String.valueOf(creationTime).length() + 48 + String.valueOf(modificationTime).length() + 12 + String.valueOf(timescale).length());
        ExceptionFactory.appendLabelledLong(builder, "Mp4Timestamp: creation time=", creationTime, ", modification time=");
        builder.append(modificationTime).append(", timescale=").append(timescale);
        return builder.toString();
    }
}
