// Stand-in for a shrunk internal view of the Vungle ads SDK (not served), which
// unnamed/TaggedClickListener kind 17 names: only its click. No ad is shown here.
package com.vungle.ads.internal.ui.view;

import android.view.View;

import com.vungle.ads.internal.n1;

public final class k {
    public static void a(n1 ad, View view) {
    }
}
