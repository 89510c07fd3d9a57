// Stand-in for the Unity Ads SDK's AccelerometerRepository (not served), which
// unnamed/DefaultValueSupplier kind 7 names: its initial reading. No ad SDK runs here.
package com.unity3d.ads.core.data.repository;

public final class AccelerometerRepository {
    public static Object a() {
        return null;
    }
}
