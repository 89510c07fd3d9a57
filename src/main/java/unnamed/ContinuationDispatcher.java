/*
 * Packs many unrelated single-argument callbacks into one Mapper. The byte tag picks a branch in
 * invoke, receiver and argument are the two values that branch captured, and o is the value the
 * caller passes in. Branches cover modifier partitioning, ad request results, screen settings and
 * menu hooks, registry cleanup on completion, layout placement, change collection, scheduler
 * shutdown, lifecycle observing, scroll dispatch, and link styling and outlining. Each branch
 * casts receiver, argument and o to its own types, so a tag must be paired with the matching
 * objects at construction. Every branch returns a value it builds, Boolean.TRUE or
 * UnitValue.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.Menu;
import android.view.MenuItem;

import com.vallaza.ARYamaNavi.ARYamaNaviActivity;
import com.vallaza.ARYamaNavi.ARYamaNaviFragment;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.AdBridgingObject;
import com.socdm.d.adgeneration.IADGLogger;
import com.socdm.d.adgeneration.adloader.AdLoadError;
import com.socdm.d.adgeneration.adresponse.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import jp.obnotia.sscore.type.Result;

public final class ContinuationDispatcher implements Mapper {

    /**
     * Branch selector for invoke. Tags outside 0 to 28 fall to the default placement branch.
     */
    public final byte tag;
    public final Object receiver;
    public final Object argument;

    /**
     * Fixes tag 27, the link style branch, storing the span as receiver and the link state as
     * argument.
     */
    public ContinuationDispatcher(LinkHighlighter highlighter, AnnotatedSpan span, LinkState state) {
        this.tag = 27;
        this.receiver = span;
        this.argument = state;
    }

    public ContinuationDispatcher(Object receiver, Object argument, byte tag) {
        this.tag = tag;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o) {
        byte tag = this.tag;
        // Shared locals: positiveScale is the unreversed scroll direction, noShift is the
        // horizontal outline shift for multi-line ranges, and i is the loop counter used by case
        // 15 and the default branch.
        float positiveScale = 1.0F;
        float noShift = 0.0F;
        PathShape outline = null;
        Throwable failure = null;
        TextStyleSpec pressedStyle = null;
        int i = 0;
        switch (tag) {
            case 0:
                {
                    ValueHolder layerModifiers = (ValueHolder) receiver;
                    ValueHolder otherModifiers = (ValueHolder) argument;
                    ModifierPart element = (ModifierPart) o;
                    // An element counts as a layer element if it is a DrawLayerElement, a
                    // PlacementLayerElement, or a class whose qualified name matches the Compose
                    // graphics layer element (compared by name string). Layer elements are
                    // appended to the first chain and all others to the second, in visiting order.
                    if (!(element instanceof DrawLayerElement) && !(element instanceof PlacementLayerElement)
                            && !Checks.areEqual(ClassNames.of(element.getClass()).qualifiedName(), "androidx.compose.ui.graphics.GraphicsLayerElement")) {
                        otherModifiers.value = ((ModifierChain) otherModifiers.value).append(element);
                    } else {
                        layerModifiers.value = ((ModifierChain) layerModifiers.value).append(element);
                    }
                    // Returns TRUE for every element.
                    return Boolean.TRUE;
                }
            case 1:
                {
                    com.socdm.d.adgeneration.f loader = (com.socdm.d.adgeneration.f) receiver;
                    AdLoadListener listener = (AdLoadListener) argument;
                    Result result = (Result) o;
                    IADGLogger logger = loader.e;
                    // A present payload means the request succeeded. Its Response goes to the
                    // resource loader with a callback bound to the same loader and listener.
                    if (result.data.isPresent()) {
                        Response response = (Response) result.data.forced();
                        logger.getLogger().debug("Ad request succeeded: " + response);
                        AdBridgingObject.loadResources(response, loader.d, new ResourceLoadCallback(loader, listener, (byte) 0));
                    } else {
                        Throwable error = (Throwable) result.error.maybe();
                        // NEED_CONNECTION is chosen only for AdLoadError.b. Any other error maps
                        // to COMMUNICATION_ERROR, including a null one from an empty error slot,
                        // because instanceof is false for null.
                        ADGConsts.ADGErrorCode code = error instanceof AdLoadError.b
                                ? ADGConsts.ADGErrorCode.NEED_CONNECTION : ADGConsts.ADGErrorCode.COMMUNICATION_ERROR;
                        logger.getLogger().error("Ad request failed: " + error);
                        loader.a.getAdParams().a();
                        // The failure reaches the listener through a task posted via loader.i, not
                        // through a direct call.
                        loader.i.post(new AdCallbackTask(listener, code, (byte) 3));
                    }
                    return UnitValue.INSTANCE;
                }
            case 2:
                // The settings, menu-build and menu-click hooks delegate to static helpers of the
                // activity and fragment; the click branch returns TRUE.
                ARYamaNaviActivity.applySettingsResult((ARYamaNaviActivity) receiver, (SharedPreferences) argument, (SettingsResult) o);
                return UnitValue.INSTANCE;
            case 3:
                ARYamaNaviFragment.buildMenu((List) receiver, (ARYamaNaviFragment) argument, (Menu) o);
                return UnitValue.INSTANCE;
            case 4:
                ARYamaNaviFragment.onMenuItemClicked((ARYamaNaviFragment) receiver, (String) argument, (MenuItem) o);
                return Boolean.TRUE;
            case 5:
                {
                    PendingRegistry registry = (PendingRegistry) receiver;
                    PendingEntry entry = (PendingEntry) argument;
                    Throwable cause = (Throwable) o;
                    // The completion cause is ignored, so the entry leaves the registry whether
                    // the work finished, failed or was cancelled.
                    registry.remove(entry);
                    return UnitValue.INSTANCE;
                }
            case 6:
                {
                    AnimatedPlacementNode node = (AnimatedPlacementNode) receiver;
                    OffsetAnimationState animation = node.offsetAnimation;
                    PlaceableItem placeable = (PlaceableItem) argument;
                    PlaceScope scope = (PlaceScope) o;
                    // Without coordinates nothing is measured or placed in this pass.
                    if (scope.coordinates() != null) {
                        CoordinateResolver resolver = node.resolver;
                        LayoutCoords source = resolver.coordinatesOf(scope);
                        LayoutCoords target = scope.coordinates();
                        // The offset runs from the resolver's coordinates for this scope to the
                        // scope's own coordinates, rounded to integers and packed into a long.
                        long offset = OffsetRounding.round(resolver.offsetBetween(source, target));
                        LongBox targetBox = (LongBox) animation.target;
                        if (!IntOffsetValue.areEqual(targetBox.value, offset)) {
                            ((LongBox) animation.start).value = !((OffsetSpec) animation.initial).equals(OffsetDefaults.UNSPECIFIED)
                                    ? ((OffsetSpec) animation.initial).toPacked() : offset;
                            targetBox.value = offset;
                        }
                        // When not paused, progress is forced to 1; only a paused node keeps its
                        // current progress.
                        if (!node.paused) {
                            animation.setProgress(1.0F);
                        }
                        // The placeable itself is placed at (0, 0).
                        scope.place(placeable, 0, 0, 0.0F);
                    }
                    return UnitValue.INSTANCE;
                }
            case 7:
                {
                    ActiveJobHolder holder = (ActiveJobHolder) receiver;
                    ContinuationHolder pending = (ContinuationHolder) argument;
                    DisposeSignal signal = (DisposeSignal) o;
                    UnitValue unit = UnitValue.INSTANCE;
                    // Cancels the running job before resuming the waiter, then nulls both fields
                    // so a repeated call does nothing.
                    CancelHandle job = holder.job;
                    if (job != null) {
                        job.cancel();
                    }
                    holder.job = null;
                    JobHandle continuation = pending.continuation;
                    if (continuation != null) {
                        continuation.complete(unit);
                    }
                    pending.continuation = null;
                    return unit;
                }
            case 8:
                {
                    ChannelOwner owner = (ChannelOwner) receiver;
                    RegisteredHandler handler = (RegisteredHandler) argument;
                    Throwable cause = (Throwable) o;
                    ((HandlerRegistry) owner.registry).unregister(handler);
                    return UnitValue.INSTANCE;
                }
            case 9:
                {
                    ObserverOwner owner = (ObserverOwner) receiver;
                    ScopedObserver observer = (ScopedObserver) argument;
                    EffectContext context = (EffectContext) o;
                    // Cases 9, 20 and 26 share this shape: detach the captured observer, callback
                    // or subscriber from the owner's registry for the given context.
                    owner.registry.detach(context, observer);
                    return UnitValue.INSTANCE;
                }
            case 10:
                {
                    PendingRegistry registry = (PendingRegistry) receiver;
                    WaitingEntry entry = (WaitingEntry) argument;
                    Throwable cause = (Throwable) o;
                    registry.remove(entry);
                    return UnitValue.INSTANCE;
                }
            case 11:
                {
                    HandlerDispatcher dispatcher = (HandlerDispatcher) receiver;
                    ScheduledTask task = (ScheduledTask) argument;
                    Throwable cause = (Throwable) o;
                    // Removes any pending post of the task from the handler's queue, so a
                    // cancelled task does not run later.
                    dispatcher.handler.removeCallbacks(task);
                    return UnitValue.INSTANCE;
                }
            case 12:
                {
                    EntryTracker tracker = (EntryTracker) receiver;
                    TrackedEntry entry = (TrackedEntry) argument;
                    EffectScope scope = (EffectScope) o;
                    // Registers the entry and marks the tracker active, then returns a disposer in
                    // mode 0 bound to the same tracker and entry.
                    tracker.entries.register(entry);
                    tracker.active.setValue(Boolean.TRUE);
                    return new EntryDisposer(tracker, entry, (byte) 0);
                }
            case 13:
                {
                    ValueTracker tracker = (ValueTracker) receiver;
                    Object value = argument;
                    EffectScope scope = (EffectScope) o;
                    // Adds the captured value and returns a disposer in mode 1 for it.
                    tracker.values.add(value);
                    return new EntryDisposer(tracker, value, (byte) 1);
                }
            case 14:
                {
                    StateHolderOwner owner = (StateHolderOwner) receiver;
                    StateKeyPolicy policy = (StateKeyPolicy) argument;
                    Map map = (Map) o;
                    // Builds a new ValueTracker over the map passed in, with the captured owner
                    // and key policy.
                    return new ValueTracker(owner, map, policy);
                }
            case 15:
                {
                    List items = (List) receiver;
                    PlacementRequest request = (PlacementRequest) argument;
                    PlaceScope scope = (PlaceScope) o;
                    // Collects the placements that pass the request's filter; a null result places
                    // nothing.
                    ArrayList placements = PlacementLists.collectPlacements(items, request.filter);
                    if (placements != null) {
                        int size = placements.size();
                        for (; i < size; i++) {
                            ValuePair pair = (ValuePair) placements.get(i);
                            PlaceableItem placeable = (PlaceableItem) pair.first;
                            Producer offsetProducer = (Producer) pair.second;
                            // A null producer places the item at packed offset 0. Otherwise the
                            // producer is asked for the offset at placement time.
                            PlaceScope.placeAt(scope, placeable, offsetProducer != null ? ((IntOffsetValue) offsetProducer.invoke()).packed : 0L);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 16:
                {
                    ChangeCollector collector = (ChangeCollector) receiver;
                    ChangeSource source = (ChangeSource) argument;
                    // Queues the changed value together with its source for later processing.
                    collector.pending.add(new PendingChange(o, source));
                    return UnitValue.INSTANCE;
                }
            case 17:
                {
                    Set watched = (Set) receiver;
                    ChangeCollector collector = (ChangeCollector) argument;
                    // Values outside the watched set are ignored. For a watched value, every scope
                    // the index maps it to is added to affected.
                    if (watched.contains(o)) {
                        ScopeIndex index = collector.index;
                        CompactSet affected = collector.affected;
                        // The index holds either a single scope or a CompactSet of scopes for a
                        // value.
                        Object scopes = index.lookup(o);
                        if (scopes != null) {
                            if (scopes instanceof CompactSet) {
                                CompactSet set = (CompactSet) scopes;
                                // Occupancy lives in metadata, one byte per slot and eight slots
                                // per long, with each element at the matching index.
                                Object[] elements = set.elements;
                                long[] metadata = set.metadata;
                                // Groups 0 to length minus 2 are scanned, so the final long is
                                // never read. A metadata array shorter than 2 means nothing is
                                // scanned.
                                int lastGroup = metadata.length - 2;
                                if (lastGroup >= 0) {
                                    int group = 0;
                                    while (true) {
                                        long word = metadata[group];
                                        // Groups in which no slot is occupied are skipped.
                                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                            // Groups before the last scan 8 slots and the last
                                            // scans 7. Example with lastGroup 1: for group 0,
                                            // ~(0-1) is 0 and the shift gives 0, so 8 slots; for
                                            // group 1, ~0 is -1 and >>>31 gives 1, so 7 slots.
                                            int slots = 8 - (~(group - lastGroup) >>> 31);
                                            for (int slot = 0; slot < slots; slot++) {
                                                // A clear high bit marks an occupied slot.
                                                if ((0xffL & word) < 128L) {
                                                    // The element index is group times 8 plus slot; for
                                                    // example, group 1 slot 3 reads elements[11].
                                                    affected.add((TrackedScope) elements[(group << 3) + slot]);
                                                }
                                                word >>= 8;
                                            }
                                            // Only the last group scans fewer than 8 slots, so
                                            // this ends the loop there.
                                            if (slots != 8) {
                                                break;
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break;
                                        }
                                        group++;
                                    }
                                }
                            } else {
                                affected.add((TrackedScope) scopes);
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 18:
                {
                    JobHandle job = (DeferredResult) receiver;
                    ResultSink sink = (ResultSink) argument;
                    LoadOutcome outcome = (LoadOutcome) o;
                    // The deferred job is cancelled before the outcome is delivered to the sink.
                    job.cancel(null);
                    ((ResultSinkImpl) sink).deliver(outcome);
                    return UnitValue.INSTANCE;
                }
            case 19:
                {
                    PositionOffset offset = (PositionOffset) receiver;
                    PlaceableItem placeable = (PlaceableItem) argument;
                    PlaceScope scope = (PlaceScope) o;
                    // rtlAware chooses placeRelative over place. Both take x and y rounded to
                    // whole pixels by the scope.
                    boolean rtlAware = offset.rtlAware;
                    float x = offset.x;
                    if (rtlAware) {
                        PlaceScope.placeRelative(scope, placeable, scope.roundToPx(x), scope.roundToPx(offset.y));
                    } else {
                        scope.place(placeable, scope.roundToPx(x), scope.roundToPx(offset.y), 0.0F);
                    }
                    return UnitValue.INSTANCE;
                }
            case 20:
                {
                    CallbackOwner owner = (CallbackOwner) receiver;
                    ScopedCallback callback = (ScopedCallback) argument;
                    EffectContext context = (EffectContext) o;
                    owner.registry.detach(context, callback);
                    return UnitValue.INSTANCE;
                }
            case 21:
                {
                    StateRecorder recorder = (StateRecorder) receiver;
                    CompactSet reads = (CompactSet) argument;
                    // Every read is recorded, and it is also collected into reads when a set was
                    // supplied.
                    recorder.recordRead(o);
                    if (reads != null) {
                        reads.add(o);
                    }
                    return UnitValue.INSTANCE;
                }
            case 22:
                {
                    CompositionScheduler scheduler = (CompositionScheduler) receiver;
                    Throwable cause = (Throwable) argument;
                    Throwable thrown = (Throwable) o;
                    // Under the state lock, closeCause and the ShutDown state are set together.
                    synchronized (scheduler.stateLock) {
                        // With a cause, a thrown value that is not a CancellationException is
                        // attached to the cause as suppressed, and the cause is kept. With no
                        // cause, closeCause is null whatever was thrown. Example: cause
                        // IOException and thrown IllegalStateException gives closeCause
                        // IOException carrying the IllegalStateException.
                        if (cause != null) {
                            if (thrown != null) {
                                if (!(thrown instanceof CancellationException)) {
                                    failure = thrown;
                                }
                                if (failure != null) {
                                    Throwables.addSuppressed(cause, failure);
                                }
                            }
                            failure = cause;
                        }
                        scheduler.closeCause = failure;
                        scheduler.state.update(SchedulerState.ShutDown);
                    }
                    return UnitValue.INSTANCE;
                }
            case 23:
                {
                    LifecycleHost owner = (LifecycleHost) receiver;
                    ResumeTracker tracker = (ResumeTracker) argument;
                    EffectScope scope = (EffectScope) o;
                    LifecycleEventRelay relay = new LifecycleEventRelay(tracker, (byte) 0);
                    if (owner != null) {
                        LifecycleRef lifecycle = owner.getLifecycle();
                        if (lifecycle != null) {
                            // The relay is added as an observer only when the owner exists and has
                            // a lifecycle.
                            lifecycle.addObserver(relay);
                        }
                    }
                    // With no owner, the tracker's target state is set to the one ON_RESUME leads
                    // to, and the tracker is refreshed right away.
                    if (owner == null) {
                        LifecycleEventKind event = LifecycleEventKind.ON_RESUME;
                        tracker.targetState = event.getTargetState();
                        tracker.refresh();
                    }
                    // Returns an ObserverDisposer in mode 2 holding the owner, relay and tracker.
                    return new ObserverDisposer(owner, relay, tracker, (byte) 2);
                }
            case 24:
                {
                    PresenterHolder holder = (PresenterHolder) receiver;
                    ContentFactory factory = (ContentFactory) argument;
                    ContentHost host = (ContentHost) o;
                    BoundContent content = new BoundContent(factory, host);
                    // Each call replaces the holder's current content with the factory bound to
                    // the new host.
                    holder.current.setValue(content);
                    return UnitValue.INSTANCE;
                }
            case 25:
                {
                    ScrollDispatcher dispatcher = (ScrollDispatcher) receiver;
                    ScrollableInfo scrollable = (ScrollableInfo) argument;
                    ScrollDelta delta = (ScrollDelta) o;
                    // Direction is -1 when the delta is reversed, otherwise 1.
                    float direction = delta.reversed ? -1.0F : positiveScale;
                    long offset = delta.offset;
                    // Takes component 1 of the packed offset for a horizontal axis and component 2
                    // otherwise, scales it by direction, and dispatches it with mode 1.
                    dispatcher.dispatch(1, Offsets.scale(scrollable.axis == ScrollAxis.Horizontal
                            ? Offsets.component(1, offset) : Offsets.component(2, offset), direction));
                    return UnitValue.INSTANCE;
                }
            case 26:
                {
                    SubscriberOwner owner = (SubscriberOwner) receiver;
                    ScopedSubscriber subscriber = (ScopedSubscriber) argument;
                    EffectContext context = (EffectContext) o;
                    owner.registry.detach(context, subscriber);
                    return UnitValue.INSTANCE;
                }
            case 27:
                {
                    AnnotatedSpan span = (AnnotatedSpan) receiver;
                    InteractionFlags interaction = ((LinkState) argument).interaction;
                    StyleBuilderScope scope = (StyleBuilderScope) o;
                    // Styles layer in the order base, focused (flag 1), hovered (flag 2), pressed
                    // (flag 4), each merged over the result so far; an unset flag contributes
                    // null. Example: flags 6 with a base style gives
                    // base.merge(null).merge(hoveredStyle).merge(pressedStyle).
                    LinkAnnotationData link = (LinkAnnotationData) span.item;
                    LinkStyles styles = link.styles();
                    TextStyleSpec baseStyle;
                    if (styles != null) {
                        baseStyle = styles.style;
                    } else {
                        baseStyle = null;
                    }
                    TextStyleSpec focused;
                    LinkStyles focusedStyles;
                    if ((interaction.flags() & 1) != 0 && (focusedStyles = link.styles()) != null) {
                        focused = focusedStyles.focusedStyle;
                    } else {
                        focused = null;
                    }
                    // A base style, when present, is merged even with a null focused style, so the
                    // chain always starts from it.
                    if (baseStyle != null) {
                        focused = baseStyle.merge(focused);
                    }
                    TextStyleSpec hovered;
                    LinkStyles hoveredStyles;
                    if ((interaction.flags() & 2) != 0 && (hoveredStyles = link.styles()) != null) {
                        hovered = hoveredStyles.hoveredStyle;
                    } else {
                        hovered = null;
                    }
                    if (focused != null) {
                        hovered = focused.merge(hovered);
                    }
                    if ((interaction.flags() & 4) != 0) {
                        LinkStyles pressedStyles = link.styles();
                        if (pressedStyles != null) {
                            pressedStyle = pressedStyles.pressedStyle;
                        }
                    }
                    // When the link has no styles at all, merged is null as well.
                    TextStyleSpec merged = hovered != null ? hovered.merge(pressedStyle) : pressedStyle;
                    StyleToken token = new StyleToken();
                    // The merged style is bound to this span under a fresh token and applied to
                    // the scope's base, replacing scope.result.
                    scope.result = scope.base.apply(new StyledRangeEntry(token, span, merged));
                    return UnitValue.INSTANCE;
                }
            case 28:
                {
                    LinkHighlighter highlighter = (LinkHighlighter) receiver;
                    AnnotatedSpan span = (AnnotatedSpan) argument;
                    OutlineScope outlineScope = (OutlineScope) o;
                    TextSource text = highlighter.text;
                    ObservableState layoutState = highlighter.layoutState;
                    LayoutSnapshot layout = (LayoutSnapshot) layoutState.getValue();
                    PathHolder path;
                    LayoutSnapshot current;
                    AnnotatedSpan range;
                    // An outline is built only when the latest layout came from the highlighter's
                    // current text and the span has a visible part in it. Otherwise nothing is
                    // set.
                    if (text.equals(layout != null ? layout.input.text : null) && (current = (LayoutSnapshot) layoutState.getValue()) != null
                            && (range = LinkHighlighter.visibleRange(span, current)) != null) {
                        int end = range.end;
                        int start = range.start;
                        path = current.pathForRange(start, end);
                        BoxBounds startBounds = current.boundsFor(start);
                        // end is exclusive, so the last character is end - 1.
                        int last = end - 1;
                        BoxBounds endBounds = current.boundsFor(last);
                        // On one line, left is the smaller left edge of the first and last
                        // characters. Across lines it stays 0, leaving x unshifted. Example: left
                        // edges 40 and 12 on one line with top 30 translate the path by (-12,
                        // -30).
                        float left = current.lineOf(start) == current.lineOf(last) ? Math.min(endBounds.left, startBounds.left) : noShift;
                        float top = startBounds.top;
                        // Packs the negated left and top into one offset value.
                        long shift = ((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL)
                                ^ 0x8000000080000000L;
                        Matrix matrix = path.matrix;
                        // The holder's matrix is created once and reset on later calls rather than
                        // reallocated.
                        if (matrix == null) {
                            path.matrix = new Matrix();
                        } else {
                            matrix.reset();
                        }
                        Matrix translation = path.matrix;
                        // Unpacking the two halves yields (-left, -top), which moves the range's
                        // top-left corner to the origin.
                        translation.setTranslate(Float.intBitsToFloat((int) (shift >> 32)),
                                Float.intBitsToFloat((int) (shift & 0xffffffffL)));
                        Path shape = path.path;
                        Matrix transform = path.matrix;
                        shape.transform(transform);
                    } else {
                        path = null;
                    }
                    if (path != null) {
                        outline = new PathShape(path);
                    }
                    if (outline != null) {
                        // The path becomes the outline, and content is clipped to it.
                        outlineScope.setOutline(outline);
                        outlineScope.setClip(true);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                {
                    // Default branch: fixed pairs carry a packed offset, and lazy pairs carry a
                    // producer, or null for offset 0. Either list may be null, and fixed items are
                    // placed first.
                    ArrayList fixedPlacements = (ArrayList) receiver;
                    ArrayList lazyPlacements = (ArrayList) argument;
                    PlaceScope scope = (PlaceScope) o;
                    if (fixedPlacements != null) {
                        int size = fixedPlacements.size();
                        for (int j = 0; j < size; j++) {
                            ValuePair pair = (ValuePair) fixedPlacements.get(j);
                            PlaceScope.placeAt(scope, (PlaceableItem) pair.first, ((IntOffsetValue) pair.second).packed);
                        }
                    }
                    if (lazyPlacements != null) {
                        int size = lazyPlacements.size();
                        for (; i < size; i++) {
                            ValuePair pair = (ValuePair) lazyPlacements.get(i);
                            PlaceableItem placeable = (PlaceableItem) pair.first;
                            Producer offsetProducer = (Producer) pair.second;
                            PlaceScope.placeAt(scope, placeable, offsetProducer != null ? ((IntOffsetValue) offsetProducer.invoke()).packed : 0L);
                        }
                    }
                    return UnitValue.INSTANCE;
                }
        }
    }
}
