/*
 * Assembles and sends one ad request through an asynchronous Sequencer chain. Each step adds
 * device, app, advertising ID and consent data to a shared SSCoreAdRequest.Builder, and the last
 * step builds and validates it. The validated request picks an ad-hoc or a regular server URL,
 * goes out as an HTTP GET, and the JSON body or an SSCoreAdRequestError code reaches the caller's
 * callback. Errors found before the HTTP call are delivered on the main thread.
 */
package jp.obnotia.sscore.adrequest

import android.os.Handler
import android.os.Looper

import jp.obnotia.sscore.adid.SSCoreAdIdProvidable
import jp.obnotia.sscore.device.SSCoreAppInfoProvidable
import jp.obnotia.sscore.device.SSCoreDeviceProvidable
import jp.obnotia.sscore.http.SSCoreHttpClient
import jp.obnotia.sscore.http.SSCoreHttpRequest
import jp.obnotia.sscore.http.SSCoreHttpResponse
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.sequence.Completable
import jp.obnotia.sscore.sequence.Sequencer
import jp.obnotia.sscore.type.Result
import jp.obnotia.sscore.userconsent.SSCoreUserConsentManaging
import jp.obnotia.sscore.userconsent.SSCoreUserConsentStatus

import org.json.JSONObject

class AdClient(
        private val domain: SSCoreAdServerDomain,
        private val format: AdFormat,
        private val deviceProvider: SSCoreDeviceProvidable,
        private val appInfoProvider: SSCoreAppInfoProvidable,
        private val adIdProvider: SSCoreAdIdProvidable,
        private val validation: SSCoreAdRequestValidation,
        private val httpClient: SSCoreHttpClient,
        private val consentManager: SSCoreUserConsentManaging? = null,
        logger: SSCoreLogger? = null,
        resolver: SSCoreAdhocPlacementResolving? = null
) : SSCoreAdRequesting {

    /**
     * Kept as a property so sendAdRequest can log through the client it is given.
     */
    private val logger: SSCoreLogger? = logger

    /**
     * Only consulted when the consent step set isAdhoc to true.
     */
    private val adhocResolver: SSCoreAdhocPlacementResolving? = resolver

    /**
     * Cancels through the shared httpClient, so it affects whatever request that client is
     * running.
     */
    override fun cancelRequest() = httpClient.cancel()

    override fun requestAd(builder: SSCoreAdRequest.Builder, callback: (JSONObject?, Throwable?) -> Unit) {
        // Stays null when no consentManager is set, which keeps sendAdRequest on the regular
        // server URL.
        var isAdhoc: Boolean? = null
        // Each step receives the same builder and mutates it, and the run block receives the
        // Result passed to onComplete by validateRequest.
        Sequencer { output, completable -> requestDevice(builder, completable, output) }
                .then { output, completable -> requestAppInfo(builder, completable, output) }
                .then { output, completable -> loadAdInfo(builder, completable, output) }
                .then { _, completable ->
                    consentManager?.shouldRequestConsent(object : SSCoreUserConsentManaging.Completable {
                        // A true answer marks the request as ad-hoc and sends DENIED; false sends
                        // UNKNOWN.
                        override fun onComplete(consentRequestNeeded: Boolean) {
                            isAdhoc = consentRequestNeeded
                            val consentStatus = if (consentRequestNeeded) {
                                SSCoreUserConsentStatus.DENIED
                            } else {
                                SSCoreUserConsentStatus.UNKNOWN
                            }
                            builder.withConsentStatus(consentStatus)
                            completable.onComplete(Result.success())
                        }
                    }) ?: completable.onComplete(Result.success())
                }
                .then { output, completable -> validateRequest(builder, completable, output) }
                .run { result -> sendAdRequest(this, isAdhoc, callback, result) }
    }

    /// 端末情報を取得して Builder に設定する。
    ///
    /// @param builder SSCoreAdRequest.Builder インスタンス。端末情報を読み込んだ後、設定する。
    /// @param completable 完了ブロック。実施結果を Sequencer へ通知するコールバック。
    /// @param output Sequencer から渡される値。
    private fun requestDevice(builder: SSCoreAdRequest.Builder, completable: Completable, output: Any) {
        // Missing device data is not an error: the step still reports success, and the builder
        // simply has no device.
        deviceProvider.provideDevice { result ->
            if (result.data.isPresent) {
                builder.withDevice(result.data.forced())
            }
            completable.onComplete(Result.success())
        }
    }

    /// アプリ情報を取得して Builder に設定する。
    ///
    /// @param builder SSCoreAdRequest.Builder インスタンス。アプリ情報を読み込んだ後、設定する。
    /// @param completable 完了ブロック。実施結果を Sequencer へ通知するコールバック。
    /// @param output 前のステップのレスポンスが渡される。
    private fun requestAppInfo(builder: SSCoreAdRequest.Builder, completable: Completable, output: Any) {
        // Unlike requestDevice, this tests isSuccess rather than data presence before reading the
        // data.
        appInfoProvider.provideAppInfo { result ->
            if (result.isSuccess) {
                builder.withAppInfo(result.data.forced())
            }
            completable.onComplete(Result.success())
        }
    }

    /// 広告 ID 情報を読み込み、広告 ID が取得できた場合は Builder に設定する。
    ///
    /// @param builder SSCoreAdRequest.Builder インスタンス。広告 ID を設定する。
    /// @param completable 完了ブロック。実施結果を Sequencer へ通知するコールバック。
    /// @param output 前のステップのレスポンスが渡される。
    private fun loadAdInfo(builder: SSCoreAdRequest.Builder, completable: Completable, output: Any) {
        // The loaded info passed to the callback is ignored; the ID is read back from the provider
        // after loading finishes.
        adIdProvider.getAdInfo { _ ->
            val adId = adIdProvider.adId()
            if (adId.isPresent) {
                builder.withAdId(adId.forced().value)
            }
            completable.onComplete(Result.success())
        }
    }

    /**
     * The built request travels as the success data, which sendAdRequest later casts back to
     * SSCoreAdRequest.
     */
    private fun validateRequest(builder: SSCoreAdRequest.Builder, completable: Completable, output: Any) {
        val adRequest = builder.build()
        validation.validate(adRequest)
                .onSuccess { completable.onComplete(Result.success(adRequest)) }
                .onFailure { error -> completable.onComplete(Result.failure(error)) }
    }

    /**
     * The client is passed explicitly, and its private members are reached through that reference.
     */
    private fun sendAdRequest(
            client: AdClient,
            isAdhoc: Boolean?,
            callback: (JSONObject?, Throwable?) -> Unit,
            result: Result<Any, Throwable>
    ) {
        if (!result.isSuccess) {
            // A validation or earlier failure reaches the caller with its original Throwable.
            client.runOnMainThread { callback(null, result.error.forced()) }
        } else {
            val request = result.data.forced() as? SSCoreAdRequest
            if (request != null) {
                client.logger?.debug("Ad request parameter: $request")

                var serverURL: String? = null

                // All three conditions must hold. For example, isAdhoc true with no resolver still
                // falls back to AdServerURL.create.
                if (isAdhoc == true && client.adhocResolver != null && client.adhocResolver.useAdhoc(request.placementID)) {
                    serverURL = client.adhocResolver.adhocURL(request.placementID)?.toString()
                } else {
                    serverURL = AdServerURL.create(client.domain, request, client.format)?.url?.toString()
                }

                // Either the resolver or AdServerURL can yield null, and both cases become
                // INVALID_SERVER_URL without any HTTP call.
                if (serverURL == null) {
                    client.runOnMainThread { callback(null, SSCoreAdRequestError.ErrorCode.INVALID_SERVER_URL.toException()) }
                    return
                }

                client.logger?.debug("Ad request URL: $serverURL")

                val httpRequest = SSCoreHttpRequest.Builder(serverURL)
                        .withMethod(SSCoreHttpRequest.Method.GET)
                        .build()

                // The response handler runs from the HTTP client's completion, without going
                // through runOnMainThread.
                client.httpClient.request(httpRequest) { handleHttpResponse(callback, client, it) }
            } else {
                // Reached only when the Sequencer's data is not an SSCoreAdRequest.
                client.runOnMainThread { callback(null, SSCoreAdRequestError.ErrorCode.UNKNOWN_ERROR.toException("Sequencer returned unexpected data type.")) }
            }
        }
    }

    /**
     * Any transport failure becomes a plain HTTP_ERROR, and the underlying exception is not passed
     * on.
     */
    private fun handleHttpResponse(callback: (JSONObject?, Throwable?) -> Unit, client: AdClient, result: Result<SSCoreHttpResponse, Exception>) {
        if (!result.isSuccess) {
            callback(null, SSCoreAdRequestError.ErrorCode.HTTP_ERROR.toException())
            return
        }
        // runCatching turns any exception from unwrapping or JSON parsing into null, so an empty
        // or non-JSON body ends as NO_RESPONSE_DATA.
        val data = runCatching { result.data.unwrap().readJson().unwrap() }.getOrNull()
        if (data != null) {
            callback(data, null)
        } else {
            callback(null, SSCoreAdRequestError.ErrorCode.NO_RESPONSE_DATA.toException("No response data."))
        }
    }

    /**
     * Runs the block inline when already on the main looper, otherwise posts it there.
     */
    private fun AdClient.runOnMainThread(block: () -> Unit) =
            if (Looper.myLooper() == Looper.getMainLooper()) block()
            else Handler(Looper.getMainLooper()).post { block() }
}
