/*
 * Writes one cloud-config cache item into the cache store passed to accept, and logs a failed
 * write instead of throwing it. CloudConfigResponseListener builds one writer for the memory store
 * and one for the disk store, then passes each to ifPresent on the loader's matching Optional.
 * Both stores key the entry with CloudConfigLoader.cacheID(version), so each version has one
 * shared ID.
 */
package jp.obnotia.sscore.cloudconfig;

import jp.obnotia.sscore.cache.SSCoreCacheIO;
import jp.obnotia.sscore.cache.SSCoreCacheItem;
import jp.obnotia.sscore.cache.SSCoreCacheWritingException;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;

/// Responsible for caching cloud config.
public final class CloudConfigCacheWriter implements Optional.Consumer {

    //region Constructor

    public CloudConfigCacheWriter(
        CloudConfigLoader loader,
        SSCoreCacheItem item,
        final SSCoreCloudConfig.Version version,
        byte whichCache // 0: in-memory, 1: disk
    ) {
        // Kind 0 selects the in-memory branch; every other value, including the 1 the listener
        // passes for disk, takes the default branch.
        this.cacheKind = whichCache;
        this.item = item;
        this.version = version;
    }

    //endregion

    //region Properties

    public final byte cacheKind;

    public final SSCoreCacheItem item;

    public final SSCoreCloudConfig.Version version;

    //endregion

    //region Implicit methods

    @Override
    public final void accept(Object unwrapedOptionalValue) {
        final byte cacheKind = this.cacheKind;
        final SSCoreCloudConfig.Version version = this.version;
        final SSCoreCacheItem item = this.item;
        switch (cacheKind) {
            case 0: {
                SSCoreCacheIO memoryCache = (SSCoreCacheIO) unwrapedOptionalValue;
                try {
                    memoryCache.writeCache(item, CloudConfigLoader.cacheID(version));
                } catch (SSCoreCacheWritingException e) {
                    // The failure is logged and not rethrown, so the listener still goes on to
                    // complete the load with the config it fetched.
                    SSCoreLogger.DEFAULT.error("Failed to write the cloud config to in-memory cache:", e);
                }
                break;
            }

            // This does the same write as the memory branch; only the log message differs.
            default: {
                SSCoreCacheIO diskCache = (SSCoreCacheIO) unwrapedOptionalValue;
                try {
                    diskCache.writeCache(item, CloudConfigLoader.cacheID(version));
                } catch (SSCoreCacheWritingException e) {
                    SSCoreLogger.DEFAULT.error("Failed to write the cloud config to disk cache:", e);
                }
                break;
            }
        }
    }

    //endregion

}
