// Stand-in for the SSCore ad SDK's SSCoreEndCardContent (not in the first commit): what
// BasePlayerView shows when a video completes (ADGEndCardContent of SSCoreVideoPlayerView,
// VAMPEndCardContent of SSCoreVideoRewardedAdView).
package jp.obnotia.sscore.video.base

import android.content.Context
import android.view.View

interface SSCoreEndCardContent {
    fun createEndCard(context: Context): View

    fun shouldHideControlLayout(): Boolean
}
