// Stand-in for the SSCore ad SDK's BasePlayerViewListener (not in the first commit): the player
// events that BasePlayerView reports and SSCoreVideoPlayerView receives. SSCoreVideoRewardedAdView
// names it BasePlayerView.Listener, with the earlier short events (onPrepared, onProgress,
// onCompleted, onClickableAreaClicked), which the player events below hand on to.
package jp.obnotia.sscore.video.base

interface BasePlayerViewListener {
    fun onPlayerPrepared(playerView: BasePlayerView) = onPrepared(playerView.duration)

    fun onPlayerBuffering(playerView: BasePlayerView, percent: Int) {}

    fun onPlayerPaused(playerView: BasePlayerView) {}

    fun onPlayerResumed(playerView: BasePlayerView) {}

    fun onPlayerTapped(playerView: BasePlayerView) {}

    fun onMuteStateChanged(playerView: BasePlayerView) {}

    fun onClickableAreaTapped(playerView: BasePlayerView, areaKey: String) = onClickableAreaClicked(areaKey)

    fun onPlayerProgress(playerView: BasePlayerView, position: Int, duration: Int) = onProgress(position, duration)

    // No end card is returned here, so BasePlayerView keeps its controls on top and the
    // clickable area stays live: the completion is clickable.
    fun onPlayerCompleted(playerView: BasePlayerView): SSCoreEndCardContent? {
        onCompleted(true)
        return null
    }

    fun onEndCardShown(playerView: BasePlayerView, containsWebView: Boolean) {}

    fun onPlayerError(playerView: BasePlayerView, error: SSCorePlayerError) {}

    fun onPrepared(durationMs: Int) {}

    fun onProgress(currentMs: Int, durationMs: Int) {}

    fun onCompleted(isEndCardClickable: Boolean) {}

    fun onClickableAreaClicked(key: String) {}
}
