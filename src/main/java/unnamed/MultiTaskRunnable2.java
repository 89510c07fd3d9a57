/*
 * Runs one small task per instance, chosen by the byte taskKind set at construction, using the
 * three untyped slots first, second and owner as that task's inputs. Each constructor fixes the
 * kind and fills the slots, and run() casts the slots to the types that kind expects. The tasks
 * include scrolling a preference list, retry back-off, posting a computed result, recording
 * download errors, building and sending binder requests, reading WebView text, handling ad cookies
 * and caches, and the measurement service's event, batch and upload-queue work. Most branches
 * finish with a call into another object, and their shared state sits in those objects. Any
 * throwable escaping a branch is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zzaub;
import com.google.android.gms.internal.measurement.zzd;
import com.socdm.d.adgeneration.nativead.icon.ADGAnimation;
import com.socdm.d.adgeneration.video.view.VastInformationIconView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of several small tasks, chosen by {@code taskKind}; the slots first, second and owner
 * hold that task's inputs.
 */
public final class MultiTaskRunnable2 implements Runnable {
    /**
     * Picks the branch in run(): values 0 through 28 each have their own case, and any other value
     * falls into the default branch, which settles a queued upload batch.
     */
    public final byte taskKind;
    /**
     * The three slots are public and mutable, and what each holds depends on taskKind; a
     * constructor may fill them in a different order than its parameters, so check the assignments
     * rather than the parameter positions.
     */
    public Object first;
    public Object second;
    public Object owner;

    /**
     * Builds a kind-9 task: second holds the WebView to read, owner holds the callback owner, and
     * first holds a JsTextReader that receives the script's result.
     */
    public MultiTaskRunnable2(CallbackOwner owner, JsCallbackSink callbackSink, WebView webView, boolean flag) {
        this.taskKind = (byte) 9;
        this.second = webView;
        this.owner = owner;
        // The reader is given this instance, so it can reach the slots of the task that created
        // it.
        this.first = new JsTextReader(this, callbackSink, webView, flag);
    }

