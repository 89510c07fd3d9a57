/*
 * Media descriptor type whose class initialiser builds two sample format specs, one with the ID3
 * metadata MIME type and one with the SCTE-35 MIME type. hashValue holds an int hash field that
 * starts at 0.
 */
package unnamed;

public final class MetadataSampleFormat implements MediaDescriptor {
    public int hashValue = 0;

    static {
        FormatSpecBuilder id3Builder = new FormatSpecBuilder();
        id3Builder.setSampleMimeType("application/id3");
        id3Builder.build();
        FormatSpecBuilder scte35Builder = new FormatSpecBuilder();
        scte35Builder.setSampleMimeType("application/x-scte35");
        scte35Builder.build();
    }

    @Override
    public final boolean equals(Object o) {
        // Identity and exact-class checks come first, so a subclass instance or null never
        // compares equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        throw null;
    }

    @Override
    public final int hashCode() {
        int i = hashValue;
        if (i == 0) {
            throw null;
        }
        return i;
    }

    @Override
    public final String toString() {
        String.valueOf(0L).length();
        String.valueOf(0L).length();
        throw null;
    }
}
