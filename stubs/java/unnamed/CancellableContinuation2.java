// Stand-in type for the merged cancellable continuation that unnamed/ResumeContinuationCallback resumes (not in
// the first commit): only the member it calls, resuming the waiting code with a result.
package unnamed;

public interface CancellableContinuation2 {
    void resumeWith(Object result);
}
