/*
 * Records timing events by queueing start timestamps, which finishTrace turns one at a time into
 * events carrying their elapsed time. Each queue is an ArrayDeque held in an AtomicReference, and
 * eventHistory can collect copies of the event queue. After each event the executor receives a
 * WebTask for this tracker.
 */
package unnamed;

import android.app.Application;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public final class EventTracker {

    public final AtomicReference startQueue = new AtomicReference(new ArrayDeque());

    public final AtomicReference stopQueue = new AtomicReference(new ArrayDeque());

    public final AtomicReference failQueue = new AtomicReference(new ArrayDeque());

    public final AtomicReference loadQueue = new AtomicReference(new ArrayDeque());

    public final AtomicReference eventQueue = new AtomicReference(new ArrayDeque());

    public final AtomicReference eventHistory = new AtomicReference(new ArrayDeque());

    public final Application application;
    public final AtomicReference lastTimer;
    public final EventFactory eventFactory;
    public final TaskExecutor executor;
    public final boolean recordHistory;


    public EventTracker(Application app, TaskExecutor executor, EventFactory eventFactory, boolean recordHistory) {
        new AtomicReference(new ArrayDeque());
        this.recordHistory = recordHistory;
        this.application = app;
        this.eventFactory = eventFactory;
        this.executor = executor;
        this.lastTimer = new AtomicReference(null);
    }

    public final void finishTrace(Queue queue, int i, int i2, String str) {
        // The oldest start time is taken; an empty queue yields null and the method does nothing.
        Long l = (Long) queue.poll();
        if (l != null) {
            long currentTimeMillis = System.currentTimeMillis() - l.longValue();
            // A non-null message selects the second type, otherwise the first. Example: a start at
            // 1000 ms, now 1250 ms and str null give an event of type i lasting 250 ms.
            int type = str != null ? i2 : i;
            AtomicReference atomicReference = this.eventQueue;
            ((Queue) atomicReference.get()).add(this.eventFactory.create(type, currentTimeMillis, str));
            // The whole event queue, not only the new event, is appended to the history.
            if (this.recordHistory) {
                ((ArrayDeque) this.eventHistory.get()).addAll((Collection) atomicReference.get());
            }
            this.executor.execute(new WebTask(this, (byte) 12));
        }
    }
}
