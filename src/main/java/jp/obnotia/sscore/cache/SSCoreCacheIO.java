package jp.obnotia.sscore.cache;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

/**
 * CacheIO is an abstract class that permits cache input/output.
 */
public abstract class SSCoreCacheIO implements Serializable {
    /**
     * Runs cache(key) on a new single-thread executor created for this call; shutting it down
     * right after submit still lets the submitted task finish, and lets the thread end once it
     * has.
     */
    public final Future<Optional<SSCoreCacheItem>> asyncCache(@NonNull String key) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<Optional<SSCoreCacheItem>> concurrentValue = executor.submit(() -> cache(key));
            return concurrentValue;
        } finally {
            executor.shutdown();;
        }
    }

    /**
     * Same pattern as asyncCache, but loads and then removes the item; any removal failure is only
     * logged inside dropCache.
     */
    public final Future<Optional<SSCoreCacheItem>> asyncDropCache(@NonNull String key) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<Optional<SSCoreCacheItem>> concurrentValue = executor.submit(() -> dropCache(key));
            return concurrentValue;
        } finally {
            executor.shutdown();;
        }
    }

    /**
     * Wraps writeCache so the Future never completes exceptionally for
     * SSCoreCacheWritingException; callers inspect the Result instead. Other exceptions still
     * surface from Future.get().
     */
    public final Future<Result<Void, SSCoreCacheWritingException>> asyncWriteCache(@NonNull SSCoreCacheItem cache,
                                                                                   @NonNull String key) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Result<Void, SSCoreCacheWritingException>> concurrentValue;
        try {
            // Returning a value makes this a Callable, which is what lets the checked exception be
            // caught and turned into a Result.
            concurrentValue = executor.submit(() -> {
                try {
                    writeCache(cache, key);
                } catch(SSCoreCacheWritingException e) {
                    return Result.failure(e);
                }
                return Result.success(null);
            });
        } finally {
            executor.shutdown();
        }
        return concurrentValue;
    }

    /**
     * Same Result-wrapping pattern as asyncWriteCache, for removing a single key.
     */
    public final Future<Result<Void, SSCoreCacheWritingException>> asyncRemoveCache(@NonNull String key) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Result<Void, SSCoreCacheWritingException>> concurrentValue;
        try {
            concurrentValue = executor.submit(() -> {
                try {
                    removeCache(key);
                } catch(SSCoreCacheWritingException e) {
                    return Result.failure(e);
                }
                return Result.success(null);
            });
        } finally {
            executor.shutdown();
        }
        return concurrentValue;
    }

    /**
     * Same Result-wrapping pattern, for clearing every entry.
     */
    public final Future<Result<Void, SSCoreCacheWritingException>> asyncRemoveAllCaches() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Future<Result<Void, SSCoreCacheWritingException>> concurrentValue;
        try {
            concurrentValue = executor.submit(() -> {
                try {
                    removeAllCaches();
                } catch(SSCoreCacheWritingException e) {
                    return Result.failure(e);
                }
                return Result.success(null);
            });
        } finally {
            executor.shutdown();
        }
        return concurrentValue;
    }

    /**
     * Loads a cache item and removes it from the cache if it is present.
     *
     * @param key key of the loaded cache item.
     * @return loaded cache item. {@code Optional.empty()} is returned if the key doesn't exist.
     */
    public final Optional<SSCoreCacheItem> dropCache(@NonNull String key) {
        // Load first, so the value is returned even when the later removal fails.
        Optional<SSCoreCacheItem> cache = cache(key);
        // Removal is attempted only for present items, so an absent key never triggers a write.
        if (cache.isPresent()) {
            try {
                removeCache(key);
            } catch (SSCoreCacheWritingException e) {
                // A failed removal is logged, not thrown; the item stays in the cache but is still
                // returned to the caller.
                SSCoreLogger.DEFAULT.error("Failed to remove cache.", e);
            }
        }

        return cache;
    }

    /**
     * Loads a cache item.
     *
     * @param key key of the loaded cache item.
     * @return loaded cache item. {@code Optional.empty()} is returned if the key doesn't exist.
     */
    public abstract Optional<SSCoreCacheItem> cache(@NonNull String key);

    /**
     * Writes a cache item.
     *
     * @param value value to write.
     * @param key   key to specify the value.
     * @throws SSCoreCacheWritingException when failed to write a cache.
     */
    public abstract void writeCache(@NonNull SSCoreCacheItem value, @NonNull String key) throws SSCoreCacheWritingException;

    /**
     * Removes a cache.
     *
     * @param key removed cache key.
     * @throws SSCoreCacheWritingException when failed to remove a cache.
     */
    public abstract void removeCache(@NonNull String key) throws SSCoreCacheWritingException;

    /**
     * Removes completely all the caches.
     *
     * @throws SSCoreCacheWritingException when failed to remove caches.
     */
    public abstract void removeAllCaches() throws SSCoreCacheWritingException;
}
