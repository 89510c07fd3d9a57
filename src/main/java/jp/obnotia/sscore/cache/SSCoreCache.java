/*
 * Provides cache instances: a shared in-memory LRU cache capped at 50 MiB, one lazily created disk
 * cache for the whole process, and factories for further disk or in-memory caches.
 */
package jp.obnotia.sscore.cache;

import android.content.Context;

public final class SSCoreCache {
    public static final SSCoreCacheIO IN_MEMORY;
    public static SSCoreCacheIO sInstance;

    static {
        final int maxSizeInByte = 50 * 1024 * 1024;
        IN_MEMORY = new InMemoryLruCache(maxSizeInByte);
    }

    /**
     * Synchronized so that concurrent first calls create only one DiskCache. A construction
     * failure is rethrown unchecked and leaves sInstance null, so a later call tries again.
     */
    public static synchronized SSCoreCacheIO getDisk(Context context) {
        SSCoreCacheIO cacheIO;
        try {
            cacheIO = sInstance;
            if (cacheIO == null) {
                cacheIO = new DiskCache(context, "jp.obnotia.sscore.Caches");
                sInstance = cacheIO;
            }
        } catch (SSCoreCacheWritingException e) {

            throw new RuntimeException(e);
        }

        return cacheIO;
    }

    public static SSCoreCacheIO newDisk(Context context, String str) throws SSCoreCacheWritingException {
        return new DiskCache(context, str);
    }

    /**
     * The shift multiplies by 1,048,576, so 50 gives 52,428,800 bytes, the same limit as
     * IN_MEMORY.
     */
    public static SSCoreCacheIO newInMemoryWithCapacityInMegabytes(long l) {
        // Megabytes to bytes
        return new InMemoryLruCache(l << 20);
    }


}
