/*
 * Resumption frame for SuspendRunner.execute: it records the resumed value, sets the sign bit of
 * label and re-enters execute with itself.
 */
package unnamed;

public final class SuspendContinuation extends BaseContinuation {
   public Object result;
   public int label;
   public final SuspendRunner owner;

   public SuspendContinuation(SuspendRunner suspendRunner, BaseContinuation continuation) {
      super(continuation);
      this.owner = suspendRunner;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
