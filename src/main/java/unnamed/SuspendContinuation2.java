/*
 * Continuation that, when resumed, stores the value in result, sets the top bit of suspendState,
 * and re-enters SuspendHelper.resume with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
    public Object result;
    public ObjectRef stateHolder;
    public int suspendState;
    public SuspendContinuation2(Continuation suspendContinuation) {
        super(suspendContinuation);
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendState |= Integer.MIN_VALUE;
        return SuspendHelper.resume(null,null, this);
    }
}
