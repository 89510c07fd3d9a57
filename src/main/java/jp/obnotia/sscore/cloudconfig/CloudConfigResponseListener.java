/*
 * Turns the HTTP result of one cloud-config request into a Result and hands it to the loader's
 * completeWithFallback. That method then finishes, retries on the secondary API, or falls back to
 * the disk cache. A transport error, missing data, a non-200 status or an unparseable body is each
 * turned into an SSCoreCloudConfigException and sent down one shared failure path. On success, the
 * parsed config is written to the memory cache and to the disk cache before completion runs.
 */
package jp.obnotia.sscore.cloudconfig;

import jp.obnotia.sscore.cache.SSCoreCacheItem;
import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpResponse;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

import org.json.JSONObject;

/// Responsible for handling the response of loading the cloud config.
public final class CloudConfigResponseListener implements SSCoreHttpClient.OnRequestCompleteListener {

    //region Constructor

    public CloudConfigResponseListener(
        CloudConfigLoader loader,
        SSCoreCloudConfig.Version version,
        CloudConfigLoader.API api,
        SSCoreCloudConfigLoadable.Completable completion
    ) {
        this.loader = loader;
        this.version = version;
        this.api = api;
        // The api is kept so completeWithFallback can tell whether this was the primary attempt
        // and a secondary request is still due.
        this.completable = completion;
    }

    //endregion

    //region Properties

    public final CloudConfigLoader loader;

    public final SSCoreCloudConfig.Version version;

    public final CloudConfigLoader.API api;

    public final SSCoreCloudConfigLoadable.Completable completable;

    //endregion

    //region Implicit methods

    @Override
    public final void onRequestCompleted(Result httpClientResult) {
        final CloudConfigLoader loader = this.loader;
        final SSCoreCloudConfig.Version version = this.version;
        final CloudConfigLoader.API api = this.api;
        final SSCoreCloudConfigLoadable.Completable completion = this.completable;

        try {
            // A client error takes priority even if data is also present, and it becomes
            // CONNECTION_ERROR carrying that error's message.
            if (httpClientResult.error.isPresent()) {
                throw SSCoreCloudConfigException.connectionError((Exception)httpClientResult.error.forced());
            }

            if (! httpClientResult.data.isPresent()) {
                throw SSCoreCloudConfigException.invalidResponse();
            }

            SSCoreHttpResponse response = (SSCoreHttpResponse) httpClientResult.data.forced();

            // Only exactly 200 is accepted; for example, a 204 becomes INVALID_RESPONSE with the
            // message "HTTP status code is 204".
            if (response.statusCode != 200) {
                throw SSCoreCloudConfigException.invalidResponse(response.statusCode);
            }

            final SSCoreCloudConfig config;
            try {
                // An absent JSON body and a config that fails validation both map to
                // INVALID_FORMAT_FOR_RESPONSE.
                JSONObject jsonObject = response.readJson().unwrap();
                config = new SSCoreCloudConfig(jsonObject, version);
            } catch (Optional.NotPresentException | SSCoreCloudConfig.InvalidParameterException e) {
                throw SSCoreCloudConfigException.invalidFormatForResponseData(e);
            }

            // The memory item is built without a validity duration, unlike the disk item below,
            // which gets CacheSpec.VALIDITY (30 days).
            SSCoreCacheItem memoryCacheItem = new SSCoreCacheItem(config);
            loader.memoryCache.ifPresent(new CloudConfigCacheWriter(loader, memoryCacheItem, version, (byte)0));

            SSCoreCacheItem diskCacheItem = new SSCoreCacheItem(config, CloudConfigLoader.CacheSpec.VALIDITY);
            loader.diskCache.ifPresent(new CloudConfigCacheWriter(loader, diskCacheItem, version, (byte)1));

            SSCoreLogger.DEFAULT.debug("Loaded the cloud config from " + api.url);
            SSCoreLogger.DEVELOPMENT.debug("Loaded the cloud config: " + config);

            Result data = Result.success(config);
            // A success passes through completeWithFallback straight to the completion, with no
            // retry.
            loader.completeWithFallback(version, api, completion, data);
        } catch (SSCoreCloudConfigException e) {
            // All transport, status and parse failures pass through here into the fallback chain:
            // a primary failure triggers a secondary request, and a secondary failure tries the
            // disk cache.
            SSCoreLogger.DEFAULT.error("Failed to load the cloud config from " + api.url, e);
            Result result = Result.failure(e);
            loader.completeWithFallback(version, api, completion, result);
        }
    }

    //endregion
}
