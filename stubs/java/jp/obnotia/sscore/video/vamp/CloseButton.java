// Stand-in for the SSCore ad SDK's rewarded-video CloseButton (not in the first commit), which
// unnamed/TaggedClickListener kind 1 names: only its click. No video ad plays here.
package jp.obnotia.sscore.video.vamp;

import android.view.View;

public final class CloseButton {
    public static void a(CloseButton button, View view) {
    }
}
