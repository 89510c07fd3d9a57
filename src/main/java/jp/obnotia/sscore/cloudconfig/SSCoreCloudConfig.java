/*
 * Parses a cloud-config JSON document into validated parts: cloud-log settings, an OM SDK URL, EU
 * country codes and an ad-report tree, and renders them back to JSON in toString. The constructor
 * first flattens the array stored under the version name into one object, then builds each part
 * from it. Any JSON or part-level error becomes InvalidParameterException with a message that
 * names the failing key.
 */
package jp.obnotia.sscore.cloudconfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import jp.obnotia.sscore.logger.SSCoreLogger;
import jp.obnotia.sscore.type.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/// Represents a cloud configuration.
public final class SSCoreCloudConfig implements Serializable {

    //region Explicit

    @Override
    public String toString() {
        String json;

        try {
            // The output mirrors the input layout: the version name maps to an array of single-key
            // objects, next to a top-level EU_COUNTRY_CODES array, with each part stored as its
            // toString text.
            json = new JSONObject()
                .put(
                    this.version.name,
                    new JSONArray()
                        .put(new JSONObject().put("log", this.cloudLogInfo.toString()))
                        .put(new JSONObject().put("omsdk", this.omSdkUrl.toString()))
                        .put(new JSONObject().put("ad_report", this.adReport.toString()))

                )
                .put(
                    "EU_COUNTRY_CODES",
                    new JSONArray(this.euCountryCodes.codes())
                )
                .toString();
        } catch (JSONException e) {
            // Any JSONException yields "{}", an empty object, so toString does not throw it.
            json = new JSONObject().toString();
        }

        return json;

    }

    //endregion

    //region Constructor

    /// Initializes a cloud configuration with the specified JSON object.
    /// It throws an exception if the passed JSON object is invalid.
    public SSCoreCloudConfig(
        JSONObject jsonObject,
        SSCoreCloudConfig.Version version
    ) throws InvalidParameterException {
        SSCoreLogger.DEVELOPMENT.debug("jsonObject: " + jsonObject);

        this.version = version;

        JSONObject parsedObject = new JSONObject();

        try {
            // For example, {"v14": [{"log": "..."}, {"omsdk": "..."}, {"ad_report": {...}}]}
            // merges into one object with the keys log, omsdk and ad_report; a key repeated in a
            // later element overwrites the earlier value.
            JSONArray json = jsonObject.getJSONArray(version.name);
            for (int i = 0; i < json.length(); i++) {
                JSONObject item = json.getJSONObject(i);
                Iterator<String> iterator = item.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    parsedObject.put(key, item.get(key));
                }
            }
            // EU_COUNTRY_CODES sits at the top level, outside the version array, and is copied in
            // so every later lookup reads from parsedObject alone.
            parsedObject.put("EU_COUNTRY_CODES", jsonObject.getJSONArray("EU_COUNTRY_CODES"));
        } catch (JSONException e) {
            // A missing version key, a non-object element or a missing EU_COUNTRY_CODES array all
            // end here, with a message naming the version rather than the key.
            throw new InvalidParameterException(version.name + " config is illegal format.");
        }

        SSCoreCloudConfigCloudLog cloudLogInfo;
        try {
            cloudLogInfo = new SSCoreCloudConfigCloudLog(parsedObject.getString("log"));
        } catch (SSCoreCloudConfigCloudLog.InvalidParameterException | JSONException e) {
            throw new InvalidParameterException("log is invalid.");
        }

        SSCoreCloudConfigOmSdkUrl omSdkUrl;
        try {
            omSdkUrl = new SSCoreCloudConfigOmSdkUrl(parsedObject.getString("omsdk"));
        } catch (SSCoreCloudConfigOmSdkUrl.InvalidParameterException | JSONException e) {
            throw new InvalidParameterException("omsdk is invalid.");
        }

