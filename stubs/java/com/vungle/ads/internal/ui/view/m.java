// Stand-in for a shrunk internal view of the Vungle ads SDK (not served), which
// unnamed/TaggedClickListener's last kind names: only its click. No ad is shown here.
package com.vungle.ads.internal.ui.view;

import android.view.View;

public final class m {
    public static void a(m view, View clicked) {
    }
}
