/*
 * Hosts the AR view: it builds ARYama over two GL surface views, sends touches through three
 * gesture detectors to ARYama, and wires the buttons to popup menus, date and time dialogs,
 * hold-to-step buttons and the time slider. The engine calls back through methods such as
 * setNeedsDisplay, drawCircle, setCenter, setScale and cameraShot. Most of these post to the main
 * looper and check _binding again when they run, because the view may be gone by then. The
 * companion holds state shared by every instance (instance, pauseF, cameraPreview, cameraPhotoBmp)
 * and the @JvmStatic functions that fill the menus and act on their items. onResume starts the
 * surfaces, the gyro, ARYama, a new camera view and the ad load; onPause undoes this in reverse;
 * onDestroyView nulls the binding last.
 */
package com.vallaza.ARYamaNavi

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ThumbnailUtils
import android.os.Build
import android.view.Surface
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.lifecycleScope
import java.nio.ByteOrder
import kotlin.jvm.internal.Ref
import kotlin.math.atan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.sync.Mutex
import unnamed.ARYamaNaviBinding
import unnamed.DefaultValueSupplier
import unnamed.MenuActionHandler
import unnamed.MenuItemDispatcher
import unnamed.TaggedClickListener

/**
 * The AR screen, tag "MAIN" in R.id.maincontainer: the engine's main and UI layers over the camera,
 * with the time controls, the menus and the toasts. ARYama is its bridge to the engine.
 */
class ARYamaNaviFragment : Fragment() {

    /**
     * Non-null only from onCreateView until the end of onDestroyView. Posted runnables, animator
     * listeners and the companion's helpers read it with ?. and do nothing when it is null.
     */
    var _binding: ARYamaNaviBinding? = null
    /**
     * Throws when the view is gone, so use it only on paths that run while the view exists, such
     * as listeners set in onViewCreated.
     */
    private val binding get() = _binding!!

    /**
     * Each new view gets a new ARYama in onViewCreated, and onDestroyView calls the old one's
     * onDestroy; until then it is null and every ?. call on it does nothing.
     */
    var arYama: ARYama? = null
    /**
     * The view in cameraContainer that shows the live camera or an album photo; onPause and
     * onCameraError remove it and set this to null, and restartCamera and openPhoto replace it.
     */
    var cameraView: GLCameraSurfaceView? = null
    /**
     * Filled by loadMainPhoto inside createPhoto, then stretched over the whole camera photo.
     */
    var mainPhotoBmp: Bitmap? = null

    /**
     * dispNowButton lives here rather than in the view, so onViewCreated can restore the Now
     * button when the view is made anew.
     */
    val viewModel: YamaViewModel by ViewModelLazy(YamaViewModel::class, ActivityStoreProducer(this), ActivityFactoryProducer(this))

    /** The album photo mode's picker, as the settings' album entry has it. */
    val imagePicker = SettingsFragment.registerImagePicker(this)

    // The hold buttons: repeatCount counts the repeats of the held button, its handler posts them.
    var repeatCount = 0
    /**
     * ACTION_DOWN calls stopHold before it sets one of these, so at most one is non-null at a
     * time; stopHold clears all their queued runnables and nulls both.
     */
    var mFwdHandler: Handler? = null
    var mRevHandler: Handler? = null

    // The time slider: a value kept still for a moment is held when the finger lifts.
    var holdSliderValue = 0f
    /**
     * Each user move cancels this timer and schedules SliderValueTask 500 ms later, so the task
     * runs only if the slider stays still for that long; lifting the finger cancels it.
     */
    private var sliderTimer: Timer? = null

    /**
     * The head of the list is the message on screen. setToast starts showing only when the list
     * goes from empty to one entry, so a message added while another shows waits its turn.
     */
    val toastTexts = mutableListOf<String>()

    /**
     * Set by a successful load and read by showInterstitialAd; loadInterstitialAd loads only while
     * this is null, and a failed load leaves it null so the next call tries again.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Becomes true when an ad is shown; while it is true, showInterstitialAd returns without
     * showing another.
     */
    var showInterstitialAdF = false
    /**
     * Wall-clock milliseconds, since it is compared with Date().time; once fullscreenAdFirstF is
     * false, the interval is counted from this value.
     */
    var fullscreenAdCloseTime = 0L

    /** The slider popup shown now, if any. */
    var seekBarPopup: PopupWindow? = null
        /**
         * Only showSeekBarPopup replaces it, and it dismisses the previous popup first.
         */
        private set

    /** The menu shown now, if any. */
    var popup: PopupMenu? = null
        /**
         * showMenu keeps at most one menu open; the dismiss listener clears this only while it
         * still points at the menu being dismissed.
         */
        private set

    /**
     * Native methods from the library that the activity's companion loads; their signatures must
     * match what that library exports.
     */
    external fun startGyroCpp()
    external fun openStillCpp()
    external fun fwdButtonTappedCpp()
    external fun revButtonTappedCpp()
    /**
     * The activity's setPreference and the compass menu call this with a key and a float, for
     * example "compass" with 1f or 0f.
     */
    external fun setFloatPreferenceCpp(key: String, value: Float)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set on every new view, so the companion's getInstance and fadeIn reach the newest AR
        // screen; it is never cleared when the view goes.
        instance = this
        // attachToParent is false because the fragment manager adds the root to the container
        // itself.
        _binding = ARYamaNaviBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The touch listeners consume events without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ARYama gets this fragment, and its onViewCreated runs before the detectors are built on
        // it as their listener.
        val arYama = ARYama(this)
        this.arYama = arYama
        arYama.onViewCreated()

        val scaleDetector = ScaleGestureDetector(requireContext(), arYama)
        val rotationDetector = RotationGestureDetector(arYama)
        val tapDetector = TapGestureDetector(requireContext(), arYama)
        // Every event goes to all three detectors and then to ARYama.onTouch; only onTouch's
        // result is returned, so a pinch or a rotation also reaches onTouch.
        binding.uiSurfaceView.setOnTouchListener { v, event ->
            scaleDetector.onTouchEvent(event)
            rotationDetector.onTouchEvent(event)
            tapDetector.onTouchEvent(event)
            arYama.onTouch(v, event)
        }

