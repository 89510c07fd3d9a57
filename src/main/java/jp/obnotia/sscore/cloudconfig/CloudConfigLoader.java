package jp.obnotia.sscore.cloudconfig;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.Objects;

import jp.obnotia.sscore.cache.SSCoreCache;
import jp.obnotia.sscore.cache.SSCoreCacheIO;
import jp.obnotia.sscore.cache.SSCoreCacheItem;
import jp.obnotia.sscore.http.SSCoreHttp;
import jp.obnotia.sscore.http.SSCoreHttpAggregation;
import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpRequest;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

/// Standard implementation of `SSCoreCloudConfigLoadable`.
final class CloudConfigLoader implements SSCoreCloudConfigLoadable {

    //region Constant

    /// Cache specification.
    public static class CacheSpec {

        /// Validity of disk cache.
        public static final SSCoreCacheItem.DurationForCacheValidity VALIDITY = SSCoreCacheItem.DurationForCacheValidity.inDays(30);

    }

    //endregion

    //region Constructor

    public CloudConfigLoader(Context context) {
        // Builds the HTTP client, disk cache and in-memory cache; a disk cache that fails to open
        // becomes empty, so loading still works with only the network and memory.
        this(
            Optional.of(new SSCoreHttpAggregation(SSCoreHttp.newClient())),
            openDiskCache(context),
            Optional.of(SSCoreCache.IN_MEMORY)
        );
    }

    /**
     * Any of the three may be empty. An empty client makes every request fail at once, and empty
     * caches are skipped.
     */
    public CloudConfigLoader(
        Optional<SSCoreHttpClient> httpClient,
        Optional<SSCoreCacheIO> diskCache,
        Optional<SSCoreCacheIO> memoryCache
    ) {
        this.httpClient = httpClient;
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
    }

    //endregion

    //region Explicit methods

    @Override
    public void loadCloudConfig(
        SSCoreCloudConfigLoadable.Completable completion
    ) {
        loadCloudConfig(Optional.empty(), completion);
    }

    @Override
    public void loadCloudConfig(
        Optional<Map<String, Object>> parameters,
        SSCoreCloudConfigLoadable.Completable completion
    ) {
        // The version selects both the JSON key read from the response and the cache ID, so a
        // cached config is only reused for the same version.
        SSCoreCloudConfig.Version version;

        // With no parameters, no "configVersion", or a null value, `Version.DEFAULT` is used. A
        // non-string value throws ClassCastException, which is not caught here.
        try {
            Map<String, Object> dictionary = parameters.unwrap();
            String rawVersionString = Objects.requireNonNull((String) dictionary.get("configVersion"));
            version = new SSCoreCloudConfig.Version(rawVersionString);
        } catch (Optional.NotPresentException | NullPointerException e) {
            version = SSCoreCloudConfig.Version.DEFAULT;
        }

        // The in-memory cache is checked before the network. An empty cache, a missing entry or an
        // expired item all fall through to a request.
        try {
            SSCoreCacheItem item = memoryCache
                .unwrap()
                .cache(cacheID(version))
                .unwrap();

            if (item.isAlive()) {
                // Load the cache if valid from the in-memory cache.
                SSCoreLogger.DEFAULT.debug("Use the cloud config in-memory cache.");
                completion.onComplete(Result.success(item.data().unwrap()));
                return;
            }
        } catch (Optional.NotPresentException e) {}

        // A missing or null "testMode" counts as false. When it is true the first request goes to
        // SECONDARY, and a failure there falls back straight to the disk cache.
        boolean testMode;
        try {
            Map<String, Object> dictionary = parameters.unwrap();
            testMode = Objects.requireNonNull((Boolean) dictionary.get("testMode"));
        } catch (Optional.NotPresentException | NullPointerException e) {
            testMode = false;
        }

        requestConfig(testMode ? API.SECONDARY : API.PRIMARY, version, completion);
    }

    //endregion

    //region Implicit methods

