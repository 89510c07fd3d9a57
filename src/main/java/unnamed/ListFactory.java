/*
 * Holds one general-purpose object with three untyped slots, `first`, `second` and `third`, that
 * many unrelated roles share. Each constructor fills the slots for one role, and each method casts
 * them to the types that role needs. The roles include a consent-tracking singleton, an object
 * pool, a stream-extractor selector, ad-adapter error reporting, an HTTP ad request with
 * redirects, key builders, a timestamped sample writer, a `MediaCodec` wrapper, an
 * upload-completion handler, image header parsing and an image-cache requester. A method works
 * only on an instance built for its role. On any other instance its casts fail with
 * `ClassCastException`, or its slots are null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import androidx.media3.exoplayer.source.UnrecognizedInputFormatException;
import androidx.work.impl.foreground.SystemForegroundService;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.google.android.gms.internal.ads.zzefb;
import com.google.android.gms.internal.ads.zzemu;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Methods from the implemented interfaces share the three slots. Check which constructor built an
 * instance before calling anything on it.
 */
public final class ListFactory
  implements ImageSource, Releasable, CodecAdapter, AdsSectionReader, SectionReader, CodecOperations,
        CodecListenerHost, Scope, AsyncFunction, UploadCallback {

    /**
     * Set by the first call to `INSTANCE(Context)` and returned unchanged by every later call.
     */
    public static ListFactory INSTANCE;
    public static final ComponentFactory FACTORY = new ComponentFactory((byte) 0);
    public static final ObjectPool POOL = new ObjectPool((byte) 3);
    public static final ErrorAction FAST_CLOCK = new ErrorAction(2, -9223372036854775807L);
    public static final ErrorAction SLOW_CLOCK = new ErrorAction(3, -9223372036854775807L);
    /**
     * Set once by each constructor. Among the methods here, only `toString` branches on it.
     */
    public final byte kind;
    /**
     * The slot types depend on the constructor. For example, the `MediaCodec` constructor puts the
     * codec here and the image-cache constructor puts the `ImageCache` here.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * Picks the slot contents from the byte. Kind 12 gets three weak maps, kind 17 gets three
     * lists and kind 27 leaves every slot null. Any other value stores a loader executor in
     * `first`.
     */
    public ListFactory(byte i) {
		kind = i;
		switch (i) {
            case 12:
            // `WeakHashMap` entries disappear once their keys are no longer strongly reachable
            // elsewhere.
            first = new WeakHashMap<>();
            second = new WeakHashMap<>();
            third = new WeakHashMap<>();
			return;
            case 17:
            // Empty `ArrayList`s match the casts that `collectExperimentFlags` (`second`) and
            // `collectAllExperimentFlags` (`third`) apply.
            first = new ArrayList<>();
            second = new ArrayList<>();
            third = new ArrayList<>();
			return;
            case 27:
			return;
            default:
            {
                String device = MediaUtil.DEVICE;
                // A single-thread executor runs submitted tasks one at a time, in order, on one
                // thread created by the named factory.
                ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory
                    ("ExoPlayer:Loader:ProgressiveMediaPeriod", (byte) 2));
                // Only `first` is set here; `second` and `third` stay null.
                ExecutorHolder i2 = new ExecutorHolder(service, (byte) 1);
                first = i2;
			    return;
            }
        }
	}

    /**
     * The method is synchronized, so concurrent first calls cannot build two singletons. The build
     * steps must stay in this order: flags, then settings, then construction, then listener
     * registration and replay, then key tracking.
     */
    public static synchronized ListFactory INSTANCE(Context context) {
        ListFactory lf = ListFactory.INSTANCE;
        if (lf != null) {
            return lf;
        }
        // The singleton and its providers keep the application context, not the context passed by
        // the caller.
        Context applicationContext = context.getApplicationContext();
        // Flags are set up here before any `flags.store.get` call below reads them.
        FlagsFields.initialize(applicationContext);
        AppRuntime b4 = AppRuntime.INSTANCE;
        AppSettings g = b4.appState.getSettings();
        // The settings are initialised with the context before the constructor wraps them in
        // providers.
        g.init(applicationContext);
        applicationContext.getClass();
        ConsentConfig hs = b4.consentConfig;
        // The three-argument constructor assigns `INSTANCE` inside this expression. Its `first`
        // slot is a supplier whose `get` yields the `ConsentPrefsListener`.
        ConsentPrefsListener instance = (ConsentPrefsListener) ((Supplier2)
                (ListFactory.INSTANCE = new ListFactory(applicationContext, g, hs)).first).get();
        SharedPreferences b = instance.prefs;
        // A `SharedPreferences` listener only hears about later changes. The manual
        // `onSharedPreferenceChanged` calls therefore apply the values already stored.
        b.registerOnSharedPreferenceChangeListener(instance);
        instance.onSharedPreferenceChanged(b, "gad_has_consent_for_cookies");
        FlagKey flagKey = FlagsFields.CONSENT_USE_TC_STRING;
        FlagsProvider flags = FlagsProvider.INSTANCE;
        // The `CONSENT_USE_TC_STRING` flag decides which single consent key is replayed:
        // `IABTCF_TCString` when it is true, `IABTCF_PurposeConsents` otherwise.
        if ((Boolean) flags.store.get(flagKey)) {
            instance.onSharedPreferenceChanged(b, "IABTCF_TCString");
        } else {
            instance.onSharedPreferenceChanged(b, "IABTCF_PurposeConsents");
        }
        // `third` is the supplier for the key tracker, built by the constructor from the shared
        // consent-state binding.
        ConsentKeyTracker instance2 = (ConsentKeyTracker) ((Supplier2) ListFactory.INSTANCE.third).get();
        FlagKey listenersFlag = FlagsFields.CONSENT_LISTENERS_ENABLED;
        if ((Boolean) flags.store.get(listenersFlag)) {
            FlagKey keysFlag = FlagsFields.CONSENT_LISTENER_KEYS;
            // Every key from the parsed flag string is tracked before the listener that holds the
            // whole map is added.
            HashMap pairs = AdUtils.parseKeyMap((String) flags.store.get(keysFlag));
            for (String key : (Set<String>) pairs.keySet()) {
                instance2.track(key);
            }
            ConsentKeyListener listener = new ConsentKeyListener(instance2, pairs);
            // The listener list is changed while holding the tracker's monitor, so the add is
            // serialised with other code that locks the tracker.
            synchronized (instance2) {
                instance2.listeners.add(listener);
            }
        }
        return ListFactory.INSTANCE;
    }

    /**
     * The pool in `third` is tried first. Only when it returns null does the factory in `first`
     * create a new object. Either way a `Poolable` result has its verifier's `released` flag
     * cleared, the mirror of `releaseObject`.
     */
    public final Object acquireObject() {
        Object instance = ((SimplePool) third).acquire();
        if (instance == null) {
            instance = ((ObjectFactory) first).create();
            if (Log.isLoggable("FactoryPools", 2)) {
                instance.getClass().toString();
            }
        }
        if (instance instanceof Poolable) {
            ((Poolable) instance).getVerifier().released = false;
        }
        return instance;
    }

    /**
     * Returns -1 until `prepare` has stored a `StreamInput` in `third`.
     */
    public final long getInputPosition() {
        StreamInput input = (StreamInput) third;
        if (input != null) {
            return input.position;
        }
        return -1L;
    }

    /**
     * Each call replaces the input in `third`. The extractor in `second` is chosen once, on the
     * first call. Later calls return early, without sniffing and without calling `init` again.
     */
    public final void prepare(DataReader reader, Uri uri, Map headers, long position, long length,
            OutputSink output) {
        try {
            StreamInput input = new StreamInput(reader, position, length);
            third = input;
            if ((StreamExtractor) second != null) {
                return;
            }
            // Extractors come from the source in `first`, given the URI and response headers.
            StreamExtractor[] extractors = ((ExtractorSource) first).createExtractors(uri, headers);
            int count = extractors.length;
            SeqIterator empty = ImmutableSeq.EMPTY;
            Checks.checkNonNegative(count, "expectedSize");
            // The builder is sized to the extractor count and gathers sniff details from the
            // candidates that rejected the stream.
            SeqBuilder sniffDetails = new SeqBuilder(count);
            StreamExtractor extractor;
            // With exactly one extractor, sniffing is skipped and that extractor is used even if
            // it could not read the stream.
            if (extractors.length != 1) {
                for (StreamExtractor candidate : extractors) {
                    try {
                        // Candidates are tried in array order and the first whose `sniff` returns
                        // true wins. A candidate that hits end of input is passed over without
                        // recording details.
                        if (candidate.sniff(input)) {
                            second = candidate;
                            break;
                        }
                        sniffDetails.add(candidate.getSniffDetails());
                    } catch (EOFException e) {
                        // Ran out of input while sniffing; try the next extractor.
                    } finally {
                        // After each attempt, the read position must be unchanged unless a
                        // candidate matched, and the peek offset is rewound. This way the next
                        // candidate, or the winner, starts from `position`.
                        Assertions.checkState((StreamExtractor) second != null || input.position == position);
                        input.peekOffset = 0;
                    }
                }
                extractor = (StreamExtractor) second;
                // If no candidate matched, the method throws. With extractors named A and B, the
                // message reads "None of the available extractors (A, B) could read the stream."
                if (extractor == null) {
                    StringBuilder builder = new StringBuilder("None of the available extractors (");
                    TextJoiner joiner = new TextJoiner(", ");
                    Seq all = ImmutableSeq.copyOf(extractors);
                    ExtractorNameFunction toName = new ExtractorNameFunction((byte) 0);
                    Iterator iterator = (all != null ? new TransformedSeq(all, toName)
                            : new TransformedIterable(all, toName)).iterator();
                    StringBuilder names = new StringBuilder();
                    joiner.appendTo(names, iterator);
                    String message = builder.append(names.toString()).append(") could read the stream.").toString();
                    uri.getClass();
                    Seq failures = sniffDetails.build();
                    UnrecognizedInputFormatException exception =
                            new UnrecognizedInputFormatException(message, null, false, 1);
                    ImmutableSeq.of(failures);
                    throw exception;
                }
            } else {
                extractor = extractors[0];
                second = extractor;
            }
            // `init` runs only on the call that picks the extractor, because the early return at
            // the top skips it on later calls.
            extractor.init(output);
        } catch (Throwable thrown) {
            // Checked exceptions from sniffing, such as `IOException` or the unrecognised-format
            // exception, are rethrown unchanged without a `throws` clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Must run on the main thread, as `checkMainThread` enforces. It logs, then forwards error
     * code 0 to the listener proxy in `first`. A `RemoteException` is logged and not rethrown.
     */
    public final void notifyAdLoadFailed() {
		ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        // The builder capacity is only a size hint: the digit count of the code plus the fixed
        // text. A wrong estimate just makes the builder grow.
        int length = String.valueOf(0).length();
        AdapterLog.debug(new StringBuilder(length + 44).append("Adapter called onAdFailedToLoad with error 0.").toString());
        try {
            ((AdListenerProxy) first).onAdFailedToLoad(0);
        } catch (RemoteException e) {
            AdapterLog.warn("#007 Could not call remote method.", e);
        }
	}

    /**
     * Same main-thread and `RemoteException` rules as `notifyAdLoadFailed`. The code, message and
     * domain are logged, and the error is converted with `toInternal` before forwarding.
     */
    public final void notifyAdLoadFailedWithError(final AdError error) {
		ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
        int code = error.code;
        String message = error.message;
        String domain = error.domain;
        int length = String.valueOf(code).length();
        int length1 = String.valueOf(message).length();
        int length2 = String.valueOf(domain).length();
        // A null message or domain is logged as "null", because `append` and `String.valueOf` both
        // print null that way.
        AdapterLog.debug(new StringBuilder(length + 71 + length1 + 15 + length2)
                .append("Adapter called onAdFailedToLoad with error. ErrorCode: ").append(code).append(". ErrorMessage: ")
                .append(message).append(". ErrorDomain: ").append(domain).toString());
        try {
            ((AdListenerProxy) first).onAdFailedToLoadWithError(error.toInternal());
        } catch (RemoteException e) {
            AdapterLog.warn("#007 Could not call remote method.", e);
        }
	}

    /**
     * Delegates unchanged; this method and `notifyAdLoadFailedRetry` behave identically.
     */
    public final void notifyAdLoadFailedForward(final AdError error) {
		notifyAdLoadFailedWithError(error);
	}

    public final void notifyAdLoadFailedRetry(final AdError error) {
		notifyAdLoadFailedWithError(error);
	}

    /**
     * A task stored by the previous call is run inline on the caller's thread before a new task is
     * built. The new task is then stored in `third` and posted ahead of everything already queued
     * on the handler in `second`.
     */
    public final void postFrontOfQueue(final LifecycleEvent event) {
		DispatchTask pending = (DispatchTask) third;
        if (pending != null) {
            pending.run();
        }
        DispatchTask task = new DispatchTask((ForegroundDispatcher) first, event);
        third = task;
        ((Handler) second).postAtFrontOfQueue(task);
	}

    /**
     * Marks a `Poolable` as released, clears it with the resetter in `second`, then returns
     * whatever the pool in `third` reports for the release.
     */
    public final boolean releaseObject(final Object obj) {
        if (obj instanceof Poolable) {
            ((Poolable) obj).getVerifier().released = true;
        }
        ((Resetter) second).reset(obj);
        return ((SimplePool) third).release(obj);
	}

    /**
     * A handler registered for the type in the `first` map controls the event. Mode 0 drops it
     * silently, and any other mode uses the same depth rule as the unregistered path. For a
     * deferrable type, depth 21 hands the event to `sink.defer` with the type's name, while depth
     * 20 dispatches inline.
     */
    public final void dispatchEvent(final EventType type, final Object obj, final EventSink sink) {
		EventHandler handler = (EventHandler) ((HashMap) first).get(type);
        if (handler != null) {
            switch (handler.mode) {
                case 0:
                    break;
                default:
                    if (type.deferrable && ((DispatchDepth) DispatchDepth.CURRENT.get()).depth > 20) {
                        sink.defer(obj, type.name);
                        break;
                    }
                    type.dispatch(obj, sink);
                    break;
            }
            return;
        }
        // Deeply nested dispatches are deferred instead of run inline.
        if (type.deferrable && ((DispatchDepth) DispatchDepth.CURRENT.get()).depth > 20) {
            sink.defer(obj, type.name);
        } else {
            type.dispatch(obj, sink);
        }
	}

    /**
     * Builds one "adapter_status" report with the query id, adapter, latency and status code, adds
     * error and adapter-version fields when they are available, and sends it. `third` supplies the
     * report builder, `first` the error-code extractor and `second` the adapter registry.
     */
    public final void reportAdStatus(final RequestContext request, final AdapterConfig adapter, final int statusCode,
            final zzemu error, final long latencyMs) {
        StatusReport report = ((ReportBuilderFactory) third).create();
        report.put("gqi", request.queryId);
        report.putAdapter(adapter);
        report.put("action", "adapter_status");
        report.put("adapter_l", String.valueOf(latencyMs));
        report.put("sc", Integer.toString(statusCode));
        AdapterInfo info = null;
        if (error != null) {
            // "arec" is written only when an error is given, taken from `error.b.a` as a decimal
            // string.
            report.put("arec", Integer.toString(error.b.a));
            ErrorCodeExtractor extractor = (ErrorCodeExtractor) first;
            String message = error.getMessage();
            Pattern pattern = extractor.pattern;
            Matcher matcher;
            String code;
            // "areec" is the first regex match in the error message. It is omitted when the
            // extractor has no pattern, the message is null or nothing matches.
            if (pattern != null && message != null && (matcher = pattern.matcher(message)).find()) {
                code = matcher.group();
            } else {
                code = null;
            }
            if (code != null) {
                report.put("areec", code);
            }
        }
        AdapterRegistry registry = (AdapterRegistry) second;
        // Adapter class names are looked up in order, and only the first one the registry knows
        // supplies "ancn" and the version fields.
        for (String name : (List<String>) adapter.adapterClassNames) {
            AdapterInfo found = registry.find(name);
            if (found != null) {
                info = found;
                break;
            }
        }
        if (info != null) {
            report.put("ancn", info.name);
            VersionInfo version = info.version;
            if (version != null) {
                report.put("adapter_v", version.toString());
            }
            VersionInfo sdkVersion = info.sdkVersion;
            if (sdkVersion != null) {
                report.put("adapter_sv", sdkVersion.toString());
            }
        }
        // The report is sent even when no error or adapter info was added.
        report.send();
	}

    /**
     * Sends the request with the context in `first`, the SDK version string in `second` and the
     * optional HTTP method in `third`. It follows 3xx redirects up to a flag-set limit. A 2xx
     * response returns status, merged headers, body and latency. Other outcomes throw `zzefb`, or
     * return the partly filled result when the `RETURN_RESULT_ON_ERROR` flag is set.
     */
    public final HttpResult performAdRequest(HttpRequestSpec request) throws zzefb {
        try {
            String str4 = request.url;
            int timeout = request.timeout;
            HashMap map2 = request.headers;
            byte[] data2 = request.body;
            String content = request.contentType;
            AppRuntime.INSTANCE.getClass();
            long starting = SystemClock.elapsedRealtime();
            try {
                HttpResult result = new HttpResult();
                // These defaults (status 0, no headers, empty body, latency -1) are what callers
                // see if the method returns before a response is recorded.
                result.status = 0;
                result.headers = new HashMap<>();
                result.body = "";
                result.latencyMs = -1L;
                FlagKey goneFlag = FlagsFields.SIMULATE_GONE;
                // When the `SIMULATE_GONE` flag is on and the network is blocked, status 410 is
                // returned without opening a connection, and `latencyMs` stays -1.
                if ((Boolean) FlagsProvider.INSTANCE.store.get(goneFlag) && NetworkState.INSTANCE.blocked) {
                    result.status = 410;
                    return result;
                }
                String sdkVersion = (String) second;
                int i6 = String.valueOf(sdkVersion).length() + 13;
                String versionLine = new StringBuilder(i6).append("SDK version: ").append(sdkVersion).toString();
                int level = AdapterLog.logLevel;
                AdapterLog.info(versionLine);
                int i7 = String.valueOf(str4).length() + 39;
                AdapterLog.debug(new StringBuilder(i7).append("AdRequestServiceImpl: Sending request: ").append(str4).toString());
                URL url = new URL(str4);
                // Headers from every redirect hop go into this one map. A key seen again gets its
                // new values appended to the existing list.
                HashMap map = new HashMap<>();
                int redirects = 0;
                // One iteration handles one connection. The loop ends only by returning a result
                // or throwing.
                while (true) {
                    HttpURLConnection localHttpURLConnection = (HttpURLConnection) url.openConnection();
                    String requestType = (String) third;
                    // When `third` is null the connection keeps `HttpURLConnection`'s default
                    // method, GET.
                    if (requestType != null) {
                        localHttpURLConnection.setRequestMethod(requestType);
                    }
                    try {
                        AppRuntime.INSTANCE.utils.configureConnection((Context) first, sdkVersion, localHttpURLConnection, timeout);
                        // `addRequestProperty` allows repeated header names. The later
                        // `setRequestProperty` replaces any Content-Type supplied in the headers
                        // map.
                        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                            localHttpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                        }
                        if (!TextUtils.isEmpty(content)) {
                            localHttpURLConnection.setRequestProperty("Content-Type", content);
                        }
                        NetworkLogger logger = new NetworkLogger();
                        // A logging failure is logged and reported to app state, but the request
                        // goes on.
                        try {
                            logger.logRequest(localHttpURLConnection, data2);
                        } catch (Throwable loggingError) {
                            AdapterLog.error("Network request logging failed.", loggingError);
                            AppState appState = AppRuntime.INSTANCE.appState;
                            appState.reportException("HttpRequestFunction.logAdRequest", loggingError);
                        }
                        // The body must not be null. An empty array sends no body, while a
                        // non-empty one is streamed with its exact length declared up front.
                        int length = data2.length;
                        if (length > 0) {
                            localHttpURLConnection.setDoOutput(true);
                            localHttpURLConnection.setFixedLengthStreamingMode(length);
                            OutputStream stream = null;
                            try {
                                OutputStream outputStream = localHttpURLConnection.getOutputStream();
                                stream = new BufferedOutputStream(outputStream);
                                stream.write(data2);
                            } finally {
                                IoUtils.closeQuietly(stream);
                            }
                        }
                        int responseCode = localHttpURLConnection.getResponseCode();
                        for (Map.Entry entry : localHttpURLConnection.getHeaderFields().entrySet()) {
                            String key = (String) entry.getKey();
                            List values = (List) entry.getValue();
                            if (map.containsKey(key)) {
                                ((List) map.get(key)).addAll(values);
                            } else {
                                map.put(key, new ArrayList<>(values));
                            }
                        }
                        logger.logResponse(localHttpURLConnection, responseCode);
                        result.status = responseCode;
                        result.headers = map;
                        result.body = "";
                        // Only 2xx responses read a body. It is read in 2048-character chunks
                        // through an `InputStreamReader` that uses the platform default charset.
                        if (responseCode >= 200 && responseCode < 300) {
                            Reader reader = null;
                            String responseBody;
                            try {
                                InputStream inputStream = localHttpURLConnection.getInputStream();
                                reader = new InputStreamReader(inputStream);
                                AdUtils utils = AppRuntime.INSTANCE.utils;
                                StringBuilder builder = new StringBuilder(8192);
                                char[] cArr = new char[2048];
                                while (true) {
                                    int read = reader.read(cArr);
                                    if (read == -1) {
                                        break;
                                    }
                                    builder.append(cArr, 0, read);
                                }
                                responseBody = builder.toString();
                            } finally {
                                IoUtils.closeQuietly(reader);
                            }
                            if (NetworkLogger.isEnabled()) {
                                byte[] bytes = responseBody.getBytes();
                                logger.log("onNetworkResponseBody", new BytesPayload(bytes, (byte) 23));
                            }
                            result.body = responseBody;
                            // An empty 2xx body throws `zzefb(3)` unless the
                            // `ALLOW_EMPTY_RESPONSE` flag is on. The throw is caught below, so the
                            // partial-result flag still applies.
                            if (TextUtils.isEmpty(responseBody)) {
                                FlagKey emptyFlag = FlagsFields.ALLOW_EMPTY_RESPONSE;
                                if (!(Boolean) FlagsProvider.INSTANCE.store.get(emptyFlag)) {
                                    throw new zzefb(3);
                                }
                            }
                            AppRuntime.INSTANCE.getClass();
                            // Latency counts from before the first connection, so it includes
                            // every redirect hop.
                            result.latencyMs = SystemClock.elapsedRealtime() - starting;
                            return result;
                        }
                        // Anything outside 200–399 is an error; for example, 404 throws here while
                        // 302 falls through to the redirect handling below.
                        if (responseCode < 300 || responseCode >= 400) {
                            int i4 = String.valueOf(responseCode).length() + 35;
                            AdapterLog.warn(new StringBuilder(i4).append("Received error HTTP response code: ")
                                    .append(responseCode).toString());
                            int i5 = String.valueOf(responseCode).length() + 35;
                            String str6 = new StringBuilder(i5).append("Received error HTTP response code: ")
                                    .append(responseCode).toString();
                            throw new zzefb(1, str6);
                        }
                        // A 3xx response without a Location header cannot be followed and ends the
                        // request with an error.
                        String location = localHttpURLConnection.getHeaderField("Location");
                        if (TextUtils.isEmpty(location)) {
                            AdapterLog.warn("No location header to follow redirect.");
                            throw new zzefb(1, "No location header to follow redirect");
                        }
                        FlagKey uriFlag = FlagsFields.PARSE_REDIRECT_AS_URI;
                        FlagsProvider flags = FlagsProvider.INSTANCE;
                        // The `PARSE_REDIRECT_AS_URI` flag selects `URI` parsing, where a syntax
                        // error becomes `zzefb`. Otherwise `new URL` is used, whose
                        // `MalformedURLException` reaches the `IOException` handler below.
                        if ((Boolean) flags.store.get(uriFlag)) {
                            try {
                                url = new URI(location).toURL();
                            } catch (URISyntaxException e) {
                                String message = e.getMessage();
                                throw new zzefb(message, e);
                            }
                        } else {
                            url = new URL(location);
                        }
                        redirects++;
                        FlagKey maxRedirects = FlagsFields.MAX_REDIRECTS;
                        // The count goes up after each redirect is parsed. With a limit of 2, the
                        // third 3xx response makes it 3 and throws.
                        if (redirects > ((Integer) flags.store.get(maxRedirects)).intValue()) {
                            AdapterLog.warn("Too many redirects.");
                            throw new zzefb(1, "Too many redirects");
                        }
                    } catch (zzefb requestError) {
                        FlagKey partialFlag = FlagsFields.RETURN_RESULT_ON_ERROR;
                        if (!(Boolean) FlagsProvider.INSTANCE.store.get(partialFlag)) {
                            throw requestError;
                        }
                        AppRuntime.INSTANCE.getClass();
                        result.latencyMs = SystemClock.elapsedRealtime() - starting;
                        return result;
                    } finally {
                        // Runs after every hop, including the successful return, so each
                        // connection is disconnected.
                        localHttpURLConnection.disconnect();
                    }
                }
            } catch (IOException iE) {
                String message = String.valueOf(iE.getMessage());
                int level = AdapterLog.logLevel;
                String str7 = "Error while connecting to ad server: ".concat(message);
                AdapterLog.warn(str7);
                throw new zzefb(str7, iE);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
	}

    /**
     * Lookup order is a batch handler for the type in `second`, then the fallback in `third` only
     * for types with no single handler in `first`. Failing both, each item goes through
     * `dispatchEvent`.
     */
    public final void dispatchAll(final EventType type, final Iterator iterator, final EventSink sink) {
        BatchHandler batch = (BatchHandler) ((HashMap) second).get(type);
        if (batch != null) {
            batch.dispatchAll(type, iterator, sink);
            return;
        }
        BatchHandler fallback = (BatchHandler) third;
        if (fallback != null && !((HashMap) first).containsKey(type)) {
            fallback.dispatchAll(type, iterator, sink);
            return;
        }
        while (iterator.hasNext()) {
            dispatchEvent(type, iterator.next(), sink);
        }
    }

    /**
     * Builds a key from the parameters in `first`, the key material in `second` and the optional
     * id in `third`. Each failed check calls `ErrorReporter.invalid` and builds no key.
     */
    public final AesGcmSivKey buildAesGcmSivKey() {
        AesGcmSivParams params = (AesGcmSivParams) first;
		if (params != null) {
            SecretKeyBytes material = (SecretKeyBytes) second;
            if (material != null) {
                // The material length must equal the parameters' key size; for example, a key size
                // of 16 with 32 bytes of material is rejected.
                if (params.keySize == ((ByteSequence) material.bytes).array.length) {
                    // The id in `third` must be present exactly when the parameters require one;
                    // both a missing id and an unexpected id are rejected.
                    if (params.hasIdRequirement() && (Integer) third == null) {
                        ErrorReporter.invalid("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((AesGcmSivParams) first).hasIdRequirement() && (Integer) third != null) {
                        ErrorReporter.invalid("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    SivVariant variant = ((AesGcmSivParams) first).variant;
                    ByteSequence prefix;
                    // The output prefix follows the variant: NO_PREFIX gives the empty prefix,
                    // CRUNCHY a legacy prefix built from the id, and TINK a tink prefix from the
                    // id. Any other variant reaches `Errors.illegalState`.
                    if (variant == SivVariant.NO_PREFIX) {
                        prefix = OutputPrefix.EMPTY;
                    } else if (variant == SivVariant.CRUNCHY) {
                        prefix = OutputPrefix.legacy((Integer) third);
                    } else {
                        if (variant != SivVariant.TINK) {
                            Errors.illegalState("Unknown AesGcmSivParameters.Variant: ".concat(String.valueOf(variant)));
                            return null;
                        }
                        prefix = OutputPrefix.tink((Integer) third);
                    }
                    return new AesGcmSivKey((AesGcmSivParams) first, (SecretKeyBytes) second, prefix, (Integer) third);
                }
                ErrorReporter.invalid("Key size mismatch");
                return null;
            }
        }
        ErrorReporter.invalid("Cannot build without parameters and/or key material");
        return null;
	}

    /**
     * Same slot use and checks as `buildAesGcmSivKey`.
     */
    public final HmacKey buildHmacKey() {
        HmacParams params = (HmacParams) first;
		if (params != null) {
            SecretKeyBytes material = (SecretKeyBytes) second;
            if (material != null) {
                if (params.keySize == ((ByteSequence) material.bytes).array.length) {
                    if (params.hasIdRequirement() && (Integer) third == null) {
                        ErrorReporter.invalid("Cannot create key without ID requirement with parameters with ID requirement");
                        return null;
                    }
                    if (!((HmacParams) first).hasIdRequirement() && (Integer) third != null) {
                        ErrorReporter.invalid("Cannot create key with ID requirement with parameters without ID requirement");
                        return null;
                    }
                    HmacVariant variant = ((HmacParams) first).variant;
                    ByteSequence prefix;
                    if (variant == HmacVariant.NO_PREFIX) {
                        prefix = OutputPrefix.EMPTY;
                    } else if (variant != HmacVariant.CRUNCHY && variant != HmacVariant.LEGACY) {
                        if (variant != HmacVariant.TINK) {
                            Errors.illegalState("Unknown HmacParameters.Variant: ".concat(String.valueOf(variant)));
                            return null;
                        }
                        prefix = OutputPrefix.tink((Integer) third);
                    } else {
                        prefix = OutputPrefix.legacy((Integer) third);
                    }
                    return new HmacKey((HmacParams) first, (SecretKeyBytes) second, prefix, (Integer) third);
                }
                ErrorReporter.invalid("Key size mismatch");
                return null;
            }
        }
        ErrorReporter.invalid("Cannot build without parameters and/or key material");
        return null;
	}

    /**
     * Reads each flag key listed in `second` as a string and keeps only non-empty values, in list
     * order. It then appends whatever `FlagLists.addValue` adds for the fixed keys below, in the
     * order written.
     */
    public final ArrayList collectExperimentFlags() {
        ArrayList arrayList = new ArrayList<>();
        ArrayList flagKeys = (ArrayList) second;
        int size = flagKeys.size();
        int i = 0;
        while (i < size) {
            Object next = flagKeys.get(i);
            i++;
            String value = (String) FlagsProvider.INSTANCE.store.get((FlagKey) next);
            if (!TextUtils.isEmpty(value)) {
                arrayList.add(value);
            }
        }
        ArrayList arrayList2 = new ArrayList<>();
        // This flag is built inline with key "gad:dynamite_module:experiment_id" and an empty
        // default, not taken from `ExperimentIds`.
        FlagLists.addValue(arrayList2, new StringFlag(4, "", "gad:dynamite_module:experiment_id"));
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_A);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_B);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_C);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_D);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_E);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_U);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_F);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_M);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_N);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_O);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_P);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_Q);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_R);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_S);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_T);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_G);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_H);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_I);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_J);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_K);
        FlagLists.addValue(arrayList2, ExperimentIds.EXPERIMENT_L);
        arrayList.addAll(arrayList2);
        return arrayList;
    }

    /**
     * Extends `collectExperimentFlags` with the non-empty values for the keys in `third`, then
     * with what `FlagLists.addValue` adds for the client experiment id.
     */
    public final ArrayList collectAllExperimentFlags() {
        ArrayList arrayList = collectExperimentFlags();
        ArrayList flagKeys = (ArrayList) third;
        int size = flagKeys.size();
        int i = 0;
        while (i < size) {
            Object next = flagKeys.get(i);
            i++;
            String str = (String) FlagsProvider.INSTANCE.store.get((FlagKey) next);
            if (!TextUtils.isEmpty(str)) {
                arrayList.add(str);
            }
        }
        ArrayList arrayList3 = new ArrayList<>();
        FlagLists.addValue(arrayList3, ClientExperimentIds.EXPERIMENT_ID);
        arrayList.addAll(arrayList3);
        return arrayList;
    }

    /**
     * Needs `init` first, because `second` must hold the time adjuster. The sample time is the
     * last adjusted time plus the offset, or the adjuster's first-sample time when the last time
     * equals the sentinel; for example, last 1000 and offset 500 give 1500. When either value
     * equals the sentinel, nothing is written.
     */
    @Override
    public final void consume(ParsableBuffer data) {
        Assertions.checkNotNull((TimeAdjuster) second);
        int sdk = Util.SDK_INT;
        TimeAdjuster adjuster = (TimeAdjuster) second;
        long timeUs;
        synchronized (adjuster) {
            long last = adjuster.lastAdjustedUs;
            timeUs = last != -9223372036854775807L ? last + adjuster.offsetUs : adjuster.firstSampleTimeUs();
        }
        TimeAdjuster current = (TimeAdjuster) second;
        long offsetUs;
        synchronized (current) {
            offsetUs = current.offsetUs;
        }
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            FormatInfo format = (FormatInfo) first;
            // A changed offset rebuilds the format and sends it to the sink before the sample, so
            // the sample is written under the new offset.
            if (offsetUs != format.offsetUs) {
                FormatBuilder builder = format.buildUpon();
                builder.offsetUs = offsetUs;
                FormatInfo updated = new FormatInfo(builder);
                first = updated;
                ((TrackSink) third).format(updated);
            }
            // All remaining bytes become one sample, written at the computed time with flags value
            // 1.
            int size = data.bytesLeft();
            ((TrackSink) third).sampleData(data, size, 0);
            ((TrackSink) third).sampleMetadata(timeUs, 1, size, 0, null);
        }
    }

    @Override
    public final void init(TimeAdjuster adjuster, TrackProvider provider, TrackIdGenerator ids) {
        second = adjuster;
        ids.generateNewId();
        ids.requireFormatId();
        TrackSink sink = provider.track(ids.trackId, 5);
        third = sink;
        sink.format((FormatInfo) first);
    }

    /**
     * Always queues from offset 0 of the input buffer.
     */
    @Override
    public final void queueSecureInputBuffer(int index, CryptoData crypto, long presentationTimeUs, int flags) {
        ((MediaCodec) first).queueSecureInputBuffer(index, 0, crypto.cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) first).setParameters(bundle);
    }

    @Override
    public final void init(AdsTimeAdjuster adjuster, AdsTrackProvider provider, TrackIdGenerator ids) {
        second = adjuster;
        ids.advance();
        ids.requireTrackId();
        AdsTrackSink sink = provider.track(ids.trackId, 5);
        third = sink;
        sink.format((AdsFormat) first);
    }

    /**
     * Always queues from offset 0, so the data must start at the beginning of the buffer.
     */
    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) first).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public final void flush() {
        ((MediaCodec) first).flush();
    }

    @Override
    public final void onUploadComplete(String target, int status, IOException error, byte[] response, Map headers) {
        Object failure = error;
        long uploadId = ((QueuedUpload) second).id;
        UploadScheduler scheduler = (UploadScheduler) third;
        String appId = (String) first;
        scheduler.getWorker().checkOnWorkerThread();
        scheduler.checkInitialized();
        try {
            // A null response becomes an empty array so the failure log below can decode it.
            if (response == null) {
                response = new byte[0];
            }
            // Success means status 200 or 204 with no IOException. The queued row is deleted, and
            // the same app is uploaded again while connected and rows remain; otherwise the next
            // upload is scheduled.
            if ((status == 200 || status == 204) && error == null) {
                UploadDatabase database = scheduler.database;
                UploadScheduler.ensureInitialized(database);
                database.deleteQueued(uploadId);
                scheduler.getLog().verbose.log("Successfully uploaded batch from upload queue. appId, status", appId, status);
                NetworkMonitor network = scheduler.network;
                UploadScheduler.ensureInitialized(network);
                if (network.isConnected()) {
                    UploadDatabase queued = scheduler.database;
                    UploadScheduler.ensureInitialized(queued);
                    if (queued.hasQueued(appId)) {
                        scheduler.uploadApp(appId);
                        return;
                    }
                }
                scheduler.scheduleNext();
                return;
            }
            String text = new String(response, StandardCharsets.UTF_8);
            // At most the first 32 characters of the response are logged, and only when there is
            // no IOException to log instead.
            String summary = text.substring(0, Math.min(32, text.length()));
            scheduler.getLog().warning.log("Network upload failed. Will retry later. appId, status, error", appId, status,
                    error == null ? summary : failure);
            // On failure the row is marked failed, not deleted, and the next upload is scheduled.
            UploadDatabase database = scheduler.database;
            UploadScheduler.ensureInitialized(database);
            database.markFailed(uploadId);
            scheduler.scheduleNext();
        } finally {
            scheduler.uploading = false;
            scheduler.finishUpload();
        }
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return ((MediaCodec) first).getOutputFormat();
    }

    /**
     * The listener is wrapped in a relay that also receives this wrapper, and is called on the
     * given handler.
     */
    @Override
    public final void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler) {
        ((MediaCodec) first).setOnFrameRenderedListener(new FrameRenderedRelay(this, listener, (byte) 1), handler);
    }

    /**
     * The stream is rewound to its mark so decoding starts from the beginning, whatever header
     * probing read before.
     */
    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        BufferedStream stream = (BufferedStream) ((InputStreamFetcher) first).stream;
        stream.reset();
        return Decoders.decodeStream(stream, options, this);
    }

    /**
     * Marks the stream with a 5242880-byte limit, then lets each parser read from the start. The
     * reset runs after every parser, even one that throws. Returns true on the first match and
     * false when the list is empty or nothing matches.
     */
    @Override
    public final boolean anyParserMatches() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ArrayList parsers = (ArrayList) third;
        BufferedStream stream = (BufferedStream) ((InputStreamFetcher) first).stream;
        stream.reset();
        ByteArrayPool pool = (ByteArrayPool) second;
        stream.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            HeaderParser parser = (HeaderParser) parsers.get(i);
            boolean matches;
            try {
                matches = parser.matches(stream, pool);
            } finally {
                stream.reset();
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setVideoScalingMode(int mode) {
        ((MediaCodec) first).setVideoScalingMode(mode);
    }

    /**
     * Sets the stream's `markLimit` to the current buffer length while holding the stream's
     * monitor.
     */
    @Override
    public final void stopGrowingBuffers() {
        BufferedStream stream = (BufferedStream) ((InputStreamFetcher) first).stream;
        synchronized (stream) {
            stream.markLimit = stream.buffer.length;
        }
    }

    /**
     * Below SDK 21 the buffer comes from the array the constructor cached in `second`.
     */
    @Override
    public final ByteBuffer getInputBuffer(int index) {
        if (Util.SDK_INT >= 21) {
            return ((MediaCodec) first).getInputBuffer(index);
        }
        return ((ByteBuffer[]) second)[index];
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        ((MediaCodec) first).setOutputSurface(surface);
    }

    /**
     * Same timing and format-update rules as the other `consume`, applied to the ads-side types.
     */
    @Override
    public final void consume(AdsParsableBuffer data) {
        ((AdsTimeAdjuster) second).getClass();
        String device = MediaUtil.DEVICE;
        AdsTimeAdjuster adjuster = (AdsTimeAdjuster) second;
        long timeUs;
        synchronized (adjuster) {
            long last = adjuster.lastAdjustedUs;
            timeUs = last != -9223372036854775807L ? last + adjuster.offsetUs : adjuster.firstSampleTimeUs();
        }
        AdsTimeAdjuster current = (AdsTimeAdjuster) second;
        long offsetUs;
        synchronized (current) {
            offsetUs = current.offsetUs;
        }
        if (timeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            AdsFormat format = (AdsFormat) first;
            if (offsetUs != format.offsetUs) {
                AdsFormatBuilder builder = new AdsFormatBuilder(format);
                builder.offsetUs = offsetUs;
                AdsFormat updated = new AdsFormat(builder);
                first = updated;
                ((AdsTrackSink) third).format(updated);
            }
            int size = data.bytesLeft();
            ((AdsTrackSink) third).sampleData(size, data);
            ((AdsTrackSink) third).sampleMetadata(timeUs, 1, size, 0, null);
        }
    }

    /**
     * Rewinds the stream, then lets the parsers in `third` work out the orientation using the pool
     * in `second`.
     */
    @Override
    public final int getOrientation() {
        ArrayList parsers = (ArrayList) third;
        BufferedStream stream = (BufferedStream) ((InputStreamFetcher) first).stream;
        stream.reset();
        return HeaderParsers.getOrientation(parsers, stream, (ByteArrayPool) second);
    }

    /**
     * Drops the cached buffer arrays. `stop` is called only on SDK 30 to 32, and `release` runs in
     * `finally`, so the codec is released even if `stop` throws.
     */
    @Override
    public final void release() {
        MediaCodec codec = (MediaCodec) first;
        second = null;
        third = null;
        try {
            int sdk = Util.SDK_INT;
            if (sdk >= 30 && sdk < 33) {
                codec.stop();
            }
        } finally {
            codec.release();
        }
    }

    @Override
    public final void releaseOutputBuffer(int index, long renderTimeNs) {
        ((MediaCodec) first).releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * A timeout of 0 makes this non-blocking; the codec returns -1 when no input buffer is free.
     */
    @Override
    public final int dequeueInputBuffer() {
        return ((MediaCodec) first).dequeueInputBuffer(0L);
    }

    /**
     * For kind 24 it prints the name in `first` and then each value after the head node in
     * `second`. Array values print their contents: name "Foo" with values 1 and `int[]{2,3}` gives
     * "Foo{1, [2, 3]}". Other kinds use `Object.toString`.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 24:
                {
                    StringBuilder builder = new StringBuilder(32);
                    builder.append((String) first);
                    builder.append('{');
                    ValueNode node = (ValueNode) second;
                    String separator = "";
                    while (true) {
                        node = (ValueNode) node.next;
                        if (node == null) {
                            return builder.append('}').toString();
                        }
                        Object value = node.value;
                        builder.append(separator);
                        if (value != null && value.getClass().isArray()) {
                            // Wrapping the value in an Object array lets `deepToString` print
                            // primitive arrays. The outer brackets are then cut off.
                            String text = Arrays.deepToString(new Object[]{value});
                            builder.append(text, 1, text.length() - 1);
                        } else {
                            builder.append(value);
                        }
                        separator = ", ";
                    }
                }
            default:
                return super.toString();
        }
    }

    /**
     * Keeps polling while the codec returns -3, so callers never see -3. Any other index or status
     * code is returned as is.
     */
    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo info) {
        MediaCodec codec = (MediaCodec) first;
        int index;
        do {
            index = codec.dequeueOutputBuffer(info, 0L);
            // -3 signals that the output buffers changed
            if (index == -3 && Util.SDK_INT < 21) {
                third = codec.getOutputBuffers();
            }
        } while (index == -3);
        return index;
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) first).releaseOutputBuffer(index, render);
    }

    /**
     * Below SDK 21 the buffer comes from the array in `third`, which `dequeueOutputBuffer`
     * refreshes.
     */
    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        if (Util.SDK_INT >= 21) {
            return ((MediaCodec) first).getOutputBuffer(index);
        }
        return ((ByteBuffer[]) third)[index];
    }

    /**
     * The request is built with this object, and its loader is asked for the key at once, before
     * the request is returned.
     */
    public final ImageRequest createImageRequest(Context context, ImageKey key) {
        ImageRequest request = new ImageRequest(context, this, key);
        ImageCallback callback = new ImageCallback(request, (byte) 0);
        request.loader.requestImage(request.key, callback);
        return request;
    }

    @Override
    public final ImageHeaderParser$ImageType getImageType() {
        ArrayList parsers = (ArrayList) third;
        BufferedStream stream = (BufferedStream) ((InputStreamFetcher) first).stream;
        stream.reset();
        return HeaderParsers.getType(parsers, stream, (ByteArrayPool) second);
    }

    /**
     * Looks up the key in the cache in `first` and answers on the main-thread handler in `second`.
     * A key that is not cached gets a posted `CallbackTask`.
     */
    public final void requestImage(ImageKey key, ImageCallback callback) {
        CacheEntry entry = (CacheEntry) ((ImageCache) first).entries.get(key);
        if (entry == null) {
            ((Handler) second).post(new CallbackTask(callback, (byte) 4));
            return;
        }
        String id = key.id;
        Handler handler = (Handler) second;
        CacheResult result;
        // Under the entry lock, a deleted entry becomes a failure result. Otherwise the entry's
        // shared resource is created on first use, so all requests for one entry share one
        // resource.
        synchronized (entry.lock) {
            if (entry.deleted) {
                CacheError error = new CacheError(CacheErrorCode.LOCAL_CACHE_FILE_GET_IMAGE_RESOURCE_CACHE_ALREADY_DELETED,
                        null, null, (byte) 14);
                result = new CacheResult(false, error, null);
            } else {
                ImageResource resource = entry.resource;
                if (resource == null) {
                    resource = new ImageResource(entry, id, handler);
                    entry.resource = resource;
                }
                result = new CacheResult(true, null, resource);
            }
        }
        if (!result.success) {
            ((Handler) second).post(new ResultTask(callback, result, (byte) 23));
            return;
        }
        ((List) third).add(callback);
        ImageResource resource = (ImageResource) result.value;
        Bitmap bitmap;
        synchronized (resource.lock) {
            // While a load is in progress, the callback is only registered; the running load
            // serves it.
            if (resource.loading) {
                resource.callbacks.refs.add(new WeakReference(callback));
                return;
            }
            Reference ref = resource.bitmapRef;
            if (ref != null) {
                bitmap = (Bitmap) ref.get();
            } else {
                bitmap = null;
            }
            // With no live bitmap, the callback is registered and the resource is marked as
            // loading inside the lock. The load then starts outside the lock.
            if (bitmap == null) {
                resource.callbacks.refs.add(new WeakReference(callback));
                resource.bitmapRef = null;
                resource.loading = true;
            }
        }
        if (bitmap != null) {
            // The posted answer holds the callback until it runs; only a waiting callback stays listed.
            ((List) third).remove(callback);
            resource.handler.post(new ResultTask(callback, bitmap, (byte) 26));
            return;
        }
        resource.loader.load(resource);
    }

    @Override
    public final Object apply(final Object obj) throws zzefb {
        // Unchecked cast, so a non-`HttpRequestSpec` argument throws `ClassCastException`.
        return performAdRequest((HttpRequestSpec) obj);
    }

    @Override
    public final Object get() {
        AdConfig config = (AdConfig) ((LazyProvider) first).get();
        Application application = (Application) ((InstanceHolder) second).instance;
        TaskExecutor executor = AdExecutors.BACKGROUND;
        Guard.notNull(executor);
        SignalSource source = (SignalSource) ((LazyProvider) third).get();
        return new SignalCollector(application, executor, source, false);
    }

    /**
     * All three slots start null whatever kind is given.
     */
    public ListFactory(byte b, boolean z) {
		kind = b;
        first = null;
        second = null;
        third = null;
	}

    /**
     * Each provider is given the same context and settings. The state supplier in `second` also
     * feeds the binding the tracker provider in `third` uses, so the tracker sees that same
     * consent-state supplier.
     */
    public ListFactory(Context context, AppSettings settings, ConsentConfig consentConfig) {
		kind = 0;
        InstanceFactory context2 = InstanceFactory.of(context);
        InstanceFactory settings2 = InstanceFactory.of(settings);
        first = Supplier2.of(new ConsentPrefsListenerProvider(context2, settings2, (byte) 0));
        InstanceFactory clock = InstanceFactory.of(Clock.DEFAULT);
        InstanceFactory config2 = InstanceFactory.of(consentConfig);
        Supplier2 instance = Supplier2.of(new ConsentStateProvider(clock, settings2, config2, (byte) 0));
        second = instance;
        ConsentStateBinding binding = new ConsentStateBinding(clock, instance, (byte) 0);
        third = Supplier2.of(new ConsentKeyTrackerProvider(context2, binding, (byte) 0));
	}

    /**
     * Only `first` is set; `second` and `third` stay null.
     */
    public ListFactory(Object o, byte b) {
        kind = b;
        first = o;
    }

    public ListFactory(Object o, Object o1, Object o2, byte b) {
        kind = b;
        first = o;
        second = o1;
        third = o2;
    }

    /**
     * Kind 14 is the image-cache requester. Answers go through a main-looper handler, and waiting
     * callbacks go in a synchronized list because `requestImage` can add and remove them from
     * different threads.
     */
    public ListFactory(ImageCache cache) {
        kind = 14;
        second = new Handler(Looper.getMainLooper());
        first = cache;
        third = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * The handler and batch-handler maps are copied, so later changes to the builder's maps do not
     * reach this dispatcher.
     */
    public ListFactory(RegistryBuilder builder) {
        kind = 15;
        HashMap map7 = new HashMap<>();
        first = map7;
        HashMap map38 = new HashMap<>();
        second = map38;
        map7.putAll((HashMap) builder.handlers);
        map38.putAll((HashMap) builder.batchHandlers);
        third = (BatchHandler) builder.fallback;
    }

    /**
     * The order is rotated: the first object goes to `third`, the second to `first` and the third
     * to `second`.
     */
    public ListFactory(byte b, Object o, Object o1, Object o2, boolean z) {
        kind = b;
        third = o;
        first = o1;
        second = o2;
    }

    /**
     * Kind 29 is a fixed two-stage chain: the skipper first, then the speed changer. Both start
     * idle, with speed and pitch 1.0, unset formats and a pending sample rate of -1.
     */
    public ListFactory(AudioStage[] stages) {
        kind = 29;
        SilenceSkipper skipper = new SilenceSkipper();
        skipper.state = 0;
        skipper.paddingSize = 0;
        skipper.maybeSilenceSize = 0;
        skipper.paddingBuffer = skipper.maybeSilenceBuffer = MediaUtil.EMPTY_BYTE_ARRAY;
        SpeedChanger changer = new SpeedChanger();
        changer.speed = 1.0F;
        changer.pitch = 1.0F;
        AudioFormatInfo notSet = AudioFormatInfo.NOT_SET;
        changer.pendingInputFormat = notSet;
        changer.pendingOutputFormat = notSet;
        changer.inputFormat = notSet;
        changer.outputFormat = notSet;
        changer.outputBuffer = changer.buffer = AudioStage.EMPTY_BUFFER;
        changer.pendingSampleRate = -1;
        AudioStage[] all = new AudioStage[2];
        first = all;
        System.arraycopy(stages, 0, all, 0, 0);
        second = skipper;
        third = changer;
        all[0] = skipper;
        all[1] = changer;
    }

    /**
     * Kind 10: `third` stays null until `postFrontOfQueue` stores a task.
     */
    public ListFactory(SystemForegroundService service) {
        kind = 10;
        first = new ForegroundDispatcher(service, true);
        second = new Handler(Looper.getMainLooper());
    }

    /**
     * Kind 16 builds an ads format with an MPEG-TS container and `value` as the sample MIME type.
     * Kind 24 starts an empty named value list. Other kinds build a format with the normalised
     * MIME type.
     */
    public ListFactory(String value, byte b) {
        kind = b;
        switch (b) {
            case 16:
                {
                    AdsFormatBuilder builder = new AdsFormatBuilder();
                    builder.setContainerMimeType("video/mp2t");
                    builder.setSampleMimeType(value);
                    first = new AdsFormat(builder);
                    return;
                }
            case 24:
                // `second` and `third` both point at one sentinel node. `toString` starts from
                // `second` and skips the sentinel itself.
                third = second = new ValueNode((byte) 7, false);
                first = value;
                return;
            default:
                {
                    FormatBuilder builder = new FormatBuilder();
                    builder.sampleMimeType = MimeTypes.normalize(value);
                    first = new FormatInfo(builder);
                    return;
                }
        }
    }

    public ListFactory(TypedHolder1 holder) {
        kind = 1;
        second = null;
        third = null;
        first = holder;
    }

    public ListFactory(MediaCodec codec) {
        kind = 11;
        first = codec;
        // Before SDK 21 the buffer arrays are cached here, because the index-based buffer getters
        // exist only from SDK 21.
        if (Util.SDK_INT < 21) {
            second = codec.getInputBuffers();
            third = codec.getOutputBuffers();
        }
    }

    public ListFactory(InputSource source, ArrayList parsers, ByteArrayPool pool) {
        kind = 7;
        // A null pool is rejected before anything is stored. The parsers list is kept as given and
        // shared with the header-reading methods.
        Preconditions.checkNotNull(pool, "Argument must not be null");
        second = pool;
        third = parsers;
        first = new InputStreamFetcher(source, pool);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The declared return type only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}