        // Each button opens a PopupMenu filled by a handler object; showMenu dismisses any menu
        // already open.
        binding.displayMenuButton.setOnClickListener { showMenu(it, AddDisplayMenuHandler(this)) }
        binding.settingsMenuButton.setOnClickListener { showMenu(it, AddSettingsMenuHandler(this)) }
        binding.popupMenuButton.setOnClickListener { showMenu(it, MenuPopupAction(this)) }
        binding.compassButton.setOnClickListener { showMenu(it, MenuActionHandler(this, 1)) }
        binding.followButton.setOnClickListener { showFollowSheet() }
        // The Follow button's look is set from LocationManager.follow right away; after that the
        // activity's refreshFollowButton keeps it current.
        refreshButton(binding.followButton, this)

        binding.dateButton.setOnClickListener { showDateDialog() }
        binding.timeButton.setOnClickListener { showTimeDialog() }
        binding.nowButton.setOnClickListener { resetTime() }
        // onHoldButton returns true for every event, so these buttons consume all their touches.
        binding.fwdButton.setOnTouchListener { _, event -> onHoldButton(event, true) }
        binding.revButton.setOnTouchListener { _, event -> onHoldButton(event, false) }
        binding.timeSlider.setOnSeekBarChangeListener(TimeSliderListener())
        // Restores the Now button from the view model, because a recreated view starts from the
        // layout's state.
        binding.nowButton.visibility = if (viewModel.dispNowButton) View.VISIBLE else View.INVISIBLE

