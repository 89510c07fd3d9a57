package com.vallaza.ARYamaNavi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImmediateExecutor;
import unnamed.TaskUtils;
import unnamed.CompletionListener;
import unnamed.MenuEntry;
import unnamed.ConfigCache;
import unnamed.ActivateContinuation;
import unnamed.ConfigContainerBuilder;
import unnamed.RemoteConfigClient;
import unnamed.ConfigContainer;
import unnamed.DefaultConstructorMarker;
import unnamed.FetchContinuation;
import unnamed.ConfigSettingsBuilder;
import unnamed.Task;
import unnamed.Log3;
import unnamed.ConfigSettings;
import unnamed.ConfigValue;
import unnamed.FetchType;
import unnamed.AdSessionSettings;
import unnamed.GetHandler;
import unnamed.TaskDispatcher;
import unnamed.RemoteConfigComponent;
import unnamed.SetSettingsCallable;
import unnamed.UnitValue;
import unnamed.ConfigMetadata;
import unnamed.MapUtils;
import unnamed.SdkInitializer;

/**
 * On construction it registers defaults, activates previously fetched values, blocks until some
 * value is readable, then starts a fetch.
 */
public final class RemoteConfig {
    private static boolean activated = false;
    private static final boolean isNDebug = true;
    public static final Companion Companion = new Companion(0);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Tries the activated value first, then the default, then returns "". Listeners are
         * notified only when the activated value is used.
         */
        public final String getValue(String str) {
            RemoteConfigClient client = ((RemoteConfigComponent) SdkInitializer.getInstance().get(RemoteConfigComponent.class)).getDefault();
            GetHandler getHandler = client.getHandler;
            ConfigCache activatedCache = getHandler.activatedCache;
            String value = GetHandler.getString(activatedCache, str);
            if (value != null) {
                getHandler.notifyListeners(str, activatedCache.getBlocking());
                return value;
            }
            String defaultValue = GetHandler.getString(getHandler.defaultsCache, str);
            if (defaultValue != null) {
                return defaultValue;
            }
            return "";
        }

        /**
         * JSONObject.getLong throws when the key is missing or not numeric, so each source falls
         * through to the next. The result is 0 when neither source holds a usable number.
         */
        public final long getLongValue(String str) {
            RemoteConfigClient client = ((RemoteConfigComponent) SdkInitializer.getInstance().get(RemoteConfigComponent.class)).getDefault();
            GetHandler getHandler = client.getHandler;
            ConfigCache activatedCache = getHandler.activatedCache;
            ConfigContainer activated = activatedCache.getBlocking();
            Long l = null;
            if (activated != null) {
                try {
                    l = Long.valueOf(activated.configs.getLong(str));
                } catch (JSONException unused) {
                    l = null;
                }
            }
            if (l != null) {
                getHandler.notifyListeners(str, activatedCache.getBlocking());
                return l.longValue();
            }
            ConfigContainer defaults = getHandler.defaultsCache.getBlocking();
            if (defaults != null) {
                try {
                    l = Long.valueOf(defaults.configs.getLong(str));
                } catch (JSONException unused2) {
                }
            }
            if (l != null) {
                return l.longValue();
            }
            return 0L;
        }

