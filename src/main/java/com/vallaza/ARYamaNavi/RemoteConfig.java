/*
 * Sets up Firebase Remote Config when constructed and offers typed lookups of its values. The
 * constructor builds the in-app defaults, applies fetch settings and defaults, and activates
 * earlier fetched values. It then blocks until at least one value is readable, marks the config
 * activated and starts a background fetch-and-activate. The static getters and the companion's
 * getters both read the FirebaseRemoteConfig singleton, so they return defaults until a fetch has
 * been activated.
 */
package com.vallaza.ARYamaNavi;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RemoteConfig {
    /**
     * Becomes true only once the constructor's wait for values has ended; getActivated exposes it.
     */
    private static boolean activated = false;
    private static final boolean isNDebug = true;
    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {
        }

        public final String getValue(String str) {
            // Reads the active value, which falls back to the in-app default for a key with no
            // fetched value.
            return FirebaseRemoteConfig.getInstance().getString(str);
        }

        public final long getLongValue(String str) {
            return FirebaseRemoteConfig.getInstance().getLong(str);
        }

        public final boolean getBoolValue(String str) {
            return FirebaseRemoteConfig.getInstance().getBoolean(str);
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }

    /**
     * Called after the constructor has set its own interval, so the interval set here is the one
     * that takes effect.
     */
    private static final Unit applyDefaults(FirebaseRemoteConfigSettings.Builder builder) {
        builder.getClass();
        builder.setMinimumFetchIntervalInSeconds('\u0e10');
        return Unit.INSTANCE;
    }

    /**
     * Completion callback for the background fetch; it only queries the task's success flag.
     */
    private static final void onFetchComplete(Task task) {
        task.getClass();
        task.isSuccessful();
    }

    public static void handleFetchComplete(Task task) {
        onFetchComplete(task);
    }

    public static final boolean getActivated() {
        return activated;
    }

    public static final boolean isNDebug() {
        return isNDebug;
    }

    public static final String getValue(String key) {
        return Companion.getValue(key);
    }

    public static final long getLongValue(String key) {
        return Companion.getLongValue(key);
    }

    public static final boolean getBoolValue(String key) {
        return Companion.getBoolValue(key);
    }

    public RemoteConfig() {
        try {
            FirebaseRemoteConfig client;
            // Defaults for the keys listed here; numbers and booleans are turned into strings
            // below, because the defaults are passed as a string map.
            Pair[] menuEntryArr = new Pair[19];
            menuEntryArr[0] = new Pair("map3_root", "https://geodata.example/GeoData/map3");
            menuEntryArr[1] = new Pair("map3_root_cdn", "https://geodata.example/GeoData/map3");
            menuEntryArr[2] = new Pair("admob_timeout", 15000);
            menuEntryArr[3] = new Pair("pangle_refresh", 30000);
            menuEntryArr[4] = new Pair("low_memory", 100);
            menuEntryArr[5] = new Pair("second_DSPA", 1);
            menuEntryArr[6] = new Pair("banner_typeA", 1);
            menuEntryArr[7] = new Pair("banner_ratioA", 60);
            menuEntryArr[8] = new Pair("bannerScalingA", Boolean.TRUE);
            menuEntryArr[9] = new Pair("banner_software_render", Boolean.FALSE);
            menuEntryArr[10] = new Pair("ad_tag_config", 2);
            menuEntryArr[11] = new Pair("ad_unitIDA", "");
            menuEntryArr[12] = new Pair("ad_unitIDEnd", "");
            menuEntryArr[13] = new Pair("ad_keywords", "{\"star\":{\"ja\":[],\"en\":[]}}");
            menuEntryArr[14] = new Pair("ad_reconsent_days", 1);
            menuEntryArr[15] = new Pair("gad_has_consent_for_cookies", -10);
            menuEntryArr[16] = new Pair("eea_country_codes", "LI,IS,NO,AT,BE,BG,HR,CY,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,GB");
            menuEntryArr[17] = new Pair("interstitial_firsttimeA", 0);
            menuEntryArr[18] = new Pair("interstitial_intervalA", 0);

            Map defaults = MapsKt.mapOf(menuEntryArr);
            HashMap defaultsMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                Object value = entry.getValue();
                // A byte array is decoded with the platform charset; every other value uses
                // toString, so 15000 becomes "15000" and Boolean.TRUE becomes "true".
                if (value instanceof byte[]) {
                    defaultsMap.put((String) entry.getKey(), new String((byte[]) value));
                } else {
                    defaultsMap.put((String) entry.getKey(), value.toString());
                }
            }
            FirebaseRemoteConfigSettings.Builder initSetting = new FirebaseRemoteConfigSettings.Builder();
            initSetting.setMinimumFetchIntervalInSeconds('\ua8c0');
            applyDefaults(initSetting);
            final FirebaseRemoteConfigSettings settings = initSetting.build();
            client = FirebaseRemoteConfig.getInstance();
            client.getClass();

            // Apply the fetch settings
            client.setConfigSettingsAsync(settings);

            // Setting defaults runs asynchronously, which is why the loop below polls until values
            // show up.
            client.setDefaultsAsync(defaultsMap);

            // Activate the previously fetched configs
            client.activate();

            // Wait until at least one config value is available
            while (true) {
                // Blocks the constructing thread in 1 ms sleeps until getAll returns anything,
                // whether stored defaults or activated fetched values.
                Map values = client.getAll();
                // Only whether values is empty matters here.
                if (!values.isEmpty()) {
                    break;
                } else {
                    Thread.sleep(1L);
                }
            }

            // Set before the fetch starts, so activated means values are readable, not that a
            // fresh fetch has arrived.
            activated = true;

            // Fetches with the minimum interval set above, then activates what came.
            client.fetchAndActivate().addOnCompleteListener(RemoteConfig::handleFetchComplete);
        } catch (Throwable thrown) {
            // Thread.sleep throws the checked InterruptedException; it and any other failure leave
            // the constructor undeclared, and activated stays false.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