    /**
     * Dispatches an analytics event through the measurement service, first letting the app's rule
     * evaluator rewrite it or add events. first must hold the event, second its metadata and owner
     * a ServiceHolder2. Whatever path is taken, dispatchEvent is called at least once, either with
     * the original event or with the rewritten one.
     */
    private final void applyEventRules() {
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) this.first;
        EventMetadata eventMetadata = (EventMetadata) this.second;
        MeasurementService measurementService = ((ServiceHolder2) this.owner).service;
        // A "_cmp" event whose non-empty params carry "_cis" equal to "referrer broadcast" or
        // "referrer API" is renamed rather than dropped. The log line records the filtering.
        if ("_cmp".equals(analyticsEvent.name)) {
            EventParams eventParams = analyticsEvent.params;
            if (eventParams != null) {
                BaseBundle bundle = eventParams.bundle;
                if (bundle.size() != 0) {
                    String string = bundle.getString("_cis");
                    if ("referrer broadcast".equals(string) || "referrer API".equals(string)) {
                        measurementService.getLogger().infoLogger.log(analyticsEvent.toString(), "Event has been filtered ");
                        // The replacement event keeps the params, origin, timestamp and source, so
                        // only the name changes to "_cmpx"; str on the next line therefore reads
                        // the new name.
                        analyticsEvent = new AnalyticsEvent("_cmpx", eventParams, analyticsEvent.origin, analyticsEvent.timestamp, analyticsEvent.source);
                    }
                }
            }
        }
        String str = analyticsEvent.name;
        EventStore eventStore = measurementService.eventStore;
        EventFactory eventFactory = measurementService.eventFactory;
        // The store has to be initialized before its rules map is read.
        MeasurementService.ensureInitialized(eventStore);
        String str2 = eventMetadata.appId;
        EventRuleEvaluator eventRuleEvaluator;
        // An empty or null appId skips the rules lookup, so the event goes out unchanged through
        // the "EES not loaded" path at the end.
        if (TextUtils.isEmpty(str2)) {
            eventRuleEvaluator = null;
        } else {
            eventRuleEvaluator = (EventRuleEvaluator) eventStore.rules.get(str2);
        }
        if (eventRuleEvaluator != null) {
            // Every break out of this labeled block leads to the "EES was not applied" fallback,
            // which dispatches the event as it was; only a successful evaluation reaches the
            // return inside the block.
            applied: {
                VariantHolder variantHolder;
                try {
                    variantHolder = eventRuleEvaluator.variants;
                    MeasurementService.ensureInitialized(eventFactory);
                    // The event's params are turned into a map by buildParams; this map and the
                    // name form the EventData that the rules are tested against.
                    HashMap params = EventFactory.buildParams(true, analyticsEvent.params.toMap());
                    // The event name is looked up in a pair of name tables; when no entry matches
                    // (null), the original name is passed to the evaluator.
                    String lookedUp = AppIdUtils.lookupPair(str, NameConstants.fromNames, NameConstants.toNames);
                    String ruleName = lookedUp == null ? str : lookedUp;
                    // If evaluation returns false, the rules did not apply, so control leaves the
                    // block and the original event is dispatched.
                    if (!eventRuleEvaluator.evaluate(new EventData(ruleName, analyticsEvent.timestamp, params))) {
                        break applied;
                    }
                } catch (zzd e) {
                    measurementService.getLogger().error.logPair("EES error. appId, eventName", eventMetadata.googleAppId, str);
                    break applied;
                }
                // variantHolder compares the event before evaluation (primary) with the event
                // after it (secondary); if they differ, the edited version is dispatched in place
                // of the original, so exactly one form of the event goes out.
                if (!((EventData) variantHolder.secondary).equals((EventData) variantHolder.primary)) {
                    measurementService.getLogger().debug.log(str, "EES edited event");
                    MeasurementService.ensureInitialized(eventFactory);
                    AnalyticsEvent fromEventData = EventFactory.fromEventData((EventData) variantHolder.secondary);
                    // ensureStarted comes before each dispatchEvent call here and in every other
                    // path of this method.
                    measurementService.ensureStarted();
                    measurementService.dispatchEvent(fromEventData, eventMetadata);
                } else {
                    measurementService.ensureStarted();
                    measurementService.dispatchEvent(analyticsEvent, eventMetadata);
                }
                // The tertiary list holds extra events created by the rules; each one is converted
                // and dispatched with the same metadata, after the main event.
                if (!((ArrayList) variantHolder.tertiary).isEmpty()) {
                    Iterator it = ((ArrayList) variantHolder.tertiary).iterator();
                    while (it.hasNext()) {
                        EventData eventData = (EventData) it.next();
                        measurementService.getLogger().debug.log(eventData.name, "EES logging created event");
                        MeasurementService.ensureInitialized(eventFactory);
                        AnalyticsEvent fromEventData2 = EventFactory.fromEventData(eventData);
                        measurementService.ensureStarted();
                        measurementService.dispatchEvent(fromEventData2, eventMetadata);
                    }
                }
                // Returning here keeps the fallback dispatch below from sending the event a second
                // time.
                return;
            }
            measurementService.getLogger().debug.log(str, "EES was not applied to event");
            measurementService.ensureStarted();
            measurementService.dispatchEvent(analyticsEvent, eventMetadata);
            return;
        }
        measurementService.getLogger().debug.log(eventMetadata.appId, "EES not loaded for");
        measurementService.ensureStarted();
        measurementService.dispatchEvent(analyticsEvent, eventMetadata);
    }

    /**
     * Casts the slots according to taskKind and runs that one branch; each branch returns on its
     * own. The outer try turns any throwable, checked ones included, into an unchecked rethrow
     * through sneakyThrow.
     */
    @Override // java.lang.Runnable
    public final void run() {
        try {
            switch (this.taskKind) {
                // first is a Preference or null, second a key, and owner holds the list. A
                // non-null preference is searched before the key.
                case 0: {
                    String str = (String) this.second;
                    Preference preference = (Preference) this.first;
                    PreferenceListHolder preferenceListHolder = (PreferenceListHolder) this.owner;
                    RecyclerView.Adapter adapter = preferenceListHolder.mList.getAdapter();
                    // With no adapter at all nothing happens; an adapter of any other type is only
                    // logged as an error.
                    if (!(adapter instanceof PreferencePositionAdapter)) {
                        if (adapter != null) {
                            Logger2.error("Adapter must implement PreferencePositionCallback");
                        }
                    } else {
                        int position;
                        if (preference != null) {
                            position = ((PreferencePositionAdapter) adapter).indexOfPreference(preference);
                        } else {
                            position = ((PreferencePositionAdapter) adapter).indexOfKey(str);
                        }
                        RecyclerView recyclerView = preferenceListHolder.mList;
                        // -1 means the item is not in the adapter yet, so an observer is
                        // registered that receives later data changes together with the same
                        // preference and key.
                        if (position != -1) {
                            recyclerView.c0(position);
                        } else {
                            adapter.registerAdapterDataObserver(new PreferenceObserver(adapter, recyclerView, preference, str));
                        }
                    }
                    return;
                }
                // Records the request and response, resets the shared counter to zero, then blocks
                // the current thread for a back-off delay.
                case 1: {
                    Object[] objArr = new Object[1];
                    RetryScheduler retryScheduler = (RetryScheduler) this.owner;
                    retryScheduler.record((RequestTask) this.first, (ResponseInfo) this.second);
                    ((AtomicInteger) retryScheduler.state.counter).set(0);
                    // The base interval is one request's share of a minute; for example, 4
                    // requests per minute gives 60000 / 4 = 15000 ms.
                    double interval = 60000.0d / retryScheduler.ratePerMinute;
                    // The delay grows as backoffFactor to the power of the retry count and is
                    // capped at 3,600,000 ms (one hour). For example, with factor 2, 3 retries and
                    // a 15000 ms interval: 8 * 15000 = 120000 ms, which is under the cap.
                    double min = Math.min(3600000.0d, Math.pow(retryScheduler.backoffFactor, retryScheduler.getRetryCount()) * interval);
                    Locale locale = Locale.US;
                    objArr[0] = min / 1000.0d;
                    String.format(locale, "%.2f", objArr);
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    // The cast truncates the fractional milliseconds before sleeping.
                    long delay = (long) min;
                    try {
                        // An interrupt ends the sleep early; the exception is swallowed and the
                        // interrupted status is not restored.
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                    }
                    return;
                }
                // Computes a value on this thread and posts it to owner's Handler, so the callback
                // runs on that handler's thread. A failing supplier still produces a post, with a
                // null result.
                case 2: {
                    Object result;
                    try {
                        result = ((ResultSupplier) this.first).call();
                    } catch (Exception e) {
                        result = null;
                    }
                    ResultCallback4 callback = (ResultCallback4) this.second;
                    ((Handler) this.owner).post(new PostedResult(callback, result, (byte) 14));
                    return;
                }
                // Starts the animation from first on the view held in owner, then queues a
                // follow-up on the Looper in second; with a 0 ms delay it runs on that looper's
                // next pass, not inline.
                case 3:
                    ((VastInformationIconView) this.owner).b.startAnimation((ADGAnimation) this.first);
                    new Handler((Looper) this.second).postDelayed(new DelayedRunnable(this, (byte) 27), 0L);
                    return;
                // Marks first's asset as completed in each resource of the batch, records a
                // failure message for that asset, and files each resource by priority before
                // finishing the batch.
                case 4: {
                    ServiceConnector serviceConnector = (ServiceConnector) this.owner;
                    DownloadBatch downloadBatch = (DownloadBatch) this.first;
                    Iterator it = downloadBatch.resources.iterator();
                    while (it.hasNext()) {
                        DownloadResource downloadResource = (DownloadResource) it.next();
                        AdAsset adAsset = downloadBatch.asset;
                        AdMetadata adMetadata = (AdMetadata) this.second;
                        // The asset moves from pending to completed before the error bookkeeping,
                        // so this happens even for a resource that has already reported.
                        downloadResource.pending.remove(adAsset);
                        downloadResource.completed.add(adAsset);
                        // Once a resource has reported, no further messages are gathered for it.
                        if (!downloadResource.reported) {
                            HashMap hashMap = downloadResource.errorsByAsset;
                            // The per-asset error map is created lazily and set to null after a
                            // report, so it is rebuilt here when needed.
                            if (hashMap == null) {
                                hashMap = new HashMap<>();
                                downloadResource.errorsByAsset = hashMap;
                            }
                            if (!hashMap.containsKey(adAsset)) {
                                downloadResource.errorsByAsset.put(adAsset, new ArrayList<>());
                            }
                            List list = (List) downloadResource.errorsByAsset.get(adAsset);
                            list.add(Strings.concat("[Download ", adAsset.id, " failed with DetailedError: ", adMetadata.toString(), "]"));
                            // When one asset reaches 10 messages, they are joined as
                            // "[m1,m2,...,]" (every entry followed by a comma) and reported once.
                            // The resource is then marked reported and its map dropped.
                            if (list.size() >= 10) {
                                Locale locale2 = Locale.US;
                                int failureCount = downloadResource.failureCount;
                                String otsId = downloadResource.otsId;
                                StringBuilder sb = new StringBuilder("[");
                                for (String error : (List<String>) list) {
                                    sb.append(error);
                                    sb.append(",");
                                }
                                String message = "auxiliary resource cache download error is occurred " + failureCount
                                        + " times for ad ots: " + otsId + ". errors: " + sb.append("]").toString();
                                ((AdSessionSettings) downloadResource.sessionHolder.settings).reportError(new ErrorEvent(4, null, null, message));
                                downloadResource.reported = true;
                                downloadResource.errorsByAsset = null;
                            }
                        }
                        byte priority = downloadResource.priority.value;
                        // Index 0 files the resource in the connector's primary set and index 1 in
                        // the secondary set; any other index ends in an exception naming the
                        // priority.
                        int index = PriorityMapper.toIndex(priority);
                        Object holder;
                        if (index != 0) {
                            if (index != 1) {
                                String priorityName;
                                if (priority != 1) {
                                    if (priority != 2) {
                                        throw null;
                                    }
                                    priorityName = "PLAYING";
                                } else {
                                    priorityName = "LOADED";
                                }
                                throw new RuntimeException("Unknown DownloadRequesterPriority: ".concat(priorityName));
                            }
                            holder = serviceConnector.secondary;
                        } else {
                            holder = serviceConnector.primary;
                        }
                        ((HashSet) ((SetHolder) holder).set).add(downloadResource);
                    }
                    // Called after every resource of the batch has been filed, so finishBatch sees
                    // the updated sets.
                    serviceConnector.finishBatch(downloadBatch);
                    return;
                }
                // Sends the Bundle from second, with owner as the callback binder, over
                // transaction code 4 on the service held by first's holder. When no service is
                // bound, nothing is sent.
                case 5: {
                    HsdpRequest hsdpRequest = (HsdpRequest) this.first;
                    Bundle bundle = (Bundle) this.second;
                    HsdpCallback hsdpCallback = (HsdpCallback) this.owner;
                    try {
                        if (false) {
                            throw (DeadObjectException) null;
                        }
                        HsdpServiceHolder hsdpServiceHolder = (HsdpServiceHolder) hsdpRequest.holder.service;
                        if (hsdpServiceHolder != null) {
                            RemoteProxy hsdpServiceProxy = (HsdpServiceProxy) hsdpServiceHolder;
                            Parcel obtainParcel = hsdpServiceProxy.obtainParcel();
                            int version = ParcelConstants.VERSION;
                            // Writing 1 before the bundle marks it as present, which follows the
                            // usual AIDL layout for a nullable Parcelable argument.
                            obtainParcel.writeInt(1);
                            bundle.writeToParcel(obtainParcel, 0);
                            obtainParcel.writeStrongBinder(hsdpCallback);
                            hsdpServiceProxy.transact(obtainParcel, 4);
                        }
                    } catch (DeadObjectException e) {
                        Log.e("HsdpClientImpl", "hsdpService is dead", e);
                    } catch (RemoteException e) {
                        Log.e("HsdpClientImpl", "Failed to call hsdpService.endSession", e);
                    }
                    return;
                }
                // Queues request code 1017 on the collector's request queue. The token created for
                // the call is passed both to enqueue and to the response handler, so the response
                // can be matched to its request.
                case 6: {
                    CollectorClient collectorClient = (CollectorClient) this.first;
                    AdRequest adRequest = (AdRequest) this.second;
                    AdSlot adSlot = (AdSlot) this.owner;
                    collectorClient.getClass();
                    String value = StringConstants.value;
                    RequestQueue requestQueue = collectorClient.holder.service.queue;
                    RequestToken createToken = requestQueue.createToken();
                    requestQueue.enqueue(createToken, 1017, new ResponseHandler(createToken, adRequest, adSlot));
                    return;
                }
                // Delivers a response to a request, then either marks it as intermediate or
                // finishes it.
                case 7: {
                    Request3 request3 = (Request3) this.first;
                    // The empty block acquires and releases the request's lock, which waits for
                    // any thread holding it to leave first.
                    synchronized (request3.lock) {
                    }
                    ResponseWrapper responseWrapper = (ResponseWrapper) this.second;
                    zzaub result = (zzaub) responseWrapper.result;
                    // A null result means failure, so the wrapper's error is delivered. Otherwise
                    // the listener is read under the lock and called outside it.
                    if (result == null) {
                        request3.deliver(responseWrapper.error);
                    } else {
                        ResponseListener listener;
                        synchronized (request3.lock) {
                            listener = request3.listener;
                        }
                        listener.onResponse(result);
                    }
                    // An intermediate response leaves the request open for later responses; only a
                    // final one calls finish("done").
                    if (responseWrapper.intermediate) {
                        request3.addMarker("intermediate-response");
                    } else {
                        request3.finish("done");
                    }
                    Completion completion = (Completion) this.owner;
                    // owner is optional: it is run after the request is finished or marked, and
                    // only when it is not null.
                    if (completion != null) {
                        completion.run();
                    }
                    return;
                }
                // Measures the Activity in owner and asks the client to show its UI at that size
                // for the string in second.
                case 8: {
                    HpoaFactory hpoaFactory = (HpoaFactory) ((ServiceGetter) this.first).parent.provider.zza();
                    String str4 = (String) this.second;
                    Activity activity = (Activity) this.owner;
                    int width = WindowUtils.width(activity);
                    int height = WindowUtils.height(activity);
                    HpoaClient hpoaClient = (HpoaClient) hpoaFactory;
                    Activity clientActivity = hpoaClient.activity;
                    String packageName = clientActivity.getPackageName();
                    IBinder windowToken = clientActivity.getWindow().getDecorView().getWindowToken();
                    // A decor view that is not attached to a window has no window token, so the
                    // show request is skipped and only logged.
                    if (windowToken == null) {
                        Log.e("HpoaClientImpl", "Window token is null, cannot show HPOA UI.");
                    } else {
                        hpoaClient.show(str4, packageName, windowToken, width, height);
                    }
                    return;
                }
                // Only runs when JavaScript is enabled on the WebView. The script returns an
                // object whose text field holds the page body's innerText, and the reader receives
                // it as a JSON string.
                case 9: {
                    JsTextReader jsTextReader = (JsTextReader) this.first;
                    WebView webView = (WebView) this.second;
                    if (webView.getSettings().getJavaScriptEnabled()) {
                        try {
                            webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", jsTextReader);
                        } catch (Throwable e) {
                            // If evaluateJavascript throws, the reader still gets a call, with an
                            // empty string, so it is not left waiting.
                            jsTextReader.onReceiveValue("");
                        }
                    }
                    return;
                }
                // Records in the request extras whether the WebView accepts third-party cookies
                // (false when no CookieManager is available), then loads a banner-size ad with
                // those extras.
                case 10: {
                    CookieRequest cookieRequest = (CookieRequest) this.first;
                    Bundle bundle2 = (Bundle) this.second;
                    AdCallback2 adCallback2 = (AdCallback2) this.owner;
                    CookieUtils cookieUtils = AppRuntime.instance.cookieUtils;
                    Context context = cookieRequest.context;
                    CookieManager cookieManager = CookieUtils.getCookieManager();
                    bundle2.putBoolean("accept_3p_cookie",
                            cookieManager != null ? cookieManager.acceptThirdPartyCookies(cookieRequest.webView) : false);
                    AdSize adSize = AdSize.BANNER;
                    AdRequestBuilder adRequestBuilder = (AdRequestBuilder) new AdRequestBuilder((byte) 1).putExtras(bundle2);
                    BannerLoader.load(context, adSize, new AdRequest2(adRequestBuilder), adCallback2);
                    return;
                }
                // second holds the event name and first an optional JSON string, as set by the
                // three-argument String constructor. An empty name does nothing, and JSON that
                // fails to parse ends the task without an error.
                case 11: {
                    String str5 = (String) this.second;
                    if (!TextUtils.isEmpty(str5)) {
                        String str6 = (String) this.first;
                        // The name is lower-cased with the default locale before it is handed to
                        // each bridge.
                        String lowerCase = str5.toLowerCase();
                        JSONObject jSONObject;
                        if (TextUtils.isEmpty(str6)) {
                            jSONObject = new JSONObject();
                        } else {
                            try {
                                jSONObject = new JSONObject(str6);
                            } catch (JSONException e) {
                                return;
                            }
                        }
                        JsBridgeTask[] jsBridgeTaskArr = (JsBridgeTask[]) this.owner;
                        jSONObject.toString();
                        // Bridges are tried in order, each on its own executor, and this thread
                        // blocks on every result; the first that returns true stops the loop. A
                        // failing or interrupted bridge is passed over, and the next one is tried.
                        for (JsBridgeTask jsBridgeTask : jsBridgeTaskArr) {
                            FutureTask futureTask = new FutureTask<>(new JsEvaluationTask(jsBridgeTask, lowerCase, jSONObject, (byte) 3));
                            jsBridgeTask.zza().execute(futureTask);
                            try {
                                if ((Boolean) futureTask.get()) {
                                    return;
                                }
                            } catch (ExecutionException e) {
                                e.getCause();
                            } catch (InterruptedException e) {
                            }
                        }
                    }
                    return;
                }
                // Logs an error to the holder's debug logger, if one is set, with "what" taken
                // from second and "extra" from first.
                case 12: {
                    DebugLogger debugLogger = ((WebViewHolder) this.owner).debugLogger;
                    if (debugLogger != null) {
                        debugLogger.log("error", "what", (String) this.second, "extra", (String) this.first);
                    }
                    return;
                }
                case 13:
                    ((JsEvaluator) this.first).evaluate((String) this.second, (ValueCallback) this.owner);
                    return;
                // Runs the runtime initializer with the given context and config; when the latency
                // flag is on, it sends the elapsed milliseconds as a "webview_startup_l" event.
                case 14: {
                    WebViewLoader webViewLoader = (WebViewLoader) this.first;
                    Context context3 = (Context) this.second;
                    InitParams initParams = (InitParams) this.owner;
                    AppRuntime appRuntime = AppRuntime.instance;
                    appRuntime.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    appRuntime.initializer.initialize(context3, initParams.config);
                    FlagKey latencyFlag = FlagsFields.WEBVIEW_STARTUP_LATENCY;
                    FlagsProvider flagsProvider = FlagsProvider.INSTANCE;
                    if ((Boolean) flagsProvider.store.get(latencyFlag)) {
                        // elapsedRealtime is monotonic, so the difference does not change when the
                        // wall clock is adjusted.
                        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
                        EventBundle create = webViewLoader.factory.create();
                        create.putString("action", "webview_startup_l");
                        create.putString("webview_startup_l", String.valueOf(elapsedRealtime2));
                        create.send();
                    }
                    FlagKey followUpFlag = FlagsFields.WEBVIEW_STARTUP_FOLLOW_UP;
                    // When the follow-up flag is on, a further WebTask for the same loader runs on
                    // the background executor rather than on this thread.
                    if ((Boolean) flagsProvider.store.get(followUpFlag)) {
                        AdExecutors.background.execute(new WebTask(webViewLoader, (byte) 10));
                    }
                    return;
                }
                case 15:
                    ((AdEventSender) this.first).send((String) this.second, (ResponseHandler) this.owner, null, null);
                    return;
                // Sets event_state to 1 on every buffered ping row whose gws_query_id equals
                // second, then hands the database to processPings. The update comes first, so
                // processPings sees the new state.
                case 16: {
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) this.first;
                    String[] whereArgs = {(String) this.second};
                    DatabaseCallback databaseCallback = (DatabaseCallback) this.owner;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("event_state", Integer.valueOf(1));
                    sQLiteDatabase.update("offline_buffered_pings", contentValues, "gws_query_id = ?", whereArgs);
                    DatabaseHelper.processPings(sQLiteDatabase, databaseCallback);
                    return;
                }
                case 17:
                    AdEventDispatcher.dispatch((AdEventRequest) this.first, (AdEventResponse) this.second, (AdEventListener) this.owner);
                    return;
                // The shared flag's compareAndSet lets only the first run that flips it deliver,
                // so the target is delivered once even when several copies of this task run.
                case 18: {
                    OnceFlag onceFlag = (OnceFlag) this.first;
                    AdTarget adTarget = (AdTarget) this.second;
                    AdTargetCallback adTargetCallback = (AdTargetCallback) this.owner;
                    if (onceFlag.value.compareAndSet(false, true)) {
                        adTarget.deliver(adTargetCallback, true);
                    }
                    return;
                }
                // Sends the Bundle from second, with owner as the callback binder, over
                // transaction code 1 to the bound service. When the connection holds no service,
                // nothing is sent.
                case 19: {
                    Bundle bundle3 = (Bundle) this.second;
                    HpoaClient hpoaClient2 = (HpoaClient) this.first;
                    HpoaCallback hpoaCallback = (HpoaCallback) this.owner;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        HpoaConnection connection = hpoaClient2.connection;
                        if (connection == null) {
                            throw null;
                        }
                        HpoaService hpoaService = (HpoaService) connection.service;
                        if (hpoaService != null) {
                            RemoteProxy hpoaServiceProxy = (HpoaServiceProxy) hpoaService;
                            Parcel obtainParcel2 = hpoaServiceProxy.obtainParcel();
                            int version2 = ParcelConstants.VERSION;
                            // As in the code-4 request, 1 marks the bundle as present ahead of its
                            // contents.
                            obtainParcel2.writeInt(1);
                            bundle3.writeToParcel(obtainParcel2, 0);
                            obtainParcel2.writeStrongBinder(hpoaCallback);
                            hpoaServiceProxy.transact(obtainParcel2, 1);
                        }
                    } catch (RemoteException e3) {
                        Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e3);
                    }
                    return;
                }
                // Fills the caller's map in place. Monitor signals go in first and fillSignals
                // runs next, so "f" and "ctx", written last, overwrite any entries with the same
                // keys.
                case 20: {
                    SignalGenerator signalGenerator = (SignalGenerator) this.first;
                    HashMap hashMap2 = (HashMap) this.second;
                    Context context4 = (Context) this.owner;
                    hashMap2.putAll(signalGenerator.monitor.getSignals());
                    signalGenerator.fillSignals(hashMap2);
                    hashMap2.put("f", "q");
                    hashMap2.put("ctx", context4);
                    return;
                }
                // Builds a request with the caller package plus trimmed sessionToken and appId,
                // leaving out blank values, and sends it with code 2. A null service sends
                // nothing.
                case 21: {
                    OverlayClient overlayClient = (OverlayClient) this.first;
                    OverlayParams overlayParams = (OverlayParams) this.second;
                    OverlayCallback overlayCallback = (OverlayCallback) this.owner;
                    String str10 = overlayClient.callerPackage;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ServiceConnector connector = overlayClient.connector;
                        if (connector == null) {
                            throw null;
                        }
                        OverlayService overlayService = (OverlayService) connector.secondary;
                        if (overlayService != null) {
                            Bundle bundle4 = new Bundle();
                            bundle4.putString("callerPackage", str10);
                            String str11 = overlayParams.sessionToken;
                            if (!OverlayClient.isBlank(str11)) {
                                bundle4.putString("sessionToken", str11.trim());
                            }
                            String str12 = overlayParams.appId;
                            if (!OverlayClient.isBlank(str12)) {
                                bundle4.putString("appId", str12.trim());
                            }
                            // The callback wraps the client and owner's callback, so the remote
                            // reply can reach both.
                            OverlayBinderCallback overlayBinderCallback = new OverlayBinderCallback(overlayClient, overlayCallback);
                            RemoteProxy overlayServiceProxy = (OverlayServiceProxy) overlayService;
                            Parcel obtainParcel3 = overlayServiceProxy.newRequestParcel();
                            ParcelUtils.writeParcelable(obtainParcel3, bundle4);
                            ParcelUtils.writeStrongBinder(obtainParcel3, overlayBinderCallback);
                            overlayServiceProxy.sendRequest(obtainParcel3, 2);
                        }
                    } catch (RemoteException e4) {
                        OverlayClient.logger.logError(e4, "dismiss overlay display from: %s", str10);
                    }
                    return;
                }
                // Builds the show request from the layout params: the window token, gravity,
                // margin, width, the trimmed ad field value and appId when they are not blank, and
                // fixed zero display, trigger and theme modes.
                case 22: {
                    OverlayClient overlayClient2 = (OverlayClient) this.first;
                    OverlayLayoutParams overlayLayoutParams = (OverlayLayoutParams) this.second;
                    OverlayCallback overlayCallback2 = (OverlayCallback) this.owner;
                    String str13 = overlayClient2.callerPackage;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        ServiceConnector connector2 = overlayClient2.connector;
                        if (connector2 == null) {
                            throw null;
                        }
                        OverlayService overlayService2 = (OverlayService) connector2.secondary;
                        // Without a bound service the request is not built at all.
                        if (overlayService2 == null) {
                            return;
                        }
                        Bundle bundle5 = new Bundle();
                        bundle5.putString("callerPackage", str13);
                        bundle5.putBinder("windowToken", overlayLayoutParams.windowToken);
                        String str14 = overlayLayoutParams.adFieldValue;
                        if (!OverlayClient.isBlank(str14)) {
                            bundle5.putString("adFieldEnifd", str14.trim());
                        }
                        bundle5.putInt("layoutGravity", overlayLayoutParams.layoutGravity);
                        bundle5.putFloat("layoutVerticalMargin", overlayLayoutParams.layoutVerticalMargin);
                        bundle5.putInt("displayMode", 0);
                        bundle5.putInt("triggerMode", 0);
                        bundle5.putInt("theme", 0);
                        bundle5.putInt("windowWidthPx", overlayLayoutParams.windowWidthPx);
                        if (!OverlayClient.isBlank(null)) {
                            throw null;
                        }
                        if (!OverlayClient.isBlank(null)) {
                            throw null;
                        }
                        String str15 = overlayLayoutParams.appId;
                        if (!OverlayClient.isBlank(str15)) {
                            bundle5.putString("appId", str15.trim());
                        }
                        if (!OverlayClient.isBlank(null)) {
                            throw null;
                        }
                        // stableSessionToken is always true in this request.
                        bundle5.putBoolean("stableSessionToken", true);
                        OverlayBinderCallback overlayBinderCallback2 = new OverlayBinderCallback(overlayClient2, overlayCallback2);
                        RemoteProxy overlayServiceProxy2 = (OverlayServiceProxy) overlayService2;
                        Parcel obtainParcel4 = overlayServiceProxy2.newRequestParcel();
                        // Unlike the dismiss request, the caller package is written as a raw
                        // string ahead of the bundle, and the transaction code is 1.
                        obtainParcel4.writeString(str13);
                        ParcelUtils.writeParcelable(obtainParcel4, bundle5);
                        ParcelUtils.writeStrongBinder(obtainParcel4, overlayBinderCallback2);
                        overlayServiceProxy2.sendRequest(obtainParcel4, 1);
                        return;
                    } catch (RemoteException e5) {
                        OverlayClient.logger.logError(e5, "show overlay display from: %s", str13);
                        return;
                    }
                }
                // Looks up a cached ad entry by whether the target accepts third-party cookies. A
                // target that is not a WebView always uses the false key.
                case 23: {
                    AdMediator adMediator = (AdMediator) this.first;
                    Object target = this.second;
                    Pair pair = (Pair) this.owner;
                    boolean acceptsThirdPartyCookies = false;
                    if (target instanceof WebView) {
                        Context context5 = adMediator.context;
                        CookieUtils cookieUtils2 = AppRuntime.instance.cookieUtils;
                        CookieManager cookieManager2 = CookieUtils.getCookieManager();
                        if (cookieManager2 != null) {
                            acceptsThirdPartyCookies = cookieManager2.acceptThirdPartyCookies((WebView) target);
                        }
                    }
                    HashMap hashMap3 = adMediator.cache;
                    Boolean valueOf2 = acceptsThirdPartyCookies;
                    CachedAdEntry cachedAdEntry = (CachedAdEntry) hashMap3.get(valueOf2);
                    if (cachedAdEntry != null) {
                        AppRuntime.instance.getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        // An entry is used only while expiresAt is still after the current
                        // wall-clock time; for example, expiresAt 10,000 with now 9,999 delivers
                        // it, and with now 10,000 it does not.
                        if (cachedAdEntry.expiresAt > currentTimeMillis) {
                            adMediator.deliver(cachedAdEntry, pair, true);
                            return;
                        }
                    }
                    // On a miss or an expired entry, the pair is queued under the same Boolean
                    // key, and a new list is created on the first request for that key.
                    HashMap hashMap4 = adMediator.pending;
                    List list = (List) hashMap4.get(valueOf2);
                    if (list == null) {
                        list = new ArrayList<>();
                        hashMap4.put(valueOf2, list);
                    }
                    list.add(pair);
                    return;
                }
                // Produces the upload payload from first's supplier and reports it to the service,
                // calling onNullResult when the payload is null and onResult otherwise.
                case 24: {
                    MeasurementService measurementService = ((ServiceHolder2) this.owner).service;
                    measurementService.ensureStarted();
                    UploadTask uploadTask = (UploadTask) this.first;
                    Object payload = uploadTask.payloadSupplier.zza();
                    EventMetadata eventMetadata = (EventMetadata) this.second;
                    if (payload == null) {
                        measurementService.onNullResult(uploadTask, eventMetadata);
                    } else {
                        measurementService.onResult(uploadTask, eventMetadata);
                    }
                    return;
                }
                // Delegates to applyEventRules, which reads the same three slots.
                case 25:
                    applyEventRules();
                    return;
                // Stores the event in first under the string in second, after the service has been
                // started.
                case 26: {
                    MeasurementService measurementService2 = ((ServiceHolder2) this.owner).service;
                    measurementService2.ensureStarted();
                    AnalyticsEvent analyticsEvent = (AnalyticsEvent) this.first;
                    measurementService2.storeEvent((String) this.second, analyticsEvent);
                    return;
                }
                // Gets the batch from first and calls onEmptyBatch with the batch id when it is
                // null, or onBatch with the task otherwise.
                case 27: {
                    MeasurementService measurementService3 = ((ServiceHolder2) this.owner).service;
                    measurementService3.ensureStarted();
                    BatchTask batchTask = (BatchTask) this.first;
                    Object batch = batchTask.zza();
                    EventMetadata eventMetadata = (EventMetadata) this.second;
                    if (batch == null) {
                        measurementService3.onEmptyBatch(batchTask.batchId, eventMetadata);
                    } else {
                        measurementService3.onBatch(batchTask, eventMetadata);
                    }
                    return;
                }
                // Answers the trigger callback with an empty typed list. A RemoteException is
                // logged with the app id from second and not rethrown.
                case 28: {
                    ServiceHolder2 serviceHolder2 = (ServiceHolder2) this.first;
                    RemoteProxy triggerCallback = (TriggerCallback) this.owner;
                    String str16 = (String) this.second;
                    MeasurementService measurementService4 = serviceHolder2.service;
                    measurementService4.ensureStarted();
                    List emptyList = Collections.EMPTY_LIST;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        Parcel obtainParcel5 = triggerCallback.obtainParcel();
                        obtainParcel5.writeTypedList(emptyList);
                        triggerCallback.transactCallback(obtainParcel5);
                    } catch (RemoteException e7) {
                        measurementService4.getLogger().error.logPair("Failed to return trigger URIs for app", str16, e7);
                    }
                    return;
                }
                // Settles a queued upload batch. It reads the upload_queue row named by rowId,
                // then uses uploadType to decide between deleting the row (success) and raising
                // its retry count (any other result, with BACKOFF also pausing the destination).
                default: {
                    ServiceHolder2 serviceHolder22 = (ServiceHolder2) this.first;
                    EventMetadata eventMetadata2 = (EventMetadata) this.second;
                    BatchInfo batchInfo = (BatchInfo) this.owner;
                    MeasurementService measurementService5 = serviceHolder22.service;
                    measurementService5.ensureStarted();
                    String str17 = eventMetadata2.appId;
                    // An empty appId fails here before any database work.
                    Preconditions2.checkNotEmpty(str17);
                    HashMap hashMap5 = measurementService5.uploadStates;
                    measurementService5.getScheduler().prepare();
                    measurementService5.prepareDatabase();
                    MeasurementDatabase measurementDatabase = measurementService5.measurements;
                    MeasurementService.ensureInitialized(measurementDatabase);
                    long j = batchInfo.rowId;
                    long j2 = batchInfo.pairedRowId;
                    int i4 = batchInfo.uploadType;
                    measurementDatabase.prepare();
                    measurementDatabase.verifyOpen();
                    QueuedBatch queuedBatch;
                    Cursor cursor = null;
                    try {
                        SQLiteDatabase database = measurementDatabase.getDatabase();
                        String[] columns = {"rowid", "app_id", "measurement_batch", "upload_uri", "upload_headers",
                                "upload_type", "retry_count", "creation_timestamp", "associated_row_id",
                                "last_upload_timestamp"};
                        String[] selectionArgs = {String.valueOf(j)};
                        // The query selects at most one row, and the cursor is closed in finally
                        // on every path, including when the query throws.
                        cursor = database.query("upload_queue", columns, "rowid=?", selectionArgs, null, null, null, "1");
                        if (!cursor.moveToFirst()) {
                            queuedBatch = null;
                        } else {
                            String string3 = cursor.getString(1);
                            Preconditions2.checkNotEmpty(string3);
                            byte[] blob = cursor.getBlob(2);
                            // Column indexes follow the columns array: 1 is app_id, 2 the blob,
                            // and 3 to 9 the remaining columns in order.
                            queuedBatch = measurementDatabase.buildQueuedBatch(j, string3, blob, cursor.getString(3),
                                    cursor.getString(4), cursor.getInt(5), cursor.getInt(6), cursor.getLong(7),
                                    cursor.getLong(8), cursor.getLong(9));
                        }
                    } catch (SQLiteException e8) {
                        MeasurementLogger measurementLogger = ((MeasurementApp) measurementDatabase.app).logger;
                        MeasurementApp.checkInitialized(measurementLogger);
                        measurementLogger.error.logPair("Error when querying MeasurementBatch from upload_queue. rowId", j, e8);
                        queuedBatch = null;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (queuedBatch == null) {
                        measurementService5.getLogger().warning.logPair("[sgtm] Queued batch doesn't exist. appId, rowId", str17, j);
                    } else {
                        String str18 = queuedBatch.destination;
                        // On success, any back-off state for this destination is cleared and the
                        // row is deleted.
                        if (i4 == UploadResultCode.SUCCESS.zza()) {
                            if (hashMap5.containsKey(str18)) {
                                hashMap5.remove(str18);
                            }
                            MeasurementDatabase measurementDatabase2 = measurementService5.measurements;
                            MeasurementService.ensureInitialized(measurementDatabase2);
                            Long valueOf3 = j;
                            measurementDatabase2.deleteBatch(valueOf3);
                            measurementService5.getLogger().debug.logPair("[sgtm] queued batch deleted after successful client upload. appId, rowId", str17, valueOf3);
                            // A positive pairedRowId names a related pending row. That row is
                            // promoted from GOOGLE_SIGNAL_PENDING to GOOGLE_SIGNAL with a fresh
                            // creation timestamp, and the back-off for the app is reset.
                            if (j2 > 0L) {
                                MeasurementDatabase measurementDatabase3 = measurementService5.measurements;
                                MeasurementService.ensureInitialized(measurementDatabase3);
                                MeasurementApp measurementApp2 = (MeasurementApp) measurementDatabase3.app;
                                measurementDatabase3.prepare();
                                measurementDatabase3.verifyOpen();
                                Long valueOf4 = j2;
                                ContentValues contentValues2 = new ContentValues();
                                contentValues2.put("upload_type", Integer.valueOf(UploadType.GOOGLE_SIGNAL.zza()));
                                Clock clock = measurementApp2.clock;
                                MeasurementLogger measurementLogger4 = measurementApp2.logger;
                                clock.getClass();
                                contentValues2.put("creation_timestamp", Long.valueOf(System.currentTimeMillis()));
                                try {
                                    // The update must match exactly one row with the same id, app
                                    // and pending type; zero matches, for example when the row was
                                    // already promoted, only produce a warning.
                                    if (measurementDatabase3.getDatabase()
                                            .update("upload_queue", contentValues2,
                                                    "rowid=? AND app_id=? AND upload_type=?",
                                                    new String[]{String.valueOf(j2), str17,
                                                            String.valueOf(UploadType.GOOGLE_SIGNAL_PENDING.zza())}) != 1L) {
                                        MeasurementApp.checkInitialized(measurementLogger4);
                                        measurementLogger4.warning.logPair("Google Signal pending batch not updated. appId, rowId", str17, valueOf4);
                                    }
                                } catch (SQLiteException e9) {
                                    MeasurementApp.checkInitialized(measurementLogger4);
                                    measurementLogger4.error.logTriple("Failed to update google Signal pending batch. appid, rowId", str17, j2, e9);
                                    // Unlike the batch query, a failed update is logged and then
                                    // rethrown, which ends the task through sneakyThrow.
                                    throw e9;
                                }
                                measurementService5.getLogger().debug.logPair("[sgtm] queued Google Signal batch updated. appId, signalRowId", str17, j2);
                                measurementService5.resetBackoff(str17);
                            }
                        } else {
                            // The first BACKOFF creates a state for the destination; each later
                            // one raises retryCount and recomputes nextRetryTime from it.
                            if (i4 == UploadResultCode.BACKOFF.zza()) {
                                BackoffState backoffState = (BackoffState) hashMap5.get(str18);
                                if (backoffState == null) {
                                    backoffState = new BackoffState(measurementService5);
                                    hashMap5.put(str18, backoffState);
                                } else {
                                    backoffState.retryCount++;
                                    backoffState.nextRetryTime = backoffState.computeNextRetry();
                                }
                                measurementService5.getClock().getClass();
                                long currentTimeMillis = System.currentTimeMillis();
                                // The remaining wait is logged in whole seconds; for example,
                                // 30,500 ms gives 30, because long division drops the fraction.
                                long j4 = backoffState.nextRetryTime - currentTimeMillis;
                                measurementService5.getLogger().debug.logTriple("[sgtm] Putting sGTM server in backoff mode. appId, destination, nextRetryInSeconds",
                                        str17, str18, j4 / 1000L);
                            }
                            // Every non-success result, BACKOFF included, raises the batch's retry
                            // count.
                            MeasurementDatabase measurementDatabase4 = measurementService5.measurements;
                            MeasurementService.ensureInitialized(measurementDatabase4);
                            Long valueOf5 = batchInfo.rowId;
                            measurementDatabase4.updateRetryCount(valueOf5);
                            measurementService5.getLogger().debug.logPair("[sgtm] increased batch retry count after failed client upload. appId, rowId",
                                    str17, valueOf5);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the kind and the three slots exactly as passed; the boolean does not affect the
     * result.
     */
    public MultiTaskRunnable2(byte taskKind, Object first, Object second, Object owner, boolean flag) {
        this.taskKind = taskKind;
        this.first = first;
        this.second = second;
        this.owner = owner;
    }

    /**
     * Same as above, except that the owner comes first and the kind last.
     */
    public MultiTaskRunnable2(Object owner, Object first, Object second, byte taskKind) {
        this.taskKind = taskKind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a kind-11 task. The first String becomes second (the event name) and the second
     * String becomes first (the JSON), so the argument order is swapped relative to the slots.
     */
    public MultiTaskRunnable2(String str, String str2, JsBridgeTask[] jsBridgeTaskArr) {
        this.taskKind = (byte) 11;
        this.second = str;
        this.first = str2;
        this.owner = jsBridgeTaskArr;
    }

    /**
     * Builds a kind-28 task for answering a trigger callback; the String, stored in second, is the
     * app id used in the error log.
     */
    public MultiTaskRunnable2(ServiceHolder2 serviceHolder2, TriggerCallback triggerCallback, String str) {
        this.taskKind = (byte) 28;
        this.first = serviceHolder2;
        this.owner = triggerCallback;
        this.second = str;
    }

    /**
     * Builds a kind-2 task with every slot left null; first, second and owner must be assigned
     * before run() is called.
     */
    public MultiTaskRunnable2() {
        this.taskKind = (byte) 2;
    }

    /**
     * Builds a kind-12 task. str becomes the "what" value (second) and str2 the "extra" value
     * (first).
     */
    public MultiTaskRunnable2(WebViewHolder webViewHolder, String str, String str2) {
        this.taskKind = (byte) 12;
        this.second = str;
        this.first = str2;
        this.owner = webViewHolder;
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of the unchecked cast to T, the compiler does not require the caller to declare
        // checked exceptions; at run time the original throwable, with its stack trace, is what
        // propagates, and the declared return is never reached.
        throw (T) thrown;
    }
}
