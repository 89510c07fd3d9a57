/*
 * Fans load events out to every registered dispatcher by posting one task per dispatcher onto that
 * dispatcher's handler. Each posted task receives this instance, giving it the session id and
 * source, plus the dispatcher's output. The notify methods differ only in the task class they
 * build and the byte tag passed with it.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher3 {
  /**
   * Iterated without locking. Being copy-on-write, each loop walks a snapshot, so dispatchers
   * added or removed during a notification neither break the loop nor join it.
   */
  public final CopyOnWriteArrayList listeners;
  public final int sessionId;
  public final PeriodId source;

  public EventDispatcher3(CopyOnWriteArrayList listeners, int sessionId, PeriodId source) {
    this.listeners = listeners;
    this.sessionId = sessionId;
    this.source = source;
  }

  public final void notifyStarted(Listener2 step) {
    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      EventDispatcher dispatcher = (EventDispatcher) it.next();
      // Work is only queued here, so this method returns before any listener runs.
      Util.post(dispatcher.handler, new Task(this, dispatcher.output, step, (byte) 14));
    }
  }

  public final void notifyReceived(Loader2 loader, Listener2 step) {
    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      EventDispatcher dispatcher = (EventDispatcher) it.next();
      Util.post(
          dispatcher.handler,
          new ListenerTask(this, dispatcher.output, loader, step, (byte) 2));
    }
  }

  public final void notifyProgress(Loader2 loader, Listener2 step) {
    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      EventDispatcher dispatcher = (EventDispatcher) it.next();
      Util.post(
          dispatcher.handler,
          new ListenerTask(this, dispatcher.output, loader, step, (byte) 1));
    }
  }

  /**
   * The error and cancel flag are only forwarded to listeners; nothing is thrown from this method.
   */
  public final void notifyFailed(
      Loader2 loader, Listener2 step, IOException error, boolean shouldBeCanceled) {
    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      EventDispatcher dispatcher = (EventDispatcher) it.next();
      Util.post(
          dispatcher.handler,
          new Task2(
              this, dispatcher.output, loader, step, error, shouldBeCanceled, (byte) 0));
    }
  }

  public final void notifyCompleted(Loader2 loader, Listener2 step) {
    Iterator it = this.listeners.iterator();
    while (it.hasNext()) {
      EventDispatcher dispatcher = (EventDispatcher) it.next();
      Util.post(
          dispatcher.handler,
          new ListenerTask(this, dispatcher.output, loader, step, (byte) 0));
    }
  }
}
