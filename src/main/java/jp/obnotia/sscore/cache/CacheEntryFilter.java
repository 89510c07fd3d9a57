/*
 * A Predicate whose test depends on a mode fixed at construction, and source is read differently
 * per mode. For modes 0 and 1 it is an InMemoryLruCache, and each element is a String key looked
 * up in its store. For any other mode it is a List, passed with each Map.Entry element to
 * InMemoryLruCache.isListed. Raw types mean a mismatched source or element fails with
 * ClassCastException only when test runs.
 */
package jp.obnotia.sscore.cache;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

// Mode 0 matches expired keys, mode 1 matches alive keys, any other mode filters entries by a list.
public final class CacheEntryFilter implements Predicate {
    public final byte mode;
    public final Object source;

    public CacheEntryFilter(Object source, byte mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final boolean test(Object element) {
        byte mode = this.mode;
        Object source = this.source;
        switch (mode) {
            case 0: {
                final InMemoryLruCache inMemoryLruCache = (InMemoryLruCache) source;
                final String key = (String) element;
                try {
                    InMemoryLruCache.CacheItem cacheItem = inMemoryLruCache.store.get(key);
                    // A null lookup result becomes a NullPointerException that is caught below, so
                    // such keys test false in both key modes, and the two modes are not
                    // complements.
                    Objects.requireNonNull(cacheItem);
                    return cacheItem.item.isExpired();
                } catch (NullPointerException e) {
                    return false;
                }
            }
            case 1: {
                final InMemoryLruCache inMemoryLruCache = (InMemoryLruCache) source;
                final String key = (String) element;
                try {
                    InMemoryLruCache.CacheItem cacheItem = inMemoryLruCache.store.get(key);
                    Objects.requireNonNull(cacheItem);
                    return cacheItem.item.isAlive();
                } catch (NullPointerException e) {
                    return false;
                }
            }
            default:
                return InMemoryLruCache.isListed((List) source, (Map.Entry) element);
        }
    }
}
