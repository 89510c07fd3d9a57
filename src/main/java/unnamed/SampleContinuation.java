/*
 * Continuation object for Sampler.sample that holds a label, a result and three fields of saved
 * values alongside the sampler it belongs to.
 */
package unnamed;

public final class SampleContinuation extends BaseContinuation {
    public SampleScope L$0;
    public SampleEvent L$1;
    public float F$0;
    public Object result;
    public int label;
    public final Sampler this$0;

    public SampleContinuation(Sampler sampler, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = sampler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the result and sets the sign bit of label, then calls sample again with null
        // arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sample(null, null, this);
    }
}
