/*
 * Routes many small callbacks through one Mapper class: the byte mode fixed at construction picks
 * which case invoke runs, and target is the captured object that case casts to its own type. Some
 * cases only forward to static helpers, and others update state held by the target. Examples are
 * slider drawing, recomposer shutdown, watch tracking, route binding and a rounded scroll delta.
 * The mode and target must be paired at construction, because a mismatch surfaces only as a
 * ClassCastException when invoke runs. Modes outside 0 to 24 fall to the default branch.
 */
package unnamed;

import android.content.Context;

import com.vallaza.ARYamaNaviU.R;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt;
import kotlinx.serialization.internal.TripleSerializer;
import kotlinx.serialization.modules.SerializersModuleCollector;

public final class CaseDispatch implements Mapper {
    /**
     * Selects the case in invoke; any value from 25 upward, or a negative one, runs the default
     * branch.
     */
    public final byte mode;

    /**
     * Its runtime type must match what the chosen mode casts it to.
     */
    public final Object target;

    public CaseDispatch(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Cases that act only for their side effects return Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object arg) {
        PaneTitle paneTitle = null;
        byte mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0: {
                return ObjectSerializer.b((ObjectSerializer) target, (ClassSerialDescriptorBuilder) arg);
            }
            case 1: {
                FloatTransform transform = (FloatTransform) target;
                Float f = (Float) arg;
                // Throws NullPointerException on a null argument before the inner mapper runs.
                f.getClass();
                Object out = ((Mapper) transform.mapper).invoke(f);
                // The inner mapper must return a Number, for example Double 2.5, which becomes the
                // float 2.5f and is boxed back to Float on return.
                Number out2 = (Number) out;
                return out2.floatValue();
            }
            case 2: {
                SemanticsScope receiver = (SemanticsScope) arg;
                // Runs for every role, even one that gets no title below.
                PaneKeys.install(receiver);
                // Only the three known roles get a default title resource; any other role leaves
                // paneTitle null and skips the title step.
                if (((PaneRole) target) == PaneRole.Primary) {
                    paneTitle = new PaneTitle(R.string.m3_adaptive_default_pane_title_primary);
                } else if (((PaneRole) target) == PaneRole.Secondary) {
                    paneTitle = new PaneTitle(R.string.m3_adaptive_default_pane_title_secondary);
                } else if (
                        ((PaneRole) target) == PaneRole.Tertiary) {
                    paneTitle = new PaneTitle(R.string.m3_adaptive_default_pane_title_tertiary);
                }
                if (paneTitle != null) {
                    int resourceId = paneTitle.resId;
                    LocalStore.get(receiver, ContextKey.first);
                    // The Context is taken from the receiver's local store so the string resource
                    // can be resolved to text.
                    Context context = (Context) LocalStore.get(receiver, ContextKey.second);
                    String pairSecond = context.getResources().getString(resourceId);
                    SettingKey key = SettingConstants.paneTitle;
                    PropertyRef property = PaneKeys.properties[2];
                    receiver.put(key, pairSecond);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                return PluginGeneratedSerialDescriptorKt.a((SerialDescriptor) target, (Integer) arg);
            }
            case 4: {
                return PolymorphicSerializer.b((PolymorphicSerializer) target, (ClassSerialDescriptorBuilder) arg);
            }
            case 5: {
                SliderState sliderState = (SliderState) target;
                Drawer drawer = (Drawer) arg;
                FloatSource attribute = (FloatSource) sliderState.source;
                Number attributeOrNull = (Number) attribute.get();
                float value = attributeOrNull.floatValue();
                drawer.setStart(value);
                drawer.setEnd(value);
                drawer.setColor(sliderState.color);
                return Unit.INSTANCE;
            }
            case 6: {
                Emitter emit = (Emitter) target;
                emit.emit(arg);
                return Unit.INSTANCE;
            }
            case 7: {
                Recomposer recomposer = (Recomposer) target;
                Throwable error = (Throwable) arg;
                // The original error is chained as the cause so it stays visible through the
                // cancellation.
                CancellationException cancellationException = new CancellationException("Recomposer effect job completed");
                cancellationException.initCause(error);
                // The lock keeps state, job, runner and closeCause changing together.
                synchronized (recomposer.lock) {
                    RunnerJob job = recomposer.job;
                    // With a live job, the state becomes ShuttingDown, the job is cancelled and a
                    // completion handler is registered; with no job, the cancellation becomes the
                    // close cause and the state goes straight to ShutDown.
                    if (job != null) {
                        recomposer.state.set(RecomposerState.ShuttingDown);
                        job.cancel(cancellationException);
                        recomposer.runner = null;
                        job.invokeOnCompletion(new ContinuationDispatcher(recomposer, error, (byte) 22));
                    } else {
                        recomposer.closeCause = cancellationException;
                        recomposer.state.set(RecomposerState.ShutDown);
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Holder holder = (Holder) target;
                Reference2 reference2 = (Reference2) arg;
                // Rejects null with a NullPointerException before it is stored.
                reference2.getClass();
                holder.reference = reference2;
                return Unit.INSTANCE;
            }
            case 9: {
                DbFactory dbFactory = (DbFactory) target;
                DbConfig config = (DbConfig) arg;
                config.getClass();
                return dbFactory.createOpenHelper(config);
            }
            case 10: {
                Collection2 collection = (Collection2) target;
                collection.remove(arg);
                return Unit.INSTANCE;
            }
            case 11: {
                IntConstant intConstant = (IntConstant) target;
                float propertyDelta = (Float) arg;
                IntValueHolder animatableHolder = intConstant.animatable;
                // Trace: value 10, input 3.4, residual 0.2 and max 12 give distance 13.6, clamped
                // to 12, so delta 2, value 12, residual 0, and 2.0 is returned. With input 1.3, no
                // residual and no clamp, the value becomes 11, the residual about 0.3, and 1.3 is
                // returned.
                float distance = animatableHolder.getValue() + propertyDelta + intConstant.residual;
                float clamped = RangeUtils.clamp(distance, 0.0F, intConstant.maxValue.getValue());
                boolean changed = distance != clamped;
                float delta = clamped - animatableHolder.getValue();
                // Only whole steps reach the int holder, and Math.round rounds halves up.
                int param = Math.round(delta);
                animatableHolder.setValue(animatableHolder.getValue() + param);
                // keep the fractional part for the next delta
                intConstant.residual = delta - param;
                // When clamped, only the amount actually applied is reported; otherwise the whole
                // input counts as consumed.
                if (changed) {
                    return delta;
                } else {
                    return propertyDelta;
                }
            }
            case 12: {
                Decayer decayer = (Decayer) target;
                Offset offset = (Offset) arg;
                // Combines the decayer's stored velocity and friction with the packed offset.
                long decayOffset = decayer.decayOffset(decayer.velocity, offset.packedValue, decayer.frictionCoefficient);
                return new Offset(decayOffset);
            }
            case 13: {
                DefaultValueSupplier defaultValueSupplier = (DefaultValueSupplier) target;
                // The argument must be non-null but is otherwise ignored.
                arg.getClass();
                return defaultValueSupplier.invoke();
            }
            case 14: {
                return SerializersModuleCollector.a((KSerializer) target, (List) arg);
            }
            case 15: {
                WatchState watchState = (WatchState) target;
                SnapshotFlow flow = watchState.flow;
                flow.getClass();
                if (!Intrinsics.areEqual(watchState.flow, flow)) {
                    Logger2.log("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
                }
                WatchSet watchSet = watchState.watchSet;
                Object soleWatched = watchState.soleWatched;
                // The first watched object is kept alone in soleWatched, and a second one moves
                // both into a new set and clears soleWatched. After that every object goes into
                // the set. soleWatched must be null while the set exists; a breach is logged, and
                // the add still happens.
                if (watchSet == null) {
                    if (soleWatched == null) {
                        watchState.soleWatched = arg;
                    } else {
                        WatchSet emptySet = WatchSets.EMPTY;
                        WatchSet set = new WatchSet();
                        set.add(soleWatched);
                        set.add(arg);
                        watchState.watchSet = set;
                        watchState.soleWatched = null;
                    }
                } else {
                    if (soleWatched != null) {
                        Logger2.log("workingSoleWatchedObject must be null when workingWatchSet is non-null");
                    }
                    watchSet.add(arg);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                Codec receive = (Codec) target;
                return receive.encode(Box.wrap(((Key) arg).value));
            }
            case 17: {
                EventEmitter emitter = (EventEmitter) target;
                // Under the emitter lock, the slot and its key must be non-null. A missing
                // ObjectSet is created and registered under the key before arg is recorded at the
                // slot's index.
                synchronized (emitter.lock) {
                    Slot slot2 = emitter.slot;
                    slot2.getClass();
                    Object key = slot2.key;
                    key.getClass();
                    int index2 = slot2.index;
                    ObjectSet set2 = slot2.set;
                    if (set2 == null) {
                        set2 = new ObjectSet();
                        slot2.set = set2;
                        slot2.map.put(key, set2);
                    }
                    slot2.record(arg, index2, key, set2);
                }
                return Unit.INSTANCE;
            }
            case 18: {
                Invoker invoke = (Invoker) target;
                Scope2 scope = Defaults.INSTANCE;
                ContextHolder2 contextHolder = (ContextHolder2) arg;
                // The state's current value and the mapped holder value are passed together to the
                // invoker.
                Object captured = contextHolder.state.getValue();
                Object node = scope.mapper.invoke(contextHolder.value);
                invoke.invoke(captured, node);
                return Unit.INSTANCE;
            }
            case 19: {
                Lookup mapper = (Lookup) target;
                Route collection2 = (Route) arg;
                Segment mappedUrl = (Segment) collection2.segment;
                // Binds the lookup only into a segment that has no target yet. A named segment
                // returns its copy at once, and a regex segment is copied. Bound segments and
                // other segment kinds leave the route unchanged.
                if (mappedUrl instanceof NamedSegment) {
                    NamedSegment routeSegmentWrapper = (NamedSegment) mappedUrl;
                    if (routeSegmentWrapper.target == null) {
                        String baseUrl = routeSegmentWrapper.name;
                        NamedSegment routeSegmentWrapper2 = new NamedSegment(baseUrl, mapper);
                        return Route.copy(collection2, routeSegmentWrapper2, 0, 14);
                    }
                }
                if (mappedUrl instanceof RegexSegment) {
                    RegexSegment regexSegment = (RegexSegment) mappedUrl;
                    if (regexSegment.target == null) {
                        String baseUrl2 = regexSegment.name;
                        RegexSegment regexSegment2 = new RegexSegment(baseUrl2, mapper);
                        collection2 = Route.copy(collection2, regexSegment2, 0, 14);
                    }
                }
                return collection2;
            }
            case 20: {
                Matcher2 parser = (Matcher2) target;
                Node compiler = (Node) arg;
                // Returns a Boolean from comparing the argument with the captured matcher.
                return Intrinsics.areEqual(compiler, parser);
            }
            case 21: {
                Operation operation = (Operation) target;
                Producer producer = (Producer) arg;
                // The argument must cast to Producer; the operation is wrapped in a new
                // Cancelable.
                return new Cancelable(operation, (byte) 4);
            }
            case 22: {
                return TripleSerializer.a((TripleSerializer) target, (ClassSerialDescriptorBuilder) arg);
            }
            case 23: {
                return UnityAdsModule.b((DiagnosticEventRepository) target, (Throwable) arg);
            }
            case 24: {
                return com.google.android.gms.internal.oss_licenses.v0.a((List) target, (NavigationBuilder) arg);
            }
            default: {
                // Unboxing throws NullPointerException if the argument is null.
                return com.google.android.gms.internal.oss_licenses.v0.a((PaneNavigator) target, ((Integer) arg).intValue());
            }
        }
    }
}
