/*
 * Wraps a fully built ad-server request Uri and assembles it from a domain, an SSCoreAdRequest and
 * an AdFormat. create starts an https Uri on the domain with the path adsv/v1. It then adds query
 * parameters in a fixed order: placement and SDK fields, schedule position, app and device data,
 * format-specific fields, the child-directed flag, the advertising ID and the location. Every
 * parameter goes through AdServerURLKt._access$addQueryParameter, so a null or blank value is left
 * out instead of sent empty. fromUri wraps an existing Uri without checking it, and the static
 * methods delegate to the shared Companion.
 */
package jp.obnotia.sscore.adrequest;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;

import jp.obnotia.sscore.device.SSCoreAppInfo;
import jp.obnotia.sscore.device.SSCoreDevice;
import jp.obnotia.sscore.userconsent.SSCoreUserConsentStatus;

import unnamed.kg2;
import unnamed.ve0;
import unnamed.vz4;

public final class AdServerURL {
    public static final Companion Companion = new Companion();

    @NonNull
    public final Uri url;

    public AdServerURL(@NonNull Uri url) {
        this.url = url;
    }

    @NonNull
    public static final AdServerURL create(@NonNull SSCoreAdServerDomain domain, @NonNull SSCoreAdRequest adRequest, @NonNull AdFormat adFormat) {
        return Companion.create(domain, adRequest, adFormat);
    }

    @NonNull
    public static final AdServerURL fromUri(@NonNull Uri uri) {
        return Companion.fromUri(uri);
    }

    @NonNull
    public final Uri getUrl() {
        return this.url;
    }

