/*
 * Suspend-frame state for a SuspendOperation. It keeps a collector, a saved index and the last
 * result. On resume it stores the incoming result and runs the operation again, passing itself as
 * the frame.
 */
package unnamed;

public final class ContinuationState
		extends BaseContinuation {

	public final SuspendOperation coroutine;
	public StateCollector collector;
	public long savedIndex;
	public Object savedResult;
	public int labelBits;

	@Override
	public final Object invokeSuspend(Object result) {
		this.savedResult = result;
		// Flag the frame as resumed before re-entering the operation.
		this.labelBits |= 0x80000000;

		return this.coroutine.run(this);
	}

	public ContinuationState(SuspendOperation cont,
			BaseContinuation completion) {
		super(completion);
		this.coroutine = cont;
	}
}
