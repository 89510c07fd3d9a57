/*
 * Holds one step of a playback state machine whose behaviour depends on the variant byte: variant
 * 0 does its session work in resolve, and any other variant does the same work in start. Both
 * paths drive the controller's current session and return a PlaybackState2 with variant 2 as the
 * next state. Whatever the variant, dispatch posts a DispatchTask for limit to the holder's
 * handler. The enabled flag, changeable through setEnabled, decides the level handed to the player
 * once the session is set up.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

public final class DeferredTask extends PlaybackState {
   public final byte variant;
   public final PlaybackController controller;
   public final VariantHolder holder;
   public final int limit;
   public boolean enabled;

   /**
    * limit is the value given to DispatchTask and DispatchResult and, for non-zero variants, the
    * argument to player.s in start.
    */
   public DeferredTask(PlaybackController controller, VariantHolder holder, int limit, boolean enabled, byte variant) {
      super();
      this.variant = variant;
      this.controller = controller;
      this.holder = holder;
      this.limit = limit;
      this.enabled = enabled;
   }

   @Override
   public final DispatchResult dispatch(AdMetadata metadata) {
      byte variant = this.variant;
      int limit = this.limit;
      VariantHolder holder = this.holder;
      // begin is called on metadata before the task that receives it is posted.
      metadata.begin();
      switch (variant) {
      case 0:
         ((Handler) holder.handler).post(new DispatchTask(holder, limit, metadata));
         holder.postRunnable();
         return new DispatchResult(limit);
      default:
         ((Handler) holder.handler).post(new DispatchTask(holder, limit, metadata));
         holder.postRunnable();
         return new DispatchResult(limit);
      }
   }

   @Override
   public final PlaybackState resolve() {
      switch (this.variant) {
      case 0:
         PlaybackController controller = this.controller;
         PlaybackSession session = controller.currentSession();
         nk1 player = session.player;
         // Variant 0 passes 0 here, whereas start passes limit; the remaining steps are the same
         // as in start.
         player.s((long) 0);
         ReportFileStore store = session.reportStore;
         ((Handler) store.handler).post(new HandlerTask(store, (byte) 4));
         session.prepare();
         Long timeout = session.timeoutMillis;
         // A null timeoutMillis skips the deadline; otherwise it is counted from uptime, so a 5000
         // ms timeout at uptime 10000 gives a Deadline of 15000, stored on the session before it
         // is scheduled.
         if (timeout != null) {
            long now = SystemClock.uptimeMillis();
            Deadline deadline = new Deadline(now + timeout);
            session.deadline = deadline;
            session.scheduleDeadline(deadline);
         }

         float level;
         // The flag maps to exactly 1.0 or 0.0; player.w never receives a value in between.
         if (this.enabled) {
            level = 1.0F;
         } else {
            level = 0.0F;
         }

         player.w(level);
         player.p();
         VariantHolder holder = this.holder;
         byte nextVariant = 2;
         return new PlaybackState2(controller, session, holder, nextVariant);
      default:
         super.resolve();
         return this;
      }
   }

   /**
    * Only records the flag, which takes effect the next time resolve or start computes the level.
    */
   @Override
   public final void setEnabled(boolean enabled) {
      switch (this.variant) {
      case 0:
         this.enabled = enabled;
         return;
      default:
         this.enabled = enabled;
      }
   }

   @Override
   public final int getLimit() {
      switch (this.variant) {
      case 0:
         return this.limit;
      default:
         return this.limit;
      }
   }

   @Override
   public final PlaybackState reset() {
      // Variant 0 returns itself without calling the superclass, while other variants run the
      // superclass reset first; stop follows the same split.
      switch (this.variant) {
      case 0:
         return this;
      default:
         super.reset();
         return this;
      }
   }

   @Override
   public final PlaybackState start() {
      // Variant 0 ignores start and stays in this state, because its session work happens in
      // resolve.
      switch (this.variant) {
      case 0:
         return this;
      default:
         PlaybackController controller = this.controller;
         PlaybackSession session = controller.currentSession();
         nk1 player = session.player;
         player.s((long) this.limit);
         ReportFileStore store = session.reportStore;
         ((Handler) store.handler).post(new HandlerTask(store, (byte) 4));
         session.prepare();
         Long timeout = session.timeoutMillis;
         if (timeout != null) {
            long now = SystemClock.uptimeMillis();
            Deadline deadline = new Deadline(now + timeout);
            session.deadline = deadline;
            session.scheduleDeadline(deadline);
         }

         float level;
         if (this.enabled) {
            level = 1.0F;
         } else {
            level = 0.0F;
         }

         player.w(level);
         player.p();
         VariantHolder holder = this.holder;
         byte nextVariant = 2;
         return new PlaybackState2(controller, session, holder, nextVariant);
      }
   }

   @Override
   public final PlaybackState cancel() {
      byte variant = this.variant;
      return this;
   }

   @Override
   public final PlaybackState stop() {
      switch (this.variant) {
      case 0:
         return this;
      default:
         super.stop();
         return this;
      }
   }
}
