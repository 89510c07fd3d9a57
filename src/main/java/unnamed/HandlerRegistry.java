/*
 * Keeps, for each key class, a ConcurrentHashMap from handler to value; registerHandler puts the
 * fixed pair yq3.b to j71.d into the map stored under jw0.class.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class HandlerRegistry implements z05, v24 {
    public final Executor executor;
    public final HashMap handlersByType;
    public ArrayDeque pendingQueue = new ArrayDeque();


    public HandlerRegistry(Executor executor) {
        this.handlersByType = new HashMap();
        this.executor = executor;
    }

    public final void registerHandler() {
        j71 dispatcher = j71.d;
        yq3 handler = yq3.b;
        // The outer HashMap is not thread-safe, so the check-then-insert and the lookup run
        // together under the instance lock.
        synchronized(this) {
            if (!this.handlersByType.containsKey(jw0.class)) {
                this.handlersByType.put(jw0.class, new ConcurrentHashMap());
            }

            ConcurrentHashMap handlers = (ConcurrentHashMap) this.handlersByType.get(jw0.class);
            // A repeated call overwrites the same key, so the inner map never holds more than this
            // one pair from this method.
            handlers.put(handler, dispatcher);
        }
    }
}
