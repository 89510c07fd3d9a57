// Stand-in for the shrinker's merged string helper StringHelper (not in the first commit), with the member that
// unnamed/AesGcmParameters calls to size its text's builder: the sum of the four lengths.
package unnamed;

public final class StringHelper {
    public static int sum(int a, int b, int c, int d) {
        return a + b + c + d;
    }
}
