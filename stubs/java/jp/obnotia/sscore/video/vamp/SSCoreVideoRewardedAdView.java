// Stand-in for the SSCore ad SDK's SSCoreVideoRewardedAdView (its first-commit source stays out of
// the build, see README), which unnamed/TaggedClickListener kind 11 names: only its link click.
// No video ad plays here.
package jp.obnotia.sscore.video.vamp;

import android.view.View;

public final class SSCoreVideoRewardedAdView {
    public static void a(SSCoreVideoRewardedAdView adView, View view) {
    }
}
