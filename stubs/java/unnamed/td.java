// Stand-in for the shrinker's merged Kotlin helper td (not in the first commit): m() is the
// default branch of an exhaustive `when`, which no value reaches.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class td {
    public static void m() {
        throw new NoWhenBranchMatchedException();
    }
}
