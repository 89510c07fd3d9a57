/*
 * Wraps one load event as a Runnable so it can be delivered later to the callbacks stored with an
 * owner. The kind byte picks which callback run calls: 0 calls onLoadStarted, 1 calls
 * onLoadCompleted, and any other value calls onLoadCanceled. The args pair supplies the Integer
 * and PeriodId that come before the request and listener in each call.
 */
package unnamed;

import android.util.Pair;

public final class CallbackTask implements Runnable {
    public final TypedHolder owner;
    public final Pair args;
    public final Loader2 request;
    public final Listener2 listener;
    /**
     * Selects the branch in run; only 0 and 1 have their own branches, so every other byte value,
     * negative ones included, is delivered as a cancel.
     */
    public final byte kind;

    public CallbackTask(TypedHolder owner, Pair args, Loader2 request, Listener2 listener, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.args = args;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TypedHolder holder = this.owner;
                Pair args = this.args;
                Loader2 loadDataSpec = this.request;
                Listener2 eventListener = this.listener;
                // The callbacks are looked up through the owner's secondary holder when run
                // executes, not when the task is built, so the task reaches whatever is stored
                // there at that moment; a holder of another type makes the cast throw
                // ClassCastException.
                LoadEventCallbacks callbacks = (LoadEventCallbacks) ((Holder) holder.secondary).callbacks;
                callbacks.onLoadStarted((Integer) args.first, (PeriodId) args.second, loadDataSpec, eventListener);
                return;
            }
            case 1: {
                TypedHolder holder = this.owner;
                Pair args = this.args;
                Loader2 loadDataSpec = this.request;
                Listener2 eventListener = this.listener;
                LoadEventCallbacks callbacks = (LoadEventCallbacks) ((Holder) holder.secondary).callbacks;
                callbacks.onLoadCompleted((Integer) args.first, (PeriodId) args.second, loadDataSpec, eventListener);
                return;
            }
            default: {
                TypedHolder holder = this.owner;
                Pair args = this.args;
                Loader2 loadDataSpec = this.request;
                Listener2 eventListener = this.listener;
                LoadEventCallbacks callbacks = (LoadEventCallbacks) ((Holder) holder.secondary).callbacks;
                callbacks.onLoadCanceled((Integer) args.first, (PeriodId) args.second, loadDataSpec, eventListener);
                return;
            }
        }
    }
}