    /// Creates an instance of `SSCoreCacheIO` that caches on disk and returns the result.
    public static Optional<SSCoreCacheIO> openDiskCache(Context context) {
        // Any RuntimeException while opening the disk cache gives an empty Optional, so the loader
        // can still be constructed.
        try {
            return Optional.of(SSCoreCache.getDisk(context));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    /// Load a cloud configuration from the specified API and returns the result.
    public final void requestConfig(
        API api,
        SSCoreCloudConfig.Version version,
        SSCoreCloudConfigLoadable.Completable completion
    ) {
        //region Error handling.

        if (httpClient.isEmpty()) {
            // Reports a connection error through the completion without trying the fallback chain,
            // so the disk cache is not consulted here.
            Result result = Result.failure(
                SSCoreCloudConfigException.connectionError(new Exception("HTTP client is not available"))
            );
            completion.onComplete(result);
            return;
        }

        //endregion

        SSCoreLogger.DEFAULT.debug("Loading the cloud config from " + api.url);

        final SSCoreHttpClient.OnRequestCompleteListener responseListener;
        try {
            SSCoreHttpRequest request = new SSCoreHttpRequest.Builder(api.url).build();
            // The listener carries `api` so that `completeWithFallback` knows whether a SECONDARY
            // attempt is still left.
            responseListener = new CloudConfigResponseListener(this, version, api, completion);
            httpClient.forced().request(request, responseListener);
        } catch (MalformedURLException | SSCoreHttpRequest.InvalidRequestParameterException e) {
            // URL and request-building errors call the completion directly, skipping the secondary
            // and disk fallbacks.
            Result result = Result.failure(SSCoreCloudConfigException.connectionError(e));
            completion.onComplete(result);
        }
    }

    /// Finally checks if the result of loading the cloud config is success; if it's failure
    /// tries load from secondary API or fallback to the disk cache if it's already tried it.
    public final void completeWithFallback(
        SSCoreCloudConfig.Version version,
        API api,
        SSCoreCloudConfigLoadable.Completable completion,
        Result result
    ) {
        // Order of attempts: PRIMARY, then SECONDARY, then the disk cache. The disk item is used
        // whether or not it is still valid.
        if (result.isSuccess()) {
            completion.onComplete(result);
        } else if (api == API.PRIMARY) {
            // Because loading the cloud config from primary API (the first attempt) is failed,
            // try sending a new request to the secondary API (the second attempt).
            SSCoreLogger.DEFAULT.debug("Try to load from the secondary server.");
            requestConfig(API.SECONDARY, version, completion);
        } else {
            //region Fall back.

            // Because loading the cloud config from secondary API (the second attempt) is failed,
            // tries fallback to the disk cache.
            try {
                // If the disk cache, its entry or its data is empty, the original failure is
                // reported. A connection error is created only when that failure has no error.
                SSCoreCacheIO diskCache = this.diskCache.unwrap();
                SSCoreCacheItem item = diskCache.cache(cacheID(version)).unwrap();
                SSCoreCloudConfig config = item.data().unwrap();
                Result data = Result.success(config);
                completion.onComplete(data);
            } catch (Optional.NotPresentException e) {
                SSCoreCloudConfigException error = (SSCoreCloudConfigException) result
                    .error
                    .orElse(SSCoreCloudConfigException.connectionError(e));
                completion.onComplete(Result.failure(error));
            }

            //endregion
        }
    }

    /**
     * For example, version "v14" gives "jp.obnotia.sscore.CloudConfig.v14". Memory and disk
     * entries share this ID.
     */
    static String cacheID(SSCoreCloudConfig.Version version) {
        return "jp.obnotia.sscore.CloudConfig." + version.name;
    }

    //endregion

    //region Nested types

    /// Destination for loading cloud config.
    public static class API {

        //region Constructor

        public API(String url) {
            this.url = url;
        }

        //endregion

        //region Constant

        public static final API PRIMARY = new API("https://config-primary.example/config.json");

        public static final API SECONDARY = new API("https://config-secondary.example/config.json");

        //endregion

        //region Properties

        public final String url;

        //endregion
    }

    //endregion

    //region Properties

    public final Optional<SSCoreHttpClient> httpClient;

    public final Optional<SSCoreCacheIO> diskCache;

    public final Optional<SSCoreCacheIO> memoryCache;

    //endregion

}
