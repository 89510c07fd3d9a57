/*
 * Callback that holds a dispatcher, a flag and a listener, and passes each result list on to the
 * dispatcher.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultForwarder implements ResultCallback3 {
    public final ResultDispatcher owner;
    public final boolean flag;
    public final TaggedHolder listener;

    public ResultForwarder(ResultDispatcher owner, boolean flag, TaggedHolder listener) {
        this.owner = owner;
        this.flag = flag;
        this.listener = listener;
    }

    @Override
    public final void onResult(ArrayList arrayList, boolean flag1) {
        // Wraps the result's own boolean in ResultFlags with code 6; the stored flag and listener
        // are passed along unchanged.
        ResultFlags flags = flag1 ? new ResultFlags((byte) 6, true) : new ResultFlags((byte) 6, false);
        boolean flag = this.flag;
        TaggedHolder listener = this.listener;
        ResultDispatcher owner = this.owner;
        owner.dispatch(arrayList, flags, flag, listener);
    }
}
