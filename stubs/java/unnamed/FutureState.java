// Stand-in type for the shrinker's merged future FutureState (not in the first commit) whose fields
// unnamed/AtomicUpdaterHelper updates through the field updaters it is given; it names no member of it.
package unnamed;

public abstract class FutureState {
}
