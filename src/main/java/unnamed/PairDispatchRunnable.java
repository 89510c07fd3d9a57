/*
 * Packs one of many small deferred actions into a single Runnable. The constructor stores two
 * untyped objects and a kind code, and run() casts the objects to the types that kind expects and
 * performs the action. Kinds 0 to 28 have their own cases, and any other value falls into the
 * default branch. The branches share no state. Callers must pair each kind with objects of the
 * matching types, because a mismatch only shows up as a ClassCastException when run() executes.
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.LinearLayout;

import com.vallaza.ARYamaNavi.MapFragment;
import com.vallaza.ARYamaNavi.PopupFragment;
import com.vallaza.ARYamaNavi.TerrainDataMapFragment;
import com.vallaza.ARYamaNavi.Toaster;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.button.MaterialButton;
import com.tiktok.appevents.TTAppEventLogger;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.InitializationListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.core.properties.SdkProperties;
import com.vungle.ads.internal.persistence.FilePreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import jp.obnotia.sscore.adreport.SSCoreAdReport;
import jp.obnotia.sscore.adreport.SSCoreAdReportException;
import jp.obnotia.sscore.adreport.SSCoreAdReportListener;
import jp.obnotia.sscore.device.SSCoreAppInfo;
import jp.obnotia.sscore.device.SSCoreAppInfoProvidable;
import jp.obnotia.sscore.device.SSCoreAppInfoProvider;
import jp.obnotia.sscore.type.Optional;
import jp.obnotia.sscore.type.Result;

public final class PairDispatchRunnable implements Runnable
{
    /**
     * Selects the branch in run(); values outside 0 to 28 take the default branch.
     */
    public final byte kind;

    /**
     * Arguments whose types depend on kind; they are cast in run(), not at construction.
     */
    public final Object first;
    public final Object second;

    public PairDispatchRunnable(Object first, Object second, byte kind)
    {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public final void run()
    {
        Object first = this.first;
        Object second = this.second;
        boolean z;
        long j;
        switch(kind)
        {
            case 0:
            {
                Callable callable = (Callable)first;
                TaskFuture future = (TaskFuture)((BridgeAdapter)second).delegate;
                try
                {
                    // A thrown Exception is delivered to the future instead of escaping run().
                    future.set(callable.call());
                }
                catch(Exception e) {
                    future.setException(e);
                }
                break;
            }
            case 1:
            {
                Player player = (Player)first;
                PlaybackInfoUpdate update = (PlaybackInfoUpdate)second;
                // The update is applied only once every outstanding operation is acknowledged. For
                // example, 3 pending minus 2 acks leaves 1, and nothing more happens this time.
                player.pendingOperationAcks -= update.operationAcks;
                // The discontinuity is latched even when the update is not applied yet, so a later
                // update that reaches zero still reports it.
                if(update.positionDiscontinuity)
                {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if(player.pendingOperationAcks == 0)
                {
                    Timeline timeline = ((PlayerPosition)update.playbackInfo).timeline;
                    // Going from a non-empty to an empty timeline resets the masked window to -1
                    // at position 0.
                    if(!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty())
                    {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0;
                    }
                    if(!timeline.isEmpty())
                    {
                        List asList = Arrays.asList(((PlaylistTimeline)timeline).timelines);
                        // Each holder gets the sub-timeline at the same index, so the two lists
                        // must have equal size.
                        LegacyAssertions.checkState(asList.size() == player.mediaSourceHolders.size());
                        for(int i = 0; i < asList.size(); i++)
                        {
                            ((MediaSourceHolder)player.mediaSourceHolders.get(i)).timeline = (Timeline) asList.get(i);
                        }
                    }
                    boolean z2 = false;
                    if(player.pendingDiscontinuity)
                    {
                        // A discontinuity is reported only if the period changed or the
                        // discontinuity start differs from the current position.
                        if(!((PlayerPosition)update.playbackInfo).periodId.equals(player.playbackInfo.periodId) || ((PlayerPosition)update.playbackInfo).discontinuityStartPositionUs != player.playbackInfo.positionUs)
                            z2 = true;

                        if(z2)
                        {
                            if(!timeline.isEmpty() && !((PlayerPosition)update.playbackInfo).periodId.isAd())
                            {
                                PlayerPosition playerPosition = (PlayerPosition)update.playbackInfo;
                                j = playerPosition.discontinuityStartPositionUs;
                                PeriodId periodId = playerPosition.periodId;
                                Object obj = periodId.value;
                                PeriodRecord periodByUid = player.period;
                                // getPeriodByUid fills the shared player.period record. Its window
                                // offset turns the period-relative start into a window position,
                                // for example 2,000,000 + 500,000 = 2,500,000 us.
                                timeline.getPeriodByUid(obj, periodByUid);
                                j = j + periodByUid.positionInWindowUs;
                                z = true;
                            }
                            else
                            {
                                // Ad periods and empty timelines use the raw discontinuity start,
                                // without the window offset.
                                z = true;
                                j = ((PlayerPosition)update.playbackInfo).discontinuityStartPositionUs;
                            }
                        }
                        else
                        {
                            // With nothing to report, j holds the fixed value -9223372036854775807
                            // and z is false; the same pair is used when no discontinuity was
                            // pending.
                            j = -9223372036854775807L;
                            z = false;
                        }
                    }
                    else
                    {
                        z = false;
                        j = -9223372036854775807L;
                    }
                    // Cleared before updatePlaybackInfo so the flag does not carry into the next
                    // batch of acknowledgements.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlayerPosition)update.playbackInfo, 1, z, player.pendingDiscontinuityReason, j, -1);
                }
                break;
            }
            case 2:
            {
                // Hands the file and map to a static helper.
                FilePreferences.a((File)first, (HashMap)second);
                return;
            }
            case 3:
            {
                ((CancellableContinuation2)first).resume((ResumeValue)second);
                break;
            }
            case 4:
            {
                JobService jobService = (JobInfoSchedulerService)first;
                JobParameters jobParameters = (JobParameters)second;
                int ignored = JobInfoSchedulerService.a;
                // Reports the job as finished, passing false for the reschedule flag.
                jobService.jobFinished(jobParameters, false);
                break;
            }
            case 5:
            {
                MapFragment.openLocationList((MapFragment)first, (String)second);
                break;
            }
            case 6:
            {
                MaterialButton materialButton = (MaterialButton)first;
                Runnable callback = (Runnable)second;
                int[] ignoredStates = MaterialButton.O;
                // The callback runs first. Any saved layout params are then restored once and
                // cleared, and a layout pass is requested either way.
                callback.run();
                LinearLayout.LayoutParams layoutParams = materialButton.D;
                if(layoutParams != null) {
                    materialButton.setLayoutParams(layoutParams);
                    materialButton.D = null;
                    materialButton.A = -2.14748365E9f;
                }
                materialButton.requestLayout();
                break;
            }
            case 7:
            {
                ValueSupplier supplier = (ValueSupplier)first;
                ((ValueConsumer)second).accept(supplier.getValue());
                break;
            }
            case 8:
            {
                PopupFragment.showPopupItem((PopupFragment)first, (PopupItem)second);
                break;
            }
            case 9:
            {
                Session session = (Session)first;
                SizeInfo sizeInfo = (SizeInfo)second;
                ArrayList snapshot;
                synchronized(session.lock)
                {
                    // Listeners are copied under the lock and notified outside it. Callbacks then
                    // run without holding the lock, and changes to the list during notification do
                    // not affect this pass.
                    snapshot = new ArrayList(session.listeners);
                }
                int size = snapshot.size();
                for(int i1 = 0; i1 < size; i1++)
                {
                    ((ChangeListener)snapshot.get(i1)).onItemChanged(sizeInfo, false);
                }
                break;
            }
            case 10:
            {
                ProgressivePeriod period = (ProgressivePeriod)first;
                SeekMap seekMap = (SeekMap)second;
                // When stream headers are present, the given map is replaced by an unseekable one.
                // The duration and seekability reported below still come from the given map.
                period.seekMap = period.streamHeaders == null ? seekMap : new UnseekableMap(-9223372036854775807L);
                period.durationUs = seekMap.getDurationUs();
                // The period counts as live when its length is unknown and the map's duration
                // equals the fixed value -9223372036854775807; dataType is then 7 instead of 1.
                period.live = !period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L;
                period.dataType = (byte)(period.live ? 7 : 1);
                // A prepared period reports the refreshed info to its listener; otherwise
                // preparation may finish now.
                if(period.prepared)
                {
                    period.listener.onSourceInfoRefreshed(period.durationUs, seekMap.isSeekable(), period.live);
                }
                else
                {
                    period.maybeFinishPrepare();
                }
                break;
            }
            case 11:
            {
                RetryScheduler retryScheduler = (RetryScheduler)first;
                CountDownLatch countDownLatch = (CountDownLatch)second;
                try
                {
                    UploadTask task = retryScheduler.task;
                    // The task is sent again at the highest priority, and any failure is
                    // swallowed.
                    DeliveryContext deliveryContext = task.deliveryContext.withPriority(DeliveryPriority.HIGHEST);
                    UploadRuntime.getInstance().uploader.upload(deliveryContext, 1);
                } catch(Exception ignored) {}
                // Counted down after the try, so the waiting thread is released whether or not the
                // upload threw.
                countDownLatch.countDown();
                break;
            }
            case 12:
            {
                ((TypefaceCallback)first).onTypefaceRetrieved((Typeface)second);
                break;
            }
            case 13:
            {
                SSCoreAdReport.a((SSCoreAdReport.Completable)first, (SSCoreAdReport)second);
                break;
            }
            case 14:
            {
                SSCoreAdReport adReport = (SSCoreAdReport)first;
                Optional optional = (Optional)second;
                SSCoreAdReportListener listener;
                try
                {
                    // If no listener is held, there is nothing to report and the case ends.
                    listener = (SSCoreAdReportListener)adReport.c.unwrap();
                } catch(Optional.NotPresentException ignored) {
                    break;
                }
                // An empty optional reports success as an empty result; otherwise the contained
                // exception is wrapped as a sending error.
                listener.onSentAdReport(optional.isEmpty() ? Optional.empty() : Optional.of(SSCoreAdReportException.sendingError((Exception)optional.maybe())));
                break;
            }
            case 15:
            {
                SSCoreAppInfoProvider appInfoProvider = (SSCoreAppInfoProvider)first;
                SSCoreAppInfoProvidable.OnAppInfoProvidedListener onAppInfoProvidedListener = (SSCoreAppInfoProvidable.OnAppInfoProvidedListener)second;
                Result result;
                // Without a context, a listener, if present, receives a failure.
                if(appInfoProvider.a.isEmpty())
                {
                    if(onAppInfoProvidedListener == null)
                        return;
                    result = Result.failure(new SSCoreAppInfoProvidable.AppInfoException("The AppInfo instance isn't created because the context is null."));
                }
                else
                {
                    Context context = (Context)appInfoProvider.a.forced();
                    PackageManager packageManager = context.getPackageManager();
                    try
                    {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        // Package name and version name go through orElse with an empty-string
                        // default.
                        SSCoreAppInfo appInfo = new SSCoreAppInfo((String)Optional.of(context.getPackageName()).orElse(""), packageManager.getApplicationLabel(context.getApplicationInfo()).toString(), (String)Optional.of(packageInfo.versionName).orElse(""), packageInfo.versionCode);
                        // With a null listener the branch ends here, after the info is built, and
                        // no callback is made.
                        if(onAppInfoProvidedListener == null)
                            return;
                        result = Result.success(appInfo);
                    } catch(PackageManager.NameNotFoundException nameNotFoundException) {
                        // A missing package is reported as a failure carrying the exception's
                        // text. The branch then returns without reaching the shared callback
                        // below.
                        if(onAppInfoProvidedListener != null)
                        {
                            onAppInfoProvidedListener.onAppInfoProvided(Result.failure(new SSCoreAppInfoProvidable.AppInfoException(nameNotFoundException.toString())));
                        }
                        return;
                    }
                }
                // Reached only with a non-null listener, since each null case returned earlier.
                onAppInfoProvidedListener.onAppInfoProvided(result);
                break;
            }
            case 16:
            {
                SdkProperties.c((InitializationListener)first, (String)second);
                break;
            }
            case 17:
            {
                SdkProperties.b((IUnityAdsInitializationListener)first, (String)second);
                break;
            }
            case 18:
            {
                TTAppEventLogger.i((TTAppEventLogger)first, (TTAppEventLogger.FlushReason)second);
                break;
            }
            case 19:
            {
                TerrainDataMapFragment.updateStatus((TerrainDataMapFragment)first, (String)second);
                break;
            }
            case 20:
            {
                // Posts the request through the subscription's dispatcher with the argument 3.
                Subscription subscription = (Subscription)first;
                Request request = (Request)second;
                ((RequestDispatcher)subscription.dispatcher).postRequest(request, 3);
                break;
            }
            case 21:
            {
                Toaster.Companion.showToast((Context)first, (String)second);
                break;
            }
            case 22:
            {
                Runnable runnable = (Runnable)first;
                CompletionCounter completion = (CompletionCounter)second;
                try
                {
                    runnable.run();
                }
                finally
                {
                    // complete() runs in finally, so the counter advances even when the runnable
                    // throws; that exception still propagates out of run().
                    completion.complete();
                }
                break;
            }
            case 23:
            {
                UnityAdsImplementation.b((IUnityAdsLoadListener)first, (String)second);
                break;
            }
            case 24:
            {
                ReportFileStore reportFileStore = (ReportFileStore)first;
                List list = (List)second;
                ((ReportWriter)reportFileStore.writer).write((String)reportFileStore.fileName, list);
                break;
            }
            case 25:
            {
                FontMemoryCache fontMemoryCache = (FontMemoryCache)first;
                VideoSize videoSize = (VideoSize)second;
                PlayerComponentListener componentListener = (PlayerComponentListener)fontMemoryCache.listener;
                int sdkInt = PlatformUtil.SDK_INT;
                // Forwards the new video size to the player's listeners as event 25.
                componentListener.player.listeners.sendEvent(25, new VideoSizeEvent(videoSize));
                break;
            }
            case 26:
            {
                FontMemoryCache fontMemoryCache = (FontMemoryCache)first;
                DecoderStats decoderStats = (DecoderStats)second;
                // waits for any pending update of the counters
                synchronized(decoderStats) {}
                PlayerComponentListener componentListener = (PlayerComponentListener)fontMemoryCache.listener;
                int sdkInt = PlatformUtil.SDK_INT;
                AnalyticsDispatcher analytics = componentListener.player.analytics;
                // The event time comes from the period currently being read, and the stats are
                // sent under event code 1020.
                AnalyticsEventTime eventTime = analytics.createEventTime((PeriodId)analytics.periodTracker.readingPeriod);
                analytics.sendEvent(eventTime, 1020, new AnalyticsEvent(eventTime, decoderStats, (byte)26));
                break;
            }
            case 27:
            {
                SourceBinding binding = (SourceBinding)first;
                EventSource source = (EventSource)second;
                // A cancelled binding is left unattached. Otherwise the source is stored before
                // attach, so the binding already refers to it during that call.
                if(!binding.cancelled)
                {
                    binding.source = source;
                    source.attach(binding);
                }
                break;
            }
            case 28:
            {
                com.vungle.ads.internal.session.b.a((File)first, (String)second);
                break;
            }
            default:
            {
                // Kind 29 and any unlisted value land here. A pending id is saved only if one is
                // set, and then the done callback fires.
                SessionState sessionState = (SessionState)first;
                DoneCallback doneCallback = (DoneCallback)second;
                Object obj = sessionState.pendingId;
                if(obj != null)
                    ((IdStore)sessionState.idStore).save((String)obj);
                doneCallback.onDone();
            }
        }
    }
}
