/*
 * Looks up the country and region by calling a configured HTTP endpoint, and exposes the answer to
 * Kotlin coroutines through a Continuation-based get. get adds JSON and token headers and
 * delegates to get$sscore_release. That method builds a GET request from the config URL, sends it
 * asynchronously through the injected SSCoreHttpClient, and resumes a cancellable continuation
 * from the completion callback. Each handled failure (build error, transport error, unparsable
 * body, missing isoCode or a non-200 status) logs and resumes with
 * SSCoreRegionInfo.Companion.unknown() rather than failing the continuation.
 */
package jp.obnotia.sscore.region;

import java.util.Locale;

import kotlin.coroutines.Continuation;

import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpException;
import jp.obnotia.sscore.http.SSCoreHttpRequest;
import jp.obnotia.sscore.http.SSCoreHttpResponse;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Result;

import org.json.JSONObject;

import unnamed.CancellableContinuation2;
import unnamed.DefaultConstructorMarker;
import unnamed.Failure;
import unnamed.IntrinsicsUtils;
import unnamed.ResultUtils;
import unnamed.UnitValue;

public final class RegionProvider implements RegionProvidable {
    public static final Companion Companion = new Companion(null);
    public final RegionProviderConfig config;
    public RegionProvidable nextProvider;
    /**
     * The request is sent through this client. config supplies the URL and the API name used in
     * logs.
     */
    public final SSCoreHttpClient httpClient;

    public RegionProvider(RegionProviderConfig config, SSCoreHttpClient httpClient) {
        this.config = config;
        this.httpClient = httpClient;
    }

    @Override
    public Object get(Continuation continuation) {
        // Fixed headers sent on every lookup made through get. Callers of get$sscore_release may
        // pass different ones.
        SSCoreHttpRequest.Headers headers = new SSCoreHttpRequest.Headers()
                .addedOrReplaced("Content-Type", "application/json")
                .addedOrReplaced("X-SO-USE-GEOIP-TOKEN", "YOUR_GEOIP_TOKEN");

        // Returns whatever the continuation's getResult yields, which becomes this call's result
        // for the coroutine.
        Object countryCode = get$sscore_release(headers, continuation);
        return countryCode;
    }

