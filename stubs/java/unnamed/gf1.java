// Stand-in for the shrinker's merged empty coroutine context gf1 (not in the first commit) that
// unnamed/RestrictedCoroutine compares with and returns: the one shared empty context, a.
package unnamed;

public final class gf1 implements rq0 {
    public static final gf1 a = new gf1();

    private gf1() {
    }
}
