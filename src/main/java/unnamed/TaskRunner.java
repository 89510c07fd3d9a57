/*
 * Runs one of several jobs chosen by type; target and arg1 to arg4 hold that job's inputs untyped,
 * and each case casts them back. Type 0 decodes a bid payload and either posts a type 1 error
 * runner or schedules fetching on the signal collector's thread. Type 1 delivers and reports a
 * load failure, and type 2 measures text in a nested snapshot. Type 3 releases an audio track and
 * the shared executor, type 4 applies a theme, and type 5 checks and starts an ad load.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Trace;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run. The two typed constructors fix it at 1 and 5; the last
     * constructor takes it from the caller.
     */
    public final byte type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public TaskRunner(BidLoader loader, Callback callback, AdMetadata metadata, AdData data, AdRequest request) {
        type = 1;
        target = loader;
        arg1 = callback;
        arg2 = metadata;
        arg3 = data;
        arg4 = request;
    }

    /**
     * Stores inputs crosswise: kind in arg3, bidInfo in arg2, timing in arg1 and callback in arg4,
     * which is what case 5 reads.
     */
    public TaskRunner(AdLoader loader, MediaKind kind, BidInfo bidInfo, Timing timing, Callback2 callback) {
        type = 5;
        target = loader;
        arg3 = kind;
        arg2 = bidInfo;
        arg1 = timing;
        arg4 = callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                BidLoader bl = (BidLoader) target;
                AdRequest ar = (AdRequest) arg2;
                Callback cb = (Callback) arg1;
                MediaKind mk = (MediaKind) arg3;
                Config config = (Config) arg4;

                // The bid payload is Base64 text. Flag 0 is Base64.DEFAULT, and malformed input
                // throws IllegalArgumentException.
                String payload = ar.payload;
                ParseResult bidResult;
                // Every path out of this labeled block sets bidResult; break decode skips JSON
                // parsing once decoding has failed.
                decode: {
                    byte[] bytes;
                    try {
                        bytes = Base64.decode(payload, 0);
                    } catch (IllegalArgumentException error) {
                        // Each failure becomes an unsuccessful ParseResult. Its AdMetadata carries
                        // an error code, the raw payload prefixed with Input:, and the cause.
                        AdMetadata metadata = new AdMetadata(ErrorCode.LOAD_AD_ERROR_LOAD_ERROR_BID_RESPONSE_DECODE_ERROR,
                                ExceptionFactory.concat("Input: ", payload), error, (byte) 14);
                        bidResult = new ParseResult(false, metadata, null);
                        break decode;
                    }
                    String json = new String(bytes, StandardCharsets.UTF_8);
                    try {
                        JSONObject object = new JSONObject(json);
                        String slotId = object.getString("");
                        String responsePayload = object.getString("");
                        AdData adData = AdDataParser.parse(object.getJSONObject(""));
                        BidResponse response = new BidResponse(slotId, responsePayload, adData);
                        bidResult = new ParseResult(true, null, response);
                    } catch (JSONException error) {
                        AdMetadata metadata = new AdMetadata(ErrorCode.LOAD_AD_ERROR_LOAD_ERROR_BID_RESPONSE_PARSE_ERROR,
                                ExceptionFactory.concat("Input: ", payload), error, (byte) 14);
                        bidResult = new ParseResult(false, metadata, null);
                    } catch (com.five_corp.ad.internal.exception.b error) {
                        AdMetadata metadata = new AdMetadata(error.a, ExceptionFactory.concat("Input: ", payload), error, (byte) 14);
                        bidResult = new ParseResult(false, metadata, null);
                    }
                }

                if (!bidResult.success) {
                    var implicitMetadata = (AdMetadata) bidResult.error;

                    // Failure goes out as a type 1 runner on the loader's handler. The typed
                    // constructor puts cb in arg1 and the metadata in arg2, with no AdData or
                    // request.
                    bl.handler.post((Runnable) new TaskRunner(bl, (Callback) cb, (AdMetadata) implicitMetadata, (AdData) null, (AdRequest) null));
                } else {
                    var bidResponse = (BidResponse) bidResult.value;

                    var signalInner = new AdRequest(bidResponse.payload, bidResponse.slotId, false);

                    var collector = bl.signalCollector;

                    // getClass throws NullPointerException if timeProvider is null; the time
                    // itself comes straight from System.currentTimeMillis.
                    bl.timeProvider.getClass();
                    var currentTime = System.currentTimeMillis();

                    var notify = new Notifier(bl, bidResponse, ar, mk, config, cb);
                    var fetchTask = new Fetcher(bl, bidResponse, signalInner, cb, (byte) 1);
                    // Collection runs on the collector's own handler thread, given the fetch step,
                    // the notifier, the start time and 1000L.
                    var collectTask = new CollectTask(collector, fetchTask, signalInner, notify, currentTime, 1000L);
                    collector.handler.post((Runnable) collectTask);
                }
                return;
            }
            case 1: {
                BidLoader bl = (BidLoader) target;
                Callback cb = (Callback) arg1;
                AdMetadata implicitMetadata = (AdMetadata) arg2;
                AdData data = (AdData) arg3;
                AdRequest ar = (AdRequest) arg4;
                var errorCode = ((ErrorCode) implicitMetadata.code).publicCode;
                // cb.kind picks which owner's loadCallback receives the failure. Kinds 12, 13 and
                // 14 each have their own holder type, and every other value is treated as a
                // BridgeAdapter; a mismatched kind fails with ClassCastException.
                switch (cb.kind) {
                    case 12: {
                        var holder = (TaggedHolder) cb.target;
                        var sessionStartResult = new AdError(errorCode.value, errorCode.name(), "com.five_corp.ad", null);
                        ((ErrorSinkOne) holder.value).loadCallback.onFailure(sessionStartResult);
                        break;
                    }
                    case 13: {
                        var fetcher = (InputStreamFetcher) cb.target;
                        var sessionStartResult = new AdError(errorCode.value, errorCode.name(), "com.five_corp.ad", null);
                        ((NativeAdHolder) fetcher.owner).loadCallback.onFailure(sessionStartResult);
                        break;
                    }
                    case 14: {
                        var holder = (ServiceHolder) cb.target;
                        var sessionStartResult = new AdError(errorCode.value, errorCode.name(), "com.five_corp.ad", null);
                        ((ErrorSinkTwo) holder.owner).loadCallback.onFailure(sessionStartResult);
                        break;
                    }
                    default: {
                        var holder = (BridgeAdapter) cb.target;
                        var sessionStartResult = new AdError(errorCode.value, errorCode.name(), "com.five_corp.ad", null);
                        ((ErrorSinkThree) holder.owner).loadCallback.onFailure(sessionStartResult);
                        break;
                    }
                }

                // The failure is reported after the callback, with a Timing stamped from the
                // loader's clock.
                bl.reporter.report(new Report(data, ar, implicitMetadata, new Timing(1, 1, 1, bl.clock.now()), 0L, null, null));
                return;
            }
            case 2: {
                TextSource text = (TextSource) target;
                FontSpec fontSpec = (FontSpec) arg2;
                String string = (String) arg1;
                Density density = (Density) arg3;
                FontRequester fontRequester = (FontRequester) arg4;

                // Trace.endSection in the outer finally keeps this section balanced on every exit.
                Trace.beginSection("BackgroundTextMeasurement");
                try {
                    Snapshot snapshot = SnapshotKt.currentSnapshot();
                    MutableSnapshot sharedSnapshot = null;
                    MutableSnapshot snapshot2 = snapshot instanceof MutableSnapshot ? (MutableSnapshot) snapshot : null;
                    // Measurement needs a writable snapshot. If the current one is not mutable, or
                    // no nested one can be taken, IllegalStateException is thrown before any work.
                    if (snapshot2 == null || (sharedSnapshot = snapshot2.takeNestedMutableSnapshot(null, null)) == null) {
                        throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
                    }
                    try {
                        // The nested snapshot is current only during measurement; restoreCurrent
                        // in finally puts the previous one back even when measuring throws.
                        Snapshot previous = sharedSnapshot.makeCurrent();
                        try {
                            TextSource resolved = TextMeasure.resolve(text, fontSpec);
                            Dispatch dispatch = Dispatch.DEFAULT;
                            new MeasureTask(string, resolved, dispatch, dispatch, fontRequester, density).job.execute();
                        } finally {
                            Snapshot.restoreCurrent(previous);
                        }
                    } catch (Throwable th) {
                        sharedSnapshot.dispose();
                        throw th;
                    }
                    // Apply the measured state changes, then release the nested snapshot.
                    sharedSnapshot.apply().check();
                    sharedSnapshot.dispose();
                } finally {
                    Trace.endSection();
                }

                return;
            }
            case 3: {
                var track = (AudioTrack) target;
                TypedHolder3 state = (TypedHolder3) arg2;
                var handler2 = (Handler) arg1;
                var handle = (Lookup) arg3;
                var callback = (ResultFlags) arg4;
                try {
                    // flush runs before release, and the finally block runs the follow-up steps
                    // even when either call throws.
                    track.flush();
                    track.release();
                } finally {
                    // Cleanup is posted only when there is state and the handler's thread is
                    // alive, since a handler on a finished thread cannot run it.
                    if (state != null) {
                        var looper = handler2.getLooper();
                        var thread = looper.getThread();
                        if (thread.isAlive()) {
                            handler2.post(new Cleanup(state, handle, (byte) 27));
                        }
                    }
                    callback.signal();
                    // The decrement and shutdown share SharedPool.LOCK, so only the runner that
                    // brings the count to zero shuts the executor down and clears the field.
                    synchronized (SharedPool.LOCK) {
                        --SharedPool.refCount;
                        if (SharedPool.refCount == 0) {
                            var executor = SharedPool.executor;
                            executor.shutdown();
                            SharedPool.executor = null;
                        }
                    }
                }
                return;
            }
            case 4: {
                Applier applier = (Applier) target;
                ThemeSpec colorSet = (ThemeSpec) arg2;
                ThemeSpec previousColorSet = (ThemeSpec) arg1;
                Activity activity = (HostActivity) arg3;
                View view = (View) arg4;
                Window window = activity.getWindow();

                Resources res = view.getResources();

                var r10 = (Mapper) colorSet.darkModeDetector;
                var flag = (boolean) r10.invoke(res);

                Resources res2 = view.getResources();

                var r12 = (Mapper) previousColorSet.darkModeDetector;
                var flag2 = (boolean) r12.invoke(res2);
                applier.apply(colorSet, previousColorSet, window, view, flag, flag2);

                return;
            }
            case 5: {
                AdLoader ad = (AdLoader) target;
                var mediaKind = (MediaKind) arg3;
                var bid = (BidInfo) arg2;
                var timing = (Timing) arg1;
                var callback = (Callback2) arg4;
                // A native request is refused unless the bid settings allow native ads. The
                // refusal is reported and passed to callback.onError, and no load starts.
                if (mediaKind == MediaKind.NATIVE && !((Flags) bid.settings).nativeAllowed) {
                    var ar = (AdRequest) bid.request;
                    var errorCode = ErrorCode.LOAD_AD_ERROR_NATIVE_API_IS_NOT_ALLOWED;
                    var warnFromLoad = new AdMetadata(errorCode, null, null, (byte) 14);
                    ad.reporter.report(new Report(null, ar, warnFromLoad, timing, 0L, null, null));
                    callback.onError(errorCode.publicCode);
                    return;
                }

                Executor2 e = ad.executor;
                var cfl = new Job(mediaKind, bid, timing, System.currentTimeMillis());

                var done = new Completion(ad, cfl, callback);

                var taskRunnerNext = new Step(ad, bid, callback, (byte) 23);
                var multiTaskRunner = new MultiTaskRunnable(e, cfl, taskRunnerNext, done, (byte) 2);
                // The chained steps run on a new thread; the executor is handed to
                // MultiTaskRunnable rather than used to start it.
                var cfl2 = new Thread(multiTaskRunner);
                cfl2.start();
                return;
            }
            default: {
                // Any type not handled above passes the target, the string in arg2, arg1, the
                // WebView and the Uri to a static helper.
                com.vungle.ads.internal.ui.x.a((com.vungle.ads.internal.ui.view.n) target, (String) arg2,
                        (com.vungle.ads.internal.ui.x) arg1, (WebView) arg3, (Uri) arg4);
                return;
            }
        }
    }

    /**
     * Argument order differs from field order: the second parameter is stored in arg2 and the
     * third in arg1. Callers of type 2, for example, pass the FontSpec second and the String
     * third.
     */
    public TaskRunner(Object target, Object arg1, Object arg2, Object arg3, Object arg4, byte type) {
        this.type = type;
        this.target = target;
        this.arg2 = arg1;
        this.arg1 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }
}
