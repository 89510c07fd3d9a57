/*
 * Builds and sends one ad report as a JSON POST once the gathered request parameters arrive
 * through onComplete. The result's data must hold a GCPLoggingAdReportSender.RequestParameter. Its
 * optional device and app info become top-level fields, the optional config feeds both top-level
 * and per-entry fields through ConfigValueMapper, and the report content supplies the code. Every
 * failure path logs, passes the exception and the caller's completable to
 * GCPLoggingAdReportSender.notifyFailure, and returns. On success the completable is finished from
 * the HTTP response callback through handleResponse.
 */
package jp.obnotia.sscore.adreport;

import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.obnotia.sscore.device.SSCoreAppInfo;
import jp.obnotia.sscore.device.SSCoreDevice;
import jp.obnotia.sscore.http.SSCoreHttpRequest;
import jp.obnotia.sscore.http.SSCoreHttpRequestJsonParameters;
import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.sequence.Completable;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds everything the request needs except the device and app data, which arrive later as the
 * Result passed to onComplete; sender supplies the HTTP client used at the end.
 */
public final class AdReportRequestBuilder implements Completable {
    public final GCPLoggingAdReportSender sender;
    public final Optional completable;
    public final Optional config;
    public final SSCoreAdReportContent content;
    public final String url;

    public AdReportRequestBuilder(GCPLoggingAdReportSender sender, Optional completable, Optional config, SSCoreAdReportContent content, String url) {
        this.sender = sender;
        this.completable = completable;
        this.config = config;
        this.content = content;
        this.url = url;
    }

    @Override
    public final void onComplete(Result result) {
        Optional completable = this.completable;
        Optional config = this.config;
        SSCoreAdReportContent content = this.content;
        String url = this.url;
        JSONObject requestJson = new JSONObject();

        GCPLoggingAdReportSender.RequestParameter requestParameter;
        try {
            // Missing data counts as a failure: NotPresentException stops the method before any
            // JSON is built.
            requestParameter = (GCPLoggingAdReportSender.RequestParameter) result.data.unwrap();
        } catch (Optional.NotPresentException e) {
            SSCoreLogger.DEFAULT.error("Failed to get request parameters.", e);
            GCPLoggingAdReportSender.notifyFailure(e, completable);
            return;
        }

        // Device fields are optional; when the device is absent its keys are left out of the JSON
        // entirely rather than sent as empty values.
        if (requestParameter.device.isPresent()) {
            try {
                SSCoreDevice device = (SSCoreDevice) requestParameter.device.unwrap();
                requestJson.put("device", device.modelName);
                requestJson.put("os", device.os);
                requestJson.put("osv", device.osVersion);
                requestJson.put("network", device.networkType);
                // An absent orientation is sent as an empty string, so "do" is written whenever a
                // device is present.
                String orientation = device.orientation.isPresent()
                        ? device.orientation.unwrap().value : "";
                requestJson.put("do", orientation);
            } catch (JSONException | Optional.NotPresentException e) {
                SSCoreLogger.DEFAULT.error("Failed to create a JSON object", e);
                GCPLoggingAdReportSender.notifyFailure(e, completable);
                return;
            }
        }
        // App info follows the same rule as the device: absent means its keys are omitted.
        if (requestParameter.appInfo.isPresent()) {
            try {
                SSCoreAppInfo appInfo = (SSCoreAppInfo) requestParameter.appInfo.unwrap();
                requestJson.put("package", appInfo.appId);
                requestJson.put("appv", appInfo.appVersion);
            } catch (JSONException | Optional.NotPresentException e) {
                SSCoreLogger.DEFAULT.error("Failed to create a JSON object.", e);
                GCPLoggingAdReportSender.notifyFailure(e, completable);
                return;
            }
        }

        try {
            requestJson.put("logtype", "ad_report");
            // When config is absent, map yields an empty Optional and orElse substitutes "", so
            // every config-derived key is still written with an empty value.
            requestJson.put("config", config.map(new ConfigValueMapper((byte) 9)).orElse(""));

            JSONObject data = new JSONObject();

            data.put("code", String.valueOf(content.code));

            // The timestamp is taken at build time, not at send time.
            Date date = new Date();
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            // Formatting in UTC makes the literal 'Z' suffix correct; Locale.US keeps the digits
            // ASCII whatever the device locale.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String format = dateFormat.format(date);

            data.put("datetime_utc", format);
            data.put("adid", config.map(new ConfigValueMapper((byte) 0)).orElse(""));
            data.put("adomain", config.map(new ConfigValueMapper((byte) 1)).orElse(""));
            data.put("movie", config.map(new ConfigValueMapper((byte) 2)).orElse(""));
            data.put("adnw_name", config.map(new ConfigValueMapper((byte) 3)).orElse(""));
            data.put("sdk_v", config.map(new ConfigValueMapper((byte) 4)).orElse(""));
            data.put("vast", config.map(new ConfigValueMapper((byte) 5)).orElse(""));
            data.put("crid", config.map(new ConfigValueMapper((byte) 6)).orElse(""));
            data.put("adnwid", config.map(new ConfigValueMapper((byte) 7)).orElse(""));
            data.put("dspid", config.map(new ConfigValueMapper((byte) 8)).orElse(""));
            data.put("seat", config.map(new ConfigValueMapper((byte) 10)).orElse(""));
            data.put("comment", config.map(new ConfigValueMapper((byte) 11)).orElse(""));

            // The data field is an array holding this single entry.
            requestJson.put("data", new JSONArray().put(data));
        } catch (JSONException e) {
            SSCoreLogger.DEFAULT.error("Failed to create a JSON object.", e);
            GCPLoggingAdReportSender.notifyFailure(e, completable);
            return;
        }

        SSCoreHttpRequest.Headers headers = new SSCoreHttpRequest.Headers()
                .addedOrReplaced("Content-Type", "application/json")
                .addedOrReplaced("X-Vamp-Token", "YOUR_VAMP_TOKEN");
        SSCoreHttpRequestJsonParameters params = (new SSCoreHttpRequestJsonParameters.Builder(requestJson)).build();

        SSCoreHttpRequest request;
        try {
            // Building can fail on a malformed url or rejected parameters; either one reports
            // failure instead of sending.
            request = (new SSCoreHttpRequest.Builder(url)).withMethod(SSCoreHttpRequest.Method.POST).withHeaders(headers).withParameters(params).build();
        } catch (MalformedURLException | SSCoreHttpRequest.InvalidRequestParameterException e) {
            SSCoreLogger.DEFAULT.error("Failed to create a request.", e);
            GCPLoggingAdReportSender.notifyFailure(e, completable);
            return;
        }

        // DEFAULT logs only the URL; the full request body goes to the DEVELOPMENT logger.
        SSCoreLogger.DEFAULT.debug("Sending the ad report... :  " + request.url);
        SSCoreLogger.DEVELOPMENT.debug("Sending the ad report: " + requestJson);
        this.sender.httpClient.request(request, response -> GCPLoggingAdReportSender.handleResponse(completable, response));
    }
}
