/*
 * Stacks a video surface, a black still-frame overlay and a vertical control column (header row,
 * tappable middle area, footer row) in one FrameLayout, and reports playback and tap events to an
 * optional listener. VideoView calls back into this class as its Listener, and each callback is
 * passed on to `listener`. `onCompleted` also shows the bitmap from `videoView.capture` and, when
 * the listener returns something, inserts an end card. Buttons and the progress bar exist only
 * after their add methods run, and `release` drops those references. `changeLayout` pads the
 * header and footer for the current orientation and runs once during init.
 */
package jp.obnotia.sscore.video.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import java.util.Objects

import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.video.vamp.CloseButton

import kotlin.math.min

/**
 * Child order is videoView, captureView, controlLayout, then any later children (end card,
 * positioned sound button, progress bar), so each later child draws over the earlier ones.
 */
class BasePlayerView(context: Context) : FrameLayout(context), VideoView.Listener {

    /**
     * Margins are in dp; `addSoundButton(WidgetPosition)` multiplies them by display density, so
     * `TopLeft(marginTop = 10)` at density 2.0 gives a 20 px top margin.
     */
    sealed class WidgetPosition {
        data class TopLeft(val marginTop: Int = 0, val marginLeft: Int = 0) : WidgetPosition()

        data class BottomLeft(val marginBottom: Int = 0, val marginLeft: Int = 0) : WidgetPosition()
    }

    // headerRow > controlLayout > BasePlayerView
    internal val headerRow: FrameLayout
    // footerRow > controlLayout > BasePlayerView
    internal val footerRow: FrameLayout

    // videoView > BasePlayerView
    private val videoView: VideoView
    private val captureView: ImageView
    private val controlLayout: LinearLayout
    private val clickableArea: ClickableAreaView
    var listener: BasePlayerViewListener? = null
    private var endCardView: View? = null
    /**
     * This becomes true only when `onCompleted` received a non-null capture, and `release` resets
     * it; while false, `setCaptureOverlayVisibility` keeps the overlay hidden.
     */
    private var captureShown: Boolean = false

    init {
        SSCoreLogger.DEVELOPMENT.debug("BasePlayerView init")
        // With splitting off, a multi-touch gesture is not divided among overlapping children.
        setMotionEventSplittingEnabled(false)

        // videoView
        videoView =
            VideoView(context).apply {
                setListener(this@BasePlayerView)
                layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT).apply { gravity = Gravity.CENTER }
            }.also {
                addView(it)
            }

