/*
 * Joins a Subscription to a ReadResult's listener registry and turns lifecycle calls into
 * TaskRequests for the owner's scope and context. register sets started, and onStart, onStop and
 * cancel do nothing until it is set; cancel clears it again.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionHandler {

    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final Subscription owner;

    public SubscriptionHandler(Subscription sub) {
        this.owner = sub;
    }

    public final void register(ReadResult target) {
        // started is set before any lock is taken. The registry is created lazily under the
        // target's lock, so concurrent registrations share one registry.
        this.started.set(true);
        synchronized (target.lock) {
            ListenerRegistry registry = (ListenerRegistry) target.registry;
            if (registry == null) {
                registry = new ListenerRegistry();
                target.registry = registry;
            }

            // Locks are taken as target.lock, then registry.lock: the outer one guards creating
            // the registry and the inner one guards its listener list.
            synchronized (registry.lock) {
                registry.listeners.add(this);
            }
        }

        Scheduler.launch(this.owner.scope, null,
                null, new TaskRequest(this.owner, null, (byte) 3), 3);
    }

    public final void onStart() {
        if (this.started.get()) {
            Dispatcher.dispatch(this.owner.scope,
                    this.owner.context,
                    new TaskRequest(this.owner, null, (byte) 5));
        }
    }

    public final void onStop() {
        if (this.started.get()) {
            Dispatcher.dispatch(this.owner.scope,
                    this.owner.context,
                    new TaskRequest(this.owner, null, (byte) 0));
        }
    }

    public final void cancel() {
        // getAndSet makes cancel one-shot: only the call that flips started from true to false
        // dispatches, even when calls race.
        if (!this.started.getAndSet(false)) { return; }

        Dispatcher.dispatch(this.owner.scope,
                this.owner.context,
                new TaskRequest(this.owner, null, (byte) 4));
    }
}
