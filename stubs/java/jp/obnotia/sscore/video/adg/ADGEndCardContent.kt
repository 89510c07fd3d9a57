// Stand-in for the SSCore ad SDK's ADGEndCardContent (not in the first commit): the end card that
// SSCoreVideoPlayerView hands BasePlayerView when a video completes; a plain view whose tap asks
// for the replay.
package jp.obnotia.sscore.video.adg

import android.content.Context
import android.view.View
import jp.obnotia.sscore.video.base.SSCoreEndCardContent

class ADGEndCardContent(private val onReplay: () -> Unit) : SSCoreEndCardContent {
    override fun createEndCard(context: Context): View =
        View(context).apply { setOnClickListener { onReplay() } }

    override fun shouldHideControlLayout(): Boolean = false
}