    /**
     * Each path below resumes the continuation exactly once and then returns, so a second resume
     * cannot occur.
     */
    public final Object get$sscore_release(SSCoreHttpRequest.Headers headers, final Continuation continuation) {
        CancellableContinuation2 cancellable = new CancellableContinuation2(1, IntrinsicsUtils.intercepted(continuation));

        // Set up before any branch below can resume the continuation, including the synchronous
        // build-failure branch.
        cancellable.initCancellability();

        SSCoreLogger.DEFAULT.debug("fetch the location using api: " + getConfig().getApiName());

        Object result;
        try {
            // Only the connect timeout is set, at 10000 ms (10 seconds). Build errors are caught
            // and wrapped so they go to the else branch instead of propagating.
            result = new SSCoreHttpRequest.Builder(getConfig().getUrl())
                    .withMethod(SSCoreHttpRequest.Method.GET)
                    .withHeaders(headers)
                    .withConnectTimeout(SSCoreHttpRequest.Timeout.inMilliseconds(10000))
                    .build();
        } catch (Throwable exception) {
            result = new Failure(exception);
        }

        Throwable exception = ResultUtils.exceptionOrNull(result);
        // A null from exceptionOrNull is treated as a successfully built request and cast back
        // below.
        if (exception == null) {
            // リクエストの作成に成功
            SSCoreHttpRequest request = (SSCoreHttpRequest) result;

            httpClient.request(request, new SSCoreHttpClient.OnRequestCompleteListener() {
                @Override
                public void onRequestCompleted(Result<SSCoreHttpResponse, SSCoreHttpException> result) {
                    try {
                        SSCoreLogger.DEFAULT.debug("finished requesting.");

                        // レスポンス受信完了
                        if (result.error.isPresent()) {
                            // 失敗
                            String message = result.error.forced().getMessage();
                            // A transport error with a null message is logged as "Unknown error".
                            SSCoreLogger.DEFAULT.error("Request failed: " + (message == null ? "Unknown error" : message));

                            cancellable.resumeWith(SSCoreRegionInfo.Companion.unknown());
                            return;
                        }

                        SSCoreHttpResponse response = ((SSCoreHttpResponse) (result.data.forced()));
                        // Only exactly 200 is a success, so a 204 or 201 takes the error branch.
                        if (response.statusCode == 200) {


                            // 成功
                            JSONObject json = ((JSONObject) (response.readJson().maybe()));
                            // A null result is treated as a body that could not be parsed as a
                            // JSON object.
                            if (json == null) {
                                SSCoreLogger.DEFAULT.error("failed to parse response body.");
                                cancellable.resumeWith(SSCoreRegionInfo.Companion.unknown());
                                return;
                            }

                            // The indented dump is built even when the logger's filter drops it,
                            // because concatenation runs before debug is called.
                            SSCoreLogger.DEFAULT.debug("response: " + json.toString(4));

                            // A missing key and an empty value both count as absent, because of
                            // the "" default.
                            String isoCode = json.optString("isoCode", "");
                            if (isoCode.length() == 0) {
                                JSONObject optJSONObject = json.optJSONObject("error");
                                String errorMessage = null;
                                if (optJSONObject != null) {
                                    errorMessage = optJSONObject.optString("message", "");
                                }
                                // The top-level "message" is read only when there is no "error"
                                // object. An "error" object without a message yields "" and does
                                // not fall back.
                                if (errorMessage == null) {
                                    String optString = json.optString("message", "");
                                    errorMessage = optString;
                                }
                                SSCoreLogger.DEFAULT.error("isoCode is empty. errorMessage: " + errorMessage);
                                cancellable.resumeWith(SSCoreRegionInfo.Companion.unknown());
                                return;
                            }

                            String region = json.optString("region", "");

                            // Locale.ROOT keeps case mapping independent of the device locale. For
                            // example, "us" and "ca" become "US" and "CA".
                            String isoCodeUpper = isoCode.toUpperCase(Locale.ROOT);
                            String regionUpper = region.toUpperCase(Locale.ROOT);
                            SSCoreRegionInfo regionInfo = new SSCoreRegionInfo(isoCodeUpper, regionUpper);
                            SSCoreLogger.DEFAULT.debug("got country code: isoCode: " + regionInfo.getCountryCode() + ", region: " + regionInfo.getRegion());

                            cancellable.resumeWith(regionInfo);
                        } else {
                            // HTTP エラー
                            SSCoreLogger.DEFAULT.debug("status code is not 200.");
                            JSONObject errorJSON = ((JSONObject) (response.readJson().maybe()));
                            // Stays null only when the error body could not be parsed, which
                            // selects the "Invalid response body" log below.
                            UnitValue unitValue = null;
                            if (errorJSON != null) {
                                String errorMessage = null;
                                JSONObject optErrorJSONObject = errorJSON.optJSONObject("error");
                                if (optErrorJSONObject != null) {
                                    errorMessage = optErrorJSONObject.optString("message", "");
                                }
                                if (errorMessage == null) {
                                    String optString = errorJSON.optString("message", "");
                                    errorMessage = optString;
                                }
                                SSCoreLogger.DEFAULT.error("failed to get the region. errorMessage: " + errorMessage);
                                unitValue = UnitValue.INSTANCE;
                            }
                            if (unitValue == null) {
                                SSCoreLogger.DEFAULT.error("failed to get the region. Invalid response body.");
                            }
                            // Any non-200 status resumes with unknown, whether or not a message
                            // was found.
                            cancellable.resumeWith(SSCoreRegionInfo.Companion.unknown());
                        }
                    } catch (Throwable throwable) {
                        // Any throwable from the handler is rethrown as is, without wrapping. The
                        // continuation is not resumed on that path.
                        throw rethrowUnchecked(throwable);
                    }
                }

                // The generic cast lets checked exceptions pass through without being declared.
                // The RuntimeException return type lets callers write "throw", though this method
                // itself always throws.
                private final <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } else {
            SSCoreLogger.DEFAULT.error("failed to build HTTP request: " + exception.getMessage());
            // The request never reaches the network here. The continuation is resumed before
            // getResult is called below.
            cancellable.resumeWith(SSCoreRegionInfo.Companion.unknown());
        }

        Object result2 = cancellable.getResult();
        return result2;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored, so passing null, as the Companion field does, is enough.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final RegionProviderConfig getConfig() {
        return this.config;
    }

    @Override
    public RegionProvidable getNextProvider() {
        return this.nextProvider;
    }

    @Override
    public void setNextProvider(RegionProvidable nextProvider) {
        this.nextProvider = nextProvider;
    }
}
