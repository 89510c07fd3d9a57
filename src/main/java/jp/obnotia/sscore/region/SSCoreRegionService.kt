/*
 * Resolves the device region asynchronously. Each getRegionAsync call launches a coroutine on the
 * given context and first tries a live cached SSCoreRegionInfo stored under a fixed key. Only when
 * there is none does it walk the provider chain. fetchFromProvider follows nextProvider while
 * results are unknown, then caches whatever result it ends with for options.lifeTimeSec seconds.
 * Cache read and write failures are only logged, and createInstance wires a two-provider chain
 * that shares one HTTP aggregation.
 */
package jp.obnotia.sscore.region

import jp.obnotia.sscore.cache.SSCoreCache
import jp.obnotia.sscore.cache.SSCoreCacheIO
import jp.obnotia.sscore.cache.SSCoreCacheItem
import jp.obnotia.sscore.http.SSCoreHttp
import jp.obnotia.sscore.http.SSCoreHttpAggregation
import jp.obnotia.sscore.logger.SSCoreLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SSCoreRegionService(
    private val provider: RegionProvidable,
    private val cacheIO: SSCoreCacheIO = SSCoreCache.IN_MEMORY,
    val options: SSCoreRegionOptions = SSCoreRegionOptions(),
    private val context: CoroutineContext = Dispatchers.IO
) : SSCoreRegionGettable {

    companion object {

        private const val CACHE_KEY = "jp.obnotia.sscore.region.SSCoreRegionService.SSCoreRegion"

        @JvmStatic
        fun createInstance(): SSCoreRegionGettable {
            val httpAggregation = SSCoreHttpAggregation(SSCoreHttp.newClient())
            val firstProvider = RegionProvider(
                RegionProviderConfig("locationFromIP", "https://region-lookup.example/location"),
                httpAggregation)
            // The second provider is consulted only when the first reports an unknown region.
            firstProvider.nextProvider = RegionProvider(
                RegionProviderConfig("geoip", "https://geo-lookup.example/geoip"),
                httpAggregation)
            return SSCoreRegionService(firstProvider)
        }
    }

    override fun getRegionAsync(listener: SSCoreRegionProviderCompletionListener?) {
        // A fresh scope is made per call and never cancelled here, so the listener runs on a
        // thread of this context rather than the caller's.
        val scope = CoroutineScope(context)
        scope.launch {
            val cachedRegion = runCatching {
                // A missing entry, an expired item or data that is not a region info all end as
                // null, which sends the call to the providers.
                val item = cacheIO.cache(CACHE_KEY).maybe() as SSCoreCacheItem?
                item?.takeIf(SSCoreCacheItem::isAlive)?.let {
                    it.data()?.maybe() as? SSCoreRegionInfo
                }
            }.getOrElse {
                // Any exception while reading counts as a cache miss.
                SSCoreLogger.DEFAULT.debug("Failed to read region cache: $it")
                null
            }
            if (cachedRegion == null) {
                val fetchedRegion = fetchFromProvider(provider)
                listener?.onComplete(fetchedRegion)
            } else {
                SSCoreLogger.DEFAULT.debug(
                    "getRegion uses cache: countryCode: ${cachedRegion.countryCode}, region: ${cachedRegion.region}")
                listener?.onComplete(cachedRegion)
            }
        }
    }

    private suspend fun fetchFromProvider(provider: RegionProvidable): SSCoreRegionInfo {
        val result = provider.get()
        // Recursion walks the chain, so the first provider that knows the region wins.
        if (result.isUnknown) {
            // Fall back to the next provider in the chain when this one cannot tell the region
            val nextProvider = provider.nextProvider
            if (nextProvider != null) {
                return fetchFromProvider(nextProvider)
            }
        }
        // Reached with an unknown result only at the end of the chain, so that unknown result is
        // cached too. For example, if both providers report unknown, the second one's result is
        // stored and returned.
        runCatching {
            val item = SSCoreCacheItem(result, SSCoreCacheItem.DurationForCacheValidity.inSeconds(options.lifeTimeSec))
            cacheIO.writeCache(item, CACHE_KEY)
        }.onFailure {
            SSCoreLogger.DEFAULT.error("Failed to write the region info to cache: $it")
        }
        return result
    }
}