        /**
         * Returns true only when a value matches TRUE_PATTERN. An activated value that matches
         * neither pattern falls through to the defaults, and a default that matches neither yields
         * false.
         */
        public final boolean getBoolValue(String str) {
            RemoteConfigClient client = ((RemoteConfigComponent) SdkInitializer.getInstance().get(RemoteConfigComponent.class)).getDefault();
            GetHandler getHandler = client.getHandler;
            Pattern pattern = GetHandler.FALSE_PATTERN;
            Pattern pattern2 = GetHandler.TRUE_PATTERN;
            ConfigCache activatedCache = getHandler.activatedCache;
            String value = GetHandler.getString(activatedCache, str);
            if (value != null) {
                if (pattern2.matcher(value).matches()) {
                    getHandler.notifyListeners(str, activatedCache.getBlocking());
                    return true;
                }
                if (pattern.matcher(value).matches()) {
                    getHandler.notifyListeners(str, activatedCache.getBlocking());
                    return false;
                }
            }
            String defaultValue = GetHandler.getString(getHandler.defaultsCache, str);
            if (defaultValue != null) {
                if (pattern2.matcher(defaultValue).matches()) {
                    return true;
                }
                pattern.matcher(defaultValue).matches();
            }
            return false;
        }

        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion(int i) {
        }
    }

    private static final UnitValue applyDefaults(ConfigSettingsBuilder builder) {
        builder.getClass();
        builder.minimumFetchInterval = '\u0e10';
        return UnitValue.INSTANCE;
    }

    private static final void onFetchComplete(Task task) {
        task.getClass();
        task.isSuccessful();
    }

    public static void handleFetchComplete(Task task) {
        onFetchComplete(task);
    }

    /**
     * False until a constructor has passed its wait loop.
     */
    public static final boolean getActivated() {
        return activated;
    }

    public static final boolean isNDebug() {
        return isNDebug;
    }

    public static final String getValue(String key) {
        return Companion.getValue(key);
    }

    public RemoteConfig() {
        try {
            RemoteConfigClient client;
            MenuEntry[] menuEntryArr = new MenuEntry[19];
            menuEntryArr[0] = new MenuEntry("map3_root", "https://geodata.example/GeoData/map3");
            menuEntryArr[1] = new MenuEntry("map3_root_cdn", "https://geodata.example/GeoData/map3");
            menuEntryArr[2] = new MenuEntry("admob_timeout", 15000);
            menuEntryArr[3] = new MenuEntry("pangle_refresh", 30000);
            menuEntryArr[4] = new MenuEntry("low_memory", 100);
            menuEntryArr[5] = new MenuEntry("second_DSPA", 1);
            menuEntryArr[6] = new MenuEntry("banner_typeA", 1);
            menuEntryArr[7] = new MenuEntry("banner_ratioA", 60);
            menuEntryArr[8] = new MenuEntry("bannerScalingA", Boolean.TRUE);
            menuEntryArr[9] = new MenuEntry("banner_software_render", Boolean.FALSE);
            menuEntryArr[10] = new MenuEntry("ad_tag_config", 2);
            menuEntryArr[11] = new MenuEntry("ad_unitIDA", "");
            menuEntryArr[12] = new MenuEntry("ad_unitIDEnd", "");
            menuEntryArr[13] = new MenuEntry("ad_keywords", "{\"star\":{\"ja\":[],\"en\":[]}}");
            menuEntryArr[14] = new MenuEntry("ad_reconsent_days", 1);
            menuEntryArr[15] = new MenuEntry("gad_has_consent_for_cookies", -10);
            menuEntryArr[16] = new MenuEntry("eea_country_codes", "LI,IS,NO,AT,BE,BG,HR,CY,CZ,DK,EE,FI,FR,DE,GR,HU,IE,IT,LV,LT,LU,MT,NL,PL,PT,RO,SK,SI,ES,SE,GB");
            menuEntryArr[17] = new MenuEntry("interstitial_firsttimeA", 0);
            menuEntryArr[18] = new MenuEntry("interstitial_intervalA", 0);

            // Every default is stored as a string. Byte arrays are decoded with the platform
            // charset, and other values go through toString.
            Map defaults = MapUtils.mapOf(menuEntryArr);
            HashMap defaultsMap = new HashMap();
            for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    defaultsMap.put((String) entry.getKey(), new String((byte[]) value));
                } else {
                    defaultsMap.put((String) entry.getKey(), value.toString());
                }
            }
            ConfigSettingsBuilder initSetting = new ConfigSettingsBuilder();
            initSetting.minimumFetchInterval = '\ua8c0';
            // This runs after the assignment above and sets minimumFetchInterval again, so its
            // value is the one ConfigSettings receives.
            applyDefaults(initSetting);
            final ConfigSettings settings = new ConfigSettings(initSetting);
            client = ((RemoteConfigComponent) SdkInitializer.getInstance().get(RemoteConfigComponent.class)).getDefault();
            client.getClass();
            Executor executor = client.executor;

            // Apply the fetch settings
            TaskUtils.call(new SetSettingsCallable(client, settings, (byte) 2), executor);

            try {
                ConfigContainerBuilder builder = ConfigContainer.newBuilder();
                builder.configsJson = new JSONObject(defaultsMap);
                ConfigContainer defaultsContainer = builder.build();
                // The defaults are written asynchronously; the wait loop below covers the time
                // before they land.
                client.defaultsCache.put(defaultsContainer).onSuccessTask(ImmediateExecutor.INSTANCE, new Log3((byte) 7));
            } catch (JSONException e) {
                android.util.Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // A defaults map that cannot become JSON is logged and skipped, and construction
                // continues without defaults.
                TaskUtils.forResult(null);
            }

            // whenAllComplete below waits for both cache reads before its continuation runs on the
            // client executor.
            final Task fetchedTask = client.fetchedCache.get();
            final Task activatedTask = client.activatedCache.get();

            // Activate the previously fetched configs
            TaskUtils.whenAllComplete(new Task[]{fetchedTask, activatedTask}).continueWithTask(executor, new TaskDispatcher(client, fetchedTask, activatedTask, (byte) 10));

            // Wait until at least one config value is available
            while (true) {
                final GetHandler getHandler = client.getHandler;
                HashSet<String> hashSet = new HashSet<>();
                ConfigCache activatedCache = getHandler.activatedCache;
                hashSet.addAll(GetHandler.getKeys(activatedCache));
                ConfigCache defaultsCache = getHandler.defaultsCache;
                hashSet.addAll(GetHandler.getKeys(defaultsCache));
                HashMap values = new HashMap();
                for (String str : hashSet) {
                    ConfigValue configValue;
                    if (GetHandler.getString(activatedCache, str) != null) {
                        getHandler.notifyListeners(str, activatedCache.getBlocking());
                        configValue = new ConfigValue((byte) 25);
                    } else {
                        configValue = GetHandler.getString(defaultsCache, str) != null ? new ConfigValue((byte) 25) : new ConfigValue((byte) 25);
                    }
                    values.put(str, configValue);
                }
                // Only whether values is empty matters here; every entry gets the same
                // ConfigValue.
                if (!values.isEmpty()) {
                    break;
                } else {
                    // Polls every 1 ms with no timeout, blocking the constructing thread until
                    // either cache holds a key.
                    Thread.sleep(1L);
                }
            }

            // Set only after the loop, so a true getActivated means at least one value was
            // readable.
            activated = true;

            final AdSessionSettings fetchHandler = client.fetchHandler;
            // Falls back to 43200 seconds, which is 12 hours, when no interval has been stored.
            final long minimumFetchInterval = ((ConfigMetadata) fetchHandler.metadata).preferences.getLong("minimum_fetch_interval_in_seconds", 43200L);
            // Copies the headers so that adding the fetch-type header leaves
            // fetchHandler.customHeaders unchanged.
            final HashMap headers = new HashMap((HashMap) fetchHandler.customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", FetchType.BASE.getValue() + "/1");
            ((ConfigCache) fetchHandler.fetchedCache).get().continueWithTask((Executor) fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval, headers))
                    .onSuccessTask(ImmediateExecutor.INSTANCE, new Log3((byte) 8)).onSuccessTask(executor, new ActivateContinuation(client))
                    .addOnCompleteListener(new CompletionListener((byte) 21));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
