/*
 * Exposes non-rewarded ad requests through a callback interface. requestNonRewardedAd fills a
 * request builder from its arguments and hands it to an SSCoreAdRequesting. It then turns the
 * returned (data, error) pair into a single Result. defaultInstance wires an AdClient with
 * NON_REWARD format and context-based device, app-info and ad-ID providers.
 */
package jp.obnotia.sscore.adrequest

import android.content.Context

import jp.obnotia.sscore.adid.SSCoreAdIdProvider
import jp.obnotia.sscore.adid.SSCoreAdInfoLoader
import jp.obnotia.sscore.device.SSCoreAppInfoProvider
import jp.obnotia.sscore.device.SSCoreDeviceProvider
import jp.obnotia.sscore.http.SSCoreHttp
import jp.obnotia.sscore.http.SSCoreHttpClient
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.type.Result

import org.json.JSONObject

class SSCoreNonRewardedAdClient(private val requester: SSCoreAdRequesting) {

    /**
     * Receives exactly one Result per request, either the response JSON or a Throwable.
     */
    interface Completable {
        fun onComplete(result: Result<JSONObject, Throwable>)
    }

    companion object {

        /**
         * No consent manager or ad-hoc resolver is supplied, so requests from this instance never
         * use the ad-hoc URL path.
         */
        @JvmStatic
        @JvmOverloads
        fun defaultInstance(
                context: Context,
                domain: SSCoreAdServerDomain,
                validation: SSCoreAdRequestValidation,
                logger: SSCoreLogger? = null
        ): SSCoreNonRewardedAdClient {

            // Each instance gets its own HTTP client, so cancelRequest only affects requests made
            // through this instance.
            val http: SSCoreHttpClient = SSCoreHttp.newClient()
            val requester = AdClient(
                    domain,
                    AdFormat.NON_REWARD,
                    SSCoreDeviceProvider(context),
                    SSCoreAppInfoProvider(context),
                    SSCoreAdIdProvider(SSCoreAdInfoLoader.getInstance(context)),
                    validation,
                    http,
                    logger = logger
            )
            return SSCoreNonRewardedAdClient(requester)
        }
    }

    fun cancelRequest() = requester.cancelRequest()

    /**
     * JvmOverloads lets Java callers omit trailing arguments, which then take the empty, false,
     * UNKNOWN or null defaults.
     */
    @JvmOverloads
    fun requestNonRewardedAd(
            placementId: String,
            sdkVersion: String,
            errorScheduleIDs: List<String> = emptyList(),
            mraidEnabled: Boolean = false,
            headerBiddingData: Map<String, String> = emptyMap(),
            labelTargeting: Map<String, String> = emptyMap(),
            childDirected: SSCoreChildDirected = SSCoreChildDirected.UNKNOWN,
            location: SSCoreLocation? = null,
            callback: Completable? = null
    ) {
        val builder = SSCoreAdRequest.Builder(placementId, sdkVersion)
                .withErrorScheduleIDs(errorScheduleIDs)
                .withMraidEnabled(mraidEnabled)
                .withHeaderBiddingParams(headerBiddingData)
                .withLabelTargeting(labelTargeting)
                .withChildDirected(childDirected)
                .withLocation(location)

        // An error takes precedence over data. When both are null, the caller gets a failure with
        // code 1.
        requester.requestAd(builder) { data, error ->
            val result: Result<JSONObject, Throwable> = when {
                error != null -> Result.failure(error)
                data != null -> Result.success(data)
                else -> Result.failure(SSCoreNonRewardedAdClientException("No data", 1))
            }
            // With no callback the request is still sent, but its result is dropped.
            if (callback != null) {
                callback.onComplete(result)
            }
        }
    }
}
