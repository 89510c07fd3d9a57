/*
 * Continuation that stores the resumed result and re-enters the owner's execute with itself.
 */
package unnamed;

public final class SuspendContinuation3 extends BaseContinuation {

    public final SuspendSource owner;
    public SuspendState state;
    public Object value;
    public int label;

    public SuspendContinuation3(SuspendSource source,BaseContinuation completion){
        super(completion);
        owner=source;
    }

    @Override
    public final Object invokeSuspend(Object result){
        this.value = result;
        // The top bit is set on every resume before re-entry.
        this.label |= 0x80000000;
        return this.owner.execute(this);
    }
}