        SSCoreCloudConfigEUCountryCodes euCountryCodes;
        try {
            JSONArray array = parsedObject.getJSONArray("EU_COUNTRY_CODES");
            ArrayList<String> codes = new ArrayList<String>();
            int length = array.length();
            // For example, ["DE", 5, null, "FR"] yields ["DE", "FR"].
            for (int i = 0; i < length; ++i) {
                // Null and non-string entries are silently dropped.
                Object code = array.opt(i);
                if (code instanceof String) {
                    codes.add((String) code);
                }
            }
            euCountryCodes = new SSCoreCloudConfigEUCountryCodes(codes);
        } catch (SSCoreCloudConfigEUCountryCodes.InvalidParameterException | JSONException e) {
            throw new InvalidParameterException("EU_COUNTRY_CODES is invalid.");
        }

        SSCoreCloudConfigAdReport adReport;
        try {
            // Unlike the other parts, ad_report must be a nested object with an api string and an
            // items array. A malformed entry inside items is skipped by parseAdReportItems and
            // does not fail the whole config.
            JSONObject adReportObj = parsedObject.getJSONObject("ad_report");
            String api = adReportObj.getString("api");
            JSONArray itemsArray = adReportObj.getJSONArray("items");
            adReport = new SSCoreCloudConfigAdReport(api, parseAdReportItems(itemsArray));
        } catch (SSCoreCloudConfigAdReport.InvalidParameterException | JSONException e) {
            throw new InvalidParameterException("ad_report is invalid.");
        }

        this.cloudLogInfo = cloudLogInfo;

        this.omSdkUrl = omSdkUrl;

        this.euCountryCodes = euCountryCodes;

        this.adReport = adReport;
    }

    /**
     * Each item needs an int code and a title object holding ja and en strings. An item that fails
     * any of these is logged and dropped while its siblings are kept, so [valid item, {"code":
     * "x"}] yields one Content.
     */
    public static ArrayList<SSCoreCloudConfigAdReport.Content> parseAdReportItems(JSONArray array) {
        ArrayList<SSCoreCloudConfigAdReport.Content> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                int code = obj.getInt("code");
                JSONObject titleObj = obj.getJSONObject("title");
                SSCoreCloudConfigAdReport.Title title = new SSCoreCloudConfigAdReport.Title(
                        Optional.of(titleObj.getString("ja")),
                        Optional.of(titleObj.getString("en"))
                );
                // A missing contents key gives an empty child list; a contents value that is not
                // an array throws and drops this whole item.
                ArrayList<SSCoreCloudConfigAdReport.Content> contents = 
                        obj.has("contents") ? parseAdReportItems(obj.getJSONArray("contents")) : new ArrayList<>();
                items.add(new SSCoreCloudConfigAdReport.Content(code, title, contents));
            } catch (JSONException e) {
                SSCoreLogger.DEFAULT.error("Failed to parse ad report item: " + e.getMessage());
            }
        }
        return items;
    }

    //endregion

    //region Properties

    public final Version version;

    public final SSCoreCloudConfigCloudLog cloudLogInfo;

    public final SSCoreCloudConfigOmSdkUrl omSdkUrl;

    public final SSCoreCloudConfigEUCountryCodes euCountryCodes;

    public final SSCoreCloudConfigAdReport adReport;

    //endregion

    //region Nested types

    /// Describes the version of cloud config.
    public static class Version implements Serializable {

        //region Constructor

        /// Creates a version from its name, such as `v14`.
        public Version(String name) {
            // The name serves both as the JSON key holding this version's array and as the suffix
            // of the cache ID.
            this.name = name;
        }

        //endregion

        //region Explicit

        @Override
        public String toString() {
            return name;
        }

        //endregion

        //region Constant

        private static final Version V10 = new Version("v10");

        private static final Version V11 = new Version("v11");

        private static final Version V12 = new Version("v12");

        private static final Version V13 = new Version("v13");

        /// The version of JSON structure of config.
        public static final Version DEFAULT = new Version("v14");

        //endregion

        //region Property

        public final String name;

        //endregion

    }

    /// The error during initializing `SSCoreCloudConfig`.
    public static final class InvalidParameterException extends Exception {

        //region Constructor

        public InvalidParameterException(String s) {
            super(s);
        }

        //endregion

    }

    //endregion

}
