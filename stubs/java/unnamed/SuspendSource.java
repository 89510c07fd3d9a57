// Stand-in type that the merged class unnamed/SuspendContinuation3 names (not in the first commit): the owner whose
// suspending execute its frame re-enters.
package unnamed;

public interface SuspendSource {
    Object execute(Continuation continuation);
}
