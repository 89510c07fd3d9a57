/*
 * Delivers one callback to every registered listener through that listener's Handler. Each entry's
 * listener and the callback are wrapped in a ListenerTask. The task runs at once when the caller
 * is already on the handler's looper and is posted otherwise. Entries whose looper thread has died
 * are skipped without notice.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
   public final CopyOnWriteArrayList listeners;
   public final EventSource exceptionHandler;

   public EventDispatcher(CopyOnWriteArrayList listeners, EventSource exceptionHandler) {
      this.listeners = listeners;
      this.exceptionHandler = exceptionHandler;
   }

   public final void dispatch(EventCallback context) {
      // The copy-on-write iterator walks a snapshot, so listeners added or removed during dispatch
      // don't affect this pass.
      Iterator entries = this.listeners.iterator();
      while(entries.hasNext()) {
         ListenerEntry entry = (ListenerEntry)entries.next();
         EventReceiver listener = entry.listener;
         Handler handler = entry.handler;
         ListenerTask task = new ListenerTask(context, listener, (byte) 12);
         String description = PlatformInfo.DESCRIPTION;
         Looper looper = handler.getLooper();
         Thread thread = looper.getThread();
         // run directly on the handler's own thread, otherwise post it
         if (thread.isAlive()) {
            if (looper == Looper.myLooper()) {
               task.run();
            } else {
               handler.post(task);
            }
         }
      }
   }
}
