/*
 * Adapts InMemoryLruCache.entryDate to a raw Function, casting each argument to Map.Entry.
 */
package jp.obnotia.sscore.cache;

import java.util.Map;
import java.util.function.Function;

public final class EntryMapper implements Function {
    @Override
    public final Object apply(Object entry) {
        return InMemoryLruCache.entryDate((Map.Entry) entry);
    }
}
