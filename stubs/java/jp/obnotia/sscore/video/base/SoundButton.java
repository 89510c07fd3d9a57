// Stand-in for the SSCore ad SDK's SoundButton (not in the first commit), which
// unnamed/TaggedClickListener kind 13 names: only its click. No video ad plays here.
package jp.obnotia.sscore.video.base;

import android.view.View;

public final class SoundButton {
    public static void a(SoundButton button, View view) {
    }
}
