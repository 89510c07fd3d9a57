// Stand-in for the shrinker's merged holder DispatcherHolder (not in the first commit), with the member that
// unnamed/DefaultScope reads: the one default context that all its callers share, a context with no elements.
package unnamed;

public final class DispatcherHolder {
    public static final CoroutineContextBase DEFAULT_CONTEXT = new CoroutineContextBase() {
    };
}
