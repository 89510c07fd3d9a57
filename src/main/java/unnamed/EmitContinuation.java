/*
 * Suspension frame for Emitter.emit. On resumption it stores the incoming result, sets the top bit
 * of label, and calls emit again with itself as the continuation.
 */
package unnamed;

public final class EmitContinuation extends BaseContinuation {
    public Object value;

    public Object result;

    public int label;
    public final Emitter owner;

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }

    public EmitContinuation(Emitter emitter, Continuation continuation) {
        super(continuation);
        this.owner = emitter;
    }
}
