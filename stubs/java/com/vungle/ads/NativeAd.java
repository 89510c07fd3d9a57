// Stand-in for the Vungle ads SDK's NativeAd (not served), which unnamed/TaggedClickListener kind 8
// names: only the click of its view. No ad is shown here, so the click does nothing.
package com.vungle.ads;

import android.view.View;

public final class NativeAd {
    public static void a(NativeAd ad, View view) {
    }
}
