/*
 * Completion handler that resumes a waiting continuation with its job's final state: a failure
 * result carrying the cause for a failed state, otherwise the unboxed state value.
 */
package unnamed;

public final class ContinuationResumeHandler extends CompletionHandlerNode {

  public final ResumableContinuation continuation;

  @Override
  public final boolean handlesCancelling() {
    return false;
  }

  @Override
  public final void invoke(Throwable cause) {
    Object frontItem = getJob().getState();
    ResumableContinuation resumeSub = this.continuation;

    // a failed state resumes with its cause, any other state with its unboxed value
    if (frontItem instanceof FailedState) {
      resumeSub.resumeWith(ResultFactory.failure(((FailedState) frontItem).cause));
      return;
    }
    resumeSub.resumeWith(StateUnboxing.unbox(frontItem));
  }

  public ContinuationResumeHandler(ResumableContinuation continuation) {
    this.continuation = continuation;
  }
}
