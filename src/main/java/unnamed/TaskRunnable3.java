/*
 * A single Runnable type that carries a byte tag, a target object and an argument. run() switches
 * on the tag to perform one of many small deferred actions: ad SDK callbacks, UI text and bitmap
 * updates, serial queue chaining, work cancellation, provider hand-off, crash recording and
 * fragment view state. The tag decides how target and argument are cast, so pairing a tag with the
 * wrong objects fails with ClassCastException only when the task runs. Callers usually build it
 * with the three-argument constructor, while two other constructors set the tag themselves: 25 for
 * a throwable and 28 for view bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.vallaza.ARYamaNavi.ARYama;
import com.vallaza.ARYamaNavi.ARYamaNaviFragment;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.socdm.d.adgeneration.IADGLogger;
import com.socdm.d.adgeneration.nativead.ADGNativeAd;
import com.socdm.d.adgeneration.video.ADGPlayerAdManager;
import com.socdm.d.adgeneration.video.ADGPlayerError;
import com.socdm.d.adgeneration.wipe.ADGWipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicMarkableReference;

import jp.obnotia.sscore.type.Result;

public final class TaskRunnable3 implements Runnable
{
	public final byte type;
	public final Object target;
	public final Object argument;

    /**
     * Sets the tag to 25, which is the branch that records the throwable as an "error" event in
     * the current session.
     */
    public TaskRunnable3(final CrashCore target, final Throwable argument) {
        this.type = 25;
        final Map map = Collections.EMPTY_MAP;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any tag not listed here, including negative byte values, reaches the default branch,
        // which treats the target as a fragment controller.
        switch (this.type) {
            case 0: {
                ((ADG)this.target).a((Result)this.argument);
                return;
            }
            case 1: {
                final com.socdm.d.adgeneration.d relay = (com.socdm.d.adgeneration.d)this.target;
                final View webView = (WebView)this.argument;
                final ADG adg = relay.d;
                // Visibility 0 is View.VISIBLE, so the view is made visible, and the change
                // logged, only when it is currently hidden or gone.
                if (webView.getVisibility() != 0) {
                    adg.D.getLogger().debug("WebView.setVisibility(VISIBLE)");
                    webView.setVisibility(0);
                }
                adg.updateView();
                final com.socdm.d.adgeneration.f controller = adg.C;
                controller.i.post(new AdTask(controller, (byte) 2));
                return;
            }
            case 2: {
                final com.socdm.d.adgeneration.f controller = (com.socdm.d.adgeneration.f)this.target;
                final ADGConsts.ADGErrorCode adgErrorCode = (ADGConsts.ADGErrorCode)this.argument;
                final IADGLogger logger = controller.e;
                if (adgErrorCode == ADGConsts.ADGErrorCode.NO_AD) {
                    logger.getLogger().debug("Received NoAd. Setting rotation timer for retry.");
                    controller.b();
                }
                final RetryCounter retryCounter = controller.f;
                int count = retryCounter.count;
                // The counter stops at 5. Counts 0 to 3 become 1 to 4 and report the real code; a
                // count of 4 becomes 5, and from then on every failure reports EXCEED_LIMIT, while
                // the log still shows the original code.
                if (count < 5) {
                    count++;
                    retryCounter.count = count;
                }
                ADGConsts.ADGErrorCode reported;
                if (count == 5) {
                    reported = ADGConsts.ADGErrorCode.EXCEED_LIMIT;
                }
                else {
                    reported = adgErrorCode;
                }
                logger.getLogger().error("Failed to receive an ad: " + adgErrorCode + " -> " + reported);
                // The listener hears of the failure only when controller.k is true and a listener
                // is set.
                if (controller.k) {
                    final com.socdm.d.adgeneration.e listener = controller.j;
                    if (listener != null) {
                        listener.onFailedToReceiveAd(reported);
                    }
                }
                return;
            }
            case 3: {
                final AdResultRelay relay = (AdResultRelay)this.target;
                // Tags 3 and 4 wrap the argument in a failure or a success Result and pass it to
                // the relay's listener.
                final Result result = Result.failure((ADGConsts.ADGErrorCode)this.argument);
                relay.listener.onResult(result);
                return;
            }
            case 4: {
                final AdResultRelay relay = (AdResultRelay)this.target;
                final Result result = Result.success((AdLoadData)this.argument);
                relay.listener.onResult(result);
                return;
            }
            case 5: {
                final com.socdm.d.adgeneration.f controller = (com.socdm.d.adgeneration.f)this.target;
                final Object mediationAd = this.argument;
                controller.e.getLogger().debug("Received a mediation native ad.");
                controller.g.ifPresent(new AdAction(controller, (byte) 0));
                // A received mediation ad resets the retry counter, so the next failure counts
                // from zero again; only ADGNativeAd instances are tracked and get the controller
                // as their impression listener.
                controller.f = new RetryCounter();
                if (mediationAd instanceof ADGNativeAd) {
                    final ADGNativeAd adgNativeAd = (ADGNativeAd)mediationAd;
                    controller.h.add(adgNativeAd);
                    adgNativeAd.getController().setOnImpressionListener(controller);
                }
                if (controller.k) {
                    final com.socdm.d.adgeneration.e listener = controller.j;
                    if (listener != null) {
                        listener.onReceivedMediationNativeAd(mediationAd);
                    }
                }
                return;
            }
            case 6: {
                ((ADGPlayerAdManager)this.target).a((ViewGroup)this.argument);
                return;
            }
            case 7: {
                ((ADGPlayerAdManager)this.target).a((ADGPlayerError)this.argument);
                return;
            }
            case 8: {
                final ADGWipe adgWipe = (ADGWipe)this.target;
                final ADGConsts.ADGErrorCode adgErrorCode = (ADGConsts.ADGErrorCode)this.argument;
                // 8 is View.GONE, so the wipe's view is hidden before the listener is told of the
                // failure.
                adgWipe.d.setVisibility(8);
                final ADGListener listener = adgWipe.e;
                if (listener != null) {
                    listener.onFailedToReceiveAd(adgErrorCode);
                }
                return;
            }
            case 9: {
                // Tags 9 to 12 forward to static UI helpers, each taking target and argument in
                // its own order; tag 12 passes the fragment first and the bitmap second.
                ARYama.setViewText((TextView)this.target, (String)this.argument);
                return;
            }
            case 10: {
                ARYamaNaviFragment.setButtonText((Button)this.target, (String)this.argument);
                return;
            }
            case 11: {
                ARYamaNaviFragment.refreshButton((Button)this.target, (ARYamaNaviFragment)this.argument);
                return;
            }
            case 12: {
                ARYamaNaviFragment.showBitmap((ARYamaNaviFragment)this.target, (Bitmap)this.argument);
                return;
            }
            case 13: {
                final StringCallbackHolder holder = (StringCallbackHolder)this.target;
                // The holder's value is cast to String, so any other value type fails here before
                // the callback runs.
                final String value = (String)((ValueHolder)this.argument).value;
                ((StringCallback)holder.callback).onValue(value);
                return;
            }
            case 14: {
                SparseArrayHandler.handle((SparseArrayTarget)this.target, (LongSparseArray)this.argument);
                return;
            }
            case 15: {
                final SerialTaskQueue queue = (SerialTaskQueue)this.target;
                final Runnable runnable = (Runnable)this.argument;
                try {
                    runnable.run();
                }
                finally {
                    queue.runNext();
                }
                return;
            }
            case 16: {
                final ListenerDispatcher dispatcher = (ListenerDispatcher)this.target;
                synchronized ((DecoderStats)this.argument) {}
                final PlayerListener listener = (PlayerListener)dispatcher.listener;
                final int version = PlatformInfo.VERSION;
                final EventCollector collector = listener.player.analytics;
                collector.sendEvent(collector.eventTime((PeriodId)collector.periodTracker.readingPeriod), 1013, new ListenerEvent((byte) 23));
                return;
            }
            case 17: {
                final WorkDatabase workDatabase = (WorkDatabase)this.target;
                final WorkScheduler scheduler = (WorkScheduler)this.argument;
                final WorkSpecStore workSpecDao = (WorkSpecStore)workDatabase.workSpecDao();
                // Each id returned by the query is cancelled through the scheduler, one at a time.
                for (final String id : (List<String>)DbHelper.query(workSpecDao.database, true, false, new QueryAction((byte) 18))) {
                    WorkCanceller.cancel(scheduler, id);
                }
                return;
            }
            case 18: {
                final WorkScheduler scheduler = (WorkScheduler)this.target;
                // The UUID is turned into its string form because cancellation takes a string id.
                final String id = ((UUID)this.argument).toString();
                WorkCanceller.cancel(scheduler, id);
                return;
            }
            case 19: {
                final BaseActivity activity = (BaseActivity)this.target;
                final ActivityCallback callback = (ActivityCallback)this.argument;
                // Registers an observer, built from the callback and the activity, on the
                // activity's lifecycle; the callback itself is not called here.
                activity.getLifecycle().a(new ActivityObserver(callback, activity, (byte) 0));
                return;
            }
            case 20: {
                final DeferredProvider provider = (DeferredProvider)this.target;
                final ValueProvider delegate = (ValueProvider)this.argument;
                // provide() may succeed only once, while the delegate is still the EMPTY sentinel.
                // The pending handler is taken and cleared, and the delegate stored, under the
                // provider's lock, but handle() runs after the lock is released.
                if (provider.delegate == DeferredProvider.EMPTY) {
                    ProviderHandler pending;
                    synchronized (provider) {
                        pending = provider.handler;
                        provider.handler = null;
                        provider.delegate = delegate;
                    }
                    pending.handle(delegate);
                }
                else {
                    Log2.stateError("provide() can be called only once.");
                }
                return;
            }
            case 21: {
                final LazyProviderSet set = (LazyProviderSet)this.target;
                final ValueProvider provider = (ValueProvider)this.argument;
                synchronized (set) {
                    // Until values exists, providers queue up in pending; after that each provider
                    // is resolved with get() straight away. Both paths run under the set's lock,
                    // so no provider slips between the two states.
                    if (set.values == null) {
                        set.pending.add(provider);
                    }
                    else {
                        set.values.add(provider.get());
                    }
                }
                return;
            }
            case 22: {
                final List listeners = (List)this.target;
                final StateSource source = (StateSource)this.argument;
                // Each listener receives source.state, read again on every iteration.
                for (final StateListener listener : (List<StateListener>)listeners) {
                    listener.onState(source.state);
                }
                return;
            }
            case 23: {
                ((CrashController)this.target).record((String)this.argument, Boolean.FALSE);
                return;
            }
            case 24: {
                final CrashCore core = (CrashCore)this.target;
                final String s = (String)this.argument;
                final UserData userData = core.controller.metadata;
                // The user string goes through TextLimits.limit with 1024 before it is compared
                // with the stored one.
                final String limited = TextLimits.limit(1024, s);
                final AtomicMarkableReference valueRef = (AtomicMarkableReference)userData.valueRef;
                synchronized (valueRef) {
                    final String current = (String)((AtomicMarkableReference)userData.valueRef).getReference();
                    final boolean same;
                    // Null-aware comparison: two nulls count as equal. An unchanged value returns
                    // early, so nothing is marked or submitted.
                    if (limited == null) {
                        same = current == null;
                    }
                    else {
                        same = limited.equals(current);
                    }
                    // A changed value is stored with its mark set, and after the lock is released
                    // a UserDataTask is submitted to the worker.
                    if (same) {
                        return;
                    }
                    ((AtomicMarkableReference)userData.valueRef).set(limited, true);
                }
                ((TaskWorker)((ExecutorHolder)userData.executors).worker).submit(new UserDataTask(userData, (byte) 13));
                return;
            }
            case 25: {
                final CrashCore core = (CrashCore)this.target;
                final Throwable throwable = (Throwable)this.argument;
                final Map map = Collections.EMPTY_MAP;
                final CrashController controller = core.controller;
                final Thread thread = Thread.currentThread();
                final long currentTimeMillis = System.currentTimeMillis();
                final CrashHandler handler = controller.handler;
                // Recording is skipped while a crash handler reports that it is already handling,
                // and also when there is no current session id.
                if (handler == null || !handler.handling.get()) {
                    // The event time is in whole seconds, e.g. 12,345 ms gives 12.
                    final long seconds = currentTimeMillis / 1000L;
                    final String sessionId = controller.currentSessionId();
                    if (sessionId != null) {
                        final EventMetadata metadata = new EventMetadata(sessionId, map, seconds);
                        final SessionRecorder recorder = controller.recorder;
                        Log.isLoggable("FirebaseCrashlytics", 2);
                        recorder.recordEvent(throwable, thread, "error", metadata, false);
                    }
                }
                return;
            }
            case 26: {
                final PriorityThreadFactory factory = (PriorityThreadFactory)this.target;
                final Runnable runnable = (Runnable)this.argument;
                // The thread that runs this task gets the factory's OS priority, and its
                // StrictMode policy if one is set, before the wrapped runnable starts, so that
                // runnable runs under those settings.
                android.os.Process.setThreadPriority(factory.priority);
                final StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                return;
            }
            case 27: {
                final RendererCallback callback = (RendererCallback)this.target;
                final RendererEvent event = (RendererEvent)this.argument;
                // The renderer's dispatcher is looked up at run time, and the event is posted only
                // if that dispatcher has a handler; otherwise it is dropped.
                final ListenerDispatcher dispatcher = ((MediaRenderer)callback.renderer).eventDispatcher;
                final Handler handler = (Handler)dispatcher.handler;
                if (handler != null) {
                    handler.post(new DispatchTask((byte) 2, event, dispatcher));
                }
                return;
            }
            case 28: {
                ViewBoundsHelper.applyRect((View)this.target, (Rect)this.argument);
                return;
            }
            default: {
                // Default branch: for each recorded operation, applies its state to the fragment's
                // view inside the container, skipping entries whose getView() returns null.
                final androidx.fragment.app.g controller = (androidx.fragment.app.g)this.target;
                final ViewGroup container = (ViewGroup)this.argument;
                final ArrayList infos = controller.c;
                final int size = infos.size();
                int i = 0;
                while (i < size) {
                    final Object o = infos.get(i);
                    i++;
                    final androidx.fragment.app.b0 operation = ((FragmentOperationInfo)o).operation;
                    final View view = operation.c.getView();
                    if (view != null) {
                        operation.a.applyState(view, container);
                    }
                }
                return;
            }
        }
    }

    /**
     * Sets the tag to 28; only the view and the rect are kept, not the helper.
     */
    public TaskRunnable3(final ViewBoundsHelper helper, final View target, final Rect argument) {
        this.type = 28;
        this.target = target;
        this.argument = argument;
    }
    
    /**
     * General constructor: target and argument must match the types that the chosen tag's branch
     * casts them to.
     */
    public TaskRunnable3(final Object target, final Object argument, final byte type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
