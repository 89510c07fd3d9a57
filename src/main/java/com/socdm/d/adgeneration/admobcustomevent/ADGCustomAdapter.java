/*
 * Acts as the single shared adapter that reports its own version and the ADG SDK version, switches
 * logging for the adapter logger and ADGSettings together, and completes initialization at once
 * without reading any configuration. Both version getters parse the same literal through
 * parseVersion, and getVersion formats the two results into one display string.
 */
package com.socdm.d.adgeneration.admobcustomevent;

import android.content.Context;

import androidx.annotation.NonNull;

import com.socdm.d.adgeneration.ADGSettings;

import java.util.List;

import jp.obnotia.sscore.logger.SSCoreLogger;

import unnamed.AdapterLogger;
import unnamed.InitializationCompleter;
import unnamed.InitializationListener;
import unnamed.MediationAdapter;
import unnamed.MediationConfiguration;
import unnamed.SdkVersion;

public final class ADGCustomAdapter extends MediationAdapter {
    private static final ADGCustomAdapter INSTANCE = new ADGCustomAdapter();

    private ADGCustomAdapter() {}

    @NonNull
    public static ADGCustomAdapter getInstance() {
        return INSTANCE;
    }

    @NonNull
    public static String getVersion() {
        // For the literal "2.40.0" both calls yield 2.40.0, so the returned string is "2.40.0 (ADG
        // SDK 2.40.0)".
        SdkVersion sdkVersion = INSTANCE.getVersionInfo();
        SdkVersion adgVersion = INSTANCE.getSDKVersionInfo();

        return sdkVersion.major + "." + sdkVersion.minor + "." + sdkVersion.patch
            + " (ADG SDK " + adgVersion.major + "." + adgVersion.minor + "." + adgVersion.patch + ")";
    }

    public static boolean isDebugLogging() {
        // Any level other than OFF counts as enabled, so the DEBUG level set by
        // setDebugLogging(true) reads back as true.
        return AdapterLogger.logger.level != SSCoreLogger.LogLevel.OFF;
    }

    @NonNull
    private static SdkVersion parseVersion(@NonNull final String version) {
        // split takes a regex, so the dot is escaped: "2.40.0" gives [2, 40, 0]. Parts after the
        // third are ignored, and a non-numeric part makes parseInt throw NumberFormatException.
        final String[] split = version.split("\\.");
        if (split.length >= 3) {
            final int major = Integer.parseInt(split[0]);
            final int minor = Integer.parseInt(split[1]);
            final int patch = Integer.parseInt(split[2]);
            return new SdkVersion(major, minor, patch);
        } else {
            // A string with fewer than three parts, such as "2.40", is logged and reported as
            // 0.0.0 instead of throwing.
            AdapterLogger.logger.error("Invalid version string: " + version);
            return new SdkVersion(0, 0, 0);
        }
    }

    public static void setDebugLogging(final boolean shouldShowLog) {
        AdapterLogger.logger.level = shouldShowLog ? SSCoreLogger.LogLevel.DEBUG : SSCoreLogger.LogLevel.OFF;
        // Passes the same flag to the ADG SDK so that both log streams switch on and off together.
        ADGSettings.setDebugLogging(shouldShowLog);
    }

    @Override
    @NonNull
    public SdkVersion getSDKVersionInfo() {
        return parseVersion("2.40.0");
    }

    @Override
    @NonNull
    public SdkVersion getVersionInfo() {
        return parseVersion("2.40.0");
    }

    @Override
    public void initialize(
        @NonNull final Context context,
        @NonNull final InitializationListener listener,
        @NonNull final List<MediationConfiguration> configs
    ) {
        final SSCoreLogger logger = AdapterLogger.logger;
        // No per-configuration setup takes place. The listener is completed right away, which
        // requires it to be an InitializationCompleter, or the cast throws ClassCastException.
        logger.debug("Set up for ADG custom event.");
        ((InitializationCompleter)listener).complete();
    }
}
