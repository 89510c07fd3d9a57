/*
 * Wraps one untyped delegate object and gives it many roles: each constructor stores a delegate,
 * and each method casts that delegate to the one type it needs and forwards to it. The roles cover
 * byte-stream reading, canvas transforms, list diffing, animation interpolation, sample clamping,
 * stream-to-file copying, timed signal collection and web-view init reporting. A method called on
 * an instance whose delegate has another type fails at the cast, so each instance supports only
 * the methods that match how it was built. Companion helpers run work on background executors and
 * lazily build one shared instance backed by a handler thread.
 */
package unnamed

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.util.SparseIntArray
import android.view.MotionEvent
import android.view.View
import android.view.autofill.AutofillManager
import androidx.datastore.core.CorruptionException
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.vallaza.ARYamaNavi.DiffCallback
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONException
import org.json.JSONObject

/**
 * An execution helper utilized across multiple components.
 */
class AdHelper : VectorAnimation, ImageHeaderReader, FileEncoder, TimestampConverter, DataCorruptionHandler,
    ValueProvider, ResultCallback, CanvasTransform, ListDiffSource, DeviceStatusSource {
    /**
     * Every method reads this field through an unchecked cast, so its runtime type decides which
     * methods work; getInstance assigns it after construction instead of passing it in.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * Creates the delegate matching the given variant.
     */
    constructor(b: Byte) {
        // Each listed byte picks one delegate type, and any other value gets a DefaultDelegate.
        when (b) {

            7.toByte() -> {
                delegate = TimedStore(Durations.DEFAULT)
            }

            10.toByte() -> {
                delegate = HashMap<Any?, Any?>()
            }

            11.toByte() -> {
                val iterable = ValuesStore()
                delegate = iterable
                // A disposed store is still kept as the delegate but is never entered.
                if (!iterable.isDisposed) {
                    // A store already marked entered raises through StateChecks before enter() can
                    // run a second time.
                    if (iterable.isEntered) {
                        StateChecks.raise("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    iterable.enter()
                    iterable.isEntered = true
                }
            }

            19.toByte() -> {
                delegate = Any()

                val looper = Looper.getMainLooper()
                val callback = HandlerCallback(this, 1.toByte())
                val handler = Handler(looper, callback)
            }

            27.toByte() -> {
                PlayServicesAvailability.defaultValue
                // This array is the per-version cache that getPlayServicesCode reads and fills.
                delegate = SparseIntArray()
            }

            else -> {
                delegate = DefaultDelegate()
            }

        }
    }

    /**
     * The result is always a DelegatingAnimation, which the interpolate methods below cast back
     * to; with no vector, both floats go into a single SpecHolder.
     */
    constructor(f: Float, f1: Float, vector: AnimVector?) {
        val o: Any
        if (vector != null) {
            val springSet = SpringSet()
            o = springSet
            val count = vector.size()
            // One spring is built per vector component, each with the same f and f1; for a vector
            // of size 3, springs holds three elements built from get(0), get(1) and get(2).
            springSet.springs = Array(count) { i -> SpringElement(f, f1, vector.get(i)) }
        } else {
            o = SpecHolder(f, f1)
        }
        this.delegate = DelegatingAnimation(o, 24.toByte())
    }

    /**
     * The caller must pass an object whose type matches the methods it will later call.
     */
    constructor(o: Any?) {
        delegate = o
    }

    /**
     * The delegate stays null, so every delegate-based method throws until the field is assigned.
     */
    constructor()

    /**
     * Always false.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Forwards the view state to the autofill manager on API 27 and above.
     */
    fun setViewAutofillImportant(view: View, i: Int, z: Boolean) {
        // Below API 27 the call does nothing; from 27 up, the delegate must be an AutofillManager.
        if (Build.VERSION.SDK_INT >= 27) {
            AutofillCompat.notifyViewChanged(view, delegate as AutofillManager, i, z)
        }
    }

    /**
     * Reads an unsigned 16-bit value from the underlying buffer.
     */
    override fun readByte(): Int {
        // Two bytes are combined big-endian, and left-to-right evaluation makes the first read the
        // high byte: bytes 0x12 then 0x34 give 0x1234 (4660).
        return (readShort().toInt() shl 8) or readShort().toInt()
    }

    /**
     * Reads a single byte value from the stream and returns the result as a short.
     */
    override fun readShort(): Short {
        val aVar = delegate as InputStream
        val read = aVar.read()
        // InputStream.read returns 0..255 or -1, and -1 is turned into EndOfFileException, so
        // callers never get a negative value back.
        if (read == -1) {
            throw EndOfFileException()
        }
        return read.toShort()
    }

    /**
     * Reads data from the stream into the given buffer.
     */
    override fun readBytes(i: Int, bArr: ByteArray): Int {
        val aVar = delegate as InputStream
        var i3 = 0
        var i4 = 0
        // A single read may return fewer bytes than asked for, so the loop keeps reading until i
        // bytes are in or the stream ends.
        while (true) {
            if (i3 >= i) {
                break
            }
            i4 = aVar.read(bArr, i3, i - i3)
            if (i4 == -1) {
                break
            }
            i3 += i4
        }
        // End of stream throws only when nothing was read: asking for 10 with 4 left returns 4,
        // and an empty stream throws. With i of 0 or less the loop never runs and 0 is returned.
        if (i3 == 0 && i4 == -1) {
            throw EndOfFileException()
        }
        return i3
    }

    /**
     * Skip specified number of bytes and return actual bytes skipped.
     */
    override fun skip(j: Long): Long {
        val aVar = delegate as InputStream
        // A negative request skips nothing and returns 0.
        if (j < 0) {
            return 0
        }
        var j2 = j
        while (j2 > 0) {
            var skip = aVar.skip(j2)
            // InputStream.skip may return 0 before the end is reached, so one read() tells a stall
            // from the end and counts as one skipped byte.
            if (skip <= 0) {
                if (aVar.read() == -1) {
                    break
                }
                skip = 1
            }
            j2 -= skip
        }
        // The result is the number of bytes actually skipped: asking for 100 with 30 left returns
        // 30.
        return j - j2
    }

    /**
     * Scales the canvas around the pivot packed into [j].
     */
    fun applyOffset(f: Float, f2: Float, j: Long) {
        val s = (delegate as CanvasState).currentCanvas()
        // j packs two float bit patterns, x in the high 32 bits and y in the low 32. Translating
        // to the pivot, scaling and translating back keeps the pivot fixed: with pivot (10, 20)
        // and scale 2, the point (10, 20) stays where it is.
        var f3 = Float.fromBits((j shr 32).toInt())
        var f4 = Float.fromBits((j and 0xFFFFFFFFL).toInt())
        s.translate(f3, f4)
        s.scale(f, f2)
        s.translate(-f3, -f4)
    }

    /**
     * Returns the renderer support flags for the format's image MIME type.
     */
    fun getImageTypeFlags(xv: TrackFormat): Int {
        val mediaType = xv.sampleMimeType
        // A null or non-image MIME type gets a first argument of 0; known image types get 4; any
        // other image type falls through to 1.
        if (mediaType != null && MimeTypeUtil.isImage(mediaType) == true) {
            val mediaType2 = xv.sampleMimeType

            val sdkInt = DeviceInfo.sdkInt
            // AVIF needs SDK 34 and HEIC/HEIF need SDK 26 to get 4; on lower SDKs they get 1,
            // while JPEG, PNG, WebP and BMP get 4 on any SDK.
            when (mediaType2) {
                "image/avif" -> if (sdkInt >= 34) return RendererSupport.create(
                    4,
                    0,
                    0,
                    0
                ) else return RendererSupport.create(1, 0, 0, 0)
                "image/heic" -> if (sdkInt >= 26) return RendererSupport.create(
                    4,
                    0,
                    0,
                    0
                ) else return RendererSupport.create(1, 0, 0, 0)
                "image/heif" -> if (sdkInt >= 26) return RendererSupport.create(
                    4,
                    0,
                    0,
                    0
                ) else return RendererSupport.create(1, 0, 0, 0)
                "image/jpeg" -> return RendererSupport.create(4, 0, 0, 0)
                "image/png" -> return RendererSupport.create(4, 0, 0, 0)
                "image/webp" -> return RendererSupport.create(4, 0, 0, 0)
                "image/bmp" -> return RendererSupport.create(4, 0, 0, 0)
            }
            return RendererSupport.create(1, 0, 0, 0)
        } else {
            return RendererSupport.create(0, 0, 0, 0)
        }
    }

    /**
     * Creates a provider from the held source.
     */
    override fun get(): Any? {
        // The delegate must be a SpecHolder whose source is a ProviderSource, and every call
        // creates a new provider.
        return ProviderFactory.create(((delegate as SpecHolder).source as ProviderSource))
    }

    /**
     * Translates the canvas.
     */
    fun translate(x: Float, y: Float) {
        val q = (delegate as CanvasState).currentCanvas()
        q.translate(x, y)
    }

    /**
     * Retrieves Google Play services status code.
     */
    fun getPlayServicesCode(context: Context, client: PlayServicesClient): Int {
        Require.notNull(context)
        Require.notNull(client)
        // A client that does not need the service returns 0 without reading or writing the cache.
        if (client.requiresGooglePlayServices() == false) {
            return 0
        }
        val minApkVersion = client.getMinApkVersion()
        val sparseIntArray = delegate as SparseIntArray
        val cached = synchronized(sparseIntArray) {
            // A missing key comes back as the -1 default, which marks a cache miss.
            sparseIntArray.get(minApkVersion, -1)
        }
        if (cached != -1) {
            return cached
        }
        synchronized(sparseIntArray) {
            // A success cached for a higher required version also covers this one.
            var code = 0
            // For example, with {20: 0} cached and minApkVersion 15, the scan finds key 20 and
            // keeps code 0 with no availability check, then stores {15: 0}.
            var index = 0
            while (true) {
                if (index >= sparseIntArray.size()) {
                    code = -1
                    break
                }
                val key = sparseIntArray.keyAt(index)
                if (key > minApkVersion && sparseIntArray.get(key) == 0) {
                    break
                }
                index++
            }
            if (code == -1) {
                code = PlayServicesAvailability.shared.checkAvailability(context, minApkVersion)
            }
            // Whatever the code is, it is cached under this exact version, so the next call
            // returns it from the first lookup.
            sparseIntArray.put(minApkVersion, code)
            return code
        }
    }

    /**
     * Collects the signal string, falling back to the cached value on timeout.
     */
    fun getAppSetIdString(context: Context): String {
        val h = delegate as SignalCollector
        val id = h.callTracker
        val g = h.eventLogger
        val lastFetch = h.lastFetchTime
        var z: Boolean = false
        // A cached value counts as fresh within cacheValidityMs of the last fetch; with lastFetch
        // 1000 and validity 500, a call at time 1400 is fresh and one at 1600 is not.
        if (h.hasCachedValue && System.currentTimeMillis() - lastFetch <= h.cacheValidityMs) {
            z = true
        }

        val gcVar = g.startTimer(3)

        return try {
            gcVar.start()
            val zzc = h.clientHolder
            // The client future is read under the holder's lock; if it is null the
            // NullPointerException goes to the Throwable branch, which fails the timer and
            // rethrows.
            val future = synchronized(zzc) {
                zzc.clientFuture ?: throw NullPointerException()
            }
            // DirectExecutor runs the request function on whichever thread completes the client
            // future, while get blocks the caller for the cached timeout when the value is fresh
            // and the normal timeout otherwise.
            FutureChains.transform(future, SignalRequestFunction(h, context, 15.toByte()), DirectExecutor.INSTANCE)
                .get(if (z) h.cachedTimeoutMs else h.signalTimeoutMs, TimeUnit.MILLISECONDS) as String
        } catch (e: TimeoutException) {
            // On timeout, a fresh cache is read back by its fetch time; otherwise the event is
            // logged and a fixed string is returned.
            if (z == true) {
                (h.cachedIdProvider.provide() as CachedSignalSource).read(lastFetch)
            } else {
                g.logEvent(56)
                "17"
            }
        } catch (e2: ExecutionException) {
            val cause = e2.cause
            gcVar.fail(cause ?: e2)
            "3"
        } catch (e3: InterruptedException) {
            // The interrupt flag is set again so code further up still sees the interruption.
            Thread.currentThread().interrupt()
            gcVar.fail(e3)
            ""
        } catch (th: Throwable) {
            gcVar.fail(th)
            throw th
        } finally {
            // The timer is stopped and the call tracker completed on every path, including the
            // rethrow.
            gcVar.stop()
            id.complete()
        }
    }

    /**
     * Collects the signal string for the given view.
     */
    fun getSignalsString(context: Context, view: View, s: String): String {
        val h = delegate as SignalCollector
        val id = h.callTracker
        val g = h.eventLogger
        // This uses the same timeout and error mapping as getAppSetIdString, but with no cache
        // fallback, so a timeout always logs and returns the fixed string.
        val cls = g.startTimer(5)
        return try {
            cls.start()
            val holder = h.clientHolder
            val future = synchronized(holder) {
                holder.clientFuture ?: throw NullPointerException()
            }
            FutureChains.transform(future, ViewSignalRequestFunction(h, context, s, view, 8.toByte()), DirectExecutor.INSTANCE)
                .get(h.signalTimeoutMs, TimeUnit.MILLISECONDS) as String
        } catch (e: TimeoutException) {
            g.logEvent(58)
            "17"
        } catch (e1: ExecutionException) {
            val cause = e1.cause
            cls.fail(cause ?: e1)
            "3"
        } catch (e2: InterruptedException) {
            Thread.currentThread().interrupt()
            cls.fail(e2)
            ""
        } catch (th: Throwable) {
            cls.fail(th)
            throw th
        } finally {
            cls.stop()
            id.complete()
        }
    }

    /**
     * Forward touch event data.
     */
    fun forwardTouchEvent(motionEvent: MotionEvent) {
        val k2 = (delegate as SignalCollector).touchForwarder
        // With no current source the touch is only logged, not queued.
        val source = k2.sourceRef.get() as TouchSignalSource?
        if (source == null) {
            k2.eventLogger.logEvent(54)
        } else {
            source.onTouch(motionEvent)
        }
    }

    /**
     * Build the output device status payload.
     */
    fun buildOutputDeviceStatus(view: View): JSONObject {
        var status = false
        // The payload starts as rectJson(0, 0, 0, 0), and noOutputDevice is added to it.
        val result = JsonUtils.rectJson(0, 0, 0, 0)
        val modeManager: UiModeManager? = DeviceUiMode.manager
        val deviceType = if (modeManager != null) {
            // UiModeManager mode type 1 is the normal type and 4 is television, and any other
            // mode, or no manager, counts as OTHER.
            when (modeManager.currentModeType) {
                1 -> DeviceCategory.MOBILE
                4 -> DeviceCategory.CTV
                else -> DeviceCategory.OTHER
            }
        } else {
            DeviceCategory.OTHER
        }
        // The output-device detector is only consulted on a CTV, so noOutputDevice is true only on
        // a TV whose detector reports NOT_DETECTED.
        val ctvDetection = if (deviceType != DeviceCategory.CTV) {
            OutputDeviceStatus.UNKNOWN
        } else {
            OutputDeviceDetector.status
        }

        if (ctvDetection == OutputDeviceStatus.NOT_DETECTED) {
            status = true
        }

        try {
            result.put("noOutputDevice", status)
        } catch (e: JSONException) {
            Log.e("OMIDLIB", "Error with setting output device status", e)
            return result
        }
        return result
    }

    /**
     * This and the other interpolate overrides need the DelegatingAnimation built by the
     * three-argument constructor.
     */
    override fun interpolate(c: AnimVector, b: AnimVector, t: AnimVector): Long =
        (delegate as DelegatingAnimation).interpolate(c, b, t)

    override fun interpolateAlt(c: AnimVector, b: AnimVector, t: AnimVector): AnimVector =
        (delegate as DelegatingAnimation).interpolateAlt(c, b, t)

    override fun convertTimestamp(j: Long): Long {
        val info = delegate as StreamInfo
        // j is scaled by sampleRate / 1,000,000 and clamped to [0, totalSamples - 1]: j = 500000
        // at 44100 gives 22050, and with totalSamples 10000 that becomes 9999.
        return Math.max(0L, Math.min((j * info.sampleRate) / 1000000L, info.totalSamples - 1L))
    }

    /**
     * The value the fallback returns is passed straight back as the handler's result.
     */
    override fun handleCorruption(proceed: CorruptionException): Any? = (delegate as CorruptionFallback).invoke(proceed)

    override fun interpolateTimed(j: Long, c: AnimVector, b: AnimVector, t: AnimVector): AnimVector =
        (delegate as DelegatingAnimation).interpolateTimed(j, c, b, t)

    override fun interpolateTimedAlt(j: Long, c: AnimVector, b: AnimVector, t: AnimVector): AnimVector =
        (delegate as DelegatingAnimation).interpolateTimedAlt(j, c, b, t)

    /**
     * Both items must be null or both non-null: two nulls count as equal, two non-nulls go to the
     * configured callback, and exactly one null raises AssertionError.
     */
    fun areContentsSame(i: Int, i2: Int): Boolean {
        val cls = delegate as DiffState
        val obj1 = (cls.oldItems as List<*>)[i]
        val obj2 = (cls.newItems as List<*>)[i2]
        if (obj1 != null) {
            if (obj2 != null) {
                return ((cls.differConfig as DifferConfigHolder).config.itemCallback as DiffCallback).areContentsTheSame(
                    obj1,
                    obj2
                )
            }
        } else if (obj2 == null) {
            return true
        }
        throw AssertionError()
    }

    override fun writeStreamToFile(o: Any?, file: File, options: EncoderOptions): Boolean {
        val inputStream = o as InputStream
        val pool = delegate as BufferPool
        // A 64 KiB buffer is borrowed from the pool, and the finally block returns it on every
        // path.
        val c = pool.acquire(65536, ByteArray::class.java) as ByteArray
        var z: Boolean = false
        var fileOutputStream: OutputStream? = null
        try {
            fileOutputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(c)
                if (read == -1) {
                    break
                }
                fileOutputStream.write(c, 0, read)
            }
            // Closing inside the try means a failed flush or close also leaves the result false;
            // the second close in finally then only covers early failures.
            fileOutputStream.close()
            z = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close()
                } catch (ignored: IOException) {
                }
            }
            pool.release(c)
        }
        return z
    }

    /**
     * This matches areContentsSame except that exactly one null item returns false instead of
     * raising.
     */
    fun areItemsSame(i: Int, i2: Int): Boolean {
        val cls = delegate as DiffState
        val obj1 = (cls.oldItems as List<*>)[i]
        val obj2 = (cls.newItems as List<*>)[i2]
        if (obj1 != null) {
            if (obj2 != null) {
                return ((cls.differConfig as DifferConfigHolder).config.itemCallback as DiffCallback).areItemsTheSame(
                    obj1,
                    obj2
                )
            }
        } else if (obj2 == null) {
            return true
        }
        return false
    }

    /**
     * The source's collect is treated as never finishing normally; if it returns,
     * FlowErrors.unreachable is called.
     */
    suspend fun collectFlow(collector: ValueCollector): Any? {
        (delegate as CollectableSource).collect(collector)
        FlowErrors.unreachable()
        return null
    }

    /**
     * This throws AssertionError when either item is null and otherwise returns with no result.
     */
    fun assertItemsMatch(i: Int, i2: Int) {
        val cls = delegate as DiffState
        val obj1 = (cls.oldItems as List<*>)[i]
        val obj2 = (cls.newItems as List<*>)[i2]
        if (obj1 == null || obj2 == null) {
            throw AssertionError()
        }
    }

    override fun onWebViewInitialized(o: Any?) {
        o as SdkCoreWebView?
        AdLog.info("Initialized webview successfully for SDKCore.")
        val flag = AdFlags.signalPingFlag
        // With the ping flag off, nothing is reported and initSucceeded stays false, so
        // onSignalInitFailed may still retry.
        if (FlagStore.instance.values.read(flag) as Boolean) {
            val pairs = arrayOfNulls<Pair<*, *>>(5)
            val loader = delegate as SignalWebViewLoader
            pairs[0] = Pair("se", "query_g")
            pairs[1] = Pair("ad_format", AdFormatType.BANNER.name)
            pairs[2] = Pair("rtype", "6")
            pairs[3] = Pair("scar", "true")
            pairs[4] = Pair("sgi_rn", Integer.toString(loader.retryCount.get()))
            PingReporter.report(loader.pingContext, "sgs", pairs)
            // Setting this stops any later failure callback from starting another retry.
            loader.initSucceeded.set(true)
        }
    }

    /**
     * Shrinks the drawing size by the insets and moves the origin to the top-left inset.
     */
    fun updateBounds(f: Float, f2: Float, f3: Float, f4: Float) {
        val c = (delegate as CanvasState).currentCanvas()
        // currentSize packs width (high bits) and height (low bits) like applyOffset's pivot. With
        // size 100x50 and insets f=10, f2=5, f3=20, f4=5, the new size is 70x40 and the origin
        // moves by (10, 5).
        var f5 = Float.fromBits(((delegate as CanvasState).currentSize() shr 32).toInt()) - (f3 + f)
        val f6 = Float.fromBits(((delegate as CanvasState).currentSize() and 0xFFFFFFFFL).toInt()) - (f4 + f2)
        val j = (java.lang.Float.floatToRawIntBits(f5)
            .toLong() shl 32
                ) or (java.lang.Float.floatToRawIntBits(f6).toLong() and 0xFFFFFFFFL)
        // Written as a negated >= check, this also catches NaN, and it raises before updateSize so
        // a negative size is never stored.
        if (!(Float.fromBits((j shr 32).toInt()) >= 0.0f) || !(Float.fromBits((j and 0xFFFFFFFFL).toInt()) >= 0.0f)) {
            val str: String = "Width and height must be greater than or equal to zero"
            ArgumentChecks.raise(str)

        }
        (delegate as CanvasState).updateSize(j)
        c.translate(f, f2)
    }

    /**
     * This and getOldListSize report the list sizes that bound the i and i2 indexes used by the
     * diff methods above.
     */
    fun getNewListSize(): Int = ((delegate as DiffState).newItems as List<*>).size

    fun getOldListSize(): Int = ((delegate as DiffState).oldItems as List<*>).size

    override fun onSignalInitFailed(e: Throwable) {
        AdRuntime.instance.errorReporter.report(
            "SignalGeneratorImpl.initializeWebViewForSignalCollection",
            e
        )
        val loader = delegate as SignalWebViewLoader
        val retryCount: AtomicInteger = loader.retryCount
        // The retry count in this ping is read before the increment below, so it shows how many
        // retries had been started before this failure.
        val pairs = arrayOf(
            Pair("sgf_reason", e.message),
            Pair("se", "query_g"),
            Pair("ad_format", AdFormatType.BANNER.name),
            Pair("rtype", "6"),
            Pair("scar", "true"),
            Pair("sgi_rn", Integer.toString(retryCount.get()))
        )
        PingReporter.report(loader.pingContext, "sgf", pairs)
        AdLog.error("Failed to initialize webview for loading SDKCore. ", e)
        val e2 = FlagStore.instance
        // Retries happen only while the ping flag is on and no init has succeeded, and
        // getAndIncrement makes each failure use one attempt: with a limit of 3, attempts 0, 1 and
        // 2 retry and the fourth failure stops.
        if (e2.values.read(AdFlags.signalPingFlag) as Boolean && !loader.initSucceeded.get()) {
            val attempt = retryCount.getAndIncrement()
            if (attempt < (e2.values.read(AdFlags.signalRetryLimitFlag) as Int)) {
                loader.initializeWebView()
            }
        }
    }

    companion object {
        /**
         * getInstance sets this lazily while holding instanceLock.
         */
        @JvmField
        var primaryInstance: AdHelper? = null
        @JvmField
        var secondaryInstance: AdHelper? = null
        @JvmField
        var tertiaryInstance: AdHelper? = null
        @JvmField
        val instanceLock = Object()
        @JvmField
        val initLock = Object()

        /**
         * Runs the callable on the background executor and returns its pending task.
         */
        @JvmStatic
        fun submitCallable(callable: Callable<*>): PendingTask {
            val context = TaskSource()
            // The caller gets the TaskSource's task back at once; the runnable, which is given the
            // same TaskSource, runs the callable later on BackgroundExecutor.
            val delayedRunnable = TaskRunnable(callable, context, 22.toByte())
            val threadPriorityThread = BackgroundExecutor.INSTANCE
            threadPriorityThread.execute(delayedRunnable)
            return context.task
        }

        /**
         * Starts loading the ad, on the background executor when both flags allow it.
         */
        @JvmStatic
        fun startLoad(context: Context, v: AdFormatType, pa1: RequestWrapper, h: LoadCallback) {
            // Flags are initialized first because both checks below read them.
            AdFlags.initialize(context)

            // The background path needs both the feature switch and the stored flag; otherwise
            // loading starts at once on the calling thread.
            if (FeatureSwitches.backgroundLoad.value() as Boolean) {
                val zc = AdFlags.backgroundLoadFlag
                if (FlagStore.instance.values.read(zc) as Boolean) {
                    AdExecutors.background.execute(LoadTask(context, v, pa1, h, 4.toByte(), false))
                    return
                }
            }
            val loader = AdLoaderTask(context, v, pa1.request, 0.toByte())
            loader.load(h)
        }

        /**
         * Primary singleton initialization.
         */
        @JvmStatic
        fun getInstance(): AdHelper {
            // Checking and assigning under one lock means only the first caller starts the handler
            // thread and every later caller gets the same instance.
            synchronized(instanceLock) {
                var instance = primaryInstance
                if (instance == null) {
                    // The second argument is the thread priority, and the thread is started before
                    // its looper is read because the looper only exists once the thread runs.
                    val thread = HandlerThread("MLHandler", 9)
                    thread.start()
                    val threadLooper = thread.looper
                    instance = AdHelper()
                    val handler = LooperHandler(
                        threadLooper,
                        2.toByte(),
                        false
                    )
                    Looper.getMainLooper()
                    instance.delegate = handler
                    primaryInstance = instance
                }
                return instance
            }
        }
    }
}
