/*
 * A set base that, on each update, wraps the request in a RequestTask of kind 7 and dispatches it.
 */
package unnamed;

import java.util.Set;

public final class SetObserver
		extends ImmutableSetBase
		implements UpdateListener {

	@Override
	public final void onUpdate(Request id) {
		RequestTask task = new RequestTask(id, (byte) 7);
		dispatch(task);
	}

	public SetObserver(Set initial) {
		super(initial);
	}
}
