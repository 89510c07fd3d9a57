/*
 * Acts as a one-method function whose behavior is fixed by a byte tag chosen at construction. Each
 * call to invoke casts its argument to the type that tag expects and returns a wrapped or
 * converted value, a Boolean test result, or UnitValue after a side effect. Cases include wrapping
 * numbers, serializer and descriptor helpers, preference writes, a night-mode check, cursor reads,
 * animation time syncing and rendering type projections. Any throwable raised inside a case,
 * including a ClassCastException from an argument of the wrong type, leaves unchanged through
 * sneakyThrow.
 */
package unnamed;

import android.content.res.Resources;

import androidx.datastore.core.CorruptionException;

import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.SerializersCacheKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

public final class DispatchFunction implements UnaryFunction {
    /**
     * Selects the branch of invoke; 0 through 28 have their own cases and every other value falls
     * to the default branch, which expects a FloatSource2.
     */
    public final byte kind;

    /**
     * The argument is ignored; this constructor always fixes the tag at 24, the type-projection
     * renderer.
     */
    public DispatchFunction(TypeDescriptor type) {
        this.kind = 24;
    }

    /**
     * The caller must pass values to invoke whose runtime type matches the case this tag selects,
     * or the cast inside that case throws.
     */
    public DispatchFunction(byte i) {
        this.kind = i;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object requested) {
        try {
            byte b = this.kind;
            boolean z = true;
            UnitValue unitValue = UnitValue.INSTANCE;
            // Every case returns or throws, so no case falls through into the next.
            switch (b) {
                case 0:
                    requested.getClass();
                    return new IntWrapper(((Integer) requested).intValue());
                case 1:
                    return new IntConstant(((Integer) requested).intValue());
                case 2:
                    ProjectionHolder projectionHolder = (ProjectionHolder) requested;
                    // The result is false only for a non-null holder whose code is 2; a null
                    // holder or any other code gives true.
                    if (projectionHolder == null || projectionHolder.code != 2) {
                        z = false;
                    }
                    return Boolean.valueOf(!z);
                case 3:
                    return SerialDescriptorsKt.b((ClassSerialDescriptorBuilder) requested);
                case 4:
                    return SerialDescriptorsKt.a((ClassSerialDescriptorBuilder) requested);
                case 5:
                    return SerializersCacheKt.a((SerializerSource) requested);
                case 6:
                    return SerializersCacheKt.c((SerializerSource) requested);
                case 7:
                    return ServiceProvider.D1((ServicesRegistry) requested);
                case 8:
                    ConfigHolder it = (ConfigHolder) requested;
                    return unitValue;
                case 9:
                    StorageAccess intent = (StorageAccess) requested;
                    return unitValue;
                case 10:
                    PreferenceEditor edit = (PreferenceEditor) requested;
                    PropertyRef[] propertyRefArr = PaneKeys.properties;
                    SettingKey onboardingSeenKey = SettingConstants.key;
                    PropertyRef property = PaneKeys.properties[5];
                    // Stores true under the shared setting key through the editor the caller
                    // supplies.
                    edit.put(onboardingSeenKey, Boolean.TRUE);
                    return unitValue;
                case 11:
                    ContextHolder2 it2 = (ContextHolder2) requested;
                    return unitValue;
                case 12:
                    Resources it3 = (Resources) requested;
                    it3.getClass();
                    // Masking with 48 keeps only Android's night-mode bits, and 32 means night
                    // mode is on; for example uiMode 33 masks to 32 and yields true.
                    return Boolean.valueOf((it3.getConfiguration().uiMode & 48) == 32);
                case 13:
                    ResourceLookup receiver = (ResourceLookup) requested;
                    receiver.getClass();
                    // DISTINCT means each id appears once in the returned list even if several
                    // rows share it.
                    LookupResult query = receiver.query("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (query.moveToNext()) {
                            arrayList.add(query.getString(0));
                        }
                        return arrayList;
                    } finally {
                        query.close();
                    }
                case 14:
                    Renderer it4 = (Renderer) requested;
                    return unitValue;
                case 15:
                    Segment paths = (Segment) requested;
                    Object obj = paths.target;
                    if (obj instanceof StatsProvider) {
                        Lookup weights = ((StatsProvider) obj).getLookup();
                        if (weights != null) {
                            UsageStats usageStats = weights.stats;
                            // A second segment is added only when the lookup carries at least one
                            // of its four values; otherwise control falls to the single-segment
                            // merge below.
                            if (usageStats != null || weights.first != null || weights.second != null || weights.third != null) {
                                Object obj2 = paths.target;
                                obj2.getClass();
                                Lookup weights3 = ((StatsProvider) obj2).getLookup();
                                Segment[] segmentArr = new Segment[2];
                                // The lookup is fetched again here, and if it or its stats are
                                // null, a fresh UsageStats of zeros and nulls is used instead.
                                if (weights3 == null || (usageStats = weights3.stats) == null) {
                                    usageStats = new UsageStats(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                            null, 65535);
                                }
                                segmentArr[0] = paths;
                                // The extra segment keeps the original index and count but carries
                                // the stats, so the merge sees both the raw segment and its stats.
                                segmentArr[1] = new Segment(paths.index, paths.count, usageStats);
                                return GroupMerger.merge(segmentArr);
                            }
                        }
                    }
                    return GroupMerger.merge(new Segment[]{paths});
                case 16:
                    PreferenceEditor edit2 = (PreferenceEditor) requested;
                    SettingKey preferenceKey = SettingConstants.flagKey;
                    edit2.put(preferenceKey, unitValue);
                    return unitValue;
                case 17:
                    return Boolean.valueOf(((Node) requested) instanceof ArrayNode);
                case 18:
                    return Boolean.valueOf(((Node) requested) instanceof ObjectNode);
                case 19:
                    LookupResult someCursor = (LookupResult) requested;
                    someCursor.getClass();
                    // Advances the cursor one row and reports whether that row exists, so repeated
                    // calls walk the result set.
                    return Boolean.valueOf(someCursor.moveToNext());
                case 20:
                    PlaybackState animationState = (PlaybackState) requested;
                    // The time is read before observeReads so the comparison below can tell
                    // whether it changed during that call.
                    long playTimeNanos = animationState.timeNanos;
                    ((ReadObserver) EmitterHolder.observer.getValue()).observeReads(animationState, EmitterHolder.lock, animationState.pane);
                    long j = animationState.timeNanos;
                    if (playTimeNanos != j) {
                        AnimationState animationState2 = animationState.animation;
                        // With no animation attached, a change to any non-zero time starts one,
                        // while a change to zero does nothing.
                        if (animationState2 == null) {
                            if (j != 0) {
                                animationState.start();
                            }
                        } else if (animationState2.progressNanos > j) {
                            animationState.reset();
                        } else {
                            animationState2.durationNanos = j;
                            if (animationState2.animationSpec == null) {
                                // Without a spec, the duration covers the remaining fraction of
                                // the time; for example start 0.25 and 1000 ns give 750.
                                animationState2.animationSpecDuration = MathUtil.roundToLong((1.0d - animationState2.start.get(0)) * animationState.timeNanos);
                            }
                        }
                    }
                    return unitValue;
                case 21:
                    ((Action) requested).invoke();
                    return unitValue;
                case 22:
                    LookupResult someCursor2 = (LookupResult) requested;
                    someCursor2.getClass();
                    IntList intList = new IntList();
                    while (someCursor2.moveToNext()) {
                        // Each long is narrowed to int by the cast, so values beyond the int range
                        // wrap.
                        intList.add((int) someCursor2.getLong(0));
                    }
                    return IntArrays.toArray(intList);
                case 23:
                    List bounds = (List) requested;
                    // The list needs at least two elements; anything after the second is ignored.
                    PaneRole key1 = (PaneRole) bounds.get(0);
                    PaneRole key2 = (PaneRole) bounds.get(1);
                    return new TypePair(key1, key2);
                case 24:
                    TypeProjection typeProjection = (TypeProjection) requested;
                    typeProjection.getClass();
                    // A projection with no variance renders as the star projection.
                    String renderTypeDescriptor = "*";
                    if (typeProjection.variance != null) {
                        TypeDescriptor type = typeProjection.type;
                        if (type == null) {
                            type = null;
                        }
                        if (type != null) {
                            renderTypeDescriptor = type.render(true);
                        } else {
                            renderTypeDescriptor = String.valueOf(typeProjection.type);
                        }
                        // INVARIANT leaves the rendered type bare, while IN and OUT prefix it; for
                        // example OUT over a type rendered as "String" gives "out String".
                        switch (typeProjection.variance) {
                            case INVARIANT:
                                break;
                            case IN:
                                renderTypeDescriptor = "in ".concat(renderTypeDescriptor);
                                break;
                            case OUT:
                                renderTypeDescriptor = "out ".concat(renderTypeDescriptor);
                                break;
                            default:
                                // Any other variance reports a failure and returns null instead of
                                // text.
                                Log2.fail();
                                renderTypeDescriptor = null;
                                break;
                        }
                    }
                    return renderTypeDescriptor;
                case 25:
                    return UniversalRequestDataStoreProvider.b((CorruptionException) requested);
                case 26:
                    return new FloatWrapper(((Float) requested).floatValue());
                case 27:
                    return new FloatWrapper(((Integer) requested).intValue());
                case 28:
                    // The cast drops the fraction toward zero, so 2.9 becomes 2 and -2.9 becomes
                    // -2.
                    return Integer.valueOf((int) ((FloatWrapper) requested).value);
                default:
                    return new FloatWrapper(((FloatSource2) requested).value);
            }
        } catch (Throwable th) {
            // Rethrowing the original throwable keeps its type and stack trace instead of wrapping
            // it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so checked exceptions pass through undeclared; the
        // method never actually returns.
        throw (T) thrown;
    }
}
