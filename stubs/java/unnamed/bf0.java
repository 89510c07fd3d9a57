// Stand-in for the shrinker's merged line source bf0 (not in the first commit) that unnamed/LineReaderIterator
// reads: b holds the BufferedReader whose lines it iterates.
package unnamed;

public final class bf0 {
    public final Object b;

    public bf0(Object b) {
        this.b = b;
    }
}
