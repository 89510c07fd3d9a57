// Stand-in type for a time library that the merged class unnamed/Clock2 names (not in the first commit):
// only the members it uses.
package unnamed;

public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }
}
