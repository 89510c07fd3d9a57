/*
 * A FrameLayout that wraps a BasePlayerView, adds a sound button, a progress bar and an
 * OutOfViewOverlay, and relays the player's events to an optional SSCoreVideoPlayerViewListener.
 * Instances come from create or addTo, and init defers loading the video with post. Callers then
 * drive playback with play and pause, and each also shows or hides the overlay. The completed flag
 * is shared state: onPlayerCompleted sets it, handleReplay clears it, and pause reads it to keep
 * the overlay hidden once the video has ended.
 */
package jp.obnotia.sscore.video.adg

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.video.base.BasePlayerView
import jp.obnotia.sscore.video.base.BasePlayerViewListener
import jp.obnotia.sscore.video.base.SSCoreEndCardContent
import jp.obnotia.sscore.video.base.SSCorePlayerError

class SSCoreVideoPlayerView private constructor(
    context: Context,
    private val videoUri: Uri,
    private val initialMuted: Boolean,
    private val compact: Boolean
) : FrameLayout(context) {

    private val playerView: BasePlayerView
    private val overlay: OutOfViewOverlay

    var listener: SSCoreVideoPlayerViewListener? = null
    var muted: Boolean
        get() = playerView.isMuted
        set(value) { playerView.setMuted(value) }
    val currentPosition: Int get() = playerView.currentPosition
    val duration: Int get() = playerView.duration

    /**
     * While this is true, pause leaves the overlay hidden.
     */
    private var completed = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onDetachedFromWindow(this)
    }

    /**
     * Each callback reports this wrapper rather than the inner player, and events are dropped
     * while listener is null.
     */
    private val playerViewListener = object : BasePlayerViewListener {
        override fun onPlayerPrepared(playerView: BasePlayerView) {
            SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: onPlayerPrepared")
            listener?.onPrepared(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerBuffering(playerView: BasePlayerView, percent: Int) {
            SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: Buffering $percent%")
        }

        override fun onPlayerPaused(playerView: BasePlayerView) {
            listener?.onPaused(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerResumed(playerView: BasePlayerView) {
            listener?.onResumed(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerTapped(playerView: BasePlayerView) {
            listener?.onPlayerTapped(this@SSCoreVideoPlayerView)
        }

        override fun onMuteStateChanged(playerView: BasePlayerView) {
            listener?.onMuteStateChanged(this@SSCoreVideoPlayerView)
        }

        // The area key is only logged, so every clickable-area tap reaches the listener as a plain
        // player tap.
        override fun onClickableAreaTapped(playerView: BasePlayerView, areaKey: String) {
            SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: onClickableAreaTapped areaKey=$areaKey -> onPlayerTapped")
            listener?.onPlayerTapped(this@SSCoreVideoPlayerView)
        }

        override fun onPlayerProgress(playerView: BasePlayerView, position: Int, duration: Int) {
            listener?.onProgress(this@SSCoreVideoPlayerView, position, duration)
        }

        // The listener is notified before the end card is chosen. A tiny player gets no end card,
        // and any other player gets one whose replay action calls handleReplay.
        override fun onPlayerCompleted(playerView: BasePlayerView): SSCoreEndCardContent? {
            completed = true
            listener?.onCompleted(this@SSCoreVideoPlayerView)
            if (playerView.isTiny) return null
            return ADGEndCardContent { handleReplay() }
        }

        override fun onPlayerError(playerView: BasePlayerView, error: SSCorePlayerError) {
            listener?.onError(this@SSCoreVideoPlayerView, error)
        }
    }

    init {
        SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: init videoURL=$videoUri")
        setBackgroundColor(Color.BLACK)
        // With splitting off, one multi-touch gesture goes to a single child instead of being
        // divided between the player and the overlay.
        isMotionEventSplittingEnabled = false

        playerView = BasePlayerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            listener = playerViewListener
            isTiny = this.isTiny
        }
        addView(playerView)

        // The overlay is added after the player, so FrameLayout draws it on top.
        overlay = OutOfViewOverlay.addTo(this)

        // Compact views get a sound-button inset of 4 on both axes instead of 16.
        val pad = if (compact) 4 else 16
        playerView.addSoundButton(BasePlayerView.WidgetPosition.BottomLeft(pad, pad))
        playerView.addProgressBar()

        // Loading is queued on the view's message loop, so it runs after construction finishes.
        post { loadVideo(this) }
    }

    fun play() {
        playerView.play()
        overlay.hide()
    }

    fun pause() {
        playerView.pause()
        // The overlay appears only on a non-compact view whose video has not ended. For example,
        // compact=false and completed=false shows it, while a finished video stays on its end
        // card.
        if (!compact && !completed) overlay.show()
    }

    fun release() {
        playerView.release()
    }

    private fun loadVideo(view: SSCoreVideoPlayerView) {
        view.playerView.load(view.videoUri)
        // The initial mute state is applied right after load.
        view.playerView.setMuted(view.initialMuted)
    }

    // Restarts playback from the beginning after the end card was shown.
    private fun handleReplay() {
        SSCoreLogger.DEVELOPMENT.debug("SSCoreVideoPlayerView: handleReplay")
        // Clearing the flag first lets a later pause show the overlay again. The end card is then
        // removed before seeking to 0 and playing.
        completed = false
        playerView.removeEndCard()
        playerView.seekTo(0)
        playerView.play()
    }

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            videoUri: Uri,
            muted: Boolean = false,
            compact: Boolean = false
        ): SSCoreVideoPlayerView {
            return SSCoreVideoPlayerView(context, videoUri, muted, compact)
        }

        @JvmStatic
        fun addTo(
            viewGroup: ViewGroup,
            videoUri: Uri,
            muted: Boolean = false,
            compact: Boolean = false
        ): SSCoreVideoPlayerView {
            val view = create(viewGroup.context, videoUri, muted, compact)
            // The wrapper fills the parent's width and sizes its height to content, like the inner
            // player.
            viewGroup.addView(view, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            return view
        }
    }
}
