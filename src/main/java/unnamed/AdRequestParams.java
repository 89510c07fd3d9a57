/*
 * Bundles many unrelated small roles into one class: a byte type tag plus two untyped slots,
 * primary and secondary, which each constructor fills for one role and each method casts back to
 * the types it needs. The roles include computing truncated AES-CMAC tags, wrapping a stream
 * source while recording its URI, writing and deleting shared preferences, forwarding task
 * callbacks to an executor, mapping selected API failures to a fallback result, running ordered
 * rule predicates, managing a playback wake lock, matching filters and building an app context
 * holder. Call a method only on an instance built for its role, because a slot of another type
 * makes its cast throw ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.gms.internal.ads.zzht;
import com.google.android.gms.internal.ads.zzih;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AdRequestParams implements MacFunction, CompletionCallback, StreamSource, Scope, OnPausedListener, TaskContinuation, FilterMatcher, InstanceFactory {
    public static AdRequestParams instance;
    /**
     * Tag chosen by the constructor; consume and the byte and Context constructors branch on it.
     */
    public final byte type;
    /**
     * Role-dependent slots; the constructor for each role shows what they hold.
     */
    public Object primary;
    public Object secondary;

    /**
     * Sets only the tag and leaves both slots null until a caller assigns them; the boolean only
     * selects this overload.
     */
    public AdRequestParams(byte type, boolean flag) {
        this.type = type;
    }

    public AdRequestParams(byte type) {
        this.type = type;
        switch (type) {
            case 8: {
                // Copies the shared template point and its coordinate array.
                AdRequestParams rhs = PointDefaults.template;
                ProjectivePoint source = (ProjectivePoint) rhs.primary;
                ProjectivePoint target = new ProjectivePoint();
                // Arrays.copyOf with length 10 gives fresh arrays, so later edits to this point
                // leave the template untouched; a shorter source would be padded with zeros.
                target.x = Arrays.copyOf((long[]) source.x, 10);
                target.y = Arrays.copyOf((long[]) source.y, 10);
                target.z = Arrays.copyOf((long[]) source.z, 10);
                this.primary = target;
                this.secondary = Arrays.copyOf((long[]) rhs.secondary, 10);
                return;
            }
            // Two empty ordered maps of predicates, which evaluate walks in ascending key order.
            case 24: {
                this.primary = new TreeMap();
                this.secondary = new TreeMap();
                return;
            }
            default: {
                // Every other tag pairs a new action with a wrapper around that same action.
                DeferredAction result = new DeferredAction((byte) 13);
                this.primary = result;
                this.secondary = new DeferredWrapper(result, (byte) 22);
            }
        }
    }

    /**
     * Returns a new KeyedValues whose map holds only those entries of filter whose keys appear in
     * list, and leaves filter unchanged. Keys are read from the original map while removals go to
     * the copy, so the iterator is never disturbed. Example: values {a=1, b=2} with list [a, c]
     * yields {a=1}, and an empty list yields an empty map.
     */
    public static final KeyedValues retainKeys(KeyedValues filter, List list) {
        HashMap hashMap = new HashMap(filter.values);
        HashSet hashSet = new HashSet(list);
        Iterator it = ((HashMap) filter.values).keySet().iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            if (!hashSet.contains(next)) {
                hashMap.remove(next);
            }
        }
        return new KeyedValues(hashMap);
    }

    /**
     * Builds the AES-CMAC role: the raw key bytes become an AES key spec, and the provider is kept
     * for the Mac lookup. The key is built only when FipsStatus.isCompatible(1) passes; otherwise
     * the failure is reported.
     */
    public AdRequestParams(byte[] bArr, Provider provider) {
        this.type = (byte) 10;
        if (FipsStatus.isCompatible(1)) {
            this.primary = new SecretKeySpec(bArr, "AES");
            this.secondary = provider;
        } else {
            ErrorReporter.fail("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
            throw null;
        }
    }

    @Override
    public final byte[] computeAesCmac(int output, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {
        // A CMAC over AES yields 16 bytes, so at most 16 can be returned, and a new Mac is fetched
        // and keyed on every call. Example: output 8 returns the first 8 bytes of the tag, output
        // 16 returns it whole, and a negative value makes Arrays.copyOf throw.
        if (output <= 16) {
            Provider provider = (Provider) this.secondary;
            SecretKeySpec key = (SecretKeySpec) this.primary;
            Mac mac = Mac.getInstance("AESCMAC", provider);
            mac.init(key);
            byte[] dataOut = mac.doFinal(data);
            return output == dataOut.length ? dataOut : Arrays.copyOf(dataOut, output);
        }
        throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }

    @Override
    public final long openDataSpec(StreamRequest dataSpec) throws zzht {
        StreamSource dataSource = (StreamSource) this.primary;
        // secondary holds the last URI seen for this source: the requested one, until the delegate
        // reports its own.
        this.secondary = dataSpec.uri;
        Map map = Collections.EMPTY_MAP;
        try {
            return dataSource.openDataSpec(dataSpec);
        } finally {
            // The resolved URI is kept even when opening fails.
            Uri resultUrl = dataSource.getUri();
            if (resultUrl != null) {
                this.secondary = resultUrl;
            }
            dataSource.getResponseHeaders();
        }
    }

    /**
     * primary maps keys to key lists, and the loop walks a copy of that map. For each null-key
     * entry, both the new values and the current secondary are cut down with retainKeys to that
     * entry's list and then compared. A non-null key is reported through Log3.onUnexpectedKey and
     * ends the call without storing values. The store at the end is reached only when every
     * comparison finds them equal, so an empty map stores values at once.
     */
    public final void applyRequestHeaders(KeyedValues values) {
        Iterator it = new HashMap((HashMap) this.primary).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                List list = (List) entry.getValue();
                if (!retainKeys(values, list).equals(retainKeys((KeyedValues) this.secondary, list))) {
                    throw null;
                }
            } else {
                Log3.onUnexpectedKey();
                return;
            }
        }
        this.secondary = values;
    }

    @Override
    public final Uri getUri() {
        // Reads, the URI and response headers all pass straight to the wrapped source.
        return ((StreamSource) this.primary).getUri();
    }

    @Override
    public final int read(int offset, int length, byte[] bArr) throws IOException {
        return ((StreamSource) this.primary).read(offset, length, bArr);
    }

    @Override
    public final Map getResponseHeaders() {
        return ((StreamSource) this.primary).getResponseHeaders();
    }


    /**
     * Writes one value under key into the preferences held in secondary, choosing the typed put
     * from the value's runtime class; String, Long, Boolean and Integer are supported. commit()
     * writes synchronously and reports success, and only a successful commit returns early. A
     * failed commit or an unsupported class falls through to the error log. A null obj reaches
     * getClass and throws NullPointerException.
     */
    public final void putPreference(Object obj, String key) {
        String packageName = (String) this.primary;
        SharedPreferences prefs = (SharedPreferences) this.secondary;
        if (obj instanceof String) {
            if (prefs.edit().putString(key, (String) obj).commit()) {
                return;
            }
        } else if (obj instanceof Long) {
            if (prefs.edit().putLong(key, ((Long) obj).longValue()).commit()) {
                return;
            }
        } else if (obj instanceof Boolean) {
            if (prefs.edit().putBoolean(key, ((Boolean) obj).booleanValue()).commit()) {
                return;
            }
        } else if (obj instanceof Integer) {
            if (prefs.edit().putInt(key, ((Integer) obj).intValue()).commit()) {
                return;
            }
        } else {
            // Unsupported value types are logged and then reported as a failed store.
            String className = String.valueOf(obj.getClass());
            // The builder capacity is the lengths of the package name and class name plus 33, the
            // length of the two fixed text pieces (24 + 9).
            Log.e("GpidLifecycleSPHandler", StringFormatter.concat(new StringBuilder(String.valueOf(packageName).length() + className.length() + 33), "Unexpected object class ", className, " for app ", packageName));
        }
        // Capacity 25 covers the fixed text: 16 characters for the opening words and 9 for the
        // joining words.
        String err = StringFormatter.concat(new StringBuilder(String.valueOf(packageName).length() + key.length() + 25), "Failed to store ", key, " for app ", packageName);
        Log3.error(err);
    }

    @Override
    public final void onSuccess(Object info) {
        // Wraps the request handle in a new action and submits it to the executor of the session
        // owner held in secondary.
        ImmutableSetBase immutableSetBase = ((SessionOwner) ((SessionState) this.secondary).owner).executor;
        RequestHandle instance = ((RequestHandle) this.primary);
        immutableSetBase.submit(new DeferredAction(instance, (byte) 12));
    }

    /**
     * Returns the task itself when it has no exception or the exception is not one of the handled
     * cases. Otherwise it returns result.map applied to the fallback from secondary.
     */
    @Override
    public final Object getResultOrFallback(PendingTask gmsTask) {
        Exception e = gmsTask.getException();
        if (e != null) {
            int i = 0;
            FallbackSource taskGetter;
            ResultMapper result;
            // Finds the first matching error class, resuming the search after a rejected match.
            while (true) {
                Object[] classes = {UnsupportedApiCallException.class, ApiException.class, ApiException.class};
                for (; i < 3; i++) {
                    Object className = classes[i];
                    if (className instanceof Class ? ((Class) className).isInstance(e) : className.equals(e)) {
                        break;
                    }
                }
                taskGetter = (FallbackSource) this.secondary;
                result = (ResultMapper) this.primary;
                // i is the index of the matching class: 0 for UnsupportedApiCallException, 1 for
                // the first ApiException slot. Example: an ApiException whose a.a is 17 and whose
                // status.d has code 26 matches at 1 and fails the 29514 test. The search then
                // resumes at 2, matches again and takes the fallback.
                if (i == 0) {
                    break;
                }
                // Reached with i of 2 or 3. The value 3 means no class matched, or a match at 2
                // whose a value was not 17, and in both cases the task is returned unchanged.
                if (i != 1) {
                    if (i == 2) {
                        Status status = ((ApiException) e).a;
                        if (status.a != 17) {
                            i = 3;
                            continue;
                        }
                        ConnectionInfo connectionInfo = status.d;
                        if (connectionInfo != null && connectionInfo.code == 26) {
                            return result.map(taskGetter.fallback());
                        }
                    }
                    return gmsTask;
                }
                // At index 1, only the value 29514 takes the fallback; any other value resumes the
                // search at index 2.
                if (((ApiException) e).a.a == 29514) {
                    return result.map(taskGetter.fallback());
                }
                i = 2;
            }
            UnsupportedApiCallException unsupported = (UnsupportedApiCallException) e;
            return result.map(taskGetter.fallback());
        }
        return gmsTask;
    }

    /**
     * Stores the values in the order given, arrays to primary and o to secondary; the boolean only
     * selects this overload.
     */
    public AdRequestParams(Object arrays, Object o, byte b, boolean flag) {
        this.type = b;
        this.primary = arrays;
        this.secondary = o;
    }

    @Override
    public final void maybeThrowError() throws zzih {
        StreamSource dataSource = (StreamSource) this.primary;
        dataSource.maybeThrowError();
    }

    /**
     * Runs each precondition predicate from primary, in ascending key order, against one event
     * built from variant. Before each predicate runs, variant.value is cloned. When the
     * predicate's result is not numeric (treated as -1) or converts to 2, the clone is put back,
     * discarding whatever that predicate changed. The action predicates in secondary then run in
     * key order with the same event.
     */
    public final void evaluate(ScriptContext formatter, VariantHolder variant) {
        EventWrapper event = new EventWrapper(variant);
        TreeMap preconditionPredicates = (TreeMap) this.primary;
        Set keySet = preconditionPredicates.keySet();
        for (Iterator iterator = keySet.iterator(); iterator.hasNext(); ) {
            Integer next = (Integer) iterator.next();
            EventData abt = ((EventData) variant.value).clone();
            EvalResult call = ((RulePredicate) preconditionPredicates.get(next)).evaluate(formatter, Collections.singletonList(event));
            int i = (!(call instanceof NumericResult) ? -1 : ValueConverter.toInt(((NumericResult) call).value));
            if (i == 2 || i == -1) {
                variant.value = abt;
            }
        }
        TreeMap actionPredicates = (TreeMap) this.secondary;
        Iterator iterator2 = actionPredicates.keySet().iterator();
        while (iterator2.hasNext()) {
            EvalResult call2 = ((RulePredicate) actionPredicates.get((Integer) iterator2.next())).evaluate(formatter, Collections.singletonList(event));
            if (call2 instanceof NumericResult) {
                ValueConverter.toInt(((NumericResult) call2).value);
            }
        }
    }

    public final boolean isEnabled(int index) {
        return ((FlagSet) this.primary).flags.get(index);
    }

    @Override
    public final void addTransferListener(TransferWatcher transferListener) {
        // getClass() on the listener throws NullPointerException for null before the delegate is
        // touched.
        transferListener.getClass();
        ((StreamSource) this.primary).addTransferListener(transferListener);
    }

    /**
     * Synchronized, so creating, acquiring and releasing the lock from several threads never
     * interleave. The lock is created on the first call that wants it. A missing WAKE_LOCK
     * permission or PowerManager leaves secondary null, and a later call that wants the lock tries
     * again.
     */
    public final synchronized void updateWakeLock(boolean shouldHoldWakeLock, boolean isPlaying) {
        if (shouldHoldWakeLock && this.secondary == null) {
            Context context = (Context) this.primary;
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                PlaybackLog.warn("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                return;
            }
            PowerManager systemService = (PowerManager) context.getSystemService("power");
            if (systemService == null) {
                PlaybackLog.warn("PowerManager is null, therefore not creating the WakeLock.");
                return;
            }

            // Level 1 is PowerManager.PARTIAL_WAKE_LOCK, which keeps the CPU running while the
            // screen may turn off.
            PowerManager.WakeLock wakeLockInstance = systemService.newWakeLock(1, "ExoPlayer:WakeLockManager");
            this.secondary = wakeLockInstance;

            // Without reference counting, one release undoes any number of acquire calls, so
            // repeating this method with the same arguments cannot build up holds.
            wakeLockInstance.setReferenceCounted(false);
        }

        PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) this.secondary;
        // When no lock was created, a release request has nothing to do.
        if (wakeLock == null) {
            return;
        }
        // The lock is held only while holding is wanted and playback is running; any other pair of
        // arguments releases it.
        if (shouldHoldWakeLock && isPlaying) {
            wakeLock.acquire();
        } else {
            wakeLock.release();
        }
    }

    /**
     * Deletes key with a synchronous commit and logs only when the commit reports failure;
     * capacity 26 covers the fixed text (17 + 9).
     */
    public final void removePreference(String key) {
        if (((SharedPreferences) this.secondary).edit().remove(key).commit()) {
            return;
        }
        String packageName = (String) this.primary;
        Log3.error(StringFormatter.concat(new StringBuilder(String.valueOf(packageName).length() + key.length() + 26), "Failed to remove ", key, " for app ", packageName));
    }

    @Override
    public final void onFailure(Throwable e) {
        // Submits a failure action carrying the handle and the error to the same executor that
        // onSuccess uses.
        ImmutableSetBase immutableSetBase = ((SessionOwner) ((SessionState) this.secondary).owner).executor;
        RequestHandle instance = ((RequestHandle) this.primary);
        immutableSetBase.submit(new FailureAction(instance, e, (byte) 10));
    }

    @Override
    public final int matchesFilter(Object obj) {
        int i = 0;
        FilterRule filter = (FilterRule) obj;
        HashMap hashMap = FilterRegistry.rules;
        Context context = (Context) this.primary;
        RequestInfo adRequest = (RequestInfo) this.secondary;
        String name = filter.name;
        if ((name.equals(adRequest.targetName) || name.equals(FilterRegistry.keyOf(adRequest))) && filter.appliesTo(context, adRequest, false) && filter.accepts(adRequest)) {
            i = 1;
        }
        return i;
    }

    @Override
    public final Object create() {
        Application app = (Application) ((ContextHolder) this.primary).context;
        BackgroundExecutor executor = (BackgroundExecutor) ((InstanceSupplier) this.secondary).get();
        return new AppContextHolder(app, executor);
    }

    /**
     * Tag 5 sets up the preference role used by putPreference and removePreference: the package
     * name for log text, and the preferences file opened in mode 0, MODE_PRIVATE. Any other tag
     * keeps only the context, which is the form updateWakeLock reads.
     */
    public AdRequestParams(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 5: {
                this.primary = context.getPackageName();
                this.secondary = context.getSharedPreferences("paid_storage_sp", 0);
                return;
            }
            default: {
                this.primary = context;
            }
        }
    }

    @Override
    public final void consume(Object listener) {
        // Tag 18 hands the token and listener to a token listener. Every other tag reports event 0
        // with the period key taken from the dispatch state in primary.
        switch (this.type) {
            case 18: {
                ((TokenListener) listener).onToken((RequestToken) this.primary, (Listener2) this.secondary);
                return;
            }
            default: {
                PeriodKey eventTime = ((DispatchState) this.primary).periodKey;
                ((PeriodListener) listener).onEvent(0, eventTime, (Listener2) this.secondary);
            }
        }
    }

    /**
     * Builds a SparseArray that holds, for each key in the flag set, the token registered under
     * that key in types. Keys are appended in the flag set's own index order. A key with no token
     * makes getClass() throw NullPointerException.
     */
    public AdRequestParams(FlagSet boolArray, SparseArray types) {
        this.type = (byte) 17;
        this.primary = boolArray;
        SparseArray sparseArray = new SparseArray(boolArray.flags.size());
        for (int i = 0; i < boolArray.flags.size(); i++) {
            IndexChecks.checkIndex(i, boolArray.flags.size());
            int key = boolArray.flags.keyAt(i);
            RequestToken requestToken = (RequestToken) types.get(key);
            requestToken.getClass();
            sparseArray.append(key, requestToken);
        }
        this.secondary = sparseArray;
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the
     * four-argument constructor.
     */
    public AdRequestParams(Object arrays, Object o, byte b) {
        this.type = b;
        this.secondary = arrays;
        this.primary = o;
    }

    /**
     * secondary starts as Uri.EMPTY until openDataSpec records a URI.
     */
    public AdRequestParams(StreamSource source) {
        this.type = (byte) 12;
        this.primary = source;
        this.secondary = Uri.EMPTY;
        Map map = Collections.EMPTY_MAP;
    }

    /**
     * primary holds the list built by ListUtil.copyOf from items, and the int array is stored as
     * passed.
     */
    public AdRequestParams(ItemSource items, int[] iArr) {
        this.type = (byte) 6;
        this.primary = ListUtil.copyOf(items);
        this.secondary = iArr;
    }

    /**
     * Starts with an empty key map and the default KeyedValues, the state that applyRequestHeaders
     * compares against; timeline is not stored.
     */
    public AdRequestParams(PlaybackTimeline timeline) {
        this.type = (byte) 13;
        this.primary = new HashMap();
        this.secondary = KeyedValues.DEFAULT;
    }

    /**
     * The counter starts at 0, and Startup.ensureInitialized runs on every construction.
     */
    public AdRequestParams(ListFactory listFactory) {
        this.type = (byte) 16;
        this.secondary = new Counter(0);
        this.primary = listFactory;
        Startup.ensureInitialized();
    }
}
