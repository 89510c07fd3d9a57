// Stand-in type for the merged coroutine scope that unnamed/DefaultScope implements (not in the first commit):
// a scope gives the context its coroutines run in.
package unnamed;

public interface CoroutineScope {
    CoroutineContextBase getCoroutineContext();
}
