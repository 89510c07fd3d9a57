/*
 * Packs many small deferred actions into one Runnable: the kind byte picks which action run
 * performs, and target holds the object it acts on, cast to the type that kind expects. Kind and
 * target must therefore be paired at construction, or run fails with a ClassCastException. The
 * actions range from ad and navigation callbacks to activity recreation, content-capture diffing,
 * spring animation frames, countdown completion and player message delivery. Kind 23 routes to a
 * private routine that builds a typeface and its metadata from a fetched font.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;

import androidx.media3.exoplayer.ExoPlaybackException;

import com.vallaza.ARYamaNavi.ARYamaNaviActivity;
import com.vallaza.ARYamaNavi.ARYamaNaviFragment;
import com.vallaza.ARYamaNavi.LocationListFragment;
import com.vallaza.ARYamaNavi.MapFragment;
import com.vallaza.ARYamaNavi.MapoFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.RangeSlider;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.nativead.ADGNativeAdController;
import com.socdm.d.adgeneration.nativead.ADGNativeAdLoader;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;

import jp.obnotia.sscore.type.Result;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the switch branch in run; values 0 to 28 have their own branch, and any other value
     * falls to the button branch.
     */
    public final byte kind;
    /**
     * The single argument of the chosen action; its runtime type must match what that kind casts
     * it to.
     */
    public final Object target;

    /**
     * Always builds kind 22, so run delivers the given player message; the player argument is not
     * stored.
     */
    public TaskRunnable2(PlayerInternal playerInternal, MessageTask message) {
        kind = 22;
        this.target = message;
    }

    /**
     * Fetches a font, builds a typeface and its metadata from a mapped buffer, and reports the
     * outcome to the request's observer. The observer is checked under the lock at entry and again
     * before each callback, so a request whose observer was cleared meanwhile gets no callback;
     * finish() runs after both the success and the error path.
     */
    private final void initEmojiCompat() {
        EmojiFontRequest emojiFontRequest = (EmojiFontRequest) this.target;
        synchronized (emojiFontRequest.lock) {
            if (emojiFontRequest.observer == null) {
                return;
            }
        }
        try {
            FontInfo fontInfos = emojiFontRequest.fetchFonts();
            int resultCode = fontInfos.statusCode;
            // For status 2 the lock is only entered and left, waiting for any thread currently
            // holding it; any status other than 0, including 2, then fails below.
            if (resultCode == 2) {
                Object lock = emojiFontRequest.lock;
                synchronized (lock) {
                }
            }
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            Subscription subscription;
            // Each beginSection is closed in its own finally, so trace sections stay balanced even
            // when typeface creation, buffer loading or parsing throws.
            try {
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = emojiFontRequest.context;
                FontInfo[] fontInfos2 = new FontInfo[1];
                fontInfos2[0] = fontInfos;
                Trace.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCreatorHolder.typefaceCreator.createFromFontFamilies(context, fontInfos2, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer byteBuffer = FontBufferLoader.loadBuffer(emojiFontRequest.context, fontInfos.path);
                // Both the typeface and the buffer are required; either being null becomes an
                // error that the outer catch reports to the observer.
                if (byteBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                try {
                    subscription = new Subscription(typeface, MetadataParser.parse(byteBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            synchronized (emojiFontRequest.lock) {
                if (emojiFontRequest.observer != null) {
                    emojiFontRequest.observer.onSuccess(subscription);
                }
            }
            emojiFontRequest.finish();
        } catch (Throwable throwable) {
            synchronized (emojiFontRequest.lock) {
                if (emojiFontRequest.observer != null) {
                    emojiFontRequest.observer.onError(throwable);
                }
            }
            emojiFontRequest.finish();
        }
    }

    /**
     * Casts the target for the given kind and performs that action; kinds 9 and 22 return instead
     * of breaking, which has the same effect because nothing follows the switch.
     */
    @Override
    public final void run() {
        byte b = this.kind;
        // Shared counter for the byte scan in kind 9 and the list walks in kinds 20 and 24.
        int i = 0;

        switch (b) {
            // Reports a failed result carrying the communication error code to the holder's
            // callback.
            case 0: {
                ResultHolder resultHolder = (ResultHolder) this.target;
                Result result = Result.failure(ADGConsts.ADGErrorCode.COMMUNICATION_ERROR);
                resultHolder.callback.onResult(result);
                break;
            }
            case 1: {
                ADGNativeAdController controller = (ADGNativeAdController) this.target;
                controller.b();
                break;
            }
            case 2: {
                ADGNativeAdLoader loader = (ADGNativeAdLoader) this.target;
                ADGNativeAdLoader.a(loader);
                break;
            }
            case 3: {
                ARYamaNaviActivity activity = (ARYamaNaviActivity) this.target;
                activity.popupSnackbarForCompleteUpdate();
                break;
            }
            case 4: {
                FadeBinding fadeOut = (FadeBinding) this.target;
                ARYamaNaviFragment.Companion.fadeInBinding(fadeOut);
                break;
            }
            case 5: {
                TaskHolder taskHolder = (TaskHolder) this.target;
                taskHolder.execute();
                break;
            }
            // Recreates the activity unless it is finishing. From API 28 it calls recreate()
            // directly; below that it tries a reflected path and falls back to recreate().
            case 6: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler handler = RecreateHelper.mainHandler;
                    Method recreateMethod = RecreateHelper.recreateMethod;
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 28) {
                        activity.recreate();
                    } else {
                        // The reflected path needs the primary or the secondary field, and on API
                        // 26 and 27 also the reflected relaunch method; otherwise it goes straight
                        // to recreate().
                        if (((sdkInt != 26 && sdkInt != 27) || recreateMethod != null)
                                && (RecreateHelper.primaryField != null || RecreateHelper.secondaryField != null)) {
                            // Reads the activity's token and client objects by reflection; if
                            // either is null the code falls through to recreate(), and any
                            // Throwable is swallowed with the same result.
                            try {
                                Object binder = RecreateHelper.tokenField.get(activity);
                                if (binder != null) {
                                    Object data = RecreateHelper.clientField.get(activity);
                                    if (data != null) {
                                        Application app = activity.getApplication();
                                        // The callbacks are registered and a kind-2 result with
                                        // the token is posted to the main handler before
                                        // relaunching; the kind-3 post in finally runs whether the
                                        // relaunch succeeds or throws.
                                        ActivityCallbacks callbacks = new ActivityCallbacks(activity);
                                        app.registerActivityLifecycleCallbacks(callbacks);
                                        handler.post(new PostedResult(callbacks, binder, (byte) 2));
                                        // API 26 and 27 relaunch through the reflected method instead of recreate()
                                        boolean relaunchByReflection = sdkInt == 26 || sdkInt == 27;
                                        try {
                                            if (relaunchByReflection) {
                                                Integer zero = 0;
                                                Boolean booleanObj = Boolean.FALSE;
                                                // Builds the nine arguments: the token first, 0 in
                                                // the fourth position, false in the fifth, eighth
                                                // and ninth, and null elsewhere.
                                                Object[] at = new Object[]{binder, null, null,
                                                        zero, booleanObj, null, null, booleanObj, booleanObj};
                                                recreateMethod.invoke(data, at);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new PostedResult(app, callbacks, (byte) 3));
                                        }
                                        // Returning here skips the plain recreate() below; if the
                                        // reflected call throws, the finally still posts kind 3
                                        // and the catch then lets recreate() run as well.
                                        return;
                                    }
                                }
                            } catch (Throwable throwable) {
                            }
                        }
                        activity.recreate();
                    }
                }
                break;
            }
            case 7: {
                Invoker invoker = (Invoker) this.target;
                invoker.invoke();
                break;
            }
            case 8: {
                OwnerView ownerView = (OwnerView) this.target;
                // Runs a forced measure and layout, then checks for semantics changes, and only
                // then clears the dirty flag; an exception in either step leaves the flag set.
                Trace.beginSection("measureAndLayout");
                try {
                    ownerView.layoutOwner.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    ownerView.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                ownerView.semanticsDirty = false;
                break;
            }
            case 9: {
                final ContentCaptureHost contentCaptureHost = (ContentCaptureHost) this.target;

                boolean shouldCapture = contentCaptureHost.shouldCapture();
                final SemanticsOwnerHolder semanticsHolder = contentCaptureHost.owner;

                // Nothing happens unless capture is wanted, and the scheduled flag then keeps its
                // value.
                if (shouldCapture) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        semanticsHolder.markChanged(true);

                        // Scan the control bytes of the id set; a byte below 0x80 marks a filled slot
                        final int boundary = contentCaptureHost.changeSet.hashes.length - 2;
                        // A negative boundary means the hash array has fewer than two words, so no
                        // slot is scanned.
                        if (boundary >= 0) {
                            int index = 0;
                            while (true) {
                                long hash = contentCaptureHost.changeSet.hashes[index];

                                // Words that fail this mask test are skipped without looking at
                                // their bytes.
                                if ((~hash << 7 & hash & -9187201950435737472L) != -9187201950435737472L) {
                                    // Scans 8 bytes for every word before the boundary and 7 for
                                    // the boundary word. For index 3 and boundary 5, ~(-2) is 1
                                    // and 1>>>31 is 0, giving 8; for index 5, ~0 is -1 and -1>>>31
                                    // is 1, giving 7.
                                    i = 8 - (~(index - boundary) >>> 31);
                                    for (int hashIndex = 0; hashIndex < i; hashIndex++) {
                                        if ((hash & 255) < (long) 128) {
                                            // The slot number is the word index times 8 plus the
                                            // byte position; for example, word 2, byte 3 gives id
                                            // slot 19.
                                            int nodeId = contentCaptureHost.changeSet.ids[(index << 3) + hashIndex];
                                            // An id in the change set that is not among the
                                            // captured ids gets a disappear event and a notifier
                                            // signal.
                                            if (!contentCaptureHost.getCapturedIds().contains(nodeId)) {
                                                contentCaptureHost.pendingEvents.add(new ContentEvent(nodeId,
                                                        contentCaptureHost.sourceId,
                                                        EventType.VIEW_DISAPPEAR,
                                                        null));

                                                contentCaptureHost.notifier.send(UnitValue.VALUE);
                                            }
                                        }
                                        hash >>= 8;
                                    }
                                    // A short count only happens on the boundary word, so this
                                    // ends the scan after it.
                                    if (i != 8) {
                                        break;
                                    }
                                }
                                if (index == boundary) {
                                    break;
                                }
                                index++;
                            }
                        }

                        // After the disappear pass, appear events are sent from the root semantics
                        // node. Remaining captured ids are then reported as disappeared, capture
                        // state is reset and the scheduled flag is cleared.
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            contentCaptureHost.sendAppearEvents(semanticsHolder.getSemanticsOwner().getRootSemanticsNode(), contentCaptureHost.rootId);
                        } finally {
                            Trace.endSection();
                        }
                        contentCaptureHost.sendDisappearEvents(contentCaptureHost.getCapturedIds());
                        contentCaptureHost.resetCapture();
                        contentCaptureHost.captureScheduled = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 10: {
                // Advances every active spring animation by one frame, then compacts the list and
                // reposts the frame callback while animations remain.
                AnimationScheduler scheduler = (AnimationScheduler) ((AnimationScheduler) this.target).schedulerRef.scheduler;
                // Every animation in this pass is stepped to the same frameTime; now, read
                // separately, only decides whether a delayed start has passed.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList<ValueAnimation> animations = scheduler.active;
                long now = SystemClock.uptimeMillis();
                for (int index = 0; index < animations.size(); index++) {
                    ValueAnimation animation = (ValueAnimation) animations.get(index);
                    if (animation == null) {
                        continue;
                    }
                    SparseFlagArray delayedTimes = scheduler.delayedTimes;
                    Long startTime = (Long) delayedTimes.get(animation);
                    // A delayed animation is skipped until its start time is strictly earlier than
                    // now; after that its delay entry is dropped.
                    if (startTime != null) {
                        if (startTime >= now) {
                            continue;
                        }
                        delayedTimes.remove(animation);
                    }
                    long lastFrameTime = animation.lastFrameTime;
                    // A zero lastFrameTime marks the first frame: only the time is recorded and
                    // the current value reported, with no simulation step.
                    if (lastFrameTime == 0L) {
                        animation.lastFrameTime = frameTime;
                        animation.notifyUpdate(animation.currentValue);
                    } else {
                        animation.lastFrameTime = frameTime;
                        float durationScale = AnimationScheduler.getInstance().durationScale;
                        // Elapsed time is divided by the duration scale; for example, 16 ms at
                        // scale 0.5 becomes 32 ms. A zero scale uses 2147483647 ms, so the step
                        // spans an effectively unbounded time.
                        long deltaTimeMs = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                        boolean jumpPending = animation.jumpPending;
                        float pendingTarget = animation.pendingTarget;
                        boolean finished;
                        // A pending jump snaps to the final position with zero velocity, adopting
                        // any pending target first, and counts as finished.
                        if (jumpPending) {
                            if (pendingTarget != Float.MAX_VALUE) {
                                animation.spring.finalPosition = pendingTarget;
                                animation.pendingTarget = Float.MAX_VALUE;
                            }
                            animation.currentValue = (float) animation.spring.finalPosition;
                            animation.velocity = 0.0F;
                            animation.jumpPending = false;
                            finished = true;
                        } else {
                            SpringForce spring = animation.spring;
                            float startValue = animation.currentValue;
                            float startVelocity = animation.velocity;
                            float position;
                            if (pendingTarget != Float.MAX_VALUE) {
                                // Run half the step toward the old target, then switch to the pending one
                                long deltaTimeBy2Ms = deltaTimeMs / 2L;
                                SpringState first = spring.simulate(startValue, startVelocity, deltaTimeBy2Ms);
                                SpringForce spring2 = animation.spring;
                                spring2.finalPosition = animation.pendingTarget;
                                animation.pendingTarget = Float.MAX_VALUE;
                                SpringState second = spring2.simulate(first.position, first.velocity, deltaTimeBy2Ms);
                                position = second.position;
                                animation.currentValue = position;
                                animation.velocity = second.velocity;
                            } else {
                                SpringState state = spring.simulate(startValue, startVelocity, deltaTimeMs);
                                position = state.position;
                                animation.currentValue = position;
                                animation.velocity = state.velocity;
                            }
                            // Clamps the simulated position into minValue..maxValue before the
                            // settle test.
                            float clamped = animation.currentValue = Math.min(animation.currentValue = Math.max(position, animation.minValue), animation.maxValue);
                            float velocity = animation.velocity;
                            SpringForce settled = animation.spring;
                            // Finished only when speed is below the velocity threshold and the
                            // distance to the final position is below the displacement threshold;
                            // in that case it snaps exactly to the final position.
                            if (!(Math.abs(velocity) < settled.velocityThreshold) || !(Math.abs(clamped - (float) settled.finalPosition) < settled.displacementThreshold)) {
                                finished = false;
                            } else {
                                animation.currentValue = (float) animation.spring.finalPosition;
                                animation.velocity = 0.0F;
                                finished = true;
                            }
                        }
                        // Clamps again, since the snap to the final position above can leave the
                        // range.
                        animation.currentValue = Math.min(animation.currentValue, animation.maxValue);
                        animation.currentValue = Math.max(animation.currentValue, animation.minValue);
                        animation.notifyUpdate(animation.currentValue);
                        // The finished animation's active slot is set to null rather than removed,
                        // so the indices of the running loop stay valid; compaction happens after
                        // the loop.
                        if (finished) {
                            ArrayList<TransitionEntry> endListeners = animation.endListeners;
                            animation.running = false;
                            AnimationScheduler animationScheduler = AnimationScheduler.getInstance();
                            animationScheduler.delayedTimes.remove(animation);
                            ArrayList<ValueAnimation> activeList = animationScheduler.active;
                            int activeIndex = activeList.indexOf(animation);
                            if (activeIndex >= 0) {
                                activeList.set(activeIndex, null);
                                animationScheduler.needsCompaction = true;
                            }
                            animation.lastFrameTime = 0L;
                            animation.started = false;
                            // For each end listener, a value below 1 sets the transition's play
                            // time twice, ending at its total duration, which the seeker also
                            // records. The reset action then runs, animators are cleared and the
                            // detached clone parent is notified. A value of 1 or more sends the
                            // end event to the transition's set listeners instead.
                            for (int listenerIndex = 0; listenerIndex < endListeners.size(); listenerIndex++) {
                                if (endListeners.get(listenerIndex) != null) {
                                    TransitionEntry listener = endListeners.get(listenerIndex);
                                    float value = animation.currentValue;
                                    TransitionSeeker seeker = listener.seeker;
                                    TransitionEvent endEvent = TransitionEvent.END;
                                    TransitionGroup transition = seeker.transition;
                                    if (value < 1.0F) {
                                        long duration = transition.totalDuration;
                                        TransitionItem child = transition.getChildAt(0);
                                        TransitionItem cloneParent = child.cloneParent;
                                        // The clone parent is detached before the play time
                                        // changes and notified only afterwards.
                                        child.cloneParent = null;
                                        transition.setCurrentPlayTime(-1L, seeker.currentPlayTime);
                                        transition.setCurrentPlayTime(duration, -1L);
                                        seeker.currentPlayTime = duration;
                                        if (seeker.resetAction != null) {
                                            seeker.resetAction.run();
                                        }
                                        transition.animators.clear();
                                        if (cloneParent != null) {
                                            cloneParent.notifyListeners(cloneParent, endEvent, true);
                                        }
                                    } else {
                                        transition.notifySetListeners(transition, endEvent, false);
                                    }
                                }
                            }
                            // Removal runs from the end so earlier indices do not shift while null
                            // listeners are dropped.
                            int removeIndex = endListeners.size() - 1;
                            while (removeIndex >= 0) {
                                if (endListeners.get(removeIndex) == null) {
                                    endListeners.remove(removeIndex);
                                }
                                removeIndex--;
                            }
                        }
                    }
                }
                // Nulls left by finished animations are removed back to front; on API 33 and above
                // an emptied list also releases the compactor.
                if (scheduler.needsCompaction) {
                    int removeIndex = animations.size() - 1;
                    while (removeIndex >= 0) {
                        if (animations.get(removeIndex) == null) {
                            animations.remove(removeIndex);
                        }
                        removeIndex--;
                    }
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        scheduler.compactor.release();
                    }
                    scheduler.needsCompaction = false;
                }
                // Reposts the scheduler's frame callback only while animations remain, so the
                // frame loop stops once all have finished.
                if (animations.size() > 0) {
                    ChoreographerHolder frameSource = scheduler.frameSource;
                    TaskRunnable2 frameCallback = scheduler.frameCallback;
                    ((Choreographer) frameSource.choreographer).postFrameCallback(new FrameCallback(frameCallback));
                }
                break;
            }
            case 11: {
                CountdownHolder countdown = (CountdownHolder) this.target;
                Object lock = countdown.lock;
                // Counts down by one under the lock unless cancelled. Reaching exactly 0
                // completes, going below 0 stores an IllegalStateException as the error, and
                // positive values do nothing more.
                synchronized (lock) {
                    if (!countdown.cancelled) {
                        long remaining = countdown.remaining -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Entering the same lock again is allowed because Java monitors
                                // are reentrant.
                                synchronized (countdown.lock) {
                                    countdown.error = illegalStateException;
                                }
                            } else {
                                countdown.complete();
                            }
                        }
                    }
                }
                break;
            }
            case 12: {
                RangeSlider slider = (RangeSlider) this.target;
                // Sets the active thumb index to -1 and redraws the slider.
                slider.setActiveThumbIndex(-1);
                slider.invalidate();
                break;
            }
            case 13: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
                layoutManager.requestLayout();
                break;
            }
            case 14: {
                // Runs the held runnable at most once by clearing it afterwards; if run throws,
                // the field is not cleared.
                PendingRunnable pending = (PendingRunnable) this.target;
                Runnable runnable = pending.runnable;
                if (runnable != null) {
                    runnable.run();
                    pending.runnable = null;
                }
                break;
            }
            case 15: {
                PeriodicPoster poster = (PeriodicPoster) this.target;
                PeriodicPoster.postPending(poster);
                break;
            }
            case 16: {
                VideoRenderer renderer = (VideoRenderer) this.target;
                // Decrements the pending count. Release happens only when the count lands exactly
                // on 0, and a negative count is logged as a warning with its value.
                int pendingCount = renderer.pendingCount - 1;

                renderer.pendingCount = pendingCount;
                if (pendingCount <= 0) {
                    if (pendingCount >= 0) {
                        renderer.frameTracker.release();
                    } else {
                        String string = String.valueOf(pendingCount);
                        Log2.warn(string);
                    }
                }
                break;
            }
            case 17: {
                EventDispatcher dispatcher = (EventDispatcher) this.target;
                // Dispatches event 1028 for the current id with a new kind-23 dispatch task, then
                // flushes the updater.
                dispatcher.dispatchEvent(dispatcher.currentId(), 1028, new DispatchTask((byte) 23));
                dispatcher.updater.flush();
                break;
            }
            case 18: {
                IdleTimer idleTimer = (IdleTimer) this.target;
                // Once at least 300000 ms of idle time has built up, the controller is marked for
                // refresh and the idle time restarts at 0; below that nothing changes.
                if (idleTimer.idleMillis >= 300000L) {
                    ControllerHolder controllerHolder = idleTimer.controllerHolder;
                    Controller controller = (Controller) controllerHolder.controller;
                    controller.needsRefresh = true;
                    idleTimer.idleMillis = 0L;
                }
                break;
            }
            case 19: {
                // Reads the action from the reference at run time, so a null value set before the
                // run skips it.
                Action action = (Action) ((ObjectRef) this.target).value;
                if (action != null) {
                    action.invoke();
                }
                break;
            }
            case 20: {
                androidx.fragment.app.g host = (androidx.fragment.app.g) this.target;
                // After the call with 2, each holder's operation is applied to the host in list
                // order; size is read once, so items added during the loop are not visited.
                androidx.fragment.app.t.L(2);
                ArrayList holders = host.c;
                int size = holders.size();
                while (i < size) {
                    Object item = holders.get(i);
                    i++;
                    ((OperationHolder) item).operation.apply(host);
                }
                break;
            }
            case 21:
                // Passes the target list to the notifier with code 4.
                Notifier.dispatch(4, (ArrayList) this.target);
                break;
            // Delivers a player message on the current thread.
            case 22: {
                MessageTask message = (MessageTask) this.target;
                try {
                    // The empty synchronized block waits until no other thread holds the message's
                    // monitor before delivery starts.
                    synchronized (message) {
                    }
                    try {
                        message.deliverer.deliver(message.messageType, message.payload);
                    } finally {
                        // The message is marked delivered even if delivery throws; only
                        // ExoPlaybackException is caught, logged and reported, while other
                        // exceptions propagate.
                        message.markDelivered(true);
                    }
                } catch (ExoPlaybackException cause) {
                    ErrorLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", cause);
                    ErrorReporter.report(cause);
                }
                return;
            }
            case 23:
                initEmojiCompat();
                break;
            case 24: {
                // Calls getClass on each element, which throws NullPointerException for a null
                // element; size is read once before the loop.
                ArrayList refs = ((androidx.fragment.app.t) this.target).n;
                int size = refs.size();
                while (i < size) {
                    Object item = refs.get(i);
                    i++;
                    ((FragmentRef) item).getClass();
                }
                break;
            }
            case 25: {
                Job job = (Job) this.target;
                // A null job is ignored; otherwise the job is cancelled with a null cause.
                if (job != null) {
                    job.cancel(null);
                }
                break;
            }
            case 26: {
                LocationListFragment fragment = (LocationListFragment) this.target;
                LocationListFragment.openEditScreen(fragment);
                break;
            }
            case 27: {
                MapFragment fragment = (MapFragment) this.target;
                MapFragment.popBackStackNow(fragment);
                break;
            }
            case 28: {
                MapoFragment fragment = (MapoFragment) this.target;
                MapoFragment.onPostedRun(fragment);
                break;
            }
            // Every kind not listed above, including negative bytes, treats the target as a
            // MaterialButton.
            default: {
                MaterialButton button = (MaterialButton) this.target;
                button.s();
                break;
            }
        }
    }

    /**
     * General constructor; the caller must pair each kind with a target of the type its branch
     * casts to.
     */
    public TaskRunnable2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
