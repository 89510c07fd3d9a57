/*
 * Continuation that stores the resumed value, sets the sign bit of label, and re-enters
 * SuspendingSource.suspendCall with itself. A COROUTINE_SUSPENDED result is returned as is; any
 * other result is wrapped in ResultWrapper.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final SuspendingSource owner;

   public ResumeContinuation(SuspendingSource owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      value = SuspendingSource.suspendCall(this.owner, this);
      return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new ResultWrapper(value);
   }
}