        // The shutter first tells the engine to open a still (openStillCpp) and then runs
        // cameraShot.
        binding.shutterButton.setOnClickListener { cameraStill() }
    }

    override fun onResume() {
        super.onResume()
        // pauseF is static; it is cleared here and set in onPause and cameraShot.
        pauseF = false
        binding.mainSurfaceView.onResume()
        binding.uiSurfaceView.onResume()
        startGyroCpp()
        arYama?.onResume()
        // A new camera view is made on every resume, because onPause removed the old one.
        with(CreateCameraViewTask) { createCameraView(lifecycleScope) }
        // Returns at once when an ad is already loaded or interstitials are off.
        loadInterstitialAd()
    }

    override fun onPause() {
        pauseF = true
        // The camera view is paused and removed before ARYama and the surfaces pause, and the next
        // onResume builds a fresh one.
        cameraView?.let { it.onPause(); _binding?.cameraContainer?.removeView(it) }
        cameraView = null
        arYama?.onPause()
        binding.mainSurfaceView.onPause()
        binding.uiSurfaceView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // ARYama and the surfaces are torn down, stopHold stops the repeat runnables so none fires
        // on a dead view, and open popups close. _binding is nulled only after super, so every
        // step above can still use binding.
        arYama?.onDestroy()
        binding.mainSurfaceView.onDestroyView()
        binding.uiSurfaceView.onDestroyView()
        stopHold()
        popup?.dismiss()
        seekBarPopup?.dismiss()
        super.onDestroyView()
        _binding = null
    }

    // ---- the engine's requests (through ARYama) ----

    /** Asks the main (0) or UI (1) layer to draw; false when the view is gone. */
    fun setNeedsDisplay(i: Int): Boolean {
        val b = _binding ?: return false
        // Any value other than 0 redraws the UI layer.
        if (i == 0) b.mainSurfaceView.requestRender() else b.uiSurfaceView.requestRender()
        return true
    }

    /** The circle the engine draws where a tap landed: it shrinks away and is removed. */
    fun drawCircle(cenX: Float, cenY: Float, radius: Float, radius2: Float) {
        // Views may only be changed on the main thread, so the work is posted; the binding is
        // checked inside because the view may be gone by the time it runs.
        Handler(Looper.getMainLooper()).post {
            val b = _binding ?: return@post
            val circle = CircleTapView(requireContext())
            circle.radius = radius
            // With cenX 300, cenY 500 and radius 40, the view is 80×80 with margins 260 and 460,
            // so its centre sits on the tap.
            val size = (2 * radius).toInt()
            val params = FrameLayout.LayoutParams(size, size)
            params.leftMargin = (cenX - radius).toInt()
            params.topMargin = (cenY - radius).toInt()
            b.root.addView(circle, params)
            circle.start()
            // Removed once animation_2 has run its course; the parent is checked because the whole
            // view may already be gone.
            Handler(Looper.getMainLooper()).postDelayed({ (circle.parent as? ViewGroup)?.removeView(circle) }, circle.animation_2.duration)
        }
    }

    /** The camera image follows the engine's zoom: it is scaled about the engine's centre. */
    fun setCenter(x: Float, y: Float) {
        Handler(Looper.getMainLooper()).post {
            _binding?.cameraContainer?.pivotX = x
            _binding?.cameraContainer?.pivotY = y
        }
    }

    /**
     * Together with the pivot from setCenter, a scale of 2 doubles the camera image about the
     * engine's centre, so it keeps in line with the engine's zoom.
     */
    fun setScale(scale: Float) {
        Handler(Looper.getMainLooper()).post {
            _binding?.cameraContainer?.scaleX = scale
            _binding?.cameraContainer?.scaleY = scale
        }
    }

    /** The main layer's size is set: with the AR screen on top, the screen goes full again. */
    fun setScreen() {
        // fullScreen cancels any pending hide and starts the wait again.
        Handler(Looper.getMainLooper()).post { (activity as? ARYamaNaviActivity)?.fullScreen() }
    }

    fun onPlayCamera() {
        // cameraPreview is static; the mode item's toggle and its check mark read it.
        cameraPreview = true
        Handler(Looper.getMainLooper()).post { cameraView?.play() }
    }

    fun onPauseCamera() {
        cameraPreview = false
        Handler(Looper.getMainLooper()).post { cameraView?.pause() }
    }

    /** The shutter: the button is held grey until the shot is saved. */
    fun cameraShot() {
        // pauseF is set at once; the shutter's grey state and the progress ring are posted to the
        // main thread.
        pauseF = true
        Handler(Looper.getMainLooper()).post {
            _binding?.shutterButton?.isEnabled = false
            _binding?.shutterButton?.background?.setTint(Color.GRAY)
            _binding?.thumbnailProgress?.visibility = View.VISIBLE
        }
        // Keeps the screen orientation fixed while the shot is being made.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        lifecycleScope.launch { cameraShotSub(this, false, true) }
    }

    fun cameraStill() {
        openStillCpp()
        cameraShot()
    }

    fun onMapButtonTapped(view: View?) {
        // The view argument is ignored; the map screen's class name comes from
        // LocationManager.mapScreen and opens under the tag "MAP".
        openScreen(LocationManager.mapScreen(requireContext()), "MAP")
    }

    // ---- the interstitial (interstitial_intervalA > 0 hides the banner for it) ----

    /** In interstitial mode, an interstitial of unit ad_unitIDEnd is loaded when there is none. */
    fun loadInterstitialAd() {
        // An interval of 0 or less turns interstitials off. The callback overrides only
        // onAdLoaded, so a failed load leaves interstitialAd null.
        if (RemoteConfig.getLongValue("interstitial_intervalA") <= 0L || interstitialAd != null) return
        InterstitialAd.load(requireContext(), RemoteConfig.getValue("ad_unitIDEnd"), AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The full-screen callback is attached before the ad is stored, so it is in place
                // for any later show.
                ad.fullScreenContentCallback = InterstitialFullScreenCallback(this@ARYamaNaviFragment)
                interstitialAd = ad
            }
        })
    }

    /**
     * The last screen over the AR screen closed: the interstitial shows, the first one
     * interstitial_firsttimeA seconds after the start, the next ones interstitial_intervalA seconds
     * after the last one closed.
     */
    fun showInterstitialAd() {
        // Without an ad, a load starts instead and nothing shows this time.
        val ad = interstitialAd ?: return loadInterstitialAd()
        // The first wait is measured from process start (elapsedRealtime and
        // getStartElapsedRealtime both count milliseconds since boot); later waits use wall-clock
        // milliseconds since the last close.
        val (waited, wait) = if (fullscreenAdFirstF) {
            SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime() to RemoteConfig.getLongValue("interstitial_firsttimeA")
        } else {
            Date().time - fullscreenAdCloseTime to RemoteConfig.getLongValue("interstitial_intervalA")
        }
        // The config values are in seconds: with an interval of 180, waited must reach 180000 ms,
        // so at 120000 the method returns without showing.
        if (showInterstitialAdF || waited < wait * 1000) return
        showInterstitialAdF = true
        ad.show(requireActivity())
    }

    // ---- time controls ----

    private fun simulatedCalendar(): Calendar {
        val cal = Calendar.getInstance()
        // Seconds since 1970 plus the offset give milliseconds: sec1970 1.0e9 with offset 3600
        // gives (1000003600)·1000 ms, an hour after the real time. Without an ARYama the calendar
        // stays at now.
        arYama?.let { cal.timeInMillis = ((it.sec1970 + it.offset1970) * 1000).toLong() }
        return cal
    }

    fun showDateDialog() {
        val cal = simulatedCalendar()
        // Calendar's month is zero-based, as DatePickerDialog expects; the listener gets the same
        // calendar.
        DatePickerDialog(requireContext(), DateDialogListener(cal, this),
            cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE)).show()
    }

    fun showTimeDialog() {
        val cal = simulatedCalendar()
        // The last argument true makes the picker use 24-hour time.
        TimePickerDialog(requireContext(), TimeDialogListener(cal, this),
            cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
    }

    fun resetTime() {
        arYama?.resetTime()
        viewModel.dispNowButton = false
        _binding?.nowButton?.visibility = View.INVISIBLE
        // Setting progress from code still fires onProgressChanged, which sets the time delta to 0
        // there; fromUser is false, so no hold timer starts.
        _binding?.timeSlider?.progress = SLIDER_CENTER
        startTimeAnime()
    }

    /** Shows the simulated time large in the middle, then fades it out. */
    fun startTimeAnime() {
        val b = _binding ?: return
        val text = ARYama.getDateTimeString(2, 1, simulatedCalendar().timeInMillis)
        b.timeText.text = text
        b.timeView.text = text
        b.timeText.alpha = 1f
        b.overlay.alpha = 1f
        b.timeText.visibility = View.VISIBLE
        b.overlay.visibility = View.VISIBLE
        // The Now button shows when the time isn't live: updates are stopped or there is an
        // offset. With no ARYama, the second test compares null with 0.0, which holds, so the
        // button shows.
        if (arYama?.updateTimeF == false || arYama?.offset1970 != 0.0) {
            viewModel.dispNowButton = true
            b.nowButton.visibility = View.VISIBLE
        }
        // The text and the overlay stay fully visible for 1.5 s and then fade out over 0.5 s;
        // TimeFadeEndListener acts when the text's fade ends.
        val textFade = ObjectAnimator.ofFloat(b.timeText, "alpha", 1f, 0f)
        textFade.startDelay = 1500
        textFade.duration = 500
        textFade.addListener(TimeFadeEndListener(this))
        val overlayFade = ObjectAnimator.ofFloat(b.overlay, "alpha", 1f, 0f)
        overlayFade.startDelay = 1500
        overlayFade.duration = 500
        // The start is posted, and relayStartTimeAnime skips it if the view has gone in the
        // meantime.
        Handler(Looper.getMainLooper()).post { relayStartTimeAnime(this, textFade, overlayFade) }
    }

    /** A hold button steps the engine's time once on touch, then again faster and faster while held. */
    private fun onHoldButton(event: MotionEvent, forward: Boolean): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Clears any repeats left from an earlier press before a new one starts.
                stopHold()
                repeatCount = 0
                // The first step happens on touch down itself; the posted runnable carries the
                // repeats.
                if (forward) fwdButtonTappedCpp() else revButtonTappedCpp()
                val handler = Handler(Looper.getMainLooper())
                if (forward) {
                    mFwdHandler = handler
                    handler.post(ForwardRepeatRunnable(this))
                } else {
                    mRevHandler = handler
                    handler.post(ReverseRepeatRunnable(this))
                }
                _binding?.timeLayout?.visibility = View.VISIBLE
                _binding?.timeView?.visibility = View.VISIBLE
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up or cancel ends the repeats, and the large time display shows where the steps
                // ended.
                stopHold()
                startTimeAnime()
            }
        }
        return true
    }

    private fun stopHold() {
        // Passing null removes every callback and message on these handlers.
        mFwdHandler?.removeCallbacksAndMessages(null)
        mRevHandler?.removeCallbacksAndMessages(null)
        mFwdHandler = null
        mRevHandler = null
    }

    fun vibrate(ms: Long) {
        // Returns without vibrating when the fragment is detached or no vibrator service exists.
        val vibrator = context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * The slider sets how fast the simulated time runs: from the centre, up to a minute per frame
     * either way. A value kept for half a second is held when the finger lifts; otherwise the
     * slider springs back to the centre.
     */
    private inner class TimeSliderListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // With a centre of 100: progress 150 gives 0.5, which is 30 s a frame; 0 gives −60 and
            // 200 gives +60.
            val value = (progress - SLIDER_CENTER) / SLIDER_CENTER.toFloat()
            arYama?.setTimeDelta(value * 60.0)
            // Only a user's moves start the hold timer; setting the progress from code (resetTime,
            // the speed items) only sets the delta.
            if (fromUser) {
                sliderTimer?.cancel()
                sliderTimer = Timer().also { it.schedule(SliderValueTask(this@ARYamaNaviFragment, value), 500) }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            _binding?.timeView?.visibility = View.VISIBLE
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            sliderTimer?.cancel()
            val value = (seekBar.progress - SLIDER_CENTER) / SLIDER_CENTER.toFloat()
            // Unless SliderValueTask has left the lifted value in holdSliderValue, the slider goes
            // back to the centre, and through onProgressChanged the delta becomes 0.
            if (value != holdSliderValue) {
                seekBar.progress = SLIDER_CENTER
            }
        }
    }

    // ---- toasts ----

    /** Queues a message; the toast button shows each in turn, fading in and out. */
    fun setToast(text: String) {
        toastTexts.add(text)
        // Only the first message starts the sequence; later ones wait in the list.
        if (toastTexts.size == 1) setToastSub()
    }

    fun setToastSub() {
        val b = _binding ?: return
        val text = toastTexts.firstOrNull() ?: return
        b.toastButton.text = text
        val fadeIn = ObjectAnimator.ofFloat(b.toastButton, "alpha", 0f, 1f)
        fadeIn.duration = 300
        fadeIn.addListener(ToastFadeInListener(b.toastButton))
        val fadeOut = ObjectAnimator.ofFloat(b.toastButton, "alpha", 1f, 0f)
        fadeOut.startDelay = 2000
        fadeOut.duration = 500
        fadeOut.addListener(ToastFadeOutListener(b.toastButton, this))
        // Played in sequence: fade in over 300 ms, stay 2000 ms (fadeOut's delay counts from the
        // end of fadeIn), fade out over 500 ms, so about 2.8 s per message.
        AnimatorSet().apply {
            playSequentially(fadeIn, fadeOut)
            start()
        }
    }

    // ---- menus ----

    fun showMenu(anchor: View, builder: (Menu) -> Any?) {
        // Any earlier menu closes first; the builder's return value is ignored.
        popup?.dismiss()
        val menu = PopupMenu(requireContext(), anchor)
        builder(menu.menu)
        // The identity check stops a late dismiss of an older menu from clearing the newer one.
        menu.setOnDismissListener { if (popup === it) popup = null }
        popup = menu
        menu.show()
    }

    /**
     * The string resource serves as both the item's id and its title; the handler is attached
     * through setOnMenuItemClickUserListener.
     */
    private fun addItem(menu: Menu, title: Int, handler: Function1<*, *>): MenuItem =
        ARYamaNaviFragmentKt.setOnMenuItemClickUserListener(menu.add(Menu.NONE, title, Menu.NONE, title), handler)

    fun addDisplayMenu(menu: Menu) {
        MenuItemDispatcher(this, 5).invoke(menu)
        MenuItemDispatcher(this, 6).invoke(menu)
        MenuItemDispatcher(this, 7).invoke(menu)
    }

    fun addSettingsMenu(menu: Menu) {
        MenuActionHandler(this, 4).invoke(menu)
        MenuActionHandler(this, 9).invoke(menu)
    }

    fun popupMenu(menu: Menu) {
        MenuActionHandler(this, 25).invoke(menu)
        MenuActionHandler(this, 26).invoke(menu)
    }

    /** Opens another screen over this one, in maincontainer, by its class name. */
    @JvmOverloads
    fun openScreen(className: String, tag: String, arguments: Bundle? = null) {
        val manager = parentFragmentManager
        // The default fragment factory builds the screen by its class name through its no-argument
        // constructor.
        val screen = manager.fragmentFactory.instantiate(requireContext().classLoader, className)
        screen.arguments = arguments
        // The screen is added, not replaced, so the AR screen stays underneath; on Back it pops
        // with a slide to the right and the AR screen reappears without an animation.
        manager.beginTransaction()
            .addToBackStack(tag)
            .setCustomAnimations(R.anim.slide_in_right, R.anim.no_anime, R.anim.no_anime, R.anim.slide_out_right)
            .add(R.id.maincontainer, screen, tag)
            .commit()
    }

    fun showFollowSheet() {
        val sheet = BottomSheetFragment()
        sheet.attachActivity(requireActivity())
        sheet.addMenu(R.string.FollowLocation) { setFollow(true) }
        sheet.addMenu(R.string.StopFollowing) { setFollow(false) }
        sheet.addCancelMenu(R.string.cancel) {}
        sheet.show(parentFragmentManager, BottomSheetFragment.TAG)
    }

    fun setFollow(follow: Boolean) {
        if (follow) ARYama.startFollowLocation() else ARYama.stopFollowLocation()
        // The toast reads LocationManager.follow after the call instead of the argument, so it
        // reports the state the call ends in.
        setToast(getString(if (LocationManager.follow) R.string.FollowLocation else R.string.StopFollowing))
    }

    /** A float preference shown as a slider in a small popup, from min in max steps; each change goes to the engine. */
    fun showSeekBarPopup(key: String, title: Int, min: Float, step: Float, max: Int, format: String, default: Float): PopupWindow {
        // Example: photo quality uses min 50, step 1, max 50, so the range is 50 to 100 and a
        // stored 95 puts the slider at 45; label size uses min 0, step 0.1, max 30, so the range
        // is 0.0 to 3.0.
        val context = requireContext()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.DKGRAY)
        layout.setPadding(32, 32, 32, 32)
        val titleText = TextView(context)
        titleText.setText(title)
        titleText.setTextColor(Color.WHITE)
        val valueText = TextView(context)
        valueText.setTextColor(Color.WHITE)
        val seekBar = SeekBar(context)
        seekBar.max = max
        val closeButton = Button(context)
        closeButton.setText(R.string.ok)
        layout.addView(titleText)
        layout.addView(valueText)
        layout.addView(seekBar)
        layout.addView(closeButton)
        // The focusable flag lets the popup take key input and close on a touch outside it.
        val window = PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val value = prefs.getFloat(key, default)
        valueText.text = String.format(format, value)
        seekBar.progress = ((value - min) / step).toInt()
        seekBar.setOnSeekBarChangeListener(SeekBarPopupListener(min, step, valueText, format, prefs, key, this))
        closeButton.setOnClickListener(TaggedClickListener(window, 0))
        // Only one slider popup is open at a time.
        seekBarPopup?.dismiss()
        seekBarPopup = window
        window.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        return window
    }

    // ---- the camera and the photos ----

    /** The saver of the last photo taken: its EXIF goes on the composed photo. */
    var imageSaver: ImageSaver? = null

    /** The device's quarter turns from its natural orientation, as the saved photo's orientation reads them. */
    fun getScreenRotation(): Int = when (activity?.display?.rotation) {
        // A quarter turn to 270° counts as −1, not 3, so the results run from −1 to 2; with no
        // activity or display the result is 0.
        Surface.ROTATION_90 -> 1
        Surface.ROTATION_180 -> 2
        Surface.ROTATION_270 -> -1
        else -> 0
    }

    /** Saves cameraPhotoBmp as taken, with the place and the orientation, then hands it to the callback. */
    suspend fun saveOriginalImage(callback: ((Bitmap?) -> Unit)?) {
        val cameraBmp = Ref.ObjectRef<Bitmap>()
        // The static cameraPhotoBmp is wrapped in a holder, and the rotation is taken at the
        // moment of the call.
        cameraBmp.element = cameraPhotoBmp
        saveOriginalImage(this, cameraBmp, callback, getScreenRotation())
    }

    /** The last photo's thumbnail by the shutter button; the progress ring then hides. */
    fun createThumbnail(bmp: Bitmap) {
        // extractThumbnail scales the photo and crops its centre to 128×128; showing it and hiding
        // the ring are posted to the main thread.
        val thumbnail = ThumbnailUtils.extractThumbnail(bmp, 128, 128)
        Handler(Looper.getMainLooper()).post {
            showBitmap(this, thumbnail)
            ThumbnailProgressHider(this).run()
        }
    }

    /** The composed photo: the AR layer drawn over the camera photo, saved with the photo's EXIF. */
    fun createPhoto(bmp: Bitmap, reflection: Boolean, multiScreen: Boolean) {
        // The bitmap work runs on the Default dispatcher.
        lifecycleScope.launch(Dispatchers.Default) {
            loadMainPhoto()
            // A mutable ARGB_8888 copy is made because Canvas needs a mutable bitmap; the input is
            // then recycled, so callers must not use bmp after this call.
            val composed = bmp.copy(Bitmap.Config.ARGB_8888, true)
            // Source rect null takes the whole AR bitmap and stretches it over the full photo.
            mainPhotoBmp?.let { Canvas(composed).drawBitmap(it, null, Rect(0, 0, composed.width, composed.height), null) }
            bmp.recycle()
            // EXIF comes from the last saver's output; with no saver or stream, the photo is saved
            // without EXIF maps or a byte order.
            val exif = imageSaver?.outputUri?.let { requireContext().contentResolver.openInputStream(it) }?.use { ExifInterface(it) }
            val exifUtility = ExifUtility()
            // screenRotation is the static field, not a value read now.
            savePhoto(this, composed, exif?.let { exifUtility.getAttributeMapArray(it) }, exif?.let { exifUtility.getByteOrder(it) }, screenRotation)
        }
    }

    fun saveComposeImage(bmp: Bitmap, exifhash: Array<HashMap<String, Any>>?, orderval: ByteOrder?, share: Boolean, deviceOri: Int): ImageSaver {
        // The saver is returned configured with its EXIF writer, which gets the attribute maps and
        // the byte order.
        val saver = ImageSaver(bmp, requireContext(), share)
        saver.setExif { ExifUtility().setExif(it, exifhash, orderval) }
        return saver
    }

    /** The camera view is made anew: the old one has closed its camera. */
    fun restartCamera() {
        // The permission callback calls this once the camera is granted; the old view is removed
        // and a new one built on the main thread.
        Handler(Looper.getMainLooper()).post {
            cameraView?.let { _binding?.cameraContainer?.removeView(it) }
            cameraView = null
            with(CreateCameraViewTask) { createCameraView(lifecycleScope) }
        }
    }

    /** The camera failed: its view goes, the AR screen stays. */
    fun onCameraError() {
        // Not posted, unlike restartCamera, so the caller must already be on the main thread.
        cameraView?.let { _binding?.cameraContainer?.removeView(it) }
        cameraView = null
    }

    /** An album photo in place of the camera, at the photo's place; the dialog when it has none. */
    fun openPhoto(uri: Uri) {
        val resolver = requireContext().contentResolver
        // From API 29 on, with ACCESS_MEDIA_LOCATION granted, setRequireOriginal gives the file
        // with its GPS tags kept; otherwise the EXIF is read from the plain uri.
        val original = if (Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_MEDIA_LOCATION) == PackageManager.PERMISSION_GRANTED) MediaStore.setRequireOriginal(uri) else uri
        val exif = resolver.openInputStream(original)?.use { ExifInterface(it) }
        // The pixels come from the plain uri; if decoding fails, the method returns before any
        // view changes.
        var bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val matrix = Matrix()
        matrix.postRotate((exif?.rotationDegrees ?: 0).toFloat())
        // Rotating by the EXIF angle makes a photo taken in portrait stand upright.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // The 35 mm equivalent focal length gives the angle of view across the 36 mm frame.
        val focal35 = exif?.getAttributeInt(ExifInterface.TAG_FOCAL_LENGTH_IN_35MM_FILM, 0) ?: 0
        // A 50 mm equivalent gives 2·atan(18/50) ≈ 0.691 rad, about 39.6°. Without the tag, the
        // current camera's horizontal angle is used, or 1.16 rad when there is no camera view.
        val fov = if (focal35 > 0) 2 * atan(18.0 / focal35) else cameraView?.getFieldOfView()?.x ?: 1.16
        val photoView = GLCameraSurfaceView(requireContext(), bitmap, 0, fov)
        cameraView?.let { it.onPause(); _binding?.cameraContainer?.removeView(it) }
        cameraView = photoView
        // Index 0 puts the photo view beneath the container's other children.
        _binding?.cameraContainer?.addView(photoView, 0)
        _binding?.mainSurfaceView?.setCameraView(photoView)
        val latLong = exif?.latLong
        // A photo with no GPS tags asks for the place; otherwise its place, with altitude 0 when
        // the tag is missing, goes to ARYama.
        if (latLong == null) {
            showPhotoLocationDialog()
        } else {
            val location = android.location.Location("photo")
            location.latitude = latLong[0]
            location.longitude = latLong[1]
            location.altitude = exif.getAltitude(0.0)
            arYama?.setPhotoLocation(location, true)
        }
    }

    /** The JSON that fetchJsonData reads: unknown keys are ignored, and nothing reads a field of it yet. */
    @kotlinx.serialization.Serializable
    class JsonData

    /**
     * Shared by every instance and reachable from the static menu callers and from code that has
     * no fragment at hand.
     */
    companion object {
        private var instance: ARYamaNaviFragment? = null
        /**
         * The slider's middle: progress 100 is no time change and 200 is +60 s a frame, by the
         * listener's formula.
         */
        private const val SLIDER_CENTER = 100

        /**
         * The last camera photo, read by saveOriginalImage.
         */
        @JvmField
        var cameraPhotoBmp: Bitmap? = null
        @JvmField
        var pauseF = false
        @JvmField
        var screenRotation = 0
        /**
         * Nullable, and every test uses == true, so null counts as the camera being off.
         */
        @JvmField
        var cameraPreview: Boolean? = true
        /**
         * While it is true, showInterstitialAd counts the wait from process start.
         */
        @JvmField
        var fullscreenAdFirstF = true
        @JvmField
        var makerNote1 = ""
        @JvmField
        val saveMutex = Mutex()

        /** The work of the photo saves, one after another. */
        val saveExecutor by lazy(DefaultValueSupplier(5) as () -> ExecutorService)
        /**
         * Built on first use; fadeIn posts through it.
         */
        private val mainHandler by lazy(DefaultValueSupplier(6) as () -> Handler)

        /** The AR screen shown now. */
        @JvmStatic
        fun getInstance(): ARYamaNaviFragment = instance!!

        /**
         * A single-thread executor runs the tasks handed to it one after another, in the order
         * they were submitted.
         */
        @JvmStatic
        fun createPrimaryLazyValue() = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun createSecondaryLazyValue() = Handler(Looper.getMainLooper())

        /** The camera shows: the black cover over the AR screen fades away. */
        @JvmStatic
        fun fadeIn() {
            // Does nothing when there is no AR screen or it has no view.
            val binding = instance?._binding ?: return
            mainHandler.post { fadeInBinding(binding) }
        }

        @JvmStatic
        fun fadeInBinding(binding: ARYamaNaviBinding) {
            // The overlay is made visible first so the fade starts from opaque; FadeInListener
            // gets the binding for the end of the fade.
            binding.overlayView.visibility = View.VISIBLE
            val animator = ObjectAnimator.ofFloat(binding.overlayView, "alpha", 1f, 0f)
            animator.duration = 500
            animator.addListener(FadeInListener(binding))
            animator.start()
        }

        @JvmStatic
        fun relayStartTimeAnime(fragment: ARYamaNaviFragment, first: ObjectAnimator, second: ObjectAnimator) {
            // The view may have gone between the post and this call.
            if (fragment._binding == null) return
            first.start()
            second.start()
        }

        @JvmStatic
        fun setButtonText(button: Button, text: String) {
            button.text = text
        }

        /** A button of the screen shows whether its state is on. */
        @JvmStatic
        fun refreshButton(button: Button, fragment: ARYamaNaviFragment) {
            // Only the Follow and Compass buttons are recomputed; any other button keeps its
            // state, and every button is dimmed to 0.6 when it is off.
            button.isSelected = when (button) {
                fragment._binding?.followButton -> LocationManager.follow
                fragment._binding?.compassButton -> (fragment.activity as? ARYamaNaviActivity)?.compassF == true
                else -> button.isSelected
            }
            button.alpha = if (button.isSelected) 1f else 0.6f
        }

        @JvmStatic
        fun showBitmap(fragment: ARYamaNaviFragment, bitmap: Bitmap) {
            fragment._binding?.thumbnail?.setImageBitmap(bitmap)
        }

        // ---- the display menu (MenuItemDispatcher) ----

        @JvmStatic
        fun populateDisplayMenu(fragment: ARYamaNaviFragment, menu: Menu) {
            // Items appear in the order they are added, each with its own handler.
            fragment.addItem(menu, R.string.PeakList, MenuItemDispatcher(fragment, 1))
            fragment.addItem(menu, R.string.SearchPlace, MenuItemDispatcher(fragment, 2))
            fragment.addItem(menu, R.string.Map, MenuItemDispatcher(fragment, 12))
        }

        @JvmStatic
        fun onDisplayMenuInflated(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.CameraMode, MenuItemDispatcher(fragment, 3)).apply {
                isCheckable = true
                // The check mark shows the camera state at the moment the menu is built.
                isChecked = cameraPreview == true
            }
            fragment.addItem(menu, R.string.TimeControls, MenuItemDispatcher(fragment, 8))
            fragment.addItem(menu, R.string.Now, MenuItemDispatcher(fragment, 10))
        }

        @JvmStatic
        fun onMenuPrepared(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.ARView, MenuItemDispatcher(fragment, 0))
            fragment.addItem(menu, R.string.Share, MenuItemDispatcher(fragment, 4))
            fragment.addItem(menu, R.string.PopupMenu, MenuItemDispatcher(fragment, 9))
            fragment.addItem(menu, R.string.Settings, MenuItemDispatcher(fragment, 11))
        }

        /** Back to the AR view: the screens over it are closed. */
        @JvmStatic
        fun onMainItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            val manager = fragment.parentFragmentManager
            // Pops up to and including the first back-stack entry, so every screen added by
            // openScreen closes; with an empty stack nothing happens.
            if (manager.backStackEntryCount > 0) {
                manager.popBackStack(manager.getBackStackEntryAt(0).id, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
        }

        @JvmStatic
        fun onSortItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.openScreen("com.vallaza.ARYamaNavi.ExListFragment", "LIST")
        }

        @JvmStatic
        fun onSearchItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            // As from the maps: the list gets the current place under "current", for its add button.
            val current = Location(0, fragment._binding?.locationLabel?.text?.toString() ?: "",
                LocationManager.currentLocation.latitude, LocationManager.currentLocation.longitude)
            // The list opens with the current place, named by the label on screen, as a parcelable
            // under "current".
            fragment.openScreen("com.vallaza.ARYamaNavi.LocationListFragment", "LOCATIONLIST", Bundle().apply { putParcelable("current", current) })
        }

        @JvmStatic
        fun onModeItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Toggles the camera; a null cameraPreview counts as off, so the camera plays.
            if (cameraPreview == true) fragment.onPauseCamera() else fragment.onPlayCamera()
        }

        /** Shares the place shown in the AR view: the app's link of it, resolved through its redirects. */
        @JvmStatic
        fun onPopupItemSelected2(fragment: ARYamaNaviFragment, item: MenuItem) {
            val place = LocationManager.currentLocation
            val url = Ref.ObjectRef<String>()
            // The link carries lat, lon and name, the same query parameters the activity's
            // handleIntent reads from an ACTION_VIEW link.
            url.element = Uri.parse("https://trail-guide.example/y").buildUpon()
                .appendQueryParameter("lat", place.latitude.toString())
                .appendQueryParameter("lon", place.longitude.toString())
                .appendQueryParameter("name", fragment._binding?.locationLabel?.text?.toString() ?: "")
                .build().toString()
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            val title = item.title
            fragment.lifecycleScope.launch {
                // The link is resolved on the IO dispatcher; the chooser starts only after that,
                // back on the lifecycle scope's main thread.
                withContext(Dispatchers.IO) { fragment.resolveShareUrl(url, intent) }
                fragment.startActivity(Intent.createChooser(intent, title))
            }
        }

        @JvmStatic
        fun onFilterItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            val b = fragment._binding ?: return
            // The time bar and the time view toggle together, driven by the bar's current
            // visibility.
            val show = b.timeLayout.visibility != View.VISIBLE
            b.timeLayout.visibility = if (show) View.VISIBLE else View.INVISIBLE
            b.timeView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }

        @JvmStatic
        fun onOverflowItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            val b = fragment._binding ?: return
            // Opening it through showMenu closes the menu that held this item.
            fragment.showMenu(b.popupMenuButton, MenuPopupAction(fragment))
        }

        @JvmStatic
        fun onRefreshItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.resetTime()
        }

        @JvmStatic
        fun invokeSettingsMenuItem(fragment: ARYamaNaviFragment, item: MenuItem) {
            val b = fragment._binding ?: return
            fragment.showMenu(b.settingsMenuButton, AddSettingsMenuHandler(fragment))
        }

        @JvmStatic
        fun onDefaultItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.onMapButtonTapped(null)
        }

        // ---- the settings menu (MenuActionHandler) ----

        @JvmStatic
        fun invokeSettingsMenu(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.Settings, MenuActionHandler(fragment, 11))
            fragment.addItem(menu, R.string.PhotoQuality, MenuActionHandler(fragment, 10))
            fragment.addItem(menu, R.string.LabelSize, MenuActionHandler(fragment, 5))
        }

        @JvmStatic
        fun relaySettingsMenu(fragment: ARYamaNaviFragment, menu: Menu) {
            // The check mark shows the follow state when the menu is built.
            fragment.addItem(menu, R.string.FollowLocation, MenuActionHandler(fragment, 15)).apply {
                isCheckable = true
                isChecked = LocationManager.follow
            }
            // Opens the compass menu at the compass button; returning true marks the tap as
            // handled.
            fragment.addItem(menu, R.string.Compass, { _: MenuItem ->
                fragment.showMenu(fragment.binding.compassButton, MenuActionHandler(fragment, 28))
                true
            })
        }

        @JvmStatic
        fun onSettingsItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.openScreen("com.vallaza.ARYamaNavi.SettingsPopupFragment", "Settings")
        }

        @JvmStatic
        fun relaySettingsMenuItemTap(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Photo quality runs from 50 to 100 in steps of 1, with 95 when nothing is stored.
            fragment.showSeekBarPopup("sliderPhotoQuality", R.string.PhotoQuality, 50f, 1f, 50, "%.0f", 95f)
        }

        @JvmStatic
        fun relaySettingsMenuItemTapSecond(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Label size runs from 0.0 to 3.0 in steps of 0.1, with 1.0 when nothing is stored.
            fragment.showSeekBarPopup("sliderLabelSize", R.string.LabelSize, 0f, 0.1f, 30, "%.1f", 1f)
        }

        @JvmStatic
        fun relaySettingsMenuItemSelect(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Toggles following, with the same toast as the follow sheet.
            fragment.setFollow(!LocationManager.follow)
        }

        // ---- the popup menu and its sub-menus (MenuActionHandler) ----

        @JvmStatic
        fun relayPopupMenu(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.TimeMenu, MenuActionHandler(fragment, 21))
            fragment.addItem(menu, R.string.SpeedMenu, MenuActionHandler(fragment, 22))
            fragment.addItem(menu, R.string.CameraMenu, MenuActionHandler(fragment, 23))
        }

        @JvmStatic
        fun onPopupMenuCreated(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.LocationMenu, MenuActionHandler(fragment, 19))
            fragment.addItem(menu, R.string.Album, MenuActionHandler(fragment, 20))
            fragment.addItem(menu, R.string.Planisphere, MenuActionHandler(fragment, 99))
        }

        @JvmStatic
        fun relayPopupMenuItemTap(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Submenus open at the popup button and replace the menu they came from, since
            // showMenu dismisses it.
            fragment.showMenu(fragment.binding.popupMenuButton, MenuActionHandler(fragment, 8))
        }

        @JvmStatic
        fun relayPopupMenuItemTapSecond(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.showMenu(fragment.binding.popupMenuButton, MenuActionHandler(fragment, 16))
        }

        @JvmStatic
        fun onPopupItemSelected(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.showMenu(fragment.binding.popupMenuButton, MenuActionHandler(fragment, 17))
        }

        @JvmStatic
        fun relayCollectMenuItemTap(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.showMenu(fragment.binding.popupMenuButton, MenuActionHandler(fragment, 27))
        }

        /** The time menu. */
        @JvmStatic
        fun buildMenuForAction8(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.Date, MenuActionHandler(fragment, 0))
            fragment.addItem(menu, R.string.Time, MenuActionHandler(fragment, 2))
            fragment.addItem(menu, R.string.Now, MenuActionHandler(fragment, 3))
            fragment.addItem(menu, R.string.PlusHour, MenuActionHandler(fragment, 6))
            fragment.addItem(menu, R.string.MinusHour, MenuActionHandler(fragment, 7))
        }

        /** The time speed menu. */
        @JvmStatic
        fun buildMenuForAction16(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.StopTime, MenuActionHandler(fragment, 13))
            fragment.addItem(menu, R.string.RealTime, MenuActionHandler(fragment, 14))
            fragment.addItem(menu, R.string.FastTime, MenuActionHandler(fragment, 18))
        }

        /** The camera menu. */
        @JvmStatic
        fun buildMenuForAction17(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.CameraOn, MenuActionHandler(fragment, 12))
            fragment.addItem(menu, R.string.CameraOff, MenuActionHandler(fragment, 24))
            // The shutter item calls cameraShot directly, so openStillCpp is not called, unlike
            // the shutter button.
            fragment.addItem(menu, R.string.Shutter, { _: MenuItem -> fragment.cameraShot(); true })
        }

        /** The location menu. */
        @JvmStatic
        fun buildMenuForAction27(fragment: ARYamaNaviFragment, menu: Menu) {
            fragment.addItem(menu, R.string.FollowLocation, { _: MenuItem -> fragment.setFollow(true); true })
            fragment.addItem(menu, R.string.SearchPlace, MenuItemDispatcher(fragment, 2))
            fragment.addItem(menu, R.string.Map, MenuItemDispatcher(fragment, 12))
        }

        /** The compass menu. */
        @JvmStatic
        fun onCompassMenuPrepared(fragment: ARYamaNaviFragment, menu: Menu) {
            val compassF = (fragment.activity as? ARYamaNaviActivity)?.compassF == true
            // The engine gets the choice; the check marks reflect the activity's compassF when the
            // menu is built, and UseCompass or NonuseCompass updates it afterwards.
            fragment.addItem(menu, R.string.UseCompass, { _: MenuItem -> fragment.setFloatPreferenceCpp("compass", 1f); true }).apply {
                isCheckable = true
                isChecked = compassF
            }
            fragment.addItem(menu, R.string.NonuseCompass, { _: MenuItem -> fragment.setFloatPreferenceCpp("compass", 0f); true }).apply {
                isCheckable = true
                isChecked = !compassF
            }
        }

        @JvmStatic
        fun buildMenuForAction28(fragment: ARYamaNaviFragment, menu: Menu) {
            onCompassMenuPrepared(fragment, menu)
        }

        @JvmStatic
        fun onItemSelectedForAction0(fragment: ARYamaNaviFragment, item: MenuItem) = fragment.showDateDialog()

        @JvmStatic
        fun onItemSelectedForAction2(fragment: ARYamaNaviFragment, item: MenuItem) = fragment.showTimeDialog()

        @JvmStatic
        fun onItemSelectedForAction3(fragment: ARYamaNaviFragment, item: MenuItem) = fragment.resetTime()

        @JvmStatic
        fun onItemSelectedForAction6(fragment: ARYamaNaviFragment, item: MenuItem) {
            // 3600 seconds, the same unit as sec1970: one hour forward; the large time display
            // then shows the new moment.
            fragment.arYama?.addTime(3600.0)
            fragment.startTimeAnime()
        }

        @JvmStatic
        fun onItemSelectedForAction7(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.arYama?.addTime(-3600.0)
            fragment.startTimeAnime()
        }

        /** The camera on. */
        @JvmStatic
        fun onItemSelectedForAction12(fragment: ARYamaNaviFragment, item: MenuItem) = fragment.onPlayCamera()

        /** The time stands still at the moment shown. */
        @JvmStatic
        fun onItemSelectedForAction13(fragment: ARYamaNaviFragment, item: MenuItem) {
            val arYama = fragment.arYama ?: return
            // The time is set to the moment shown now (sec1970 plus the offset).
            arYama.setTime(arYama.sec1970 + arYama.offset1970)
            fragment.startTimeAnime()
        }

        /** The time runs as the clock does, from the moment shown. */
        @JvmStatic
        fun onItemSelectedForAction14(fragment: ARYamaNaviFragment, item: MenuItem) {
            fragment.arYama?.setTimeDelta(0.0)
            // Centring the slider also sets the delta to 0 through onProgressChanged.
            fragment._binding?.timeSlider?.progress = SLIDER_CENTER
        }

        /** The time runs a minute a frame. */
        @JvmStatic
        fun onItemSelectedForAction18(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Progress 200 gives a value of 1, that is 60 s a frame, through the listener;
            // fromUser is false, so no hold timer starts.
            fragment._binding?.timeSlider?.progress = 2 * SLIDER_CENTER
        }

        /** The album photo mode: a photo picked from the album in place of the camera. */
        @JvmStatic
        fun onItemSelectedForAction20(fragment: ARYamaNaviFragment, item: MenuItem) {
            // The picker is limited to image MIME types.
            fragment.imagePicker.launch("image/*")
        }

        /** The camera off. */
        @JvmStatic
        fun onItemSelectedForAction24(fragment: ARYamaNaviFragment, item: MenuItem) = fragment.onPauseCamera()

        /** The planisphere app at the current place, or its store page, as the settings' entry opens it. */
        @JvmStatic
        fun openPlanisphereApp(fragment: ARYamaNaviFragment, item: MenuItem) {
            // Uses the same handling as the settings screen's entry.
            SettingsFragment.openPlanisphereApp(fragment)
        }
    }
}
