// Stand-in for the shrinker's merged string helper StringHelper (not in the first commit), with the member that
// unnamed/AesGcmParameters calls to size its text's builder: the sum of the four lengths; unnamed/LockedValueHolder
// makes one that holds a number with its kind.
package unnamed;

public final class StringHelper {
    public final int value;
    public final byte kind;

    public StringHelper(int value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
