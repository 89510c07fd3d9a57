// Stand-in type that the merged class unnamed/ContinuationState names (not in the first commit): the suspending
// operation whose frame it is, re-entered with that frame when it resumes.
package unnamed;

public interface SuspendOperation {
    Object run(Continuation continuation);
}
