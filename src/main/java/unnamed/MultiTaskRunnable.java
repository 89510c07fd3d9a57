/*
 * Packs four untyped slots and a selector byte into one Runnable so a single class can carry many
 * different deferred jobs. run() switches on the selector and casts the slots to whatever types
 * that branch expects. The jobs include closing popup menus, starting view animations, ad-check
 * HTTP requests, ad loading, binder reads from a cache service, measurement service calls,
 * assembling upload batches, storing default event parameters, request-info reporting, logging and
 * printing. The constructor arguments and the selector must agree on what each slot holds, since a
 * mismatch fails with ClassCastException only inside run(). Branch 9 builds a new instance with
 * selector 14, so its slot order must match what branch 14 reads.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.measurement.zzagl;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import org.json.JSONException;

// Runs one of several unrelated tasks, picked by taskType.
public final class MultiTaskRunnable implements Runnable {
    /**
     * Generic slots whose meaning depends on taskType; each branch of run() casts them to its own
     * types, so a wrong pairing is only caught when run() executes.
     */
    public final Object source;
    public final Object target;
    public final Object payload;
    public final Object extra;
    /**
     * Selects the branch in run(): values 0 through 20 have their own case, and every other value,
     * negative bytes included, falls to the default branch.
     */
    public final byte taskType;

    /**
     * Fixes the selector at 12, whose branch reads source as a MeasurementScope, target as the
     * AtomicReference, and payload and extra as app id and origin strings. A null source fails
     * here with NullPointerException instead of later in run().
     */
    public MultiTaskRunnable(MeasurementScope source, AtomicReference target, String payload, String extra) {
        this.taskType = 12;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        Objects.requireNonNull(source);
        this.source = source;
    }

    /**
     * Stores the slots in the order given; the caller must match them to the casts of the chosen
     * branch, as branch 9 does when it builds a selector-14 instance.
     */
    public MultiTaskRunnable(Object source, Object target, Object payload, Object extra, byte taskType) {
        this.taskType = taskType;
        this.source = source;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    // Takes the target first and the source last; the flag is not used.
    public MultiTaskRunnable(Object target, Object payload, Object extra, Object source, byte taskType, boolean flag) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.source = source;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no case falls through into the next.
        switch (this.taskType) {
            case 0: {
                // Menu branch: source wraps the menu in a TaggedHolder, target is the entry
                // currently shown and may be null, and payload is the item picked.
                CascadingMenu menu = (CascadingMenu) ((TaggedHolder) this.source).value;
                PopupMenuItem item = (PopupMenuItem) this.payload;
                MenuEntry entry = (MenuEntry) this.target;
                // suppressCallbacks is raised only around the close call and lowered right after;
                // a null entry skips the close entirely.
                if (entry != null) {
                    menu.suppressCallbacks = true;
                    entry.menu.close(false);
                    menu.suppressCallbacks = false;
                }
                // The item's action runs with flag 4 only when the item is enabled and has a
                // submenu; otherwise this branch only closes the previous menu.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((PopupMenuModel) this.extra).performItemAction(item, null, 4);
                }
                return;
            }
            case 1: {
                // The frame is applied to the view before the animator starts, so the animation
                // begins from the state the frame sets; the font cache in extra is passed through
                // to applyFrame.
                View view = (View) this.target;
                TransitionFrame frame = (TransitionFrame) this.payload;
                ViewTransitions.applyFrame(view, frame, (FontMemoryCache) this.extra);
                ValueAnimator valueAnimator = (ValueAnimator) this.source;
                valueAnimator.start();
                return;
            }
            case 2: {
                // Ad-check branch: builds the URL and JSON body from the request, POSTs them
                // synchronously through the client's transport, and reports either an error
                // AdMetadata to the callback or a parsed response to the listener in extra.
                AdCheckRequest request = (AdCheckRequest) this.target;

                AdCheckClient client = (AdCheckClient) this.source;
                AdCheckRequestFactory factory = client.requestFactory;
                AdCheckCallback callback = (AdCheckCallback) this.payload;

                try {
                    int logLevel = AdCheckClient.LOG_LEVEL;
                    String url = factory.buildUrl(request);
                    String requestBodyStr = factory.buildBody(request).toString();
                    ResultHolder result = client.transport.send(url, "POST", requestBodyStr, "application/json;charset=utf-8", null);
                    // A result that is not ok has its primary value passed to the callback as the
                    // error; only an ok result is read for an HttpResponse in secondary.
                    if (!result.ok) {
                        callback.onResult((AdMetadata) result.primary);
                    } else {
                        HttpResponse response = (HttpResponse) result.secondary;
                        AdMetadata error;
                        int statusCode = response.statusCode;
                        // 403 is tested before the 4xx range, so it gets its own code. Integer
                        // division picks the range: 503/100 = 5 gives the server error, 404/100 =
                        // 4 the client error. Any other status, 2xx and 3xx included, falls
                        // through to reading the body.
                        if (statusCode == 403) {
                            AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_BAD_APP_ID;
                            error = new AdMetadata(code, null, null, (byte) 14);
                        } else if (statusCode / 100 == 5) {
                            AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_NETWORK_SERVER_ERROR;
                            error = new AdMetadata(code, null, null, (byte) 14);
                        } else if (statusCode / 100 == 4) {
                            AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_NETWORK_CLIENT_ERROR;
                            error = new AdMetadata(code, null, null, (byte) 14);
                        } else {
                            // The body string is preferred; the raw bytes are decoded as UTF-8
                            // only when no string is present, and a response with neither becomes
                            // a response error.
                            String stringBody = response.body;
                            if (stringBody == null) {
                                byte[] bytes = response.bodyBytes;
                                if (bytes != null) {
                                    stringBody = new String(bytes, StandardCharsets.UTF_8);
                                }
                            }
                            if (stringBody == null) {
                                AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_NETWORK_RESPONSE_ERROR;
                                error = new AdMetadata(code, null, null, (byte) 14);
                            } else {
                                // An empty body is reported as no fill without any parse attempt.
                                if (stringBody.isEmpty()) {
                                    AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_NO_FILL;
                                    error = new AdMetadata(code, null, null, (byte) 14);
                                } else {
                                    AdCheckResponse adCheckResponse;
                                    // Parse failures call the callback and return right away,
                                    // because the shared onResult call further down is only
                                    // reached after the status and body checks set error.
                                    try {
                                        adCheckResponse = AdCheckResponseParser.parse(stringBody);
                                    } catch (JSONException jsonException) {
                                        int parseLogLevel = AdCheckClient.LOG_LEVEL;
                                        jsonException.toString();
                                        AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_JSON_ERROR;
                                        error = new AdMetadata(code, null, jsonException, (byte) 14);
                                        callback.onResult(error);
                                        return;
                                    } catch (com.five_corp.ad.internal.exception.b adException) {
                                        int parseLogLevel = AdCheckClient.LOG_LEVEL;
                                        adException.toString();
                                        error = new AdMetadata(adException.a, null, adException, (byte) 14);
                                        callback.onResult(error);
                                        return;
                                    }
                                    // A parsed response goes only to the listener; the callback is
                                    // not called on success.
                                    AdCheckListener listener = (AdCheckListener) this.extra;
                                    listener.onResponse(adCheckResponse);
                                    return;
                                }
                            }
                        }
                        callback.onResult(error);
                    }
                    return;
                } catch (Exception exception) {
                    int errorLogLevel = AdCheckClient.LOG_LEVEL;
                    exception.toString();
                    Log.getStackTraceString(exception);
                    AdErrorCode code = AdErrorCode.AD_CHECK_ERROR_AD_CHECK_RESPONSE_UNKNOWN_ERROR;
                    callback.onResult(new AdMetadata(code, null, exception, (byte) 14));
                }

                return;
            }
            case 3: {
                // Loads an interstitial for the ad unit; an IllegalStateException from the loader
                // is reported under the label "InterstitialAd.load" instead of escaping run().
                AppOpenAdLoadCallback loadCallback = (AppOpenAdLoadCallback) this.source;
                AdRequest2 adRequest = (AdRequest2) this.extra;
                Context context = (Context) this.target;
                String adUnitId = (String) this.payload;
                try {
                    InterstitialAdLoader loader = new InterstitialAdLoader(context, adUnitId);
                    AdRequestData requestData = adRequest.data;
                    loader.load(requestData, loadCallback);
                } catch (IllegalStateException exception) {
                    ErrorReporter.forContext(context).report("InterstitialAd.load", exception);
                }

                return;
            }
            case 4: {
                // Builds a load task from the context, format spec and request data, then starts
                // it; the listener is handed over at start, not at construction.
                AdLoadListener listener = (AdLoadListener) this.source;
                AdFormatSpec format = (AdFormatSpec) this.payload;
                Context context = (Context) this.target;
                AdRequest2 adRequest = (AdRequest2) this.extra;
                AdRequestData requestData = adRequest.data;
                Object lock = AdLoadTask.LOCK;
                AdLoadTask adLoadTask = new AdLoadTask(context, format, requestData, (byte) 0);
                adLoadTask.start(listener);

                return;
            }
            case 5: {
                // Same slot layout as branch 3, but the app open loader takes the request data and
                // callback in its constructor and load() takes no arguments.
                AppOpenAdLoadCallback loadCallback = (AppOpenAdLoadCallback) this.source;
                AdRequest2 adRequest = (AdRequest2) this.extra;
                Context context = (Context) this.target;
                String adUnitId = (String) this.payload;
                try {
                    AdRequestData requestData = adRequest.data;
                    AppOpenAdLoader loader = new AppOpenAdLoader(context, adUnitId, requestData, loadCallback);
                    loader.load();
                } catch (IllegalStateException exception) {
                    ErrorReporter.forContext(context).report("AppOpenAd.load", exception);
                }

                return;
            }
            case 6: {
                // Rewarded interstitial load with the same slot layout and error reporting as
                // branch 3, but with a RewardedAdCallback in source.
                RewardedAdCallback loadCallback = (RewardedAdCallback) this.source;
                AdRequest2 adRequest = (AdRequest2) this.extra;
                Context context = (Context) this.target;
                String adUnitId = (String) this.payload;
                try {
                    RewardedInterstitialAdLoader loader = new RewardedInterstitialAdLoader(context, adUnitId);
                    AdRequestData requestData = adRequest.data;
                    loader.load(requestData, loadCallback);
                } catch (IllegalStateException exception) {
                    ErrorReporter.forContext(context).report("RewardedInterstitialAd.load", exception);
                }

                return;
            }
            case 7: {
                // Cache branch: asks the cache service for an entry over binder and checks that it
                // has contents. It then completes the future with a stream plus the entry's flags,
                // or fails the future and releases the task's holder.
                CacheResultFuture future = (CacheLoadFuture) this.source;
                CacheServiceClient serviceClient = (CacheServiceClient) this.payload;
                AdLoadTask task = (AdLoadTask) this.target;
                try {
                    BinderProxy service = (CacheService) serviceClient.getService();
                    boolean alternateCall = serviceClient.usesAlternateMethod();
                    CacheRequest request = (CacheRequest) this.extra;

                    CacheEntry entry;
                    // Both paths write the request the same way and differ only in the transaction
                    // code: 2 when the client reports the alternate method, 1 otherwise. The reply
                    // parcel is recycled once the entry has been read from it.
                    if (alternateCall) {
                        Parcel parcel = service.obtainData();
                        ParcelUtils.writeParcelable(parcel, request);
                        Parcel reply = service.transactAndRead(parcel, 2);
                        entry = (CacheEntry) ParcelUtils.readParcelable(reply, CacheEntry.CREATOR);
                        reply.recycle();
                    } else {
                        Parcel parcel = service.obtainData();
                        ParcelUtils.writeParcelable(parcel, request);
                        Parcel reply = service.transactAndRead(parcel, 1);
                        entry = (CacheEntry) ParcelUtils.readParcelable(reply, CacheEntry.CREATOR);
                        reply.recycle();
                    }

                    // An entry without contents fails the future with a RuntimeException, and the
                    // holder is released just as in the exception paths below.
                    if (!entry.hasContents()) {
                        RuntimeException runtimeException = new RuntimeException("No entry contents.");
                        future.setFailure(runtimeException);
                        ResultHolder holder = (ResultHolder) task.holder;
                        holder.release();
                        return;
                    }

                    ParcelFileDescriptor.AutoCloseInputStream stream = entry.openStream();
                    CacheInputStream input = new CacheInputStream(task, stream);

                    // Reading one byte checks that the stream has data. A -1 raises an
                    // IOException, which the catch below handles like a service failure. unread
                    // pushes the byte back so the consumer still sees the whole stream.
                    int firstByte = input.read();
                    if (firstByte == -1) {
                        IOException ioException = new IOException("Unable to read from cache.");
                        throw ioException;
                    }
                    input.unread(firstByte);

                    boolean isGzipEncoded;
                    // gzipEncoded and timestamp are each read while holding the entry's monitor,
                    // in separate synchronized blocks.
                    synchronized (entry) {
                        isGzipEncoded = entry.gzipEncoded;
                    }
                    boolean varySupported = entry.isVarySupported();
                    long mostRecentTimestamp;
                    synchronized (entry) {
                        mostRecentTimestamp = entry.timestamp;
                    }
                    boolean vastEventDetected = entry.isVastEvent();

                    // The result carries the pushback stream rather than the raw descriptor
                    // stream, so the probed byte is included.
                    CacheReadResult readResult = new CacheReadResult(input, isGzipEncoded, varySupported, mostRecentTimestamp, vastEventDetected);
                    future.setResult(readResult);
                    return;
                } catch (IOException ioException) {
                    int level = AdLog.LEVEL;
                    String message = "Unable to obtain a cache service instance.";
                    AdLog.error(message, ioException);
                    future.setFailure(ioException);
                    ResultHolder holder = (ResultHolder) task.holder;
                    holder.release();
                    return;
                } catch (RemoteException remoteException) {
                    int level = AdLog.LEVEL;
                    String message = "Unable to obtain a cache service instance.";
                    AdLog.error(message, remoteException);
                    future.setFailure(remoteException);
                    ResultHolder holder = (ResultHolder) task.holder;
                    holder.release();
                    return;
                }
            }
            case 8: {
                // Rewarded ad load, identical to branch 6 apart from the loader class and the
                // report label.
                RewardedAdCallback loadCallback = (RewardedAdCallback) this.source;
                AdRequest2 adRequest = (AdRequest2) this.extra;
                Context context = (Context) this.target;
                String adUnitId = (String) this.payload;

                try {
                    RewardedAdLoader loader = new RewardedAdLoader(context, adUnitId);
                    AdRequestData requestData = adRequest.data;
                    loader.load(requestData, loadCallback);
                } catch (IllegalStateException exception) {
                    ErrorReporter.forContext(context).report("RewardedAd.load", exception);
                }

                return;
            }
            case 9: {
                // Bundling branch: the availability check comes first, and a nonzero status logs a
                // warning and delivers an empty byte array to the receiver without contacting the
                // service.
                ServiceClient client = ((AppMeasurementDynamiteService) this.source).a.getServiceClient();
                EventMetadata receiver = (EventMetadata) this.target;
                Event event = (Event) this.payload;
                String packageName = (String) this.extra;

                client.checkOnWorkerThread();
                client.checkInitialized();
                MeasurementRuntime runtime = (MeasurementRuntime) client.owner;
                ComponentBase utilsComponent = runtime.utils;
                MeasurementRuntime.checkReady(utilsComponent);
                MeasurementRuntime utilsRuntime = (MeasurementRuntime) utilsComponent.owner;
                int availability = AvailabilityChecker.INSTANCE.getStatus(utilsRuntime.context, 12451000);
                if (availability != 0) {
                    MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.checkActive(logger);
                    logger.warn.log("Not bundling data. Service unavailable or out of date");
                    MeasurementUtils utils = runtime.utils;
                    MeasurementRuntime.checkReady(utils);
                    utils.deliverBytes(receiver, new byte[0]);
                    return;
                }

                // Otherwise queues a selector-14 runnable on the service client. The slots are
                // arranged so branch 14 reads the client from source, the event from target, the
                // package name from payload and the receiver from extra.
                MultiTaskRunnable multiTaskRunnable = new MultiTaskRunnable(client, event, packageName, receiver, (byte) 14);
                client.runWithService(multiTaskRunnable);

                return;
            }
            case 10: {
                String appId;
                // Upload batch branch: reads the app's queued batches, drops those that are not
                // due or fail to parse, stamps every remaining bundle with the upload time, and
                // hands the list to the receiver.
                MeasurementService service = (MeasurementService) this.target;
                UploadBatchReceiver receiver = (UploadBatchReceiver) this.source;
                appId = (String) this.payload;
                BatchFilter filter = (BatchFilter) this.extra;
                MeasurementController controller = service.controller;
                // The controller must be started, on its scheduler's worker thread and set up; all
                // three checks run before any config or database access.
                controller.checkStarted();
                controller.getScheduler().checkOnWorkerThread();
                controller.checkSetUp();
                // When the pre-upload flag is on for this app, a ControllerTask is posted to the
                // scheduler before the queued batches are read.
                if (controller.getConfig().isEnabled(appId, ConfigFlags.BATCH_PRE_UPLOAD)) {
                    ControllerTask controllerTask = new ControllerTask(controller, appId, (byte) 0);
                    controller.getScheduler().post(controllerTask);
                }
                MeasurementDatabase database = controller.database;
                MeasurementController.requireInitialized(database);
                // The query is capped at the configured upload batch limit.
                List<QueuedBatch> queuedBatches = database.getQueuedBatches(appId, filter, (Integer) ConfigFlags.UPLOAD_BATCH_LIMIT.get(null));
                ArrayList<UploadBatch> batches = new ArrayList();
                Iterator<QueuedBatch> batchIterator = queuedBatches.iterator();
                while (batchIterator.hasNext()) {
                    QueuedBatch queuedBatch = batchIterator.next();

                    String destinationUrl = queuedBatch.destination;
                    long rowId = queuedBatch.rowId;
                    // A batch whose destination is not ready is skipped with a verbose log that
                    // names the app, the row and the URL.
                    if (!controller.isDestinationReady(appId, destinationUrl)) {
                        controller.getLogger().verbose.logWithThreeArgs(
                                "[sgtm] batch skipped due to destination in backoff. appId, rowId, url",
                                appId, rowId, queuedBatch.destination);
                        continue;
                    } else {
                        int uploadAttempts = queuedBatch.retryCount;
                        // Retry gating applies only to batches tried before; a retry count of zero
                        // goes straight to packaging.
                        if (uploadAttempts > 0) {
                            long lastUploadTime = queuedBatch.lastUploadMillis;
                            int maxRetries = (Integer) ConfigFlags.MAX_UPLOAD_RETRIES.get(null);
                            // A batch past the retry cap is skipped; a cap of zero or less
                            // disables this check.
                            if (maxRetries > 0 && uploadAttempts > maxRetries) {
                                controller.getLogger().verbose.logWithThreeArgs(
                                        "[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis",
                                        appId, rowId, lastUploadTime);
                                continue;
                            }

                            // Example with a base of 1000 ms and a limit of 10000 ms: retry count
                            // 1 gives 1000; count 3 doubles twice to 4000; count 5 reaches 16000
                            // on the fourth doubling, which ends the loop with the 10000 limit as
                            // the delay.
                            long backOffWaitTimeMillis = (Long) ConfigFlags.RETRY_BASE_MILLIS.get(null);
                            long retryDelayMillis = (Long) ConfigFlags.RETRY_MAX_MILLIS.get(null);

                            // Doubles the base delay once per earlier attempt; stays at the limit once reached or overflowed
                            for (int attempt = 1; ; attempt++) {
                                if (attempt >= uploadAttempts) {
                                    retryDelayMillis = backOffWaitTimeMillis;
                                    break;
                                }
                                backOffWaitTimeMillis <<= 1;
                                if (backOffWaitTimeMillis >= retryDelayMillis || backOffWaitTimeMillis < 0L) {
                                    break;
                                }
                            }
                            controller.getClock().getClass();
                            long currentTimeMillis = System.currentTimeMillis();
                            // The batch is due only once its last upload time plus the computed
                            // delay has passed.
                            if (currentTimeMillis < lastUploadTime + retryDelayMillis) {
                                controller.getLogger().verbose.logWithThreeArgs(
                                        "[sgtm] batch skipped waiting for next retry. appId, rowId, lastUploadMillis",
                                        appId, rowId, lastUploadTime);
                                continue;
                            }
                        }
                        // Headers are copied into a Bundle as string key/value pairs for the
                        // upload batch.
                        Bundle bundle = new Bundle();
                        Iterator<Map.Entry> entryIterator = ((Set<Map.Entry>) queuedBatch.headers.entrySet()).iterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry entry = entryIterator.next();
                            bundle.putString((String) entry.getKey(), (String) entry.getValue());
                        }
                        long batchId = queuedBatch.rowId;
                        BatchPayload batchPayload = queuedBatch.payload;
                        String batchDestination = queuedBatch.destination;
                        BatchType batchType = queuedBatch.type;
                        long createdMillis = queuedBatch.createdMillis;
                        byte[] payloadBytes = batchPayload.toByteArray();
                        int batchTypeNumber = batchType.getNumber();
                        UploadBatch uploadBatch = new UploadBatch(batchId, payloadBytes, batchDestination, bundle, batchTypeNumber, createdMillis, "");
                        try {
                            // The payload bytes are parsed back into a batch so that each bundle
                            // can get the current upload timestamp before the batch is serialized
                            // again into uploadBatch.payload.
                            MessageBuilder batchBuilder = (EventBatchBuilder) EventFactory.mergeFrom(EventBatch.newBuilder(), uploadBatch.payload);

                            for (int index = 0; index < ((EventBatch) batchBuilder.instance).getBundleCount(); index++) {
                                MessageBuilder bundleBuilder = (EventBundleBuilder) ((EventBatch) batchBuilder.instance).getBundle(index).toBuilder();
                                controller.getClock().getClass();
                                long uploadTimeMillis = System.currentTimeMillis();
                                bundleBuilder.copyOnWrite();
                                ((EventBundle) bundleBuilder.instance).setUploadTimestamp(uploadTimeMillis);
                                batchBuilder.copyOnWrite();
                                ((EventBatch) batchBuilder.instance).setBundle(index, (EventBundle) bundleBuilder.build());
                            }
                            uploadBatch.payload = ((EventBatch) batchBuilder.build()).toByteArray();
                            // The readable debug string is built only when the logger's tag is
                            // loggable at level 2.
                            if (Log.isLoggable(controller.getLogger().getTag(), 2)) {
                                EventFactory eventFactory = controller.eventFactory;
                                MeasurementController.requireInitialized(eventFactory);
                                uploadBatch.debugString = eventFactory.toDebugString((EventBatch) batchBuilder.build());
                            }
                        } catch (zzagl parseException) {
                            controller.getLogger().warn.logWithArg(appId, "Failed to parse queued batch. appId");
                            continue;
                        }
                        batches.add(uploadBatch);
                    }
                }
                // The receiver gets the list even when every batch was skipped, so it can be
                // empty; a RemoteException is only logged.
                UploadBatchList batchList = new UploadBatchList(batches);
                try {
                    receiver.onBatches(batchList);
                    controller.getLogger().verbose.logWithArgs("[sgtm] Sending queued upload batches to client. appId, count", appId, batches.size());
                } catch (RemoteException remoteException) {
                    controller.getLogger().error.logWithArgs("[sgtm] Failed to return upload batches for app", appId, remoteException);
                }
                return;
            }
            case 11: {
                // Default event parameter branch: an empty bundle deletes the app's stored
                // parameters; a non-empty bundle is serialized and stored, after which a backfill
                // may run.
                MeasurementService service = (MeasurementService) this.target;
                Bundle params = (Bundle) this.payload;
                String appId = (String) this.extra;
                AppMetadata appMetadata = (AppMetadata) this.source;

                boolean paramsEmpty = params.isEmpty();
                MeasurementController controller = service.controller;
                if (paramsEmpty) {
                    MeasurementDatabase database = controller.database;
                    MeasurementController.requireInitialized(database);
                    database.checkOnWorkerThread();
                    database.checkReady();
                    try {
                        SQLiteDatabase sqLiteDatabase = database.getDatabase();
                        // The delete binds the app id as an argument; an SQLiteException is logged
                        // and ends the branch.
                        sqLiteDatabase.execSQL("delete from default_event_params where app_id=?", new String[]{appId});
                    } catch (SQLiteException exception) {
                        MeasurementLogger logger = ((MeasurementRuntime) database.owner).logger;
                        MeasurementRuntime.checkActive(logger);
                        logger.error.logWithArg(exception, "Error clearing default event params");
                        return;
                    }
                    return;
                } else {
                    MeasurementDatabase database = controller.database;
                    MeasurementController.requireInitialized(database);
                    MeasurementRuntime runtime = (MeasurementRuntime) database.owner;
                    database.checkOnWorkerThread();
                    database.checkReady();
                    // The parameters are wrapped in an event record named "dep" with zero
                    // timestamps so the event proto serializer can turn them into the stored
                    // bytes.
                    EventRecord record = new EventRecord((MeasurementRuntime) database.owner, "", appId, "dep", 0L, 0L, 0L, params);
                    EventFactory eventFactory = database.controller.eventFactory;
                    MeasurementController.requireInitialized(eventFactory);
                    byte[] byteArray = eventFactory.toProto(record).toByteArray();
                    MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.checkActive(logger);
                    logger.verbose.logWithArgs("Saving default event parameters, appId, data size", appId, byteArray.length);
                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", byteArray);
                    try {
                        // insertWithOnConflict returns -1 on failure, which is logged with a
                        // sanitized app id. An SQLiteException is logged the same way, and the
                        // backfill check still runs in both cases.
                        long insert = database.getDatabase().insertWithOnConflict("default_event_params", null, values, 5);
                        if (insert == -1) {
                            MeasurementRuntime.checkActive(logger);
                            logger.error.logWithArg(MeasurementLogger.safeAppId(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException exception) {
                        MeasurementRuntime.checkActive(logger);
                        logger.error.logWithArgs("Error storing default event parameters. appId", MeasurementLogger.safeAppId(appId), exception);
                    }
                    MeasurementDatabase backfillDatabase = controller.database;
                    MeasurementController.requireInitialized(backfillDatabase);
                    // The backfill check looks at raw events since the app metadata timestamp. The
                    // escape clause makes '!_' a literal underscore, so this first query counts
                    // events whose names do not start with "_".
                    String[] selectionArgs = new String[]{appId, String.valueOf(appMetadata.timestampMillis)};
                    long recordCount = 0L;
                    try {
                        String rawQuery = "select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;";
                        recordCount = backfillDatabase.queryLong(rawQuery, selectionArgs, 0L);
                    } catch (SQLiteException exception) {
                        MeasurementLogger backfillLogger = ((MeasurementRuntime) backfillDatabase.owner).logger;
                        MeasurementRuntime.checkActive(backfillLogger);
                        backfillLogger.error.logWithArg(exception, "Error checking backfill conditions");
                        return;
                    }

                    // Any such event rules out backfill: one regular event plus three underscore
                    // events since the timestamp give a first count of 1, and the branch returns.
                    if (recordCount > 0L) {
                        return;
                    } else {
                        try {
                            String rawQuery
                                    = "select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;";
                            recordCount
                                    = backfillDatabase.queryLong(rawQuery, new String[]{appId, String.valueOf(appMetadata.timestampMillis)}, 0L);
                        } catch (SQLiteException exception) {
                            MeasurementLogger backfillLogger = ((MeasurementRuntime) backfillDatabase.owner).logger;
                            MeasurementRuntime.checkActive(backfillLogger);
                            backfillLogger.error.logWithArg(exception, "Error checking backfill conditions");
                            return;
                        }
                        // Backfill runs only when events since the timestamp exist and every one
                        // of them has a name starting with "_"; with no events at all, nothing
                        // happens.
                        if (recordCount > 0L) {

                            MeasurementDatabase targetDatabase = controller.database;
                            MeasurementController.requireInitialized(targetDatabase);
                            long timestamp = appMetadata.timestampMillis;
                            targetDatabase.backfill(appId, timestamp, null, params);
                        }
                    }
                }
                return;
            }
            case 12: {
                // Builds app metadata on the worker thread and queues a MeasurementTask that
                // carries the AtomicReference, app id and origin to the service.
                ServiceClient client = ((MeasurementRuntime) ((MeasurementScope) this.source).owner).getServiceClient();
                AtomicReference reference = (AtomicReference) this.target;
                String appId = (String) this.payload;
                String origin = (String) this.extra;
                client.checkOnWorkerThread();
                client.checkInitialized();
                AppMetadata appMetadata = client.createAppMetadata(false);
                MeasurementTask measurementTask = new MeasurementTask(client, reference, appId, origin, appMetadata);
                client.runWithService(measurementTask);
                return;
            }
            case 13: {
                // Works like branch 12, but source is the dynamite service, and the task is built
                // with the receiver and selector 6 instead of an AtomicReference.
                ServiceClient client = ((AppMeasurementDynamiteService) this.source).a.getServiceClient();
                EventMetadata receiver = (EventMetadata) this.target;
                String appId = (String) this.payload;
                String origin = (String) this.extra;

                client.checkOnWorkerThread();
                client.checkInitialized();
                AppMetadata appMetadata = client.createAppMetadata(false);

                MeasurementTask measurementTask = new MeasurementTask(client, appId, origin, appMetadata, receiver, (byte) 6);
                client.runWithService(measurementTask);

                return;
            }
            case 14: {
                // bytes stays null unless bundleEvent returns. The return taken when the service
                // is null still passes through the finally block below.
                byte[] bytes = null;
                EventMetadata receiver = (EventMetadata) this.extra;
                ServiceClient client = (ServiceClient) this.source;
                MeasurementRuntime runtime = (MeasurementRuntime) client.owner;
                try {
                    MeasurementServiceApi service = client.service;
                    if (service == null) {
                        MeasurementLogger logger = runtime.logger;
                        MeasurementRuntime.checkActive(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                        return;
                    }

                    Event event = (Event) this.target;
                    String packageName = (String) this.payload;
                    bytes = service.bundleEvent(packageName, event);

                    // onServiceCallDone is reached only after a successful bundleEvent call.
                    client.onServiceCallDone();
                } catch (RemoteException remoteException) {
                    MeasurementLogger logger = runtime.logger;
                    MeasurementRuntime.checkActive(logger);
                    logger.error.logWithArg(remoteException, "Failed to send event to the service to bundle");
                } finally {
                    // The receiver always gets an answer, null when nothing was bundled
                    MeasurementUtils utils = runtime.utils;
                    MeasurementRuntime.checkReady(utils);
                    utils.deliverBytes(receiver, bytes);
                }

                return;
            }
            case 15: {
                // Reporting branch: stores the check result in the request state, fills a
                // RequestInfo from the reporter and the state's config, attaches it to params and
                // dispatches them.
                AdCheckReporter reporter = (AdCheckReporter) this.target;
                AdRequestParams params = (AdRequestParams) this.payload;
                AdCheckResult result = (AdCheckResult) this.extra;
                String requestType = (String) this.source;

                AdCheckState state = (AdCheckState) params.state;
                state.result = result;

                // The network code falls back to "NA" when there is no config, or when its code is
                // null or empty.
                String networkCode = "NA";
                AdConfig config = (AdConfig) state.config;
                if (config != null) {
                    networkCode = config.networkCode;
                    int mode = StringChecks.MODE;
                    if (networkCode == null || networkCode.isEmpty()) {
                        networkCode = "NA";
                    }
                }
                RequestInfo info = new RequestInfo(0);
                info.appName = reporter.appName;
                info.appVersion = reporter.appVersion;
                LanguageTagList languageTags;
                // Language tags are built from the system locales on first use and kept in a
                // static field that later calls reuse; the class lock stops two threads from
                // building the list at once.
                synchronized (AdCheckReporter.class) {
                    languageTags = AdCheckReporter.languageTagsCache;
                    if (languageTags == null) {
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        LocaleListWrapper localeList = new LocaleListWrapper(new PlatformLocaleList(locales));
                        // Tags are collected into an array that starts with four slots and grows
                        // on demand.
                        Object[] tags = new Object[4];
                        int index = 0;
                        int count = 0;
                        while (index < localeList.size()) {
                            Locale locale = localeList.get(index);
                            LocaleTagHelper tagHelper = LocaleTags.INSTANCE;
                            String tag = locale.toLanguageTag();
                            tag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            if (length < newCount) {
                                // Grows the array by half, or to the next power of two if that is not enough
                                int newLength = length + (length >> 1) + 1;
                                // Example: the fifth tag finds count 4 and length 4, so newLength
                                // = 4 + 2 + 1 = 7, which is enough. The power-of-two fallback and
                                // the clamp for an overflowed, negative length only matter for far
                                // larger counts.
                                if (newLength < newCount) {
                                    newLength = Integer.highestOneBit(count) << 1;
                                }
                                if (newLength < 0) {
                                    newLength = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, newLength);
                            }
                            tags[count] = tag;
                            index++;
                            count = newCount;
                        }
                        TagListSupport tagListSupport = TagLists.DEFAULT;
                        // With no locales, the shared EMPTY list is used instead of an
                        // array-backed one.
                        if (count == 0) {
                            languageTags = LanguageTagList.EMPTY;
                        } else {
                            languageTags = new LanguageTagList(count, tags);
                        }
                        AdCheckReporter.languageTagsCache = languageTags;
                    }
                }
                info.languageTags = languageTags;
                info.enabled = Boolean.TRUE;
                info.networkCode = networkCode;
                info.requestType = requestType;
                // An explicit id override takes priority over the id source.
                info.instanceId = reporter.idOverride.isPresent() ? (String) reporter.idOverride.get() : reporter.idSource.getId();
                info.platform = 10;
                info.sdkVersion = reporter.sdkVersion;

                params.requestInfo = info;
                // The request info must already be set on params, because the dispatcher receives
                // only params.
                reporter.dispatcher.dispatch(params);
                return;
            }
            case 16: {
                // The reference's monitor is held for the whole call, which the notifyAll in the
                // failure path requires.
                ServiceClient client = (ServiceClient) this.target;
                AtomicReference reference = (AtomicReference) this.payload;
                AppMetadata appMetadata = (AppMetadata) this.extra;
                BatchFilter filter = (BatchFilter) this.source;
                synchronized (reference) {
                    try {
                        MeasurementServiceApi service = client.service;
                        if (service == null) {
                            MeasurementRuntime runtime = (MeasurementRuntime) client.owner;
                            MeasurementLogger logger = runtime.logger;
                            MeasurementRuntime.checkActive(logger);
                            logger.error.log("[sgtm] Failed to get upload batches; not connected to service");
                            return;
                        }

                        // On success the callback receives the client and the reference. With no
                        // service connected, the branch logs and returns without notifying.
                        UploadBatchCallback callback = new UploadBatchCallback(client, reference);
                        service.getUploadBatches(appMetadata, filter, callback);
                        client.onServiceCallDone();

                        return;
                    } catch (RemoteException remoteException) {
                        MeasurementLogger logger = ((MeasurementRuntime) client.owner).logger;
                        MeasurementRuntime.checkActive(logger);
                        logger.error.logWithArg(remoteException, "[sgtm] Failed to get upload batches; remote exception");
                        reference.notifyAll();
                        return;
                    }
                }
            }
            case 17: {

                // The receiver is unregistered only when the future holds a CancelledMarker.
                // compareAndSet ensures that at most one run does this when several share the same
                // flag.
                FutureState future = (TypedHolder2) this.target;
                AtomicBoolean unregistered = (AtomicBoolean) this.payload;
                Context context = (Context) this.extra;
                ActivationReceiver receiver = (ActivationReceiver) this.source;

                if (future.value instanceof CancelledMarker && unregistered.compareAndSet(false, true)) {
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {
                        // the receiver was not registered
                    }
                }

                return;
            }
            case 18: {
                ControllerHolder controllerHolder = (ControllerHolder) this.source;
                // Builds an event with origin "auto", stamped with wall-clock time and
                // elapsedRealtime, and logs it for the app. The consent state comes from the
                // controller only when the consent flag is on; otherwise the default is used.
                MeasurementController controller = (MeasurementController) controllerHolder.controller;
                ConsentState consentState =
                        controller.getConfig().isEnabled(null, ConfigFlags.USE_CONSENT_STATE)
                                ? controller.consentState
                                : ConsentState.DEFAULT;

                MeasurementUtils utils = controller.getUtils();
                String appId = (String) this.target;
                String eventName = (String) this.payload;
                Bundle bundle = (Bundle) this.extra;

                controller.getClock().getClass();
                long currentTimeMillis = System.currentTimeMillis();
                controller.getClock().getClass();
                Event event = utils.createEvent(appId, eventName, bundle, "auto", currentTimeMillis, SystemClock.elapsedRealtime(), false, consentState);

                // checkNotNull stops a null event from createEvent from reaching logEvent.
                Checks.checkNotNull(event);
                controller.logEvent(appId, event);

                return;
            }
            case 19: {
                // Logging branch: target holds the Level, payload the cause, extra the message and
                // source the argument array.
                AdapterHolder logger = LoggerHolder.LOGGER;
                Level level = (Level) this.target;
                ComponentBase backend = (ComponentBase) logger.backend;
                // Loggability is checked once and used twice: once for the site record and once to
                // choose between the no-op sink and a real LogContext, so the site is recorded
                // even for a disabled level.
                boolean loggable = backend.isLoggable(level);
                String loggerName = (String) backend.owner;

                ((LogSettingsImpl) LogSettings.INSTANCE).getClass();
                LogSites.INSTANCE.record(loggerName, level, loggable);

                ((LogApi) ((LogApi) (!loggable ? AdapterHolder.NO_OP : new LogContext(logger, level))
                        .withCause((Exception) this.payload)).withSite())
                        .log((String) this.extra, (Object[]) this.source);

                return;
            }
            case 20: {
                RelationPrinter printer = (RelationPrinter) this.target;

                PrintTarget printTarget = (PrintTarget) this.payload;
                ArrayDeque array1 = (ArrayDeque) this.extra;
                ArrayDeque array2 = (ArrayDeque) this.source;

                // Prints the extra deque labelled "to" before the source deque labelled "of"; the
                // order of these two calls sets the output order.
                printer.print(printTarget, array1, "to");
                printer.print(printTarget, array2, "of");

                return;
            }
            default: {
                // Legacy reporting branch, reached by every selector not matched above. It mirrors
                // branch 15 but reads the state from the holder's primary value and stores the
                // request info in its secondary value before dispatching the holder.
                LegacyAdCheckReporter reporter = (LegacyAdCheckReporter) this.target;
                ResultHolder holder = (ResultHolder) this.payload;

                LegacyAdCheckResult result = (LegacyAdCheckResult) this.extra;
                String requestType = (String) this.source;

                AppOpenAdLoader state = (AppOpenAdLoader) holder.primary;
                state.result = result;

                String networkCode;
                LegacyAdConfig config = (LegacyAdConfig) state.config;
                // The network code is kept only when a config exists and its code is non-empty;
                // otherwise "NA" is used.
                if (config != null && (networkCode = config.networkCode) != null && !networkCode.isEmpty()) {
                    Checks.checkNotNull(networkCode);
                } else {
                    networkCode = "NA";
                }

                RequestInfo info = new RequestInfo(0);
                info.appName = reporter.appName;
                info.appVersion = reporter.appVersion;

                TagList languageTags;
                // Same lazy static caching under the class lock as branch 15, but the tags are
                // collected with a TagListBuilder instead of a hand-grown array.
                synchronized (LegacyAdCheckReporter.class) {
                    languageTags = LegacyAdCheckReporter.languageTagsCache;
                    if (languageTags == null) {
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        Object emptyList = LocaleListWrapper.EMPTY;
                        PlatformLocaleList platformList = new PlatformLocaleList(locales);
                        LocaleListWrapper localeList = new LocaleListWrapper(platformList);
                        TagListBuilder builder = new TagListBuilder();
                        for (int index = 0; index < localeList.size(); index++) {
                            Locale locale = localeList.get(index);
                            LocaleTagHelper tagHelper = LocaleTags.INSTANCE;
                            builder.add(locale.toLanguageTag());
                        }
                        languageTags = builder.build();
                        LegacyAdCheckReporter.languageTagsCache = languageTags;
                    }
                }
                info.languageTags = languageTags;
                info.enabled = Boolean.TRUE;

                info.networkCode = networkCode;
                info.requestType = requestType;
                // As in branch 15, an id override takes priority over the id source.
                info.instanceId = reporter.idOverride.isPresent() ? (String) reporter.idOverride.get() : reporter.idSource.getId();
                info.platform = 10;
                info.sdkVersion = reporter.sdkVersion;

                // holder.secondary carries the request info, so the dispatch must come after this
                // assignment.
                holder.secondary = info;
                reporter.dispatcher.dispatch(holder);
                return;
            }
        }
    }
}
