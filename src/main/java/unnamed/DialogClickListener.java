/*
 * Handles a dialog button click by unregistering the owning route's key, logging a dismiss action
 * and notifying the optional result callback.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.HashMap;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final byte kind;
   public final Route owner;
   public final DialogResultCallback callback;


   public DialogClickListener(Route owner, DialogResultCallback observable, byte kind) {
      super();
      this.kind = kind;
      this.owner = owner;
      this.callback = observable;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      byte kind = this.kind;
      DialogResultCallback observable = this.callback;
      Route owner = this.owner;
      // Both branches do the same work and differ only in the event name: kind 0 logs
      // dialog_click, and every other kind logs rtsdc.
      switch (kind) {
         case 0: {
            // The key is unregistered before the event is logged and before the callback runs.
            owner.registry.unregister(owner.key);
            HashMap hashMap = new HashMap<>();
            hashMap.put("dialog_action", "dismiss");
            owner.logEvent(owner.key, "dialog_click", hashMap);
            // The callback may be null, in which case only the unregister and the log happen.
            if (observable != null) {
               observable.onDialogDismissed();
            }
            return;
         }
         default: {
            owner.registry.unregister(owner.key);
            HashMap hashMap = new HashMap<>();
            hashMap.put("dialog_action", "dismiss");
            owner.logEvent(owner.key, "rtsdc", hashMap);
            if (observable != null) {
               observable.onDialogDismissed();
            }
            return;
         }
      }
   }

}
