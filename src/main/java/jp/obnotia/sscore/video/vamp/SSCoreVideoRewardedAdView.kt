/*
 * Shows a rewarded video ad: a BasePlayerView fills the frame, and a sound button, an optional
 * info mark, a skip countdown, a close button, a link-text button and an optional install button
 * are placed in its header and footer rows. Player callbacks from the listener in init record
 * progress, clamp the skip offset once the duration is known, and on completion switch the overlay
 * to its end-card state. Taps are routed by clickable-area key and by isCompleted to
 * SSCoreVideoRewardedAdViewListener. Companion factories build the view, can wrap an end-card
 * context, and can attach the view to a parent. The video load is posted so that it runs after
 * construction.
 */
package jp.obnotia.sscore.video.vamp

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import jp.obnotia.sscore.logger.SSCoreLogger
import jp.obnotia.sscore.video.base.BasePlayerView
import jp.obnotia.sscore.video.base.BasePlayerViewListener
import jp.obnotia.sscore.video.base.ExternalAppLauncher
import jp.obnotia.sscore.video.base.SSCoreAdContext
import jp.obnotia.sscore.video.base.SSCoreEndCardContent
import jp.obnotia.sscore.video.base.SSCoreEndCardContext
import jp.obnotia.sscore.video.base.SSCoreInfoContext
import jp.obnotia.sscore.video.base.SSCoreObstructionViewType
import kotlin.math.max
import kotlin.math.min

/**
 * The constructor is private, so instances come only from the companion's create and addTo
 * overloads.
 */
