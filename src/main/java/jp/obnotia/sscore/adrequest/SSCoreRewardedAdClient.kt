/*
 * Requests rewarded ads for a placement by building an ad request and handing it to the wrapped
 * requester. The requester's callback is reduced to one outcome. The lambda form of
 * requestRewardedAd does this work, and the Completable form calls it and wraps the outcome in a
 * Result. defaultInstance builds that requester as an AdClient set to the REWARD format, using
 * device, app and advertising-id providers from the given context. cancelRequest goes to the same
 * requester.
 */
package jp.obnotia.sscore.adrequest

import android.content.Context

import jp.obnotia.sscore.adid.SSCoreAdIdProvider
import jp.obnotia.sscore.adid.SSCoreAdInfoLoader
import jp.obnotia.sscore.device.SSCoreAppInfoProvider
import jp.obnotia.sscore.device.SSCoreDeviceProvider
import jp.obnotia.sscore.http.SSCoreHttp
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.type.Result
import jp.obnotia.sscore.userconsent.SSCoreUnderAgeOfConsent
import jp.obnotia.sscore.userconsent.SSCoreUserConsentManaging

import org.json.JSONObject

class SSCoreRewardedAdClient(
    private val adRequesting: SSCoreAdRequesting
) {

    /**
     * Callback for callers who want one Result value instead of the two nullable arguments of the
     * lambda form.
     */
    interface Completable {
        fun onComplete(result: Result<JSONObject, Throwable>)
    }

    /**
     * What happens to a callback for a request already in flight depends on the wrapped requester.
     */
    fun cancelRequest() {
        adRequesting.cancelRequest()
    }

    @JvmOverloads
    fun requestRewardedAd(
        placementID: String,
        sdkVersion: String,
        isDebug: Boolean,
        childDirected: SSCoreChildDirected,
        ageOfConsent: SSCoreUnderAgeOfConsent,
        adapterParams: Map<String, Any?>? = null,
        block: (result: JSONObject?, error: Throwable?) -> Unit
    ) {
        // Every rewarded request uses a schedule count of 99, and the debug flag goes to
        // withNoRTB.
        val builder = SSCoreAdRequest.Builder(placementID, sdkVersion)
            .withScheduleCount(99)
            .withNoRTB(isDebug)
            .withChildDirected(run {
                // Any childDirected value other than YES falls through to the age check: for
                // example, NO with CHILD_APPROPRIATE gives YES, and NO with any other age value
                // gives NO.
                if (childDirected == SSCoreChildDirected.YES) {
                    return@run SSCoreChildDirected.YES
                }

                when (ageOfConsent) {
                    SSCoreUnderAgeOfConsent.CHILD_APPROPRIATE -> SSCoreChildDirected.YES
                    else -> SSCoreChildDirected.NO
                }
            })
            .withAdapterParams(adapterParams)

        // The block gets exactly one non-null argument. An error wins if both values are present,
        // and if both are null it gets a "No data" exception with code 1.
        adRequesting.requestAd(builder) { result: JSONObject?, error: Throwable? ->
            when {
                error != null -> block(null, error)
                result != null -> block(result, null)
                else -> block(null, SSCoreRewardedAdClientException("No data", 1))
            }
        }
    }

    fun requestRewardedAd(
        placementID: String,
        sdkVersion: String,
        isDebug: Boolean,
        childDirected: SSCoreChildDirected,
        ageOfConsent: SSCoreUnderAgeOfConsent,
        adapterParams: Map<String, Any?>? = null,
        completable: Completable? = null
    ) {
        requestRewardedAd(
            placementID = placementID,
            sdkVersion = sdkVersion,
            isDebug = isDebug,
            childDirected = childDirected,
            ageOfConsent = ageOfConsent,
            adapterParams = adapterParams
        ) { result: JSONObject?, error: Throwable? ->
            val complete = when {
                // Uses the same priority as the lambda form: an error first, then a result, then
                // the "No data" exception.
                error != null -> Result.failure(error)
                result != null -> Result.success(result)
                else -> Result.failure(SSCoreRewardedAdClientException("No data", 1))
            }
            // With a null completable the request is still sent, and its outcome is dropped.
            completable?.onComplete(complete)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun defaultInstance(
            context: Context,
            domain: SSCoreAdServerDomain,
            validation: SSCoreAdRequestValidation,
            userConsentManaging: SSCoreUserConsentManaging? = null,
            adhocPlacementResolving: SSCoreAdhocPlacementResolving? = null,
            logger: SSCoreLogger? = null
        ): SSCoreRewardedAdClient {
            // Each call to defaultInstance creates a new HTTP client.
            val ssCoreHttp = SSCoreHttp.newClient()
            // validation is passed by position, so it must stay in the matching parameter slot of
            // AdClient.
            val ssAdClient = AdClient(
                domain = domain,
                adFormat = AdFormat.REWARD,
                deviceProvider = SSCoreDeviceProvider(context),
                applicationInfoProvider = SSCoreAppInfoProvider(context),
                advertisingIdentifierProvider = SSCoreAdIdProvider(
                    adInfoGettable = SSCoreAdInfoLoader.getInstance(context)
                ),
                validation,
                httpClient = ssCoreHttp,
                userConsentManaging = userConsentManaging,
                adhocPlacementResolving = adhocPlacementResolving,
                logger = logger
            )
            return SSCoreRewardedAdClient(adRequesting = ssAdClient)
        }
    }
}
