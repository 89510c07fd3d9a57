/*
 * Keeps cache items in a HashMap keyed by string, each paired with the time it was last written or
 * read, and drops the least recently touched entries once a byte total reaches the limit. Every
 * public read, write and remove takes the instance's ReentrantLock. Size-based eviction runs only
 * inside writeCache, so a read never evicts by size, though it does drop an expired item it finds.
 */
package jp.obnotia.sscore.cache;

import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;

import unnamed.SelectorFunction;

final class InMemoryLruCache extends SSCoreCacheIO {
    public final ReentrantLock lock;
    public final long maxSizeBytes;
    public final HashMap<String, CacheItem> store;

    /**
     * Pairs an item with its last access time. The date is final, so a read refreshes recency by
     * storing a new CacheItem rather than changing this one.
     */
    public static final class CacheItem {
        public final Date lastTouched;
        public final SSCoreCacheItem item;

        public CacheItem(SSCoreCacheItem item, Date date) {
            this.item = item;
            this.lastTouched = date;
        }
    }

    /**
     * Sums sizeInBytes over the store entries that pass the CacheEntryFilter built from the given
     * key list.
     */
    public final long totalSize(List list) {
        return this.store.entrySet().stream().filter(new CacheEntryFilter(list, (byte) 2))
                .mapToLong(new EntryToLongMapper()).sum();
    }

    /**
     * Must run with the lock held, as it does inside writeCache, because it reads from and removes
     * from the unsynchronized HashMap.
     */
    public final void trimToCapacity() {
        // Keys ordered from least to most recently touched
        Collection keys = (List) this.store.entrySet().stream().sorted(Comparator.comparing(new EntryMapper()))
                .map(new SelectorFunction((byte) 4)).collect(Collectors.toList());
        keys.stream().filter(new CacheEntryFilter(this, (byte) 0)).forEach(this.store::remove);
        List list = (List) keys.stream().filter(new CacheEntryFilter(this, (byte) 1)).collect(Collectors.toList());
        // Drop the oldest entries until the total size is below the limit
        while (totalSize(list) >= this.maxSizeBytes) {
            String str = (String) list.remove(0);
            this.store.remove(str);
        }
    }

    @Override
    public Optional<SSCoreCacheItem> cache(String str) {
        this.lock.lock();
        try {
            CacheItem cacheItem = this.store.get(str);
            if (cacheItem == null) {
                return Optional.empty();
            }
            SSCoreLogger.DEFAULT.debug("Read the cache.");
            SSCoreLogger.DEVELOPMENT.debug("Read the cache: " + cacheItem.item);
            // An expired item is removed but still returned
            if (cacheItem.item.isExpired()) {
                this.store.remove(str);
            } else {
                // Storing the item again with the current date makes it the most recently used
                // key, placing it last in the next trim's ordering.
                this.store.put(str, new CacheItem(cacheItem.item, new Date()));
            }
            return Optional.of(cacheItem.item);
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void removeAllCaches() {
        this.lock.lock();
        try {
            this.store.clear();
            SSCoreLogger.DEFAULT.debug("Removed all caches.");
            SSCoreLogger.DEVELOPMENT.debug("Removed all caches.");
        } finally {
            this.lock.unlock();
        }

    }

    @Override
    public void removeCache(String str) {
        this.lock.lock();
        try {
            this.store.remove(str);
            SSCoreLogger.DEFAULT.debug("Removed the cache.");
            SSCoreLogger.DEVELOPMENT.debug("Removed the cache with " + str + " key.");
        } finally {
            this.lock.unlock();
        }
    }

    @Override
    public void writeCache(SSCoreCacheItem value, String str) {
        this.lock.lock();
        try {
            // Replaces any existing item for the key and marks it as just touched before trimming,
            // which can remove older keys.
            this.store.put(str, new CacheItem(value, new Date()));
            SSCoreLogger.DEFAULT.debug("Wrote the cache.");
            SSCoreLogger.DEVELOPMENT.debug("Wrote the cache: " + value);
            evict();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * The limit is in bytes and is compared against the sizeInBytes totals.
     */
    public InMemoryLruCache(long j) {
        this.maxSizeBytes = j;
        this.lock = new ReentrantLock();
        this.store = new HashMap<>();
    }

    public final void evict() {
        trimToCapacity();
    }

    public static Date entryDate(Map.Entry entry) {
        return ((CacheItem) entry.getValue()).lastTouched;
    }

    public static long entrySize(Map.Entry entry) {
        return ((CacheItem) entry.getValue()).item.sizeInBytes();
    }

    public static boolean isListed(List list, Map.Entry entry) {
        return list.contains(entry.getKey());

    }
}
