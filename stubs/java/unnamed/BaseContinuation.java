// Stand-in type for Kotlin's continuation base of a suspend function's frame, which the merged classes
// unnamed/EmitContinuation, ContinuationState, SuspendContinuation3 and SampleContinuation extend (not in the
// first commit): it keeps the completion it resumes and leaves invokeSuspend to the frame.
package unnamed;

public abstract class BaseContinuation implements Continuation {
    protected final Continuation completion;

    protected BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