        // captureView
        captureView = ImageView(context).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            // Stays hidden until `onCompleted` has a captured frame and an end card is shown.
            visibility = View.INVISIBLE
            layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }.also {
            addView(it)
        }

        // controlLayout
        controlLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        // headerRow
        headerRow = FrameLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            // Header and footer take their own content height; the clickable area added between
            // them has weight 1 and fills the rest of the column.
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }.also {
            controlLayout.addView(it)
        }

        // clickableArea
        clickableArea = ClickableAreaView.addTo(
            controlLayout,
            context,
            ClickableAreaView.Key("click"),
            object : ClickableAreaView.Listener {
                @Override
                override fun onClick(key: ClickableAreaView.Key) {
                    // The key is read at tap time, so a later `setClickableAreaKey` changes the
                    // name reported.
                    this@BasePlayerView.listener?.onClickableAreaTapped(
                        this@BasePlayerView,
                        key.name
                    )
                }
            }
        )

        // footerRow
        footerRow = FrameLayout(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }.also {
            controlLayout.addView(it)
        }

        // controlLayout > BasePlayerView
        addView(controlLayout)

        // `onSingleTapConfirmed` fires only after the double-tap timeout passes without a second
        // tap, so a tap is reported with that delay.
        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    listener?.onPlayerTapped(this@BasePlayerView)
                    return true
                }
            })

        // Being clickable makes this view claim an ACTION_DOWN that no child took, so the rest of
        // that gesture, including ACTION_UP, reaches the touch listener and the detector can see a
        // complete tap.
        isClickable = true
        // The listener runs only for events that no child consumed, so taps on the clickable area
        // go to it and not to the detector.
        setOnTouchListener { v, ev -> forwardTouchToDetector(gestureDetector, v, ev) }

        // Only the orientation at creation is applied here; a later orientation change needs
        // another `changeLayout` call.
        changeLayout(resources.configuration.orientation)
    }

    fun hideControlLayout() {
        controlLayout.visibility = View.INVISIBLE
    }

    fun showControlLayout() {
        controlLayout.visibility = View.VISIBLE
    }

    fun hideClickableArea() {
        clickableArea.visibility = View.INVISIBLE
    }
    fun showClickableArea() {
        clickableArea.visibility = View.VISIBLE
    }

    fun setClickableAreaKey(key: ClickableAreaView.Key) {
        clickableArea.key = key
    }

    private var closeButton: CloseButton? = null
    private var soundButton: SoundButton? = null
    private var imarkButton: IMarkButton? = null
    private var progressBar: ProgressBarView? = null
    /**
     * The setter updates an existing sound button, both add methods apply the value to new
     * buttons, and `onCompleted` leaves the sound button visible when this is true.
     */
    var isTiny: Boolean = false
        set(value) {
            field = value
            soundButton?.setTiny(value)
        }

    val duration: Int
        get() = videoView.duration

    val currentPosition: Int
        get() = videoView.currentPosition

    val state: PlayerState
        get() = videoView.state

    val isMuted: Boolean
        get() = videoView.isMuted

    /**
     * COUNT_DOWN_VIEW always maps to null, and each button entry is null until its add method runs
     * or after `release`.
     */
    fun getObstructionView(type: SSCoreObstructionViewType): View? {
        return when (type) {
            SSCoreObstructionViewType.HEADER_VIEW -> headerRow
            SSCoreObstructionViewType.FOOTER_VIEW -> footerRow
            SSCoreObstructionViewType.COUNT_DOWN_VIEW -> null
            SSCoreObstructionViewType.IMARK_BUTTON -> imarkButton
            SSCoreObstructionViewType.SOUND_BUTTON -> soundButton
            SSCoreObstructionViewType.CLOSE_BUTTON -> closeButton
        }
    }

    fun setClickableAreaKey(string: String) {
        clickableArea.key = ClickableAreaView.Key(string)
    }

    fun load(string: String) {
        val uri = Uri.parse(string)
        load(uri)
    }

    fun load(uri: Uri) {
        SSCoreLogger.DEVELOPMENT.debug("load() called: url=$uri")
        videoView.load(uri)
    }

    fun play() {
        // The position is sampled before `play()`. Starting from 0 does not report a resume, while
        // playing after a pause or a `seekTo` past 0 does.
        val alreadyStarted = videoView.currentPosition > 0

        videoView.play()
        // This brings back a sound button that `onCompleted` hid.
        showSoundButton()

        if (alreadyStarted) {
            listener?.onPlayerResumed(this)
        }
    }

    fun pause() {
        videoView.pause()
        listener?.onPlayerPaused(this)
    }

    fun seekTo(positionInMilliSeconds: Int) {
        videoView.seekTo(positionInMilliSeconds)
    }

    fun seekToEnd() {
        videoView.seekToEnd()
    }

    /**
     * The order is video, then button icon, then notification. The sound-button listeners call
     * this and then mute or unmute the button again, so the icon is set twice per tap.
     */
    fun setMuted(muted: Boolean) {
        videoView.isMuted = muted
        if (muted) {
            soundButton?.mute()
        } else {
            soundButton?.unmute()
        }

        listener?.onMuteStateChanged(this)
    }

    /**
     * Buttons and the progress bar stay attached as children; only the references are dropped, so
     * later show, hide and mute calls no longer reach them.
     */
    fun release() {
        videoView.release()

        endCardView?.let { removeView(it) }
        endCardView = null

        (captureView.drawable as? BitmapDrawable)?.bitmap?.recycle()
        // The bitmap was just recycled, so the ImageView must stop drawing it.
        captureView.setImageDrawable(null)
        captureShown = false

        soundButton = null
        imarkButton = null
        closeButton = null
        progressBar = null
    }

    fun hideSoundButton() {
        soundButton?.visibility = View.INVISIBLE
    }

    fun showSoundButton() {
        soundButton?.visibility = View.VISIBLE
    }

    fun hideIMarkButton() {
        imarkButton?.visibility = View.INVISIBLE
    }

    fun showIMarkButton() {
        imarkButton?.visibility = View.VISIBLE
    }

    fun hideCloseButton() {
        closeButton?.hide()
    }

    fun showCloseButton() {
        closeButton?.show()
    }

    /**
     * Each call adds another button to headerRow and replaces the reference; an earlier button
     * stays in the layout.
     */
    fun addCloseButton(listener: CloseButton.CloseButtonListener) {
        closeButton = CloseButton.addTo(headerRow, Gravity.END or Gravity.TOP, listener)
    }

    /**
     * The new button starts with the player's current tiny and mute state, so a button added while
     * muted shows as muted.
     */
    fun addSoundButton() {
        soundButton = SoundButton.addTo(
            headerRow,
            Gravity.START or Gravity.TOP,
            object : SoundButton.SoundButtonListener {
                @Override
                override fun onMute() {
                    this@BasePlayerView.setMuted(true)
                    soundButton?.mute()
                }

                @Override
                override fun onUnmute() {
                    this@BasePlayerView.setMuted(false)
                    soundButton?.unmute()
                }
            })
        soundButton?.setTiny(isTiny)

        if (isMuted) {
            soundButton?.mute()
        } else {
            soundButton?.unmute()
        }
    }

    fun addIMarkButton(context: SSCoreInfoContext, listener: IMarkButton.Listener) {
        imarkButton = IMarkButton.Companion().addTo(footerRow, Gravity.START or Gravity.BOTTOM, context, listener)
    }


    /**
     * Unlike the other overload, this adds the button directly to this view above controlLayout,
     * so header padding does not apply and the WidgetPosition margins place it instead.
     */
    fun addSoundButton(widgetPosition: WidgetPosition) {
        val gravity = when (widgetPosition) {
            is WidgetPosition.TopLeft -> Gravity.START or Gravity.TOP
            is WidgetPosition.BottomLeft -> Gravity.START or Gravity.BOTTOM
        }

        val button = SoundButton.addTo(
            this,
            gravity,
            object : SoundButton.SoundButtonListener {
                @Override
                override fun onMute() {
                    this@BasePlayerView.setMuted(true)
                    soundButton?.mute()
                }

                @Override
                override fun onUnmute() {
                    this@BasePlayerView.setMuted(false)
                    soundButton?.unmute()
                }
            })
        button.setTiny(isTiny)

        if (isMuted) {
            button.mute()
        } else {
            button.unmute()
        }

        val density = button.resources.displayMetrics.density

        // Margins are set only when the button's layout params are this FrameLayout's type;
        // otherwise the button keeps the margins `addTo` gave it.
        button.layoutParams.run {
            this as? LayoutParams
        }?.let { lp ->
            when (widgetPosition) {
                is WidgetPosition.TopLeft -> lp.setMargins(
                    (widgetPosition.marginLeft * density).toInt(),
                    (widgetPosition.marginTop * density).toInt(),
                    0,
                    0
                )
                is WidgetPosition.BottomLeft -> lp.setMargins(
                    (widgetPosition.marginLeft * density).toInt(),
                    0,
                    0,
                    (widgetPosition.marginBottom * density).toInt()
                )
            }
        }

        // The reference is assigned last, but the listener callbacks read `soundButton` at tap
        // time, so they reach this button.
        soundButton = button
    }

    fun addProgressBar() {
        val context: Context = Objects.requireNonNull(context)
        progressBar = ProgressBarView(context).also {
            // The bar is 30 dp tall with BOTTOM gravity. The -15 dp bottom margin moves it down by
            // half its height: at density 2.0 it is 60 px tall, with 30 px past the bottom edge.
            // The negative top margin does not shift it under this gravity.
            val height = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                30f,
                resources.displayMetrics
            ).toInt()
            val params = LayoutParams(MATCH_PARENT, height)
            params.gravity = Gravity.BOTTOM
            params.setMargins(
                0, -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    resources.displayMetrics
                ).toInt(),
                0, -TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    15f,
                    resources.displayMetrics
                ).toInt()
            )
            addView(it, params)
        }
    }

    /**
     * In landscape the sides get 15 dp and the outer edges (header top, footer bottom) get 18 dp.
     * In other orientations every padded edge gets 15 dp. At density 3.0 that is 45 px and 54 px.
     */
    fun changeLayout(orientation: Int) {
        val density = resources.displayMetrics.density

        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val sidePadding = (15f * density).toInt()
                val bottomPadding = (18f * density).toInt()

                headerRow.setPadding(sidePadding, bottomPadding, sidePadding, 0)
                footerRow.setPadding(sidePadding, 0, sidePadding, bottomPadding)
            }
            else -> {
                val padding = (15f * density).toInt()

                headerRow.setPadding(padding, padding, padding, 0)
                footerRow.setPadding(padding, 0, padding, padding)
            }
        }
    }

    /**
     * A requested visibility applies only when a captured frame exists; otherwise the overlay is
     * forced to INVISIBLE.
     */
    private fun setCaptureOverlayVisibility(visibility: Int) {
        if (captureShown) {
            captureView.visibility = visibility
        } else {
            captureView.visibility = View.INVISIBLE
        }
    }

    override fun onPrepared(durationInMillisecs: Int) {
        SSCoreLogger.DEVELOPMENT.debug("onPrepared: durationMs=$durationInMillisecs")
        listener?.onPlayerPrepared(this)
    }

    override fun onBuffering(progressPercent: Int) {
        SSCoreLogger.DEVELOPMENT.debug("onBuffering: $progressPercent%")
        listener?.onPlayerBuffering(this, progressPercent)
    }

    override fun onProgress(progressMilliSeconds: Int, bufferMilliSeconds: Int) {
        listener?.onPlayerProgress(this, progressMilliSeconds, bufferMilliSeconds)

        // The listener is notified before the bar is updated.
        progressBar?.setProgress(progressMilliSeconds, bufferMilliSeconds)
    }

    override fun onCompleted() {
        // The frame is set even when no end card follows, but it is displayed only through
        // `setCaptureOverlayVisibility`.
        videoView.capture?.let { captured ->
            SSCoreLogger.DEVELOPMENT.debug("setCaptureImage: captured frame ${captured.width}x${captured.height}")
            captureView.setImageBitmap(captured)
            captureShown = true
        }
        // A non-null result from the listener supplies the end card and the placement choice; a
        // null result adds no card and leaves the overlay hidden.
        listener?.onPlayerCompleted(this)?.let {

            // A card from an earlier completion is removed first, so at most one end card is
            // attached.
            endCardView?.let { removeView(it) }

            // captureView を表示する
            // 補足: removeEndCard() で不可視に戻す
            setCaptureOverlayVisibility(View.VISIBLE)

            val view: View = it.createEndCard(context)
            endCardView = view

            val layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT)

            val containsWebView = view.containsWebView()
            // WebView ならば controlLayout 上へ追加する
            if (containsWebView || it.shouldHideControlLayout()) {
                addView(view, layoutParams)
                hideControlLayout() // controlLayout の visibility を View.INVISIBLE に変える
            } else {
                addView(view, indexOfChild(controlLayout), layoutParams)
            }

            listener?.onEndCardShown(this, containsWebView)
        }

        // In tiny mode the sound button stays visible after completion.
        if (!isTiny) {
            hideSoundButton()
        }
    }

    override fun onError(error: SSCorePlayerError) {
        listener?.onPlayerError(this, error)
    }

    /**
     * The controls come back and the overlay hides, but the captured bitmap is kept until
     * `release`.
     */
    fun removeEndCard() {
        endCardView?.let { removeView(it) }
        endCardView = null

        showControlLayout()
        setCaptureOverlayVisibility(View.INVISIBLE)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = videoView.videoWidth
        val h = videoView.videoHeight

        // With a known video size and an AT_MOST height, the height becomes exact at width × h /
        // w, capped by the available height, using integer division. Example: width 1080 and video
        // 1920×1080 give 1080 × 1080 / 1920 = 607, well under an AT_MOST limit of 2000.
        val newHeightMeasureSpec = if (
            w > 0 && h > 0 &&
            MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
        ) {
            MeasureSpec.makeMeasureSpec(
                min(MeasureSpec.getSize(widthMeasureSpec) * h / w, MeasureSpec.getSize(heightMeasureSpec)),
                MeasureSpec.EXACTLY
            )
        } else {
            heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    private fun View.containsWebView(): Boolean {
        // Depth-first search over the card's view tree that stops at the first WebView found.
        fun containsWebView(v: View?): Boolean {
            if (v is WebView) return true
            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    if (containsWebView(v.getChildAt(i))) return true
                }
            }
            return false
        }

        return containsWebView(this)
    }

    companion object {
        private fun forwardTouchToDetector(
            gd: GestureDetector,
            v: View,
            ev: MotionEvent
        ): Boolean {
            gd.onTouchEvent(ev)
            // Returns false so the event is not consumed here and the view's own touch handling
            // still runs.
            return false
        }
    }
}
