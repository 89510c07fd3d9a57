/*
 * Runnable that holds a byte tag and a target object; run() casts the target to the type that tag
 * expects and does one small job. The jobs include ad component setup, service connection,
 * bandwidth sampling reset, timeout and failure callbacks, an event-table update, scheduled-task
 * housekeeping, volume polling, task queueing and background-upload scheduling. Several tags queue
 * further TaskRunnable objects on executors, so one flow can chain across tags: tag 0 queues tag 1
 * or tag 2, and tag 27 can post tag 28. Any tag without its own case falls to the default branch,
 * which treats the target as a RefreshController.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.media.AudioManager;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunnable implements Runnable {
    /**
     * Picks the branch in run(). The target must be of the type that branch casts to, or run()
     * throws ClassCastException.
     */
    public final byte taskType;
    public final Object target;

    public TaskRunnable(Object target, byte taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    // Runs the task once if it is still registered with its scheduler.
    private final void cancelScheduledTask() {
        // The map entry is removed under the scheduler lock, so a second call for the same future
        // finds no entry and queues nothing unless the entry was put back. A task whose future is
        // still null is never run.
        ScheduledTask task = (ScheduledTask)this.target;
        TaskScheduler scheduler = task.scheduler;
        ScheduledTask canceledTask = null;
        synchronized(scheduler) {
            ScheduledFuture scheduledFuture = task.future;
            if (scheduledFuture != null) {
                canceledTask = (ScheduledTask)scheduler.tasksByFuture.remove(scheduledFuture);
            }
        }

        // The runnable is handed to the executor after the scheduler monitor is released, so it is
        // not queued while this method holds the lock.
        if (canceledTask != null) {
            task.scheduler.executor.execute(task.runnable);
        }
    }

    /**
     * Cancels each pending scheduled future and schedules its runnable again with the delay left
     * until dueTimeMillis, clamped at zero. For example, due at 5000 with now 3000 gives a 2000 ms
     * delay, and due at 2000 gives 0.
     */
    private final void rescheduleAll() {
        TaskScheduler scheduler = (TaskScheduler)this.target;
        synchronized(scheduler) {
            HashMap taskMap = scheduler.tasksByFuture;
            // The loop iterates over a snapshot of the keys because it removes entries from the
            // map, which would make a live key-set iterator throw ConcurrentModificationException.
            ArrayList futures = new ArrayList(taskMap.keySet());
            int size = futures.size();

            for(int i = 0; i < size; ++i) {
                Future future = (ScheduledFuture)futures.get(i);
                ScheduledTask task = (ScheduledTask)taskMap.get(future);
                // Futures that are already done stay in the map untouched. cancel(false) does not
                // interrupt a task that is already running.
                if (task != null && future != null && !future.isDone()) {
                    future.cancel(false);
                    taskMap.remove(future);
                    AppRuntime.instance.getClass();
                    long now = System.currentTimeMillis();
                    long delayMillis = Math.max(0L, task.dueTimeMillis - now);
                    scheduler.schedule(delayMillis, task.runnable);
                }
            }

        }
    }

    /**
     * The listener is called while holding holder.lock, so the notification is serialized with any
     * other code that synchronizes on that lock.
     */
    private final void notifyHandler() {
        ListenerHolder holder = (ListenerHolder)this.target;
        synchronized(holder.lock) {
            Notifier listener = (Notifier)holder.listener;
            listener.notifyListener();
        }
    }

    /**
     * Each case casts target to its own type and returns when done. Tags 19, 20 and 24 delegate to
     * the private helpers above.
     */
    @Override
    public final void run() {
        switch (this.taskType) {
            // Builds a VariantHolder from the owner's parent component, its core supplier, the
            // init params and the shared UI and background executors. The core component is
            // obtained from its supplier on the calling thread.
            case 0: {
                EventBundle bundle = (EventBundle)this.target;
                AdsComponent value = ((AdsComponent)bundle.owner).parent;
                Context context = (Context)bundle.context;
                Guards.requireInstance(Context.class, context);
                ConfigHolder builder = new ConfigHolder(value);
                Supplier2 coreSupplier = value.coreProvider;
                InitParams initParams = value.initParams;
                ConfigSource configBuilder = (ConfigSource)builder.config;
                Context appContext = initParams.context;
                Guards.requireNonNull(appContext);
                AdExecutor uiExecutor = ExecutorHolder.uiExecutor;
                Guards.requireNonNull(uiExecutor);
                AdExecutor backgroundExecutor = ExecutorHolder.backgroundExecutor;
                Guards.requireNonNull(backgroundExecutor);
                SingleProvider configSupplier = Supplier2.create(configBuilder);
                GlobalParams globalParams = initParams.globalParams;
                Guards.requireNonNull(globalParams);
                CoreComponent component = (CoreComponent)coreSupplier.get();
                VariantHolder adsVariant = new VariantHolder(appContext, uiExecutor, backgroundExecutor, configSupplier, globalParams, builder, component);
                PackageChecks packageManager = AppRuntime.instance.packageChecks;
                String packageName = appContext.getPackageName();
                // For an allowed package name, the background executor runs tag 1 on the new
                // holder. Any other package gets a ServiceConnector, carrying a tag-12
                // TaskCallback on the holder, which the UI executor runs as tag 2.
                if (PackageChecks.isAllowedPackage(packageName)) {
                    backgroundExecutor.execute(new TaskRunnable(adsVariant, (byte)1));
                } else {
                    TaskCallback initializationCallback = new TaskCallback(adsVariant, (byte)12);
                    Guards.requireNonNull(appContext);
                    Guards.requireNonNull(globalParams);
                    ServiceConnector healthCheckListener = new ServiceConnector(appContext, globalParams, initializationCallback);
                    uiExecutor.execute(new TaskRunnable(healthCheckListener, (byte)2));
                }
                return;
            }

            case 1: {
                VariantHolder v = (VariantHolder)this.target;
                v.preconnectLocal();
                return;
            }

            // The connecting flag is checked and set under connector.lock, so only the first run
            // creates a ServiceClient and starts the connection; later runs return at once. The
            // client uses the runtime's looper and passes the connector in both callback
            // positions.
            case 2: {
                ServiceConnector connector = (ServiceConnector)this.target;
                synchronized(connector.lock) {
                    if (connector.connecting) {
                        return;
                    }

                    connector.connecting = true;
                    Looper looper = AppRuntime.instance.threading.getLooper();
                    Context context = connector.context;
                    connector.client = new ServiceClient(context, looper, connector, connector, (byte)2);
                    connector.client.checkAvailabilityAndConnect();
                }

                return;
            }

            // The listener is read through listenerRef, and nothing happens once get() returns
            // null. Under the meter lock, work is done only if the network type changed or no
            // country code has been captured yet.
            case 3: {
                NetworkTypeTask networkTask = (NetworkTypeTask)this.target;
                BandwidthListener position = (BandwidthListener)networkTask.listenerRef.get();
                if (position != null) {
                    int status = networkTask.networkMonitor.getNetworkType();
                    BandwidthMeter collector = position.meter;
                    synchronized(collector) {
                        if (collector.networkType != status || collector.countryCode == null) {
                            collector.networkType = status;
                            // Network types 0, 1 and 8 only update networkType. Every other type
                            // refreshes the estimate and restarts sampling.
                            if (status != 1 && status != 0 && status != 8) {
                                // The country code is computed once. It comes from the telephony
                                // network country when a context, a TelephonyManager and a
                                // non-empty ISO code are all available, and otherwise from the
                                // default locale's country; either value is passed through
                                // TextUtil.normalize.
                                if (collector.countryCode == null) {
                                    Context appContext = collector.context;
                                    String countryCode = PlatformInfo.label;
                                    String result;
                                    TelephonyManager telephonyManager;
                                    String networkCountry;
                                    if (appContext != null
                                            && (telephonyManager = (TelephonyManager)appContext.getSystemService("phone")) != null
                                            && !TextUtils.isEmpty(networkCountry = telephonyManager.getNetworkCountryIso())) {
                                        result = TextUtil.normalize(networkCountry);
                                    } else {
                                        result = TextUtil.normalize(Locale.getDefault().getCountry());
                                    }

                                    collector.countryCode = result;
                                }

                                collector.estimate = collector.estimateFor(status);
                                long now = SystemClock.elapsedRealtime();
                                // The sample in progress is timed from sampleStartMillis only
                                // while streams are active; with no active streams its duration is
                                // reported as 0. For example, a start at 10000, now 10450 and one
                                // active stream give 450.
                                int duration = collector.activeStreams > 0 ? (int)(now - collector.sampleStartMillis) : 0;
                                collector.notifySample(duration, collector.sampleBytes, collector.estimate);
                                // After the sample is reported, its start time, the byte and
                                // elapsed counters and the sliding-sample window are all reset.
                                // The next estimate then uses only samples taken after this
                                // network change.
                                collector.sampleStartMillis = now;
                                collector.sampleBytes = 0L;
                                collector.totalBytes = 0L;
                                collector.totalElapsedMillis = 0L;
                                SlidingSamples queue = collector.samples;
                                ArrayList list = (ArrayList)queue.samples;
                                list.clear();
                                queue.recentIndex = -1;
                                queue.totalWeight = 0;
                                queue.sampleCount = 0;
                            }
                        }
                    }
                }

                return;
            }

            // Stores the time since startMillis under the timer's lock. The getClass call on the
            // clock throws NullPointerException only if the clock is null.
            case 4: {
                LatencyTimer timer = (LatencyTimer)this.target;
                synchronized(timer) {
                    timer.clock.getClass();
                    long now = SystemClock.elapsedRealtime();
                    timer.elapsedMillis = now - timer.startMillis;
                    return;
                }
            }

            case 5: {
                DelayedTask scheduler = (DelayedTask)this.target;
                scheduler.onTimeout();
                return;
            }

            // Fails the collection with code 3 while holding the collector's monitor, so the
            // timeout cannot interleave with other synchronized collector calls.
            case 6: {
                SignalCollector collector = (SignalCollector)this.target;
                synchronized(collector) {
                    collector.fail(3, "Signal collection timeout.");
                    return;
                }
            }

            // Reports failure code 1 to the request's remote callback if there is one. A
            // RemoteException is logged and swallowed, so run() returns normally.
            case 7: {
                ErrorTask task = (ErrorTask)this.target;
                ServiceCallback cb = task.request.callback;
                if (cb != null) {
                    try {
                        cb.onFailure(1);
                        return;
                    } catch (RemoteException e) {
                        AdapterLog.log(5);
                        return;
                    }
                } else {
                    return;
                }
            }

            case 8: {
                FlagKey unsampledLoggingKey = FlagsFields.topicsUnsampled;
                boolean logUnsampled = (Boolean)FlagsProvider.instance.flags.get(unsampledLoggingKey);
                Throwable throwable = (Throwable)this.target;
                if (logUnsampled) {
                    AppRuntime.instance.crashReporter.reportUnsampled("TopicsSignalUnsampled.fetchTopicsSignal", throwable);
                } else {
                    AppRuntime.instance.crashReporter.report("TopicsSignal.fetchTopicsSignal", throwable);
                }

                return;
            }

            // Same failure report as tag 7, except that the callback is read directly from the
            // task.
            case 9: {
                FetchErrorTask task = (FetchErrorTask)this.target;
                ServiceCallback cb = task.callback;
                if (cb != null) {
                    try {
                        cb.onFailure(1);
                        return;
                    } catch (RemoteException e) {
                        AdapterLog.log(5);
                        return;
                    }
                } else {
                    return;
                }
            }

            // Tags 10, 11, 14 and 16 each give the listener an ErrorInfo with code 6 and null for
            // both other arguments. They differ only in the target type.
            case 10: {
                SignalListenerTask task = (SignalListenerTask)this.target;
                task.listener.onError(ErrorInfo.create(6, null, null));
                return;
            }

            case 11: {
                SignalFetchTask task = (SignalFetchTask)this.target;
                task.listener.onError(ErrorInfo.create(6, null, null));
                return;
            }

            case 12: {
                SignalTask task = (SignalTask)this.target;
                task.complete();
                return;
            }

            // Answers the request with an empty list rather than a failure. Remote errors are
            // logged and swallowed, as in tag 7.
            case 13: {
                ListRequestTask task = (ListRequestTask)this.target;
                RequestParcel request = task.callback;
                if (request != null) {
                    try {
                        request.onResults(Collections.EMPTY_LIST);
                        return;
                    } catch (RemoteException e) {
                        AdapterLog.log(5);
                        return;
                    }
                } else {
                    return;
                }
            }

            case 14: {
                SignalQueryTask task = (SignalQueryTask)this.target;
                task.listener.onError(ErrorInfo.create(6, null, null));
                return;
            }

            case 15: {
                QueryTask task = (QueryTask)this.target;
                task.finish();
                return;
            }

            case 16: {
                SignalLoadTask task = (SignalLoadTask)this.target;
                task.listener.onError(ErrorInfo.create(6, null, null));
                return;
            }

            // Null-safe remote failure call with code 1. Unlike tags 7 and 9, a RemoteException is
            // logged with a message together with the exception.
            case 17: {
                RemoteListener listener = (RemoteListener)this.target;
                if (listener != null) {
                    try {
                        listener.onFailed(1);
                        return;
                    } catch (RemoteException e) {
                        AdapterLog.error("#007 Could not call remote method.", e);
                        return;
                    }
                } else {
                    return;
                }
            }

            // The null where-clause sets elapsed_time to 0 on every row of raw_events. An
            // SQLiteException, including one from getDatabase, is logged and not rethrown.
            case 18: {
                EventStore store = (EventStore)this.target;

                try {
                    SQLiteDatabase db = store.getDatabase();
                    ContentValues values = new ContentValues();
                    values.put("elapsed_time", 0L);
                    db.update("raw_events", values, null, null);
                } catch (SQLiteException e) {
                    MeasurementLogger logger = ((MeasurementApp)store.service).logger;
                    MeasurementApp.checkReady(logger);
                    logger.error.logValue(e, "Failed to remove elapsed times from raw events table");
                }

                return;
            }

            case 19:
                cancelScheduledTask();
                return;

            case 20:
                rescheduleAll();
                return;

            // Reads the volume of stream type 3 (AudioManager.STREAM_MUSIC) as a fraction of its
            // maximum.
            case 21: {
                VolumeObserver volumeObserver = (VolumeObserver)this.target;
                AtomicBoolean isPolling = volumeObserver.pending;
                AudioManager audioManager = volumeObserver.audioManager;
                int currentVolume = audioManager.getStreamVolume(3);
                int maxVolume = audioManager.getStreamMaxVolume(3);
                // The fraction stays 0 when either the maximum or the current volume is 0, and is
                // capped at 1.0. For example, 7 of 15 gives about 0.467.
                float volumePercent = 0.0F;
                if (maxVolume > 0 && currentVolume > 0) {
                    volumePercent = (float)currentVolume / (float)maxVolume;
                    if (volumePercent > 1.0F) {
                        volumePercent = 1.0F;
                    }
                }

                boolean volumeChanged = false;
                // The pending flag is cleared on every run, whether or not the volume changed.
                isPolling.set(volumeChanged);
                Float currentVolumeFloat = volumePercent;
                // getAndSet swaps in the new volume atomically, and a VolumeNotifier is posted to
                // the handler only when the value differs from the previous one. lastVolume must
                // already hold a Float, or unboxing throws NullPointerException.
                Float lastVolume = (Float)volumeObserver.lastVolume.getAndSet(currentVolumeFloat);
                if (lastVolume.floatValue() != volumePercent) {
                    VolumeNotifier callback = new VolumeNotifier(this, volumePercent);
                    volumeObserver.handler.post(callback);
                }

                return;
            }

            case 22: {
                SectionReader reader = (SectionReader)this.target;
                reader.process();
                return;
            }

            // Appends a new LoadTask, owned by the loader's VariantHolder, to the holder's pending
            // queue. If no task is active, the queue head becomes active and runs on the holder's
            // executor; otherwise the new task only waits in the queue.
            case 23: {
                QueueTask queueTask = (QueueTask)this.target;
                LoaderHost loader = queueTask.host;
                QueuedTask task = new LoadTask(loader);
                VariantHolder holder = (VariantHolder)loader.runner;
                task.owner = holder;
                ArrayDeque subscribers = (ArrayDeque)holder.pendingTasks;
                subscribers.add(task);
                if ((QueuedTask)holder.activeTask == null) {
                    QueuedTask nextPoint = (QueuedTask)subscribers.poll();
                    holder.activeTask = nextPoint;
                    if (nextPoint != null) {
                        nextPoint.executeOnExecutor((ThreadPoolExecutor)holder.executor);
                    }
                }

                return;
            }

            case 24:
                notifyHandler();
                return;

            case 25:
                ((HttpURLConnection)this.target).disconnect();
                return;

            // Handles the app going to the background on the measurement worker thread. It marks
            // the session as backgrounded, records engagement unless the config flag is set, posts
            // a metadata call to the service proxy, and may then schedule a background upload job.
            case 26: {
                BackgroundEvent event = (BackgroundEvent)this.target;
                LifecycleTracker tracker = event.tracker;
                long timestamp = event.timestampMillis;
                long elapsed = event.elapsedMillis;
                tracker.checkOnWorkerThread();
                MeasurementApp app = (MeasurementApp)tracker.app;
                MeasurementLogger logger = app.logger;
                Context context = app.context;
                MeasurementApp.checkReady(logger);
                logger.info.log("Application going to the background");
                SessionTracker sessionTracker = app.sessionTracker;
                MeasurementApp.checkInitialized(sessionTracker);
                sessionTracker.checkOnWorkerThread();
                sessionTracker.backgrounded = true;
                MeasurementConfig gen = app.config;
                // When the flag is not set, engagement up to elapsedMillis is recorded and the
                // engagement timer's pending task is cancelled.
                if (!gen.isFlagSet()) {
                    MeasurementApp.checkInitialized(sessionTracker);
                    EngagementTimer engagementTimer = sessionTracker.engagementTimer;
                    engagementTimer.recordEngagement(elapsed, false, false);
                    MeasurementApp.checkInitialized(sessionTracker);
                    engagementTimer.pendingTask.cancel();
                }

                MeasurementLogger logger2 = app.logger;
                MeasurementApp.checkReady(logger2);
                logger2.debug.logValue(timestamp, "Application backgrounded at: timestamp_millis");
                BackgroundSender sender = app.uploader;
                MeasurementApp.checkInitialized(sender);
                sender.checkOnWorkerThread();
                sender.ensureInitialized();
                MeasurementApp app2 = (MeasurementApp)sender.app;
                ServiceProxy proxy = app2.getServiceProxy();
                proxy.checkOnWorkerThread();
                proxy.ensureInitialized();
                // The proxy call is skipped only when the proxy is connected to a service whose
                // version is below 242600. When it is not connected, skipSend stays false and the
                // call is still posted.
                boolean skipSend = false;
                if (proxy.isConnected()) {
                    MeasurementUtils utils = app2.utils;
                    MeasurementApp.checkPresent(utils);
                    skipSend = utils.getServiceVersion() < 242600;
                }

                if (!skipSend) {
                    ServiceProxy proxy2 = app2.getServiceProxy();
                    proxy2.checkOnWorkerThread();
                    proxy2.ensureInitialized();
                    EventMetadata metadata = proxy2.buildMetadata(true);
                    ServiceCall task = new ServiceCall(proxy2, metadata, (byte)2);
                    proxy2.post(task);
                }

                // Upload scheduling goes ahead only when eligibility is CLIENT_UPLOAD_ELIGIBLE.
                // Eligibility is checked again after the scheduler is initialized, and only that
                // second check logs the reason before returning.
                UploadEligibility triggerState = app.getUploadScheduler().getEligibility();
                UploadEligibility pendingState = UploadEligibility.CLIENT_UPLOAD_ELIGIBLE;
                if (triggerState != pendingState) {
                    return;
                }

                long delayMillis = 0L;
                MeasurementUtils utils = app.utils;
                MeasurementApp.checkPresent(utils);
                boolean isAppFlow = utils.isFlagEnabled(context.getPackageName(), gen.flagKey);
                // The delay is a fixed 10000 ms when the per-package flag is on, and otherwise the
                // BACKGROUND_UPLOAD_DELAY value configured for this package.
                if (isAppFlow) {
                    delayMillis = 10000L;
                } else {
                    String packageName = context.getPackageName();
                    delayMillis = gen.getLong(packageName, ConfigKeys.BACKGROUND_UPLOAD_DELAY);
                }

                UploadScheduler uploadScheduler = app.getUploadScheduler();
                MeasurementApp app3 = (MeasurementApp)uploadScheduler.app;
                uploadScheduler.ensureInitialized();
                uploadScheduler.checkOnWorkerThread();
                UploadEligibility uploadTrigger = uploadScheduler.getEligibility();
                if (uploadTrigger != pendingState) {
                    MeasurementLogger logger3 = app3.logger;
                    MeasurementApp.checkReady(logger3);
                    logger3.verbose.logValue(uploadTrigger.name(), "[sgtm] Not eligible for Scion upload");
                    return;
                }

                JobScheduler jobScheduler = uploadScheduler.jobScheduler;
                // A pending job with the same id is only logged here. JobScheduler.schedule with
                // that id replaces it below.
                if (jobScheduler != null && jobScheduler.getPendingJob(uploadScheduler.getBaseJobId() + 1) != null) {
                    MeasurementLogger logger4 = app3.logger;
                    MeasurementApp.checkReady(logger4);
                    logger4.verbose.log("[sgtm] There's a pending background upload job, override it.");
                }

                MeasurementLogger logger4 = app3.logger;
                MeasurementApp.checkReady(logger4);
                logger4.verbose.logValues("[sgtm] Scheduling background upload: delay millis, jobId", delayMillis, uploadScheduler.getBaseJobId() + 1);
                PersistableBundle jobExtra = new PersistableBundle();
                jobExtra.putString("action", "com.google.android.gms.measurement.SCION_UPLOAD");
                int jobId = uploadScheduler.getBaseJobId() + 1;
                ComponentName jobServiceName = new ComponentName(app3.context, "com.google.android.gms.measurement.AppMeasurementJobService");
                // The value 1 is used both as JobInfo.NETWORK_TYPE_ANY and as the expected
                // schedule() result, which is JobScheduler.RESULT_SUCCESS.
                int networkType = 1;
                JobInfo jobInfo = (new JobInfo.Builder(jobId, jobServiceName)).setRequiredNetworkType(networkType).setMinimumLatency(delayMillis).setExtras(jobExtra).build();
                JobScheduler scheduledJobs = uploadScheduler.jobScheduler;
                Verify.checkNotNull(scheduledJobs);
                int jobResultCode = scheduledJobs.schedule(jobInfo);
                String resultString;
                if (jobResultCode == networkType) {
                    resultString = "SUCCESS";
                } else {
                    resultString = "FAILURE";
                }

                MeasurementLogger logger5 = app3.logger;
                MeasurementApp.checkReady(logger5);
                logger5.verbose.logValue(resultString, "[sgtm] Background upload job scheduled with result");
                return;
            }

            // Gets the WebViewTwa from the provider. A positive delayMillis posts tag 28 through
            // its delayer so that loadConfig runs after the delay; zero or a negative delay loads
            // the config immediately.
            case 27: {
                DelayedStart holder = (DelayedStart)this.target;
                WebViewTwa webViewTwa = (WebViewTwa)holder.provider.get();
                long delayMs = holder.delayMillis;
                if (delayMs > 0L) {
                    TaskRunnable task = new TaskRunnable(webViewTwa, (byte)28);
                    webViewTwa.delayer.postDelayed(delayMs, task);
                    return;
                }

                webViewTwa.loadConfig();
                return;
            }

            case 28: {
                WebViewTwa loadTask = (WebViewTwa)this.target;
                loadTask.loadConfig();
                return;
            }

            // For any other tag, submits a RefreshRunnable tagged 12 to the controller's executor,
            // registers the returned handle with the registry under key 53, and keeps it as the
            // controller's pending handle.
            default: {
                RefreshController controller = (RefreshController)this.target;
                RefreshRunnable callbackImpl = new RefreshRunnable(controller, (byte)12);
                FutureHandle future = controller.executor.submit(callbackImpl);
                controller.registry.track(53, future);
                controller.pending = future;
                return;
            }
        }
    }
}
