/*
 * Defers one of many unrelated actions until the object is run. The constructor stores up to three
 * untyped arguments and a kind byte; run() casts the arguments to the types that kind expects and
 * performs the action. Many kinds only forward to a static helper. Others do their work inline,
 * such as logging a personalization assignment, setting a crash-report custom key, loading an
 * emoji font, queuing HTTP requests, finishing work runners or deleting a file. Kinds 22 and 16
 * pair up: resolveAndStart launches a runner and schedules a kind 16 instance on its future to
 * unregister it and notify listeners.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.vallaza.ARYamaNavi.ARYamaNaviFragment;
import com.vallaza.ARYamaNavi.BannerAd;
import com.vallaza.ARYamaNavi.BannerAd$loadForm$1;
import com.vallaza.ARYamaNavi.DetailItemImage;
import com.vallaza.ARYamaNavi.ExListFragment;
import com.vallaza.ARYamaNavi.Location;
import com.vallaza.ARYamaNavi.LocationListAdapter;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.AnalyticsClient;
import com.vungle.ads.internal.protos.Sdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import jp.obnotia.sscore.http.SSCoreHttpAggregation;
import jp.obnotia.sscore.http.SSCoreHttpClient;
import jp.obnotia.sscore.http.SSCoreHttpRequest;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    // selects which deferred action run() performs
    public final byte kind;
    /**
     * The meaning of first, second and third depends on kind; for example kind 16 holds a session,
     * a future and a runner, in that order. An argument of the wrong type for its kind fails with
     * ClassCastException in run().
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Runs for kind 22. It looks up the stored source for the request's key inside a database
     * transaction. Then, under the session lock, it either attaches the request to an existing
     * runner of the same revision, abandons the request, or creates, launches and registers a new
     * runner.
     */
    private final void resolveAndStart() {
        TypedHolder outer = (TypedHolder) this.first;
        Request request = (Request) this.second;
        AdMetadata metadata = (AdMetadata) this.third;
        Session session = (Session) outer.primary;
        session.getClass();

        SizeInfo sizeInfo = request.sizeInfo;
        String key = sizeInfo.key;

        ArrayList outChanged = new ArrayList<>();
        TransactionTask query = new TransactionTask(session, outChanged, key, (byte) 1);
        // The same outChanged list is handed to the transaction task and later to the runner's
        // settings.
        SizeSource outSource = (SizeSource) session.database.runInTransaction(query);

        // When no source is stored for the key, the request is abandoned and nothing is started.
        if (outSource == null) {
            StringHelper displayInfo = StringHelper.getInstance();
            sizeInfo.toString();
            displayInfo.getClass();
            session.abandon(sizeInfo);
            return;
        }

        // The inner block takes the same lock again, which Java monitors allow because they are
        // reentrant, so the lookup, the revision checks and the registration all happen under one
        // hold of the lock.
        synchronized (session.lock) {
            boolean isUpdate;
            synchronized (session.lock) {
                isUpdate = session.findRunner(key) != null;
            }

            if (isUpdate) {
                Set existingRequests = (Set) session.pendingRequests.get(key);
                // An existing runner takes the request only if the first request already pending
                // for that key has the same revision; a differing revision abandons the new
                // request. The pending set for a running key must be non-empty, or next() throws.
                if (((Request) existingRequests.iterator().next()).sizeInfo.revision == sizeInfo.revision) {
                    existingRequests.add(request);
                    StringHelper displayInfo = StringHelper.getInstance();
                    sizeInfo.toString();
                    displayInfo.getClass();
                } else {
                    session.abandon(sizeInfo);
                }
                return;
            }
            // A stored source whose revision differs from the request's is stale, so the request
            // is abandoned rather than run.
            if (outSource.revision != sizeInfo.revision) {
                session.abandon(sizeInfo);
                return;
            }
            AdSessionSettings settings = new AdSessionSettings(session.context, session.options, session.scheduler, session, session.database, outSource, outChanged);
            if (metadata != null) {
                settings.metadata = metadata;
            }
            SuspendRunner runner = new SuspendRunner(settings);

            // The runner is launched with a fresh job added to its coroutine context. The kind 16
            // follow-up runs on the session's serial executor once the future completes.
            FutureHandle future = FutureLauncher.launch(runner.runtime.coroutineContext.plus(Jobs.newJob()), new RunnerBlock(runner, null, (byte) 1));
            DispatchRunnable workerRunnable = new DispatchRunnable(session, future, runner, (byte) 16);

            SerialExecutor scheduler = session.scheduler.executor;
            future.future.addListener(workerRunnable, scheduler);

            // The runner and its pending set are registered while the lock is still held, so a
            // later request for the same key finds the runner in the check above.
            session.runners.put(key, runner);

            Set<Request> set = new HashSet<>();
            set.add(request);
            session.pendingRequests.put(key, set);
        }
        StringHelper handler = StringHelper.getInstance();
        sizeInfo.toString();
        handler.getClass();
    }

    @Override
    public final void run() {
        // result starts as true and is only read by kind 16; success is the value kind 23 stores
        // into its box.
        boolean result = true;
        boolean success = false;
        // Kinds 0, 1, 3, 4, 9, 11, 12, 18 to 21, 25 and the default only cast their arguments and
        // forward them, in stored order, to a static helper. The default branch takes every value
        // not listed, including negative bytes and anything from 26 up.
        switch (kind) {
            case 0: {
                ARYamaNaviFragment fragment = (ARYamaNaviFragment) this.first;
                ObjectAnimator firstAnimator = (ObjectAnimator) second;
                ObjectAnimator secondAnimator = (ObjectAnimator) third;
                ARYamaNaviFragment.relayStartTimeAnime(fragment, firstAnimator, secondAnimator);
                break;
            }
            case 1: {
                ARYamaNaviFragment fragment = (ARYamaNaviFragment) this.first;
                android.os.Bundle savedInstanceState = (android.os.Bundle) second;
                ViewCallback onCreateView = (ViewCallback) third;
                ARYamaNaviFragment.onCreateViewSliderSetup(fragment, savedInstanceState, onCreateView);
                break;
            }
            case 2: {
                AdLoader receiver = (AdLoader) first;
                LoadCallback listener = (LoadCallback) second;
                NativeAdResponse advert = (NativeAdResponse) third;
                // The listener is notified before the ad event, stamped with the loader's clock,
                // is posted.
                listener.onLoaded(advert);
                EventRecord record = new EventRecord(1, 1, 1, receiver.clock.now());
                AdEvent data = new AdEvent(advert, 5, record, 0L, 0.0);
                receiver.events.post(data);
                break;
            }
            case 3: {
                Sdk.SDKError.Reason reason = (Sdk.SDKError.Reason) first;
                String tag = (String) second;
                com.vungle.ads.internal.util.s sink = (com.vungle.ads.internal.util.s) third;
                AnalyticsClient.b(reason, tag, sink);
                break;
            }
            case 4: {
                ConsentFormHolder ageGateDialog = (ConsentFormHolder) first;
                SharedPreferences preferences = (SharedPreferences) second;
                BannerAd banner = (BannerAd) third;
                BannerAd$loadForm$1.runConsentFormSuccess(ageGateDialog, preferences, banner);
                break;
            }
            case 5: {
                PersonalizationTracker service = (PersonalizationTracker) first;
                String abGroup = (String) second;
                ConfigSnapshot apkPackage = (ConfigSnapshot) third;
                FontMemoryCache cache = service.store;
                EventLogger updateLoadingAnim = (EventLogger) ((LazyProvider) cache.provider).get();
                // An assignment is logged only when all of these hold: a logger is available, both
                // the metadata and the values are non-empty, the arm has an entry with a non-empty
                // choice id, and that id differs from the last one recorded for the arm.
                if (updateLoadingAnim != null) {
                    JSONObject armParametersLogo = apkPackage.personalizationMeta;
                    JSONObject params = apkPackage.values;
                    if (armParametersLogo.length() >= 1 && params.length() >= 1) {
                        JSONObject assignment = armParametersLogo.optJSONObject(abGroup);
                        if (assignment != null) {
                            String choiceId = assignment.optString("choiceId");
                            if (!choiceId.isEmpty()) {
                                Map choices = (Map) cache.choices;
                                // The check and update of the recorded choice happen together
                                // under the map's lock, so two concurrent runs with the same
                                // choice log it only once.
                                synchronized (choices) {
                                    Map map = (Map) cache.choices;
                                    if (choiceId.equals(map.get(abGroup))) {
                                        // An unchanged choice returns straight out of run()
                                        // without logging anything.
                                        return;
                                    }
                                    Map map2 = (Map) cache.choices;
                                    map2.put(abGroup, choiceId);
                                }
                                Bundle activeExperimentsJson = new Bundle();
                                activeExperimentsJson.putString("arm_key", abGroup);
                                activeExperimentsJson.putString("arm_value", params.optString(abGroup));
                                activeExperimentsJson.putString("personalization_id", assignment.optString("personalizationId"));
                                // armIndex defaults to -1 when the assignment has none.
                                activeExperimentsJson.putInt("arm_index", assignment.optInt("armIndex", -1));
                                activeExperimentsJson.putString("group", assignment.optString("group"));
                                EventLoggerImpl abResponse = (EventLoggerImpl) updateLoadingAnim;
                                // Two events are logged: first the assignment details, then one
                                // that carries only the choice id.
                                abResponse.logEvent("fp", "personalization_assignment", activeExperimentsJson);
                                Bundle failureResponse = new Bundle();
                                failureResponse.putString("_fpid", choiceId);
                                abResponse.logEvent("fp", "_fpc", failureResponse);
                            }
                        }
                    }
                }
                break;
            }
            case 6: {
                CrashReporter midgsOper = (CrashReporter) first;
                String startTag = (String) second;
                String zone = (String) third;
                ReportingCore log = midgsOper.core;
                log.getClass();
                // An IllegalArgumentException from setting the custom key is rethrown when the
                // app's info flags have bit 2 set. Otherwise, including when the context is null,
                // it is logged and ignored.
                try {
                    ((KeyValueStore) log.metadata.customKeys).set(startTag, zone);
                } catch (IllegalArgumentException ex) {
                    Context context = log.context;
                    if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                        throw ex;
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
                }
                break;
            }
            case 7: {
                ViewGroup container = (ViewGroup) this.first;
                View newFragment = (View) second;
                androidx.fragment.app.c fragmentContainer = (androidx.fragment.app.c) third;
                // The view transition is ended on the container before the follow-up call is made.
                container.endViewTransition(newFragment);
                fragmentContainer.c.a.c(fragmentContainer);
                break;
            }
            case 8: {
                androidx.fragment.app.b0 operation = (androidx.fragment.app.b0) this.first;
                androidx.fragment.app.b0 previousOperation = (androidx.fragment.app.b0) second;
                androidx.fragment.app.g operationImpl = (androidx.fragment.app.g) third;
                Fragment targetFrag = operation.c;
                Fragment prevFrag = previousOperation.c;
                boolean hackEntry = operationImpl.o;
                TransitionHelper hackObj = TransitionSupport.INSTANCE;
                if (hackEntry) {
                    Object hacker = prevFrag.getEnterTransitionCallback();
                } else {
                    Object hack = targetFrag.getEnterTransitionCallback();
                }
                break;
            }
            case 9: {
                View view = (View) this.first;
                String parameters = (String) second;
                WebView webView = (WebView) third;
                DetailItemImage.loadImage(view, parameters, webView);
                break;
            }
            case 10: {
                FontLoadTask sgFlutterPlugin = (FontLoadTask) this.first;
                Observer activeObserver = (Observer) second;
                ThreadPoolExecutor activeEvents = (ThreadPoolExecutor) third;
                // The executor is stored on the loader under the loader's lock before loading
                // starts. Any throwable, including the one raised when no font provider exists,
                // reports failure to the observer and shuts the executor down.
                try {
                    FontLoaderHolder provider = FontProviders.create(sgFlutterPlugin.context);
                    if (provider != null) {
                        FontLoader metadata = (FontLoader) provider.loader;
                        Object obj = metadata.lock;
                        Object lock = obj;
                        synchronized (lock) {
                            metadata.executor = activeEvents;
                        }
                        LoadCallbackAdapter stream = new LoadCallbackAdapter(activeObserver, activeEvents);
                        provider.loader.load(stream);
                    } else throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable t) {
                    activeObserver.onFailed(t);
                    activeEvents.shutdown();
                }
                break;
            }
            case 11: {
                Button btnOutRange = (Button) this.first;
                ExpandableListView listView = (ExpandableListView) second;
                ExListFragment exListFragment = (ExListFragment) third;
                ExListFragment.scrollToSelection(btnOutRange, listView, exListFragment);
                break;
            }
            case 12: {
                View it = (View) this.first;
                Location location = (Location) second;
                LocationListAdapter tmp = (LocationListAdapter) third;
                LocationListAdapter.openEditFragment(it, location, tmp);
                break;
            }
            case 13: {
                PlayerEventForwarder sgPlayer = (PlayerEventForwarder) this.first;
                QueueSource buffer = (QueueSource) second;
                PeriodId listOfWav = (PeriodId) third;
                PlaybackAnalytics localMortPlayer = sgPlayer.analytics;
                PeriodArray allNaoData = buffer.getPeriods();
                AdSessionController historyList = localMortPlayer.tracker;
                Player movObj = localMortPlayer.player;
                movObj.getClass();
                // The queue's periods are copied into the tracker. With a non-empty list, the
                // first period becomes selected and the given id becomes preferred; getClass()
                // throws NullPointerException if that id is null.
                historyList.adPool = PeriodList.copyOf(allNaoData);
                if (!allNaoData.isEmpty()) {
                    historyList.selectedAd = (PeriodId) allNaoData.get(0);
                    listOfWav.getClass();
                    historyList.preferredAd = listOfWav;
                }
                // A default is computed only when none is set yet, from the player, the pool, the
                // selection and the context; the tracker then refreshes its state from the
                // player's snapshot.
                if ((PeriodId) historyList.defaultAd == null) {
                    historyList.defaultAd = AdSessionController.findBestMatch(movObj, (PeriodList) historyList.adPool, (PeriodId) historyList.selectedAd, (PeriodRecord) historyList.context);
                }
                historyList.updateState(movObj.snapshot());
                break;
            }
            case 14: {
                EventTarget listener = (EventTarget) this.first;
                ExtractorOutput outRx = (ExtractorOutput) second;
                Listener2 outListener = (Listener2) third;
                // The event is dispatched with the index and period id taken from the first
                // argument.
                outRx.dispatchEvent(listener.index, listener.periodId, outListener);
                break;
            }
            case 15: {
                TypedHolder mortPlayer = (TypedHolder) this.first;
                Pair pair = (Pair) second;
                Listener2 callbackEvents = (Listener2) third;
                PlaybackAnalytics gameData = (PlaybackAnalytics) ((Holder) mortPlayer.secondary).analytics;
                // The pair supplies the index and period id; the event goes through the analytics
                // held by the secondary holder.
                gameData.dispatchEvent((Integer) pair.first, (PeriodId) pair.second, callbackEvents);
                break;
            }
            case 16: {
                // This is the follow-up scheduled by resolveAndStart. It reads the runner's
                // result, removes the runner only if it is still the one registered for its key,
                // and then notifies a snapshot of the listeners.
                Session session = (Session) this.first;
                FutureHandle future = (FutureHandle) second;
                SuspendRunner sizeMessage = (SuspendRunner) third;
                session.getClass();
                try {
                    // If get() throws, result keeps its default of true, and listeners are still
                    // notified.
                    result = (Boolean) future.future.get();
                } catch (InterruptedException | ExecutionException e) {
                }

                SizeInfo sizeInfo;
                List<ChangeListener> errors;
                synchronized (session.lock) {
                    sizeInfo = SizeUtils.toSizeInfo(sizeMessage.source);
                    String key = sizeInfo.key;
                    // The identity check stops this follow-up from removing a different runner
                    // that has since been registered under the same key.
                    if (session.findRunner(key) == sizeMessage) {
                        session.removeRunner(key);
                    }

                    StringHelper logger = StringHelper.getInstance();
                    logger.getClass();
                    // Listeners are copied under the lock and called after it is released, so
                    // callbacks never run while the lock is held and may change the listener list
                    // safely.
                    errors = new ArrayList<>(session.listeners);
                }

                for (ChangeListener changeListener : errors) {
                    changeListener.onItemChanged(sizeInfo, result);
                }
                break;
            }
            case 17: {
                SSCoreHttpAggregation http = (SSCoreHttpAggregation) this.first;
                SSCoreHttpRequest request = (SSCoreHttpRequest) second;
                SSCoreHttpClient.OnRequestCompleteListener message = (SSCoreHttpClient.OnRequestCompleteListener) third;

                // The type-0 consumer is applied to b for every request, before any listener
                // bookkeeping.
                RequestEventConsumer futureListener = new RequestEventConsumer(request, (byte) 0);
                http.b.ifPresent(futureListener);
                // Completion listeners are grouped by the request's URL string, and a new list is
                // created the first time a URL is seen.
                if (message != null) {
                    String completeListener = request.url.toString();
                    List output = (List) http.d.get(completeListener);
                    if (output == null) {
                        output = new ArrayList<>();
                        http.d.put(request.url.toString(), output);
                    }
                    output.add(message);
                }
                // While e is false, it is set and the request is sent through a with a callback.
                // Later calls made while e stays true only apply the type-1 consumer to b.
                if (http.e) {
                    RequestEventConsumer listenerNull = new RequestEventConsumer(request, (byte) 1);
                    http.b.ifPresent(listenerNull);
                } else {
                    http.e = true;
                    http.a.request(request, new RequestCallback(http, request, (byte) 1));
                }
                break;
            }
            case 18: {
                IUnityAdsInitializationListener listener = (IUnityAdsInitializationListener) this.first;
                UnityAds.UnityAdsInitializationError error = (UnityAds.UnityAdsInitializationError) second;
                String msg = (String) third;
                SdkProperties.a(listener, error, msg);
                break;
            }
            case 19: {
                String id = (String) this.first;
                JSONObject message = (JSONObject) second;
                JSONObject properties = (JSONObject) third;
                TTAppEventLogger.f(id, message, properties);
                break;
            }
            case 20: {
                IUnityAdsShowListener listener = (IUnityAdsShowListener) this.first;
                String placementId = (String) second;
                Throwable exception = (Throwable) third;
                UnityAds.a(listener, placementId, exception);
                break;
            }
            case 21: {
                IUnityAdsLoadListener listener = (IUnityAdsLoadListener) this.first;
                String placementId = (String) second;
                Throwable exception = (Throwable) third;
                UnityAds.c(listener, placementId, exception);
                break;
            }
            case 22:
                resolveAndStart();
                break;

            case 23: {
                WorkOutcome input = (WorkOutcome) this.first;
                BooleanBox listener = (BooleanBox) second;
                SuspendRunner playerAction = (SuspendRunner) third;
                // The box receives true only when a running task gets a retry result, when the
                // state is neither running nor finished, or when a tryStop succeeds; every other
                // path stores false.
                SizeSource score = playerAction.source;
                if (input instanceof CompletedOutcome) {
                    TaskResult obj = ((CompletedOutcome) input).result;
                    StateStore sequence = playerAction.stateStore;
                    String message = playerAction.id;
                    // The state is read before the type-7 progress query runs, so the later
                    // branches act on the state as it was before that query.
                    TaskState msg = ((StateStoreImpl) sequence).getState(message);
                    ProgressDaoImpl listenerImpl = (ProgressDaoImpl) playerAction.database.workProgressDao();
                    listenerImpl.getClass();
                    QueryBlock builder = new QueryBlock(message, (byte) 7);
                    RoomUtils.perform(listenerImpl.database, false, true, builder);
                    // A missing state stores false and changes nothing else.
                    if (msg != null) {
                        if (msg == TaskState.RUNNING) {
                            if (obj instanceof SuccessResult) {
                                String version = RunnerConstants.TAG;
                                StringHelper words = StringHelper.getInstance();
                                words.getClass();
                                // A recurring source is reset for its next repeat instead of being
                                // marked succeeded.
                                if (score.isRecurring()) {
                                    playerAction.resetForRepeat();
                                } else {
                                    ((StateStoreImpl) sequence).setState(TaskState.SUCCEEDED, message);
                                    // On success the output data is written for this id;
                                    // getClass() throws NullPointerException if the output is
                                    // null.
                                    OutputData message2 = ((SuccessResult) obj).output;
                                    message2.getClass();
                                    OutputWriter outputWriter = new OutputWriter(message2, message, (byte) 6);
                                    RoomUtils.perform(((StateStoreImpl) sequence).database, false, true, outputWriter);
                                    long time = System.currentTimeMillis();
                                    DependencyDaoImpl dependencyDao = (DependencyDaoImpl) playerAction.dependencies;
                                    // Each dependent that is still BLOCKED is enqueued, stamped
                                    // with this completion time and added to the runner's queued
                                    // list, but only when the type-1 dependency query for it
                                    // returns true. All dependents share one timestamp.
                                    for (String dependentStringId : (List<String>) dependencyDao.getDependents(message)) {
                                        if (((StateStoreImpl) sequence).getState(dependentStringId) == TaskState.BLOCKED) {
                                            builder = new QueryBlock(dependentStringId, (byte) 1);
                                            if ((Boolean) RoomUtils.perform(dependencyDao.database, true, false, builder)) {
                                                String cancelWorkSucceeded = RunnerConstants.TAG;
                                                StringHelper nameWithBlockedTag = StringHelper.getInstance();
                                                nameWithBlockedTag.getClass();
                                                ((StateStoreImpl) sequence).setState(TaskState.ENQUEUED, dependentStringId);
                                                ((StateStoreImpl) sequence).setTimestamp(time, dependentStringId);
                                                playerAction.queued.add(dependentStringId);
                                            }
                                        }
                                    }
                                }
                            } else if (!(obj instanceof RetryResult)) {
                                String isFailure = RunnerConstants.TAG;
                                StringHelper runningMessage = StringHelper.getInstance();
                                runningMessage.getClass();
                                if (score.isRecurring()) {
                                    playerAction.resetForRepeat();
                                } else {
                                    playerAction.complete(obj);
                                }
                            } else {
                                String runningMessage = RunnerConstants.TAG;
                                StringHelper onDiscardedMessage = StringHelper.getInstance();
                                onDiscardedMessage.getClass();
                                // A retry result while running marks the runner stopped with -256
                                // and reports true.
                                playerAction.markStopped(-256);
                                success = true;
                            }
                        } else if (!msg.isFinished()) {
                            playerAction.markStopped(-512);
                            success = true;
                        } else {
                            success = false;
                        }
                    } else success = false;
                    listener.value = success;
                } else if (input instanceof FailedOutcome) {
                    // A failed outcome completes the runner with a new failure result, or resets
                    // it when the source is recurring, and always stores false.
                    FailureResult failure = new FailureResult();
                    String tag = RunnerConstants.TAG;
                    StringHelper rescheduling = StringHelper.getInstance();
                    rescheduling.getClass();
                    if (score.isRecurring()) {
                        playerAction.resetForRepeat();
                    } else {
                        playerAction.complete(failure);
                    }
                    listener.value = false;
                } else if (input instanceof StoppedOutcome) {
                    listener.value = playerAction.tryStop(((StoppedOutcome) input).reason);
                } else if (input instanceof CancelledOutcome) {
                    // When a stop is wanted, cancellation reports the result of tryStop(-256).
                    // Otherwise it completes as a failure, or resets a recurring source, and
                    // reports false.
                    if (((CancelledOutcome) input).shouldStop) {
                        success = playerAction.tryStop(-256);
                    } else {
                        success = false;
                        FailureResult failure = new FailureResult();
                        String tag = RunnerConstants.TAG;
                        StringHelper schedule = StringHelper.getInstance();
                        schedule.getClass();
                        if (score.isRecurring()) {
                            playerAction.resetForRepeat();
                        } else {
                            playerAction.complete(failure);
                        }
                    }
                    listener.value = success;
                } else {
                    BranchErrors.noMatch();
                }
                break;
            }
            case 24: {
                SessionState it = (SessionState) this.first;
                FileRecord listenerCallback = (FileRecord) second;
                Completion deleteResult = (Completion) third;
                SessionState queuedEvents = it;
                queuedEvents.getClass();
                FileRecord adUnit = listenerCallback;
                String filePath = adUnit.path;
                // The file is deleted only when the record has a path, but the completion is
                // signalled in either case.
                if (filePath != null) {
                    ((FileStore) queuedEvents.store).delete(filePath);
                }
                deleteResult.complete();
                break;
            }
            case 25: {
                com.vungle.ads.internal.downloader.i homeUiManager = (com.vungle.ads.internal.downloader.i) this.first;
                com.vungle.ads.internal.downloader.l startContent = (com.vungle.ads.internal.downloader.l) second;
                com.vungle.ads.internal.downloader.e oldArgument = (com.vungle.ads.internal.downloader.e) third;
                com.vungle.ads.internal.downloader.i.a(homeUiManager, startContent, oldArgument);
                break;
            }
            default:
                com.vungle.ads.internal.load.k.a((com.vungle.ads.internal.load.l) this.first,
                        (com.vungle.ads.internal.model.j3) this.second, (com.vungle.ads.internal.network.o) this.third);
                break;
        }

    }
}
