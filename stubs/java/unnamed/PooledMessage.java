// Stand-in for a merged library type, PooledMessage (not in the first commit): HandlerWrapper takes one from
// its pool or makes one, and sets the handler's Message in it.
package unnamed;

import android.os.Message;

public final class PooledMessage {
    public Message message;
}
