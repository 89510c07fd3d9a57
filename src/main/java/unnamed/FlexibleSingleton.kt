/*
 * Gathers many small, unrelated interface implementations in one class, and the companion holds
 * prebuilt instances for kinds 1 and 3 to 15. The companion also offers static helpers that build
 * a Session and create ByteString values from Base64 text, hex text, a string or a byte array.
 * Each instance method answers one interface call on its own, such as opening a file read-only as
 * a ParcelFileDescriptor, closing it, summarising a ListPreference or computing window bounds for
 * a context. Only getDataClass and toString read the kind, so every other method behaves the same
 * for all instances.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.graphics.Rect
import android.inputmethodservice.InputMethodService
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.view.WindowManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.vallaza.ARYamaNaviU.R
import java.io.File
import java.nio.ByteBuffer

class FlexibleSingleton(@JvmField val kind: Byte) : DataOpener, SampleSource, ByteConverter, WindowBoundsCalculator,
    PreferenceSummarySource, EqualityPolicy, MenuCallback, FileCache, StoreCleaner, ByteFlagCheck, ValueMapper,
    PairCheck {

    constructor() : this(18) {
        ScatterTable(16)
        val groups = LongArrays.defaultGroup
        TableState()
    }

    companion object {
        @JvmField
        var lastInstance: FlexibleSingleton? = null
        @JvmField
        val mode1 = FlexibleSingleton(1)
        @JvmField
        val mode3 = FlexibleSingleton(3)
        @JvmField
        val mode4 = FlexibleSingleton(4)
        @JvmField
        val mode5 = FlexibleSingleton(5)
        @JvmField
        val mode6 = FlexibleSingleton(6)
        @JvmField
        val mode7 = FlexibleSingleton(7)
        @JvmField
        val mode8 = FlexibleSingleton(8)
        @JvmField
        val mode9 = FlexibleSingleton(9)
        @JvmField
        val mode10 = FlexibleSingleton(10)
        @JvmField
        val mode11 = FlexibleSingleton(11)
        @JvmField
        val mode12 = FlexibleSingleton(12)
        @JvmField
        val mode13 = FlexibleSingleton(13)
        @JvmField
        val mode14 = FlexibleSingleton(14)
        @JvmField
        val mode15 = FlexibleSingleton(15)

        /**
         * Builds a Pipeline from the environment, the standard defaults and the action, and passes
         * the list as a ListItem through GroupMerger.wrap. It then combines these with the
         * delegate and the options into the Session.
         */
        @JvmStatic
        fun createSession(
            lm: Environment,
            pn: AdHelper? = null,
            list: List<*> = emptyList<Any?>(),
            xp: Options,
            wy: Action,
        ): Session {
            val un = Pipeline(lm, Defaults.standard, wy)
            // Without a helper the session falls back to a default delegate.
            val delegate: SessionDelegate = pn ?: NullFallback(29)
            val items = GroupMerger.wrap(ListItem(list, null, 8))
            return Session(un, items, delegate, xp)
        }

        /**
         * Decodes the Base64-encoded [s] string.
         *
         * @return the decoded array of bytes or `null` if this string is malformed.
         */
        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            val alphabet = Base64Table.alphabet
            // Ignore trailing '=' padding and white space chars.
            var limit = s.length
            while (limit > 0 && (s[limit - 1] == '=' || s[limit - 1] == '\n' || s[limit - 1] == '\r' || s[limit - 1] == ' ' || s[limit - 1] == '\t')) {
                limit--
            }

            // Capacity comes from the trimmed length, so a 10-char body gives 10 * 6 / 8 = 7
            // bytes: two full groups emit 6 and the 2-char remainder emits 1. Interior whitespace
            // makes this too large, and the copy at the end trims it.
            val outCapacity = limit * 6L / 8L
            val out = ByteArray(outCapacity.toInt())

            var word = 0
            var pos = 0
            var charCount = 0

            for (i in 0 until limit) {
                val c = s[i]

                // Both the '+' '/' and the '-' '_' alphabets are accepted, and interior whitespace
                // is skipped without being counted. Any other char, including an '=' that is not
                // part of the trailing run, makes the whole decode return null.
                val bits = when (c) {
                    in 'A'..'Z' -> c - 'A'
                    in 'a'..'z' -> c - 'a' + 26
                    in '0'..'9' -> c - '0' + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits
                charCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (charCount % 4 == 0) {
                    out[pos++] = (word shr 16).toByte()
                    out[pos++] = (word shr 8).toByte()
                    out[pos++] = word.toByte()
                }
            }

            val lastWordChars = charCount % 4
            when (lastWordChars) {
                1 -> {
                    // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                    return null
                }

                2 -> {
                    // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                    out[pos++] = (word shl 12 shr 16).toByte()
                }

                3 -> {
                    // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                    word = word shl 6
                    out[pos++] = (word shr 16).toByte()
                    out[pos++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (pos == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val result = out.copyOf(pos)
            return ByteString(result)
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString? {
            // An odd length cannot form whole bytes, so it is reported through Logger2.fail and
            // the method returns null.
            if (s.length % 2 != 0) {
                Logger2.fail("Unexpected hex string: $s")
                return null
            }
            // Byte i takes its high nibble from char 2i and its low nibble from char 2i+1, so
            // digits 4 and 1 give (4 shl 4) + 1 = 65.
            val out = ByteArray(s.length / 2) { i ->
                ((HexDigits.decodeDigit(s[i * 2]) shl 4) + HexDigits.decodeDigit(s[i * 2 + 1])).toByte()
            }
            return ByteString(out)
        }

        /**
         * Returns a new byte string containing the encoded bytes of [c].
         */
        @JvmStatic
        fun fromString(c: String): ByteString {
            // The bytes are encoded with CharsetHolder.charset, and the source string is also kept
            // in the result's utf8 field.
            val byteString = ByteString(c.toByteArray(CharsetHolder.charset))
            byteString.utf8 = c
            return byteString
        }

        @JvmStatic
        fun fromBytes(bs: ByteArray): ByteString {
            val length = bs.size
            // The bounds check covers offset 0 and the full length, which is the same range passed
            // to copyOfRange.
            Bounds.checkOffsetAndCount(bs.size, 0L, length)
            val byteString = ByteString(ArrayUtils.copyOfRange(0, length, bs))
            return byteString
        }
    }

    suspend fun runAllSuspending(list: List<*>, kx: JobScope) {
        // Runs every collected job in order; the first failure is rethrown
        // after all jobs ran, with later failures added as suppressed.
        val jobs = ArrayList<suspend () -> Unit>()
        // The loop below runs only the jobs that the JobListBuilder has added by the time
        // launchAll returns; with none, or with no failures, the method returns normally.
        kx.launchAll(JobListBuilder(list, jobs, null))
        var exceptionCollector: Throwable? = null
        for (job in jobs) {
            try {
                job()
            } catch (e: Throwable) {
                val collected = exceptionCollector
                if (collected == null) {
                    exceptionCollector = e
                } else {
                    WindowUtils.addSuppressed(collected, e)
                }
            }
        }
        val collected = exceptionCollector
        if (collected != null) {
            throw collected
        }
    }

    override fun getDataClass(): Class<*> {
        when (kind.toInt()) {
            // Kind 19 reports ByteBuffer, which matches wrapBytes. Every other kind reports
            // ParcelFileDescriptor, which matches openFileDescriptor and releaseResource.
            19 -> return ByteBuffer::class.java
            else -> return ParcelFileDescriptor::class.java
        }
    }

    override fun apply(o: Any?): Any? {
        // Null passes through, and a non-null value of any other type throws ClassCastException.
        return o as ByteArray?
    }

    override fun handleEvent(t: MenuModel, z: Boolean) {}

    /**
     * The cast throws if data is null or of any other type, so only descriptors from
     * openFileDescriptor belong here.
     */
    override fun releaseResource(data: Any?) {
        (data as ParcelFileDescriptor).close()
    }

    /**
     * The cache never holds anything: lookups always miss and putFile ignores the writer.
     */
    override fun getFile(key: CacheKey): File? {
        return null
    }

    override fun emit(
        memberLookup: FormatSource,
        zoomableState: SampleBuffer,
        i: Int,
    ): Int {
        // The format source and index are ignored; each call sets the buffer's flags to 4 and
        // returns -4.
        zoomableState.flags = 4
        return -4
    }

    override fun checkError() {}

    override fun isReady(): Boolean {
        return true
    }

    override fun putFile(key: CacheKey, writer: CacheWriter) {}

    override fun provideSummary(preference: Preference): CharSequence {
        val listPreference = preference as ListPreference
        // TextUtils.isEmpty catches both a null and an empty entry, and either case shows the
        // not_set string. A preference that is not a ListPreference throws on the cast.
        return if (TextUtils.isEmpty(listPreference.entry)) {
            listPreference.context.getString(R.string.not_set)
        } else listPreference.entry
    }

    override fun isFormatValid(bytes: ByteArray): Boolean {
        // Only the first byte is checked, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        return bytes[0] == 1.toByte()
    }

    override fun computeWindowBounds(context: Context, c: DensityProvider): WindowBounds? {
        // Unwrap the context until an Activity or InputMethodService is reached;
        // a chain ending in a plain context falls back to the given one.
        var context_: Context = context
        while (true) {
            // Because Application is itself a ContextWrapper, passing one walks down to its base,
            // which is not a wrapper. The context then reverts to the Application, so the display
            // branch below is used.
            if (context_ !is ContextWrapper) {
                context_ = context
                break
            }
            if (context_ is Activity || context_ is InputMethodService) {
                break
            }
            // A wrapper with a null base stops the walk at that wrapper, and it is then judged by
            // the checks below.
            val baseContext = context_.baseContext ?: break
            context_ = baseContext
        }
        if (context_ is Activity) {
            return getActivityBounds(context_, c)
        }
        // Any other end point, such as a plain wrapper whose chain reaches no UI context, is
        // reported through Logger2.reject and yields null.
        if (context_ !is InputMethodService && context_ !is Application) {
            Logger2.reject("Must provide a UiContext or Application Context")
            return null
        }
        // The original context supplies the WindowManager, and the bounds span the default
        // display's full real size from 0,0, system bars included.
        val windowManager = context.getSystemService("window") as WindowManager
        val display = windowManager.getDefaultDisplay()
        val point = Point()
        display.getRealSize(point)
        val rect = Rect(0, 0, point.x, point.y)
        return WindowBounds(rect, c.density(context))
    }

    override fun wrapBytes(bytes: ByteArray): Any {
        return ByteBuffer.wrap(bytes)
    }

    override fun getActivityBounds(activity: Activity, c: DensityProvider): WindowBounds {
        val bounds = BoundsCompat.get().currentWindowBounds(activity)
        return WindowBounds(RectBounds(bounds), c.density(activity))
    }

    override fun openSubMenu(t: MenuModel): Boolean {
        return false
    }

    override fun openFileDescriptor(file: File): Any {
        // 268435456 opens the file read-only.
        return ParcelFileDescriptor.open(file, 268435456)
    }

    override fun isSameRef(a: Any?, b: Any?): Boolean {
        return a === b
    }

    override fun toString(): String {
        // Only kind 7 has a custom name; every other kind uses the default Object string.
        if (kind.toInt() == 7) {
            return "ReferentialEqualityPolicy"
        } else {
            return super.toString()
        }
    }

    override fun getSizeHint(l: Long): Int {
        return 0
    }

    override fun clearAll(s: Store) {
        s.clear()
    }

    override fun isEquivalent(
        memberLookup: Any?,
        memberLookup2: Any?,
    ): Boolean {
        return false
    }
}
