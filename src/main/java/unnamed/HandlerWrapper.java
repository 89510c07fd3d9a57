/*
 * Wraps an Android Handler and hands out message holders from a shared static pool, creating a new
 * holder whenever the pool is empty.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class HandlerWrapper {
	public final Handler handler;

	public static final ArrayList POOL = new ArrayList(50);

	public HandlerWrapper(Handler handler) {
		this.handler = handler;
	}

	public static PooledMessage obtain() {
		ArrayList pool = POOL;
		// Pool access is synchronized on the list because obtain is static and can be reached from
		// any thread. Items are removed from the end so that no elements have to shift.
		synchronized (pool) {
			return pool.isEmpty() ? new PooledMessage() :
					(PooledMessage) pool.remove(pool.size() - 1);
		}
	}

	public final PooledMessage obtainMessage(int what, Object obj) {
		PooledMessage msg = obtain();
		msg.message = handler.obtainMessage(what, obj);
		return msg;
	}

	public final void post(Runnable r) {
		handler.post(r);
	}

	public final void removeMessages(int what) {
		// The message code must be non-zero before any messages are removed.
		Checks.checkArgument(what != 0);
		handler.removeMessages(what);
	}

	public final void sendEmptyMessage(int what) {
		handler.sendEmptyMessage(what);
	}
}
