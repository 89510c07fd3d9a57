// Stand-in for the Unity Ads SDK's HandleInvocationsFromAdViewer (not served), which
// unnamed/DefaultValueSupplier kinds 26 to 29 name: its handlers' initial values. No ad SDK runs here.
package com.unity3d.ads.core.domain;

public final class HandleInvocationsFromAdViewer {
    public static Object H() {
        return null;
    }

    public static Object m() {
        return null;
    }

    public static Object j() {
        return null;
    }

    public static Object p() {
        return null;
    }
}
