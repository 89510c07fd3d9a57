/*
 * Immutable trio of two ints and a byte. The middle constructor argument is cast to byte, keeping
 * its low eight bits, so 300 is stored as 44.
 */
package unnamed;

public final class Triple {
    public final int first;
    public final byte second;
    public final int third;

    public Triple(int first, int second, int third) {
        this.first = first;
        this.second = (byte) second;
        this.third = third;
    }
}
