/*
 * Adapts InMemoryLruCache.entrySize to a raw ToLongFunction, casting each argument to Map.Entry.
 */
package jp.obnotia.sscore.cache;

import java.util.Map;
import java.util.function.ToLongFunction;

public final class EntryToLongMapper implements ToLongFunction {
    @Override
    public final long applyAsLong(Object entry) {
        return InMemoryLruCache.entrySize((Map.Entry) entry);
    }
}
