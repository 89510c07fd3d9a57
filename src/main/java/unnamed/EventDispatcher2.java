/*
 * Links one event source to a DispatcherOwner, and all delivery goes through that owner. Once
 * release clears the owner, isReady returns false and dispatchEvent returns IGNORED.
 */
package unnamed;

public final class EventDispatcher2 {
   public int flags;
   public Subscription subscription;
   public Invoker filter;
   public int priority;
   public ObjectSet statusListener;
   public KeyedMap pendingEvent;
   public DispatcherOwner owner;

   public EventDispatcher2(DispatcherOwner owner) {
      this.owner = owner;
   }

   /**
    * Ready only when there is an owner and the subscription reports itself active. A null
    * subscription counts as inactive.
    */
   public final boolean isReady() {
      if (this.owner == null) {
         return false;
      } else {
         Subscription current = this.subscription;
         boolean active;
         if (current != null) {
            active = current.isActive();
         } else {
            active = false;
         }

         return active;
      }
   }

   public final DispatchResult dispatchEvent(Object event) {
      DispatcherOwner currentOwner = this.owner;
      DispatchResult result;
      if (currentOwner != null) {
         result = currentOwner.deliver(this, event);
         // A null result from the owner is treated like having no owner, so callers get IGNORED
         // rather than null.
         if (result != null) {
            return result;
         }
      }

      result = DispatchResult.IGNORED;
      return result;
   }

   /**
    * Detaches from the owner before dropping references. A second call skips detach because the
    * owner is already null.
    */
   public final void release() {
      DispatcherOwner currentOwner = this.owner;
      if (currentOwner != null) {
         currentOwner.detach();
      }

      this.owner = null;
      this.statusListener = null;
      this.pendingEvent = null;
      this.filter = null;
   }

   /**
    * Changes only bit 5, which has the value 32; -33 is ~32. Example: flags 47 with enabled false
    * becomes 47 & ~32 = 15.
    */
   public final void setFlag(boolean enabled) {
      int value = this.flags;
      if (enabled) {
         value |= 32;
      } else {
         value &= -33;
      }

      this.flags = value;
   }
}
