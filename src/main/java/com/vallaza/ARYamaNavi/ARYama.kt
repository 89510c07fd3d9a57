/*
 * Bridges the Android fragment and activity to a native engine, which it drives once per display
 * frame and which calls back into it for views, files, alarms and location. A Choreographer
 * callback runs each vsync while resumed; it waits until both drawing passes reported by the
 * fragment have finished, then passes the current simulated time to the engine. Touch, scale,
 * rotation and tap events are turned into native gesture calls. Static companion functions rely on
 * the single live instance and the resource fields set in init, so an ARYama must be constructed
 * before any of them run. UI changes requested from other threads are posted to the main looper.
 */
package com.vallaza.ARYamaNavi

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.location.Location
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.util.Log
import android.os.Looper
import android.view.Choreographer
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.View
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedInputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.DateFormat
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Date
import java.util.zip.GZIPInputStream
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import androidx.preference.PreferenceManager
import unnamed.LocationBlock

/**
 * Acts as its own coroutine scope, frame callback and gesture listener, so it can be passed
 * straight to the detectors and to Choreographer.
 */
class ARYama(_fragment: ARYamaNaviFragment) : ScaleGestureDetector.SimpleOnScaleGestureListener(), CoroutineScope, TapGestureDetector.OnTapGestureListener,
    RotationGestureDetector.OnRotationGestureListener, Choreographer.FrameCallback {


    /**
     * Parent of every coroutine started through this scope, such as the URL reads from readURL;
     * they run on Dispatchers.Default.
     */
    private val job = Job()
    override val coroutineContext : CoroutineContext
        get() = Dispatchers.Default+job

    /**
     * Set in onResume and cleared in onPause; doFrame checks it so a frame callback already queued
     * before a pause does not run the engine or post itself again.
     */
    private var running: Boolean = false
    private val choreographer = Choreographer.getInstance()
    /**
     * Counts frames spent waiting for an unfinished drawing pass; reset whenever a frame reaches
     * the engine.
     */
    private var skipCount = 0
    val useConsole: Boolean = false

    private var fadeAnimators : MutableMap<String, ObjectAnimator>
    private val blinkAnimators = mutableMapOf<String, ObjectAnimator>()

    /**
     * Index 0 is the main drawing pass and index 1 the UI pass; finishDisplayMain and
     * finishDisplayUI clear them. The flag is raised before asking the fragment, so doFrame holds
     * off from that moment, and it is lowered again if the fragment declines the request. Nothing
     * happens while the fragment is hidden.
     */
    fun setNeedsDisplay(i : Int) {
        if (fragment.isVisible) {
            onDrawF[i] = true
            if (!fragment.setNeedsDisplay(i)) {
                onDrawF[i] = false
            }
        }
    }

    /**
     * Time is advanced only on frames where no drawing pass is pending, so the engine never gets a
     * new time while the previous image is still being drawn. The value sent is sec1970 +
     * offset1970: while updateTimeF is set sec1970 follows the wall clock, and offset1970 also
     * grows by dtime on every frame, which moves simulated time forward faster than real time.
     */
    override fun doFrame(frameTimeNanos: Long) {
        if (!running) return
        if (useConsole) Console.flush()
        // Clearing both flags after the limit lets the next frame take the else branch, which
        // resets skipCount.
        if (onDrawF[0] || onDrawF[1]) {
            skipCount += 1
            if (skipCount > 10*  60) { // give up waiting after 600 frames
                onDrawF[0] = false
                onDrawF[1] = false
            }
        } else {
            if (updateTimeF) {
                sec1970 = Date().time / 1000.0
            }
            offset1970 += dtime
            skipCount = 0
            updateCpp(sec1970 + offset1970)
        }
        // Re-posting at the end keeps the loop running; onPause stops it by clearing running and
        // removing the callback.
        choreographer.postFrameCallback(this)
    }
    override fun onRotate(detector: RotationGestureDetector?) {
        if (detector == null) return
        setRotateCpp(detector.delta,detector.focusX,detector.focusY)
    }

    override fun onTapped(event: MotionEvent) {
        tapGestureCpp(event.x,event.y)
    }
    /**
     * Focus point stored when a scale step has no elapsed time; later steps zoom around this point
     * instead of the moving focus.
     */
    var pivotX: Float = 0.0f
    var pivotY: Float = 0.0f

    /**
     * A call with timeDelta of zero or less only records the focus as the pivot and does not zoom.
     * Always returns true, so the detector keeps treating the gesture as consumed.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        detector.timeDelta
        if (detector.timeDelta > 0) {
            setZoomCpp(detector.scaleFactor,pivotX,pivotY)
        } else {
            pivotX = detector.focusX
            pivotY = detector.focusY
        }
        return true
    }


    companion object {
        /**
         * Set in init to the most recently constructed object; every companion function below goes
         * through it.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance : ARYama
        // The place found for setIntentLocation (LocationBlock).
        @JvmStatic
        fun forwardIntentLocation(owner: ARYama, taping: Boolean, tapIsTouched: Boolean, location: Location, message: String) =
            owner.onIntentLocationResult(location, message, taping, tapIsTouched)
        @JvmStatic
        lateinit var resources : Resources
        @JvmStatic
        lateinit var packageName : String
        @JvmStatic
        lateinit var cachePath : String
        @JvmStatic
        lateinit var datahost : String
        /**
         * Returns at once. The read runs as a coroutine on instance, and its result reaches the
         * engine later through setReadDataCpp.
         */
        @JvmStatic
        fun readURL(obj: Any, url: String) {
            instance.launch {
                readUrl(obj, url)
            }
        }
        /**
         * Delivers exactly one result per call: the bytes on success, or null after any exception,
         * so the native side always gets an answer. A path starting with "/" is appended to
         * datahost; a full URL has its fixed host prefix replaced by datahost.
         */
        private suspend fun readUrl(obj: Any, urlstr: String) {
            return withContext(Dispatchers.Default) {
                val fileName = urlstr.split("/").last()
                val url = if (urlstr.startsWith("/")) datahost + urlstr else urlstr.replace("https://mountain-guide.example",datahost)
                var bytearray : ByteArray? = null
                var con : HttpURLConnection? = null
                try {
                    FirebaseCrashlytics.getInstance().log("readUrl:"+fileName)
                    url.toString()
                    // Any URL not starting with "http:" goes through HttpsURL.readBytes under a
                    // 10-second limit. If withTimeout cancels, the exception it throws lands in
                    // the catch below and the engine gets null.
                    if (!url.startsWith("http:")) {
                        withTimeout(10000L.milliseconds) {
                            bytearray = HttpsURL.readBytes(url)
                        }
                        // A null result is turned into an exception so it is reported through the
                        // failure path.
                        val _bytearray = bytearray ?: throw Exception("bytearray is null")
                        FirebaseCrashlytics.getInstance().log("read success:"+fileName)
                    } else {
                        val url2 = URL(url)
                        con = url2.openConnection() as HttpURLConnection
                        con.useCaches = true
                        // Plain-http responses are decompressed only when the URL ends in ".gz";
                        // other bodies are passed through unchanged.
                        val input = if (url.endsWith(".gz")) GZIPInputStream(BufferedInputStream(con.inputStream)) else BufferedInputStream(con.inputStream)
                        bytearray = input.readBytes()
                        FirebaseCrashlytics.getInstance().log("read http success:"+fileName)
                        url.toString()
                    }
                    instance.setReadDataCpp(obj,bytearray)
                } catch (e : Exception) {
                    Log.e("","read fail: " + url.toString())
                    FirebaseCrashlytics.getInstance().log("read exception:"+fileName)
                    instance.setReadDataCpp(obj,null)
                } finally {
                    FirebaseCrashlytics.getInstance().log("complete:"+fileName)
                    // Runs after success or failure; con stays null on the non-http branch, so
                    // nothing is disconnected there.
                    con?.disconnect()
                }
            }
        }

        @JvmStatic
        fun finishNotifications() {
            val context       = instance.fragment.requireContext()
            val preferences      = PreferenceManager.getDefaultSharedPreferences(context)
            val notificationNum  = preferences.getInt("notificationNum", 0)
            val editor          = preferences.edit()
            editor.putInt("notificationNum",notificationID)
            editor.apply()

            val intent = Intent(context, AlarmReceiver::class.java)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The intent carries no extras here, because extras do not count when Android matches
            // the pending intent to an existing alarm; only the request code differs.
            for (id in notificationID .. notificationNum - 1) {
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    id,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                alarmManager.cancel(pendingIntent)
            }
        }

        @JvmStatic
        fun test(ss : Array<String>) {
            for (s in ss) {
                Log.e("","test:"+s)
            }
        }


        @JvmStatic
        var notificationID    = 0

        @JvmStatic
        fun initNotifications() {
            notificationID = 0
        }

        @JvmStatic
        fun addNotification(seconds : Int, content : String, detail : String, timing : Int, notificationClass : String, notificationObject : String) {
            val c = Calendar.getInstance()
            c.timeInMillis = System.currentTimeMillis()
            c.add(Calendar.SECOND, seconds)

            val context       = instance.fragment.requireContext()

            val intent = Intent(context, AlarmReceiver::class.java)
            intent.putExtra(AlarmReceiver.NOTIFICATION_ID, notificationID)
            intent.putExtra(AlarmReceiver.NOTIFICATION_CONTENT, content)
            intent.putExtra(AlarmReceiver.NOTIFICATION_DETAIL, detail)
            intent.putExtra(AlarmReceiver.NOTIFICATION_TIMING, timing)
            intent.putExtra(AlarmReceiver.NOTIFICATION_CLASS, notificationClass)
            intent.putExtra(AlarmReceiver.NOTIFICATION_OBJECT, notificationObject)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

            val pendingIntent = PendingIntent.getBroadcast(context, notificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            if (timing == 0) {
                alarmManager.set(AlarmManager.RTC, c.timeInMillis, pendingIntent)
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent)
            } else
            {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, c.timeInMillis, pendingIntent)
            }
            // Incremented only after scheduling, so the id just used belongs to this alarm.
            notificationID++
        }

        @JvmStatic
        fun cameraPlay() {
            instance.fragment.onPlayCamera()
        }

        @JvmStatic
        fun cameraPause() {
            instance.fragment.onPauseCamera()
        }
        @JvmStatic
        fun cameraShot() {
            instance.fragment.cameraShot()
        }

        @JvmStatic
        fun cameraStill() {
            instance.fragment.cameraStill()
        }

        @JvmStatic
        fun stringFromNumber(format : String, num : Double) : String {
            val df = DecimalFormat(format)
            return df.format(num)
        }

        @JvmStatic
        fun recordException(filepath : String, line : Int, classname: String, msg : String) {
            val e = Throwable(msg)
            // put the reported source location on top of the stack trace
            val temp = arrayOf<StackTraceElement?>(
                StackTraceElement("com.vallaza.ARYamaNavi." + File(filepath).name.substringBeforeLast("."), classname, File(filepath).name, line)
            )
            // copyOf pads with nulls; arraycopy then fills those slots with the real frames, so no
            // nulls remain before the cast.
            val res: Array<StackTraceElement?> = temp.copyOf(temp.size + e.stackTrace.size)
            System.arraycopy(e.stackTrace, 0, res, temp.size, e.stackTrace.size)
            e.stackTrace = res as Array<out StackTraceElement>
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        @JvmStatic
        fun getString(id: String) : String {
            val _id = resources.getIdentifier(id, "string", packageName)
            if (_id == 0) return id
            return resources.getString(_id)
        }

        @JvmStatic
        fun getLanguages() : Array<Any> {
            val langs = mutableListOf<Any>()
            val localeList = LocaleList.getDefault()
            val localeListLength = localeList.size()
            for (idx in 0 until  localeListLength) {
                val locale = localeList[idx]
                val lang = locale.language
                langs.add(lang)
            }
            return langs.toTypedArray()
        }

        @JvmStatic
        fun nonuseCompass() {
            instance.activity.NonuseCompass()
        }

        @JvmStatic
        fun useCompass() {
            instance.activity.UseCompass()
        }

        @JvmStatic
        fun startFollowLocation() {
            if (instance.locationManager.checkLocationService()) {
                LocationManager.follow = true
                instance.locationManager.startUpdateLocation()
            }
            instance.activity.refreshFollowButton()
        }

        @JvmStatic
        fun timeoutLocation() {
            instance.locationManager.timeoutLocation()
        }

        @JvmStatic
        fun stopFollowLocation() {
            LocationManager.follow = false
            instance.locationManager.stopUpdateLocation()
            instance.activity.refreshFollowButton()
        }

        @JvmStatic
        fun getDateTimeString(dateStyle : Int, timeStyle: Int, timeMilli : Long) : String {
            val date = Date(timeMilli)
            var dateString = ""
            var timeString = ""
            dateString = when (dateStyle) {
                0 -> ""
                1 -> DateFormat.getDateInstance(DateFormat.SHORT).format(date)
                2 -> DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
                3 -> DateFormat.getDateInstance(DateFormat.LONG).format(date)
                4 -> DateFormat.getDateInstance(DateFormat.FULL).format(date)
                else -> ""
            }
            if (dateStyle != 0 && timeStyle != 0) {
                dateString += " "
            }

            timeString = when (timeStyle) {
                0 -> ""
                1 -> DateFormat.getTimeInstance(DateFormat.SHORT).format(date)
                2 -> DateFormat.getTimeInstance(DateFormat.MEDIUM).format(date)
                3 -> DateFormat.getTimeInstance(DateFormat.LONG).format(date)
                4 -> DateFormat.getTimeInstance(DateFormat.FULL).format(date)
                else -> ""
            }
            return  dateString + timeString
        }


        @JvmStatic
        fun isEmulator() : Boolean {
            return Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknown")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MODEL.contains("sdk_phone_armv7")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk" == Build.PRODUCT
                    || "sdk_gphone_x86" == Build.PRODUCT
        }
    }

    private var fragment : ARYamaNaviFragment
    private var activity : ARYamaNaviActivity
    private var locationManager : LocationManager

    /**
     * Base of simulated time in seconds since 1970; it tracks the wall clock while updateTimeF is
     * true and is frozen otherwise.
     */
    var sec1970   : Double  = 0.0
    /**
     * Seconds added to sec1970 by the time controls; dtime is added to it each frame that
     * advances.
     */
    var offset1970: Double  = 0.0
    var dtime   : Double    = 0.0
    var dheight : Double    = 0.0
    var updateTimeF : Boolean = true

    /**
     * Leaving a frozen clock keeps the shown time continuous by moving the gap into the offset.
     * Example: frozen at 1000 with offset 0 while the clock reads 1500, offset becomes -500 and
     * sec1970 becomes 1500, so the sum stays 1000 and then moves on at the new rate.
     */
    fun setTimeDelta(dtime: Double) {
        if (!updateTimeF) {
            val now = Date().time / 1000.0
            offset1970 += sec1970 - now
            sec1970 = now
            updateTimeF = true
        }
        this.dtime = dtime
    }

    /**
     * Freezes simulated time at the given value and stops the per-frame step; setTimeDelta or
     * resetTime restarts the clock.
     */
    fun setTime(dtime: Double) {
        sec1970 = dtime
        offset1970 = 0.0
        this.dtime = 0.0
        updateTimeF = false
        activity.setNotificationCpp("UpdateNotification", arrayOf<String>())
    }

    fun addTime(addTime: Double) {
        offset1970 += addTime
        activity.setNotificationCpp("UpdateNotification", arrayOf<String>())
    }

    /**
     * Returns to live wall-clock time: the offset and step are cleared and the next frame reloads
     * sec1970.
     */
    fun resetTime() {
        offset1970 = 0.0
        dtime = 0.0
        updateTimeF = true
        activity.setNotificationCpp("UpdateNotification", arrayOf<String>())
    }

    init {
        // Assigned first so that companion functions called while the rest of the setup runs can
        // reach this object.
        instance = this
        fragment = _fragment
        activity = fragment.requireActivity() as ARYamaNaviActivity

        resources = activity.resources
        packageName = activity.packageName
        cachePath   = activity.filesDir.path
        datahost    = fragment.resources.getString(R.string.datahost)

        sec1970 = Date().time / 1000.0
        offset1970 = 0.0
        dtime = 0.0
        dheight = 0.0
        locationManager = LocationManager(activity)
        locationManager.initLocation()

        // Any "map" directory under the app's files directory is deleted each time an ARYama is
        // constructed.
        val file = File(activity.filesDir, "map")
        if (file.isDirectory) {
            file.deleteRecursively()
        }
        fadeAnimators = mutableMapOf<String, ObjectAnimator>()
    }

    /**
     * Native entry points. Each is called from Kotlin with a plain argument list; the engine
     * handles the data.
     */
    private external fun setReadDataCpp(obj : Any, bytes : ByteArray?)
    private external fun setTargetLocationCpp(latitude: Double, longitude : Double, altitude : Double, message : String, taping : Boolean) :Unit
    private external fun setIntentLocationCpp(latitude: Double, longitude : Double, altitude : Double, message : String, taping : Boolean) :Unit
    private external fun setPhotoLocationCpp(latitude: Double, longitude : Double, altitude : Double, view : Boolean, message : String) :Unit
    private external fun setLocationCpp(latitude: Double, longitude : Double, altitude : Double, message : String) :Unit

    private external fun updateCpp(time: Double)
    private external fun tapGestureCpp(x : Float, y : Float)
    private external fun setRotateCpp(angle : Float, x : Float, y : Float)
    private external fun setZoomCpp(zoom : Float, x : Float, y : Float)

    private external fun handleEndGestureCpp()
    private external fun handlePanGestureCpp(firstX : Float, firstY : Float, x : Float, y : Float, deltaX : Float, deltaY : Float, stateNum : Int, fingers : Int)

    /**
     * Writes diagnostics to Console, including how many main drawing passes have finished.
     */
    fun drawDebug() {
        Console.log(datahost)
        Console.log("counter :" + counter)
        locationManager.drawDebug()
    }

    /**
     * Called when the main drawing pass ends; clearing its flag lets doFrame advance time again
     * once the UI pass has also finished.
     */
    fun finishDisplayMain() {
        onDrawF[0] = false
        counter++
    }
    fun finishDisplayUI() {
        onDrawF[1] = false
    }

    fun drawCircle(cenX: Float, cenY: Float, radius: Float, radius2: Float) {
        fragment.drawCircle(cenX, cenY, radius, radius2)
    }

    fun setCenter(x: Float, y : Float) {
        fragment.setCenter(x,y)
    }
    fun setScale(scale : Float) {
        fragment.setScale(scale)
    }

    /**
     * Only INVISIBLE counts as hidden, matching what setHidden writes; GONE reads as shown.
     * Returns false before the fragment has a view.
     */
    fun getHidden(name : String) : Boolean {
        if (fragment.view == null) return false
        val id = fragment.resources.getIdentifier(name,"id",packageName)
        val view = fragment.requireView().findViewById<View>(id)
        return view.visibility == View.INVISIBLE
    }

    /**
     * The view is looked up on the calling thread, but its visibility is changed on the main
     * thread. Showing also resets alpha to 1, since a fade or blink may have left the view
     * transparent.
     */
    fun setHidden(name : String, hidden : Boolean) {
        if (fragment.view == null) return
        val id = fragment.resources.getIdentifier(name,"id",packageName)
        val view = fragment.requireView().findViewById<View>(id)
        Handler(Looper.getMainLooper()).post {
            if (hidden) {
                view.visibility = View.INVISIBLE
            } else {
                view.alpha = 1.0f
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Like the other animation helpers below, this does nothing unless valid is set, which holds
     * only between onViewCreated and onDestroy.
     */
    fun setRotate(name : String, degree : Float) {
        if (!valid) return
        val id = fragment.resources.getIdentifier(name,"id", packageName)
        val view = fragment.requireView().findViewById<View>(id)
        Handler(Looper.getMainLooper()).post {
            view?.rotation = degree
        }
    }

    /**
     * Changes the alpha of the background drawable, not of the view. The 0 to 1 input is scaled to
     * 0 to 255, so 0.5 becomes 127.
     */
    fun setAlpha(name : String, alpha : Float) {
        if (!valid) return
        val id = fragment.resources.getIdentifier(name,"id", packageName)
        val view = fragment.requireView().findViewById<View>(id)
        Handler(Looper.getMainLooper()).post {
            view?.background?.alpha = (alpha * 255.0f).toInt()
        }
    }

    /**
     * Listeners are removed before cancel because cancelling still fires end callbacks; otherwise
     * a cancelled fadeOut would make the view INVISIBLE right after this fade starts. The duration
     * scales with the distance left to go: time 2 from alpha 0.25 gives 1500 ms, and a view
     * already at 1 gets 0 ms.
     */
    fun fadeIn(name : String, time : Float) {
        if (!valid) return
        val id = fragment.resources.getIdentifier(name,"id", packageName)
        val view = fragment.requireView().findViewById<View> (id)
        Handler(Looper.getMainLooper()).post {
            fadeAnimators[name]?.let {
                it.removeAllListeners()
                it.cancel()
            }
            val alpha = view.alpha
            fadeAnimators[name] = ObjectAnimator.ofFloat(view, "alpha", alpha, 1f).apply {
                duration = (1000 * time * kotlin.math.abs(1 - alpha)).toLong()
                doOnStart {
                    view.visibility = View.VISIBLE
                }
                start()
            }
        }
    }
    /**
     * The duration scales with the current alpha: time 1 from alpha 0.4 gives 400 ms after a delay
     * of delay seconds. The view becomes INVISIBLE only when the animation ends normally, because
     * a later fade for the same name removes this listener before cancelling.
     */
    fun fadeOut(name : String, time : Float, delay : Float) {
        if (!valid) return
        val id = fragment.resources.getIdentifier(name,"id", packageName)
        val view = fragment.requireView().findViewById<View>(id)
        Handler(Looper.getMainLooper()).post {
            fadeAnimators[name]?.let {
                it.removeAllListeners()
                it.cancel()
            }
            val alpha = view.alpha
            fadeAnimators[name] = ObjectAnimator.ofFloat(view, "alpha", alpha, 0f).apply {
                startDelay = (1000 * delay).toLong()
                duration = (1000 * time * kotlin.math.abs(alpha)).toLong()
                doOnEnd {
                    view.visibility = View.INVISIBLE
                }
                start()
            }
        }
    }

    /**
     * Stops the blink registered under this name and clears any view animation on it; fades in
     * fadeAnimators are not touched.
     */
    fun removeAnimation(name : String) {
        if (!valid) return
        val id = fragment.resources.getIdentifier(name,"id", packageName)
        val view = fragment.requireView().findViewById<View>(id)
        Handler(Looper.getMainLooper()).post {
            blinkAnimators.remove(name)?.cancel()
            if (view != null) view.clearAnimation()
        }
    }

    /**
     * The keyframes 0, 0, 1, 1 over 2000 ms keep the view hidden for the first third, fade it in,
     * then hold it. REVERSE plays this backwards next time, so the cycle repeats until
     * removeAnimation or another blink for the same name cancels it.
     */
    fun blinkAnimation(name : String) {
        if (!valid) return
        val id = fragment.resources.getIdentifier(name,"id", packageName)
        val view = fragment.requireView().findViewById<View>(id)
        Handler(Looper.getMainLooper()).post {
            if (view != null) view.alpha = 0f
            val animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 0f, 1f, 1f)
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.duration = 2000
            blinkAnimators.remove(name)?.cancel()
            blinkAnimators[name] = animator
            animator.start()
        }
    }

    /**
     * Unlike the other view helpers, this does not check valid; it only needs the fragment to have
     * a view, and an unknown id leaves label null so nothing is set.
     */
    fun setText(name: String, text: String) {
        val view = fragment.view ?: return
        val id = fragment.resources.getIdentifier(name,"id",packageName)
        val label = view.findViewById<TextView>(id)
        Handler(Looper.getMainLooper()).post {
            label?.text = text
        }
    }

    /**
     * Pending-draw flags shared between the frame loop and the callers of setNeedsDisplay and
     * finishDisplay*.
     */
    @Volatile private var onDrawF = booleanArrayOf(false,false)
    @Volatile var valid = false
    fun onViewCreated() {
        valid = true
    }
    /**
     * Clears the draw flags so that a pass which never finishes cannot hold up doFrame after the
     * view is rebuilt.
     */
    fun onDestroy() {
        valid = false
        locationManager.onDestroy()
        onDrawF[0] = false
        onDrawF[1] = false
    }

    /**
     * The frame callback is posted only when the loop is stopped, so resuming twice does not
     * register it twice. Location following restarts only if it was on and no camera photo is
     * being shown.
     */
    fun onResume() {
        if (!running) {
            running = true
            choreographer.postFrameCallback(this)
        }

        if (ARYamaNaviFragment.cameraPhotoBmp == null) {
            if (LocationManager.follow) {
                ARYama.startFollowLocation()
            }
        }
    }

    /**
     * LocationManager.follow is left unchanged, so onResume can restart following.
     */
    fun onPause() {
        running = false
        choreographer.removeFrameCallback(this)
        instance.locationManager.stopUpdateLocation()
    }

    /**
     * A tap stops location following first. An empty message means the place still has to be
     * looked up: locationManager does that and reports back through LocationBlock. Otherwise the
     * given message is used directly.
     */
    fun setIntentLocation(location: Location, message: String, taping: Boolean, tapIsTouched: Boolean) {
        if (taping) {
            stopFollowLocation()
        }
        if (message.isEmpty()) {
            locationManager.setIntentLocation(location, LocationBlock(this, taping, tapIsTouched) as (Location, String) -> Unit)
        } else {
            onIntentLocationResult(location, message, taping, tapIsTouched)
        }
    }
    fun setPhotoLocation(location: Location, view: Boolean) {
        stopFollowLocation()
        locationManager.setPhotoLocation(location) {
            message -> setPhotoLocationCpp(location.latitude, location.longitude, location.altitude, view, message)
        }
    }
    /**
     * The coordinates sent to the engine are those the callback receives, which may differ from
     * the argument.
     */
    fun setLocation(location: Location) {
        stopFollowLocation()
        locationManager.setLocation(location) {
            location, message -> setLocationCpp(location.latitude, location.longitude, location.altitude, message)
        }
    }

    /**
     * Skips locationManager and sends the given message straight to the engine as a photo location
     * with view set to false.
     */
    fun setSelectedLocation(location: Location, message: String) {
        stopFollowLocation()
        setPhotoLocationCpp(location.latitude, location.longitude, location.altitude, false, message)
    }

    /**
     * A tap goes to the intent setter and anything else to the target setter; both receive
     * tapIsTouched as their last flag. Afterwards the location label shows the message, and
     * LocationManager.initLocationF is set.
     */
    private fun onIntentLocationResult(location: (Location), message: String, taping: Boolean, tapIsTouched: Boolean) {
        if (taping) {
            setIntentLocationCpp(location.latitude, location.longitude, location.altitude, message, tapIsTouched)
        } else {
            setTargetLocationCpp(location.latitude, location.longitude, location.altitude, message, tapIsTouched)
        }

        setText("locationLabel", message)
        LocationManager.initLocationF = true
    }

    fun onTouch(view: View, event: MotionEvent): Boolean {
        // Get the view's dimensions
        val WIDTH = view.width.toFloat()
        val HEIGHT = view.height.toFloat()

        var action = event.action   //MotionEvent.ACTION_MOVE = 2
        // Every extra finger going down is treated as a down and every extra finger lifting as an
        // up, so the code below sees only 0 (down), 1 (up) or 2 (move).
        if ( action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN) action = 0  //MotionEvent.ACTION_DOWN = 0
        if ( action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP) action = 1        //MotionEvent.ACTION_UP = 1


        // A down records the start point and finger count and decides whether the touch began near
        // the edge. With a width of 1000, x = 30 gives 0.03, which is below 0.05, so the touch
        // counts as an edge touch. The velocity tracker is reused if one exists and created
        // otherwise.
        if (action == 0) {
            beganX = event.x
            beganY = event.y
            touchCount = event.pointerCount
            val FRAME = 0.05
            edge = (event.x/WIDTH < FRAME) || (0.95 < event.x/WIDTH) || event.y/HEIGHT < FRAME || (0.95 < event.y/HEIGHT)

            velocityTracker?.clear() ?: run {
                velocityTracker = VelocityTracker.obtain()
            }
        }
        velocityTracker?.addMovement(event)
        // Lifting the last finger after a multi-finger touch ends the gesture in the engine.
        if (action == MotionEvent.ACTION_UP && touchCount >= 2 && event.pointerCount == 1) {
            handleEndGestureCpp()
        }

        // Edge touches are consumed here and never reach the pan handler.
        if (edge) return true

        val dx = event.x - beganX
        val dy = event.y - beganY
        // When one of several fingers lifts, the start point is moved so the next delta, measured
        // with the other finger, continues from the current one. Example: beganX 100 and x 160
        // give dx 60; with getX(1) = 400, beganX becomes 340, so a later x of 410 gives dx 70.
        if (event.pointerCount >= 2 && action == MotionEvent.ACTION_UP) {
            if(event.action == MotionEvent.ACTION_POINTER_UP) {
                beganX = event.getX(1) - dx
                beganY = event.getY(1) - dy
            }
            return false
        }

        var vx = 0f
        var vy = 0f

        velocityTracker?.let {
            // A unit of 1 gives velocity in pixels per millisecond, read for the first pointer.
            it.computeCurrentVelocity(1)
            vx = it.getXVelocity(0)
            vy = it.getYVelocity(0)

            if (action == MotionEvent.ACTION_UP && event.pointerCount == 1) {
                // Return a VelocityTracker object back to be re-used by others.
                it.recycle()
                velocityTracker = null
            }
        }

        // Invoke your method for handling a touch event
        handlePanGestureCpp(event.x, event.y, dx, dy, vx, vy, action, touchCount)
        // Reports the event as handled only for single-finger touches, which leaves multi-finger
        // events to the scale and rotation detectors.
        return touchCount <= 1
    }

    /**
     * Created on a down and recycled when the last finger lifts; null between gestures.
     */
    private var velocityTracker: VelocityTracker? = null

    private var beganX = 0.0f
    private var beganY = 0.0f
    private var touchCount = 0
    /**
     * Set on each down; true means the whole touch is ignored for panning.
     */
    private var edge = false
    /**
     * Number of finished main drawing passes, shown only by drawDebug.
     */
    private var counter = 0

}
