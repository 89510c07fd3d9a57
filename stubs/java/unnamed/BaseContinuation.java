// Stand-in type for Kotlin's continuation base of a suspend function's frame, which the merged class
// unnamed/EmitContinuation extends (not in the first commit): it keeps the completion it resumes and leaves
// invokeSuspend to the frame.
package unnamed;

public abstract class BaseContinuation implements Continuation {
    protected final Continuation completion;

    protected BaseContinuation(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);
}
