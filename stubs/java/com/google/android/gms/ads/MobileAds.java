// Stand-in for Google Mobile Ads (an ad service, not served): initialising it only keeps the context.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static Context applicationContext;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
