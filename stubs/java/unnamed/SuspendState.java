// Stand-in type that the merged class unnamed/SuspendContinuation3 names (not in the first commit): the state its
// frame keeps across a suspension; SuspendContinuation3 uses no member of it.
package unnamed;

public interface SuspendState {
}
