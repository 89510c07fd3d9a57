// Stand-in for the SSCore ad SDK's SSCoreVideoPlayerViewListener (not in the first commit): the
// events that SSCoreVideoPlayerView reports to its user.
package jp.obnotia.sscore.video.adg

import jp.obnotia.sscore.video.base.SSCorePlayerError

interface SSCoreVideoPlayerViewListener {
    fun onPrepared(view: SSCoreVideoPlayerView)

    fun onPaused(view: SSCoreVideoPlayerView)

    fun onResumed(view: SSCoreVideoPlayerView)

    fun onPlayerTapped(view: SSCoreVideoPlayerView)

    fun onMuteStateChanged(view: SSCoreVideoPlayerView)

    fun onProgress(view: SSCoreVideoPlayerView, position: Int, duration: Int)

    fun onCompleted(view: SSCoreVideoPlayerView)

    fun onError(view: SSCoreVideoPlayerView, error: SSCorePlayerError)

    fun onDetachedFromWindow(view: SSCoreVideoPlayerView)
}
