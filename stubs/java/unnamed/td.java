// Stand-in for the shrinker's merged Kotlin helper td (not in the first commit): m() is the
// default branch of an exhaustive `when`, which no value reaches; l(message) fails a requirement, as
// unnamed/RestrictedCoroutine shows (it throws right after the call), with IllegalArgumentException.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class td {
    public static void m() {
        throw new NoWhenBranchMatchedException();
    }

    public static void l(String message) {
        throw new IllegalArgumentException(message);
    }
}
