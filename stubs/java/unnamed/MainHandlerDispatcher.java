// Stand-in for the dispatcher that the merged class unnamed/HandlerFactory makes on the main thread's handler
// (not in the first commit): it holds the handler.
package unnamed;

import android.os.Handler;

public class MainHandlerDispatcher {
    public final Handler handler;

    public MainHandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
