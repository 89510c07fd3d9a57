// Stand-in for the SSCore ad SDK's rewarded-video CountDownView (not in the first commit), which
// unnamed/TaggedClickListener kind 2 names: only its click. No video ad plays here.
package jp.obnotia.sscore.video.vamp;

import android.view.View;

public final class CountDownView {
    public static void a(CountDownView countDown, View view) {
    }
}