class SSCoreVideoRewardedAdView private constructor(
    context: Context,
    private val videoUri: Uri,
    private val endCardContent: SSCoreEndCardContent?,
    private val infoContext: SSCoreInfoContext?,
    private val adContext: SSCoreAdContext?,
    private val muted: Boolean,
    private val showCountDown: Boolean,
    private val initialSkipOffsetMs: Int
) : FrameLayout(context) {

    /**
     * Every overlay control is added to this view's header or footer row, and pause, resume,
     * release and changeLayout all delegate to it.
     */
    private val playerView: BasePlayerView
    /**
     * This lateinit field is assigned in setupVAMPComponents during init, and showEndCard and
     * getObstructionView read it.
     */
    private lateinit var countDownView: CountDownView
    /**
     * This lateinit field is assigned before setupInstallButton runs, which matters because that
     * method calls hide on it.
     */
    private lateinit var linkTextButton: LinkTextButton
    /**
     * This stays null unless adContext supplies an install config. When it is set, showEndCard
     * points the clickable area at the "install" key instead of showing the link text.
     */
    private var installButton: InstallButton? = null

    var listener: SSCoreVideoRewardedAdViewListener? = null

    /**
     * Only onCompleted sets this, and nothing resets it. Before it is set, ad-area taps resume
     * playback and install taps never reach the listener.
     */
    private var isCompleted = false
    private var currentMs = 0
    private var durationMs = 0
    /**
     * This holds the caller's raw value until onPrepared replaces it with the clamped one, so a
     * read before preparation sees the unclamped offset.
     */
    private var adjustedSkipOffsetMs = initialSkipOffsetMs

    init {
        val playerViewListener = object : BasePlayerViewListener {
            override fun onPrepared(durationMs: Int) {
                this@SSCoreVideoRewardedAdView.durationMs = durationMs
                // For example, a 5000 ms offset with a 3000 ms video becomes 3000, and with a 400
                // ms video it becomes 1000. The upper bound is never below 1000, so coerceIn
                // always gets a valid range.
                adjustedSkipOffsetMs = adjustSkipOffset(initialSkipOffsetMs, durationMs)
            }

            // Each progress tick overwrites both values, so getRemainingMs follows the latest
            // report.
            override fun onProgress(currentMs: Int, durationMs: Int) {
                this@SSCoreVideoRewardedAdView.currentMs = currentMs
                this@SSCoreVideoRewardedAdView.durationMs = durationMs
            }

            override fun onCompleted(isEndCardClickable: Boolean) {
                isCompleted = true
                showEndCard(isEndCardClickable)
            }

            // "install" is the key that showEndCard sets when an install button exists, and any
            // other key counts as a general ad click.
            override fun onClickableAreaClicked(key: String) {
                if (key == "install") onInstallAreaClick() else onAdClick()
            }
        }

        SSCoreLogger.DEVELOPMENT.debug("Initializing with videoURL=$videoUri")

        // Touches are not split among children, so a second finger cannot press a different
        // control while one is held.
        setMotionEventSplittingEnabled(false)

        playerView = BasePlayerView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            listener = playerViewListener
        }
        addView(playerView)

        // This must run after playerView exists, because it places controls into that view's
        // header and footer rows.
        setupVAMPComponents()

        SSCoreLogger.DEVELOPMENT.debug("Scheduling video load with muted=$muted")
        // Loading is posted rather than done here, so it runs after the constructor and factory
        // return, and the caller can set listener first.
        post { loadVideo(this) }
    }

    private fun setupVAMPComponents() {
        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: start")

        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: adding SoundButton")
        playerView.addSoundButton()

        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: adding iMarkButton")
        // The info mark is added only when infoContext is present, and its URL taps go to
        // navigateToUrl rather than to the listener.
        infoContext?.let { ctx ->
            playerView.addIMarkButton(ctx) { url -> navigateToUrl(url) }
            SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: addIMarkButton returned")
        } ?: SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: infoContext is null, skipping iMarkButton")

        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: creating CountDownView")
        // The countdown sits at the top end of the header row, and tapping it skips through
        // onSkipClicked.
        countDownView = CountDownView.addTo(playerView.headerRow, Gravity.TOP or Gravity.END, showCountDown).apply {
            setListener { onSkipClicked() }
        }
        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: CountDownView added")

        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: adding CloseButton")
        playerView.addCloseButton { onCloseClicked() }

        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: creating LinkTextButton")
        // The link-text button sits at the bottom end of the footer row, the same corner the
        // install button uses.
        linkTextButton = LinkTextButton.addTo(playerView.footerRow, Gravity.BOTTOM or Gravity.END).apply {
            setOnClickListener { onLinkTextClicked(this@SSCoreVideoRewardedAdView, it) }
        }
        // At this point installButton is still null, so setLinkText does not hide the button yet;
        // setupInstallButton hides it right afterward.
        adContext?.linkText?.let { setLinkText(it) }

        setupInstallButton(adContext?.installButtonConfig)
        SSCoreLogger.DEVELOPMENT.debug("setupVAMPComponents: end")
    }

    private fun setupInstallButton(installConfig: SSCoreAdContext.InstallButtonConfig?) {
        installConfig?.also {
            SSCoreLogger.DEVELOPMENT.debug("setupInstallButton: installConfig exists")
            val pmpConfig = adContext?.pmpConfig
            // With a PMP config the height is hSize * 6 + 5, truncated: hSize 2 gives 17, and
            // hSize 1.5 gives 14. Without one, the default texts and a height of 5 are used.
            val (buttonLine, buttonLineExtra, buttonHeight) = if (pmpConfig != null) {
                SSCoreLogger.DEVELOPMENT.debug("setupInstallButton: PMP config exists")
                val line = pmpConfig.ctaButtonText
                val lineExtra = pmpConfig.ctaButtonTextExtra
                val h = pmpConfig.hSize * 6f + 5f
                Triple(line, lineExtra, h.toInt())
            } else {
                SSCoreLogger.DEVELOPMENT.debug("setupInstallButton: using default button text")
                val line = it.defaultButtonText
                val lineExtra = it.defaultButtonTextExtra
                Triple(line, lineExtra, 5)
            }

            val button = InstallButton(
                context = context,
                buttonLine = buttonLine,
                buttonLineExtra = buttonLineExtra,
                buttonHeight = buttonHeight,
                listener = { isAutoInstall -> onInstallButtonClicked(isAutoInstall) }
            ).apply {
                layoutParams = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM or Gravity.END
                    // This converts 5 dp to pixels, so a display density of 2.0 gives a 10-pixel
                    // margin on the right and bottom.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        5f,
                        resources.displayMetrics
                    ).toInt()
                    setMargins(0, 0, margin, margin)
                }

                // Only an explicit false hides the button while the video plays. With no PMP
                // config, or with true, it is visible from the start, and a clickable end card
                // shows it later.
                if (pmpConfig?.enableOnPlaying == false) {
                    visibility = View.GONE
                }
            }

            playerView.footerRow.addView(button)
            this.installButton = button
            // The link text is hidden because the install button takes its bottom-end spot in the
            // footer.
            linkTextButton.hide()
            SSCoreLogger.DEVELOPMENT.debug("setupInstallButton: InstallButton created and added")
        }
    }

    // Keeps the skip offset between 1 s and the shorter of 120 s and the video duration.
    private fun adjustSkipOffset(skipOffsetMs: Int, durationMs: Int): Int =
        skipOffsetMs.coerceIn(1000, max(1000, min(120000, durationMs)))

    /**
     * A launch failure is logged and swallowed, so neither the caller nor the listener learns of
     * it.
     */
    private fun navigateToUrl(url: String) {
        try {
            ExternalAppLauncher.startApp(context, url)
            SSCoreLogger.DEVELOPMENT.debug("navigateToUrl: successfully launched for url=$url")
        } catch (e: ExternalAppLauncher.NotLaunchException) {
            SSCoreLogger.DEVELOPMENT.error("navigateToUrl: failed to navigate to url=$url", e)
        }
    }

    private fun onAdClick() {
        SSCoreLogger.DEVELOPMENT.debug("onAdClick: called, isCompleted=$isCompleted")
        // Before completion, a tap on the ad resumes playback instead of opening the click-through
        // page.
        if (!isCompleted) {
            SSCoreLogger.DEVELOPMENT.debug("onAdClick: not completed, resuming playback")
            playerView.play()
            return
        }
        val clickThroughUrl = adContext?.clickThroughUrl
        // A null or empty click-through URL makes the tap do nothing.
        if (!clickThroughUrl.isNullOrEmpty()) {
            listener?.onAdClicked(this, clickThroughUrl)
        }
    }

    private fun onCloseClicked() {
        // The listener is told first, and only then is the player released.
        listener?.onClosed(this)
        release()
    }

    private fun onInstallAreaClick() {
        SSCoreLogger.DEVELOPMENT.debug("onInstallAreaClick: called, isCompleted=$isCompleted")
        // Unlike onAdClick, a tap here before completion has no effect at all, not even resuming
        // playback.
        if (!isCompleted) {
            SSCoreLogger.DEVELOPMENT.debug("onInstallAreaClick: not completed, ignoring")
            return
        }
        val landingPageUrl = adContext?.installButtonConfig?.landingPageUrl
        if (!landingPageUrl.isNullOrEmpty()) {
            // The auto-install flag comes from the install button when there is one and is false
            // otherwise.
            listener?.onInstallButtonClicked(this, landingPageUrl, installButton?.isAutoInstall ?: false)
        }
    }

    private fun onInstallButtonClicked(isAutoInstall: Boolean) {
        SSCoreLogger.DEVELOPMENT.debug("onInstallButtonClicked: isAutoInstall=$isAutoInstall, isCompleted=$isCompleted")
        // Before completion, the listener is not called, whatever the button's flag is.
        if (!isCompleted) {
            SSCoreLogger.DEVELOPMENT.debug("onInstallButtonClicked: not completed, toggle only")
            return
        }
        val landingPageUrl = adContext?.installButtonConfig?.landingPageUrl
        if (!landingPageUrl.isNullOrEmpty()) {
            listener?.onInstallButtonClicked(this, landingPageUrl, isAutoInstall)
        }
    }

    private fun onSkipClicked() {
        // The player seeks to its end before the listener hears of the skip.
        playerView.seekToEnd()
        listener?.onSkipped(this)
    }

    private fun showEndCard(isEndCardClickable: Boolean) {
        SSCoreLogger.DEVELOPMENT.debug("showEndCard: called (isEndCardClickable=$isEndCardClickable)")
        // In end-card state the countdown and sound button are hidden and the info mark and close
        // button are shown.
        countDownView.hide()
        playerView.hideSoundButton()
        playerView.showIMarkButton()
        playerView.showCloseButton()
        // For a non-clickable end card, the clickable area and link text are hidden, while the
        // install button keeps whatever visibility it had.
        if (!isEndCardClickable) {
            playerView.hideClickableArea()
            linkTextButton.hide()
            SSCoreLogger.DEVELOPMENT.debug("showEndCard: endcard is not clickable, hiding clickable elements")
            return
        }
        installButton?.show()
        if (installButton != null) {
            SSCoreLogger.DEVELOPMENT.debug("showEndCard: InstallButton exists, switching to KEY_INSTALL")
            playerView.setClickableAreaKey("install")
        } else {
            SSCoreLogger.DEVELOPMENT.debug("showEndCard: showing LinkTextButton")
            linkTextButton.show()
        }
        SSCoreLogger.DEVELOPMENT.debug("showEndCard: completed")
    }

    /**
     * This is public and can be called after setup. When an install button exists, the link text
     * is hidden again so that it never shows beside that button.
     */
    fun setLinkText(linkText: String?) {
        linkTextButton.setLinkText(linkText)
        installButton ?: return
        linkTextButton.hide()
    }

    /**
     * This returns false when there is no end card or the end card is not a VAMPEndCardContent.
     */
    fun canGoBack(): Boolean = (endCardContent as? VAMPEndCardContent)?.canGoBack() ?: false
    fun goBack() {
        (endCardContent as? VAMPEndCardContent)?.goBack()
    }

    fun pause() {
        playerView.pause()
    }

    fun resume() {
        playerView.play()
    }

    fun release() {
        playerView.release()
    }

    fun changeLayout(orientation: Int) {
        playerView.changeLayout(orientation)
    }

    fun getFooterRow(): FrameLayout = playerView.footerRow

    /**
     * This view owns the countdown itself; every other obstruction type is looked up in the
     * player.
     */
    fun getObstructionView(type: SSCoreObstructionViewType): View? =
        when (type) {
            SSCoreObstructionViewType.COUNT_DOWN_VIEW -> countDownView
            else -> playerView.getObstructionView(type)
        }

    fun getAdjustedSkipOffsetMs(): Int = adjustedSkipOffsetMs
    fun getCurrentMs(): Int = currentMs
    fun getDurationMs(): Int = durationMs
    /**
     * The result is clamped at zero, so a position of 31000 ms in a 30000 ms video gives 0 rather
     * than a negative value.
     */
    fun getRemainingMs(): Int = max(durationMs - currentMs, 0)

    companion object {

        // This builds the view through create and adds it to the parent filling both dimensions.
        // The skip offset defaults to 5000 ms.
        @JvmStatic
        fun addTo(
            parent: ViewGroup,
            videoUri: Uri,
            endCardContent: SSCoreEndCardContent? = null,
            infoContext: SSCoreInfoContext? = null,
            adContext: SSCoreAdContext? = null,
            muted: Boolean = false,
            showCountDown: Boolean = true,
            initialSkipOffsetMs: Int = 5 * 1_000
        ): SSCoreVideoRewardedAdView {
            // Because the argument is an SSCoreEndCardContent, this call resolves to the create
            // overload that passes it through unwrapped.
            val adView = create(
                parent.context,
                videoUri,
                endCardContent,
                infoContext,
                adContext,
                muted,
                showCountDown,
                initialSkipOffsetMs
            )

            parent.addView(
                adView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            return adView
        }

        @JvmStatic
        fun create(
            context: Context,
            videoUri: Uri,
            endCardContent: SSCoreEndCardContent? = null,
            infoContext: SSCoreInfoContext? = null,
            adContext: SSCoreAdContext? = null,
            muted: Boolean = false,
            showCountDown: Boolean = true,
            initialSkipOffsetMs: Int = 5 * 1_000
        ): SSCoreVideoRewardedAdView {
            return SSCoreVideoRewardedAdView(
                context,
                videoUri,
                endCardContent,
                infoContext,
                adContext,
                muted,
                showCountDown,
                initialSkipOffsetMs
            )
        }

        // This matches the first addTo but takes an SSCoreEndCardContext, which the matching
        // create overload wraps.
        @JvmStatic
        fun addTo(
            parent: ViewGroup,
            videoUri: Uri,
            endCardContext: SSCoreEndCardContext?,
            infoContext: SSCoreInfoContext? = null,
            adContext: SSCoreAdContext? = null,
            muted: Boolean = false,
            showCountDown: Boolean = true,
            initialSkipOffsetMs: Int = 5 * 1_000
        ): SSCoreVideoRewardedAdView {
            // Because endCardContext is an SSCoreEndCardContext, this call resolves to the
            // wrapping create overload.
            val adView = create(
                parent.context,
                videoUri,
                endCardContext,
                infoContext,
                adContext,
                muted,
                showCountDown,
                initialSkipOffsetMs
            )

            parent.addView(
                adView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            return adView
        }

        @JvmStatic
        fun create(
            context: Context,
            videoUri: Uri,
            endCardContext: SSCoreEndCardContext?,
            infoContext: SSCoreInfoContext? = null,
            adContext: SSCoreAdContext? = null,
            muted: Boolean = false,
            showCountDown: Boolean = true,
            initialSkipOffsetMs: Int = 5 * 1_000
        ): SSCoreVideoRewardedAdView {
            // A context is wrapped only when hasValidEndCard is true; a null or invalid context
            // gives no end card, and canGoBack then returns false.
            val endCardContent = endCardContext?.takeIf { it.hasValidEndCard() }?.let { VAMPEndCardContent(it) }
            val adView = SSCoreVideoRewardedAdView(
                context,
                videoUri,
                endCardContent,
                infoContext,
                adContext,
                muted,
                showCountDown,
                initialSkipOffsetMs
            )

            // Without an end card there is nothing to connect, so the view is returned as is.
            endCardContent ?: return adView

            // Closing the end card takes the same path as the close button: the listener's
            // onClosed, then release.
            endCardContent.setCloseListener {
                adView.onCloseClicked()
            }

            return adView
        }

        // The link text's click, which unnamed.TaggedClickListener kind 11 calls as a.
        @JvmStatic @JvmName("a")
        fun onLinkTextClicked(adView: SSCoreVideoRewardedAdView, view: View) {
            // If no listener is set, the tap is dropped.
            adView.listener?.onLinkTextTapped(adView)
        }

        private fun loadVideo(adView: SSCoreVideoRewardedAdView) {
            SSCoreLogger.DEVELOPMENT.debug("Now loading video")
            // Muting is applied right after the load, using the flag given to the factory.
            adView.playerView.load(adView.videoUri)
            adView.playerView.setMuted(adView.muted)
        }
    }
}
