/*
 * Bridges a subscription into a load session: when subscribed, it builds the session metadata and
 * drains the queued loads to the queue's handler. Errors are passed to the same queue.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class ResultObserver extends Observer {
    public final LoadSession session;
    public ResultObserver(LoadSession session) {
        this.session = session;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        this.session.subscription = subscription;
        // The executor factory is chosen by SDK level, using ModernExecutors on API 34 and above.
        this.session.metadata = new AdMetadata((Subscription)this.session.subscription, ((PendingLoadQueue)this.session.queue).config, ((PendingLoadQueue)this.session.queue).options, Build.VERSION.SDK_INT >= 34 ? ModernExecutors.create() : LegacyExecutors.create());
        PendingLoadQueue queue = (PendingLoadQueue)this.session.queue;
        ArrayList pending = new ArrayList();
        ((ReadWriteLock)queue.lock).writeLock().lock();

        // move everything queued so far out under the write lock
        try {
            // State is set to 1 inside the same locked step that empties the queue.
            queue.state = 1;
            pending.addAll(queue.pending);
            queue.pending.clear();
        } finally {
            ((ReadWriteLock)queue.lock).writeLock().unlock();
        }

        // Posting happens after the lock is released and uses the local snapshot, so the handler
        // never sees the shared list.
        queue.handler.post(new PendingCallback(pending, queue.state, null));
    }

    @Override
    public final void onError(Throwable error) {
        PendingLoadQueue queue = (PendingLoadQueue)this.session.queue;
        // Errors go straight to the queue; the session's subscription and metadata are left as
        // they are.
        queue.onError(error);
    }
}