    public static final class Companion {
        @NonNull
        public final AdServerURL create(@NonNull SSCoreAdServerDomain domain, @NonNull SSCoreAdRequest adRequest, @NonNull AdFormat adFormat) {
            String host = vz4.K(domain.getDomain(), "/");
            // The scheme is fixed to https, and only the host part varies with the domain.
            Uri.Builder builder = (new android.net.Uri.Builder()).scheme("https").authority(host).path("adsv/v1");
            AdServerURLKt._access$addQueryParameter(builder, "id", adRequest.getPlacementID());

            // value is reused below for posall and child_directed; here it carries the fixed
            // sdktype of 1.
            String value = "1";
            AdServerURLKt._access$addQueryParameter(builder, "sdktype", value);

            AdServerURLKt._access$addQueryParameter(builder, "sdkver", adRequest.getSdkVersion());

            AdServerURLKt._access$addQueryParameter(builder, "t", "json3");

            // posall gets the schedule count as a prefix only when the count is above 1: a count
            // of 3 gives 3SSPLOC, and a count of 1 gives plain SSPLOC.
            if (adRequest.getScheduleCount() > 1) {
                value = adRequest.getScheduleCount() + "SSPLOC";
            } else {
                value = "SSPLOC";
            }

            AdServerURLKt._access$addQueryParameter(builder, "posall", value);

            SSCoreAppInfo appInfo = adRequest.getAppInfo();
            // When app info or the device is null, its whole group of parameters is skipped.
            if (appInfo != null) {
                AdServerURLKt._access$addQueryParameter(builder, "appname", appInfo.appName);
                AdServerURLKt._access$addQueryParameter(builder, "appbundle", appInfo.appId);
                AdServerURLKt._access$addQueryParameter(builder, "appver", appInfo.appVersion);
            }

            SSCoreDevice device = adRequest.getDevice();
            if (device != null) {
                AdServerURLKt._access$addQueryParameter(builder, "lang", device.language);
                AdServerURLKt._access$addQueryParameter(builder, "locale", device.locale);
                AdServerURLKt._access$addQueryParameter(builder, "tz", device.timeZone);
                AdServerURLKt._access$addQueryParameter(builder, "networktype", device.networkType);
                AdServerURLKt._access$addQueryParameter(builder, "carrier", device.carrierNumber);
                AdServerURLKt._access$addQueryParameter(builder, "model", device.modelName);
                AdServerURLKt._access$addQueryParameter(builder, "platform", device.os);
                AdServerURLKt._access$addQueryParameter(builder, "platformv", device.osVersion);
                AdServerURLKt._access$addQueryParameter(builder, "arch", device.architecture);
                AdServerURLKt._access$addQueryParameter(builder, "bitness", String.valueOf(device.bitness));

                // Screen sizes are sent only when positive, so a width or height of 0 adds
                // nothing.
                if (device.screenWidthInDp > 0) {
                    AdServerURLKt._access$addQueryParameter(builder, "dw", String.valueOf(device.screenWidthInDp));
                }

                if (device.screenHeightInDp > 0) {
                    AdServerURLKt._access$addQueryParameter(builder, "dh", String.valueOf(device.screenHeightInDp));
                }

                if (device.orientation.isPresent()) {
                    AdServerURLKt._access$addQueryParameter(builder, "do", device.orientation.forced().value);
                }
            }

            // REWARD and NON_REWARD each add their own parameter set. Any other format adds
            // nothing here but still gets the shared parameters that follow.
            switch (adFormat) {
                case REWARD:
                    AdServerURLKt._access$addQueryParameter(builder, "sdkname", AdServerURLKt._access$getSdkName(adFormat));
                    // DENIED consent forces nortb to 1 whatever noRTB holds. Otherwise nortb is 1
                    // or 0 as chosen from noRTB through kg2.a, so REWARD URLs always carry nortb.
                    if (adRequest.getConsentStatus() == SSCoreUserConsentStatus.DENIED) {
                        AdServerURLKt._access$addQueryParameter(builder, "nortb", "1");
                    } else {
                        String noRtbValue = kg2.a(adRequest.getNoRTB(), Boolean.TRUE) ? "1" : "0";
                        AdServerURLKt._access$addQueryParameter(builder, "nortb", noRtbValue);
                    }

                    // Each adapter value is turned to text with String.valueOf. Because
                    // appendQueryParameter appends rather than replaces, an adapter key equal to
                    // an earlier parameter name adds a second entry.
                    Map<String, Object> adapterParams = adRequest.getAdapterParams();
                    if (adapterParams != null) {
                        for (Map.Entry<String, Object> entry : adapterParams.entrySet()) {
                            AdServerURLKt._access$addQueryParameter(builder, entry.getKey(), String.valueOf(entry.getValue()));
                        }
                    }
                    break;
                // NON_REWARD always sends imark and vplayer as 1 and adds mraid 2.0 only when
                // enabled. Header bidding and label targeting entries then go in as raw key-value
                // pairs.
                case NON_REWARD:
                    AdServerURLKt._access$addQueryParameter(builder, "sdkname", AdServerURLKt._access$getSdkName(adFormat));
                    AdServerURLKt._access$addQueryParameter(builder, "imark", "1");
                    AdServerURLKt._access$addQueryParameter(builder, "vplayer", "1");

                    if (adRequest.isMraidEnabled()) {
                        AdServerURLKt._access$addQueryParameter(builder, "mraid", "2.0");
                    }

                    for (Map.Entry<String, String> entry : adRequest.getHeaderBiddingParams().entrySet()) {
                        AdServerURLKt._access$addQueryParameter(builder, entry.getKey(), entry.getValue());
                    }

                    for (Map.Entry<String, String> entry : adRequest.getLabelTargeting().entrySet()) {
                        AdServerURLKt._access$addQueryParameter(builder, entry.getKey(), entry.getValue());
                    }

                    // Failed schedule IDs go out as one wo-sch-id value, built by ve0.G from the
                    // list with ",", only for single-schedule requests. With a count above 1 they
                    // are dropped.
                    if (!adRequest.getErrorScheduleIDs().isEmpty() && adRequest.getScheduleCount() <= 1) {
                        AdServerURLKt._access$addQueryParameter(builder, "wo-sch-id",
                                ve0.G(adRequest.getErrorScheduleIDs(), ",", null, null, null, 62));
                    }
                    break;

                default:
            }

            // UNKNOWN leaves child_directed out; YES sends 1 and any other value sends 0.
            if (adRequest.getChildDirected() != SSCoreChildDirected.UNKNOWN) {
                if (adRequest.getChildDirected() == SSCoreChildDirected.YES) {
                    value = "1";
                } else {
                    value = "0";
                }

                AdServerURLKt._access$addQueryParameter(builder, "child_directed", value);
            }

            String adId = adRequest.getAdId();
            // The advertising ID is never sent for child-directed YES requests. REWARD also
            // withholds it when consent is DENIED, while NON_REWARD ignores consent here.
            if (adId != null && adRequest.getChildDirected() != SSCoreChildDirected.YES) {
                switch (adFormat) {
                    case REWARD:
                        if (adRequest.getConsentStatus() != SSCoreUserConsentStatus.DENIED) {
                            AdServerURLKt._access$addQueryParameter(builder, "advertising_id", adId);
                        }
                        break;
                    case NON_REWARD:
                        AdServerURLKt._access$addQueryParameter(builder, "advertising_id", adId);
                        break;
                    default:
                }
            }

            SSCoreLocation location = adRequest.getLocation();
            if (location != null) {
                AdServerURLKt._access$addQueryParameter(builder, "lat", String.valueOf(location.getLatitude()));
                AdServerURLKt._access$addQueryParameter(builder, "lon", String.valueOf(location.getLongitude()));
            }

            // requireNonNull turns a null build result into an immediate NullPointerException
            // instead of an AdServerURL holding null.
            Uri uri = Objects.requireNonNull(builder.build());
            return new AdServerURL(uri);
        }


        @NonNull
        public final AdServerURL fromUri(@NonNull Uri uri) {
            return new AdServerURL(uri);
        }

        public Companion() {
        }
    }
}
