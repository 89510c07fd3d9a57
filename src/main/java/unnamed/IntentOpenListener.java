/*
 * Reports the outcome of an openIntentAsync request once. The first l0 call may call W on the
 * channel, then records the boolean under the event's id in params and sends params through b
 * under the name openIntentAsync; later calls do nothing.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class IntentOpenListener implements je6 {
    public final boolean shouldFinish;
    public final fe6 channel;
    public final HashMap params;
    public final Map eventArgs;
    public boolean completed;

    public IntentOpenListener(ii7 mainActivity, boolean finish, fe6 eventChannelResult, HashMap paramsMap, Map eventArgs) {
        this.shouldFinish = finish;
        this.channel = eventChannelResult;
        this.params = paramsMap;
        this.eventArgs = eventArgs;
        this.completed = false;
    }

    @Override
    public final void l0(boolean allowed) {
        // The completed flag limits all of this to the first l0 call.
        if (!this.completed) {
            fe6 result = this.channel;
            // W is called only when the result is true and shouldFinish was set at construction.
            if (allowed && this.shouldFinish) {
                ((b88) result).W();
            }
            this.completed = true;
            // A missing event_id stores the value under a null key, which HashMap accepts.
            this.params.put((String) this.eventArgs.get("event_id"), allowed);
            ((wj7) result).b("openIntentAsync", this.params);
        }
    }

    @Override
    public final void v(int errorCode) {
    }
}
