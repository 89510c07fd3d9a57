// Stand-in for the Unity Ads SDK's AppForegroundDurationObserver (not served), which
// unnamed/DefaultValueSupplier kinds 11 and 12 name: its initial values. No ad SDK runs here.
package com.unity3d.ads.core.data.datasource;

public final class AppForegroundDurationObserver {
    public static Object a() {
        return null;
    }

    public static Object b() {
        return null;
    }
}
