/*
 * Delivers pointer events stage by stage to suspended handlers and keeps a coroutine job that runs
 * them. h records each event, starts the job on first use with an undispatched start, and resumes
 * waiting handlers registered for the event's stage. It keeps the event as lastEvent unless every
 * change passes g3a.c, and H later replays that event as a synthetic copy through all three
 * stages. Density changes, detach and T cancel the job, so the next event starts a fresh one.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputResetException;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class PointerInputNode extends k93 implements iw3, b51, hw3 {
   public yv3 currentEvent;
   public final ie3 lock;
   public final ie3 handlers;
   public long timestamp;
   public Object key;
   public Object keys;
   public PointerInputEventHandler pointerInputHandler;
   public ww4 pointerJob;
   public final ie3 queue;
   public yv3 lastEvent;

   public PointerInputNode(Object key, Object keys, PointerInputEventHandler pointerInputHandler) {
      this.key = key;
      this.keys = keys;
      this.pointerInputHandler = pointerInputHandler;
      this.currentEvent = z25.a;
      d35[] buffer = new d35[16];
      this.queue = new ie3(buffer);
      // lock and queue are the same object, so synchronizing on lock guards queue; handlers is a
      // separate list refilled from queue for each dispatch.
      this.lock = this.queue;
      buffer = new d35[16];
      this.handlers = new ie3(buffer);
      this.timestamp = 0L;
   }

   @Override
   public final float B() {
      return j5b.f(this).x.B();
   }

   @Override
   public final void H() {
      yv3 event = this.lastEvent;
      if (event != null) {
         List changes = event.a;
         int size = changes.size();

         int index;
         boolean found = false;
         for (index = 0; index < size; ++index) {
            if (((ew3) changes.get(index)).d) {
               found = true;
               break;
            }
         }

         // Only an event with at least one change whose d flag is set is replayed; otherwise
         // lastEvent is left as it is.
         if (found) {
            ArrayList copies = new ArrayList(changes.size());
            size = changes.size();

            for (index = 0; index < size; ++index) {
               ew3 change = (ew3) changes.get(index);
               long id = change.a;
               long position = change.c;
               long uptime = change.b;
               float pressure = change.e;
               boolean pressed = change.d;
               byte type = change.i;
               // Each copy keeps a, b, c, e and i and passes false as the fourth argument. It
               // passes the old d flag as the eighth and ninth arguments and fixed 0, 1.0 and 0 as
               // the last three.
               copies.add(new ew3(id, uptime, position, false, pressure, uptime, position, pressed, pressed, type, 0L, 1.0F, 0L));
            }

            event = new yv3(copies, null);
            this.currentEvent = event;
            this.dispatchChanges(event, zv3.Initial);
            this.dispatchChanges(event, zv3.Main);
            this.dispatchChanges(event, zv3.Final);
            // Clearing lastEvent makes the replay happen once per remembered event.
            this.lastEvent = null;
         }
      }
   }

   @Override
   public final void T() {
      this.cancelJob();
   }

   public final void dispatchChanges(yv3 event, zv3 stage) {
      // queue is read only while holding lock, and the finally block calls h() on handlers even
      // when a resumed continuation throws.
      synchronized (this.lock) {
         ie3 pending = this.handlers;
         ie3 registered = this.queue;
         pending.d(pending.c, registered);
      }

      try {
         switch (stage) {
            case Initial:
            case Final: {
               ie3 pending = this.handlers;
               Object[] items = pending.a;
               int count = pending.c;
               for (int i = 0; i < count; i++) {
                  d35 handler = (d35) items[i];
                  if (stage == handler.d) {
                     w80 continuation = handler.c;
                     if (continuation != null) {
                        // The continuation is cleared before resumeWith, so one wait is resumed at
                        // most once, and a handler that waits again during resumption can store a
                        // new one.
                        handler.c = null;
                        continuation.resumeWith(event);
                     }
                  }
               }
               break;
            }
            case Main: {
               // The main stage reaches the handlers in reverse order.
               ie3 pending = this.handlers;
               int i = pending.c - 1;
               Object[] items = pending.a;
               // If the last index would fall beyond the backing array, no handler is resumed for
               // the main stage.
               if (i < items.length) {
                  for (; i >= 0; i--) {
                     d35 handler = (d35) items[i];
                     if (stage == handler.d) {
                        w80 continuation = handler.c;
                        if (continuation != null) {
                           handler.c = null;
                           continuation.resumeWith(event);
                        }
                     }
                  }
               }
               break;
            }
            default:
               throw new NoWhenBranchMatchedException();
         }
      } finally {
         this.handlers.h();
      }
   }

   public final void cancelJob() {
      ci2 job = this.pointerJob;
      if (job != null) {
         // Nulling the job after cancelling it lets the next h call launch a new one.
         job.v(new PointerInputResetException());
         this.pointerJob = null;
      }
   }

   @Override
   public final float getFontScale() {
      return j5b.f(this).x.getFontScale();
   }

   @Override
   public final void h(yv3 event, zv3 stage, long time) {
      this.timestamp = time;
      if (stage == zv3.Initial) {
         this.currentEvent = event;
      }

      // The job starts lazily, when the first event arrives after creation or after a
      // cancellation.
      if (this.pointerJob == null) {
         this.pointerJob = bwa.c(this.getCoroutineScope(), null, gr0.UNDISPATCHED, new vx0(this, null, (byte) 2), 1);
      }

      this.dispatchChanges(event, stage);
      List changes = event.a;
      int size = changes.size();
      int index = 0;

      while (true) {
         if (index >= size) {
            event = null;
            break;
         }

         // Scanning stops at the first change that fails g3a.c. If every change passes, including
         // when the list is empty, lastEvent becomes null.
         if (!g3a.c((ew3) changes.get(index))) {
            break;
         }

         ++index;
      }

      this.lastEvent = event;
   }

   @Override
   public final void onDensityChange() {
      this.cancelJob();
   }

   @Override
   public final void onDetach() {
      this.cancelJob();
   }
}
