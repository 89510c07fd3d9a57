/*
 * Resumes a suspended continuation with the unit value whenever it is invoked.
 */
package unnamed;

public final class ResumeContinuationCallback extends CancelHandler {
   public final CancellableContinuation2 continuation;

   public ResumeContinuationCallback(CancellableContinuation2 continuation) {
      this.continuation = continuation;
   }

   @Override
   public final boolean isOneShot() {
      return false;
   }

   @Override
   public final void invoke(Throwable cause) {
      // The cause is ignored, so the continuation resumes normally rather than with an exception.
      this.continuation.resumeWith(UnitValue.INSTANCE);
   }
}
