/*
 * One adapter type for many unrelated callback interfaces. Each method casts the single target
 * field to the type its role needs, so an instance works only through the methods matching what
 * target holds; casting a target of another type throws ClassCastException. The byte constructor
 * picks target by variant, while the other constructors store a given object. getInstance builds a
 * process-wide instance whose target is the shared AdRequestParams, which clearVendorScopedIds
 * then edits under the same class lock.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceHolder implements CodepointFilter, ValueFactory, ResultCallback2, CueTimeline, DigestKeyWriter, EventReceiver, ValueSupplier, MenuCallback, InsetsListener, ScaleListener, RemoteOperation, CompletionListener, NodeProviderHook {
    /**
     * Process-wide instance, created and read inside getInstance under the class lock.
     */
    public static ServiceHolder instance;
    public static final TaggedInfoSource defaultOptions = new TaggedInfoSource((byte) 1);

    /**
     * Per-role object, fixed by the constructor or by onResult and cast by every method that uses
     * it.
     */
    public Object target;

    /**
     * Variants 2, 4, 13, 14 and 21 each store a fixed object, such as a zero counter or an 8-byte
     * buffer; every other value builds the composite message-info source.
     */
    public ServiceHolder(byte variant) {
        switch (variant) {
            case 2:
                this.target = new ProviderWrapper(this);
                return;
            case 4:
                this.target = new AtomicInteger(0);
                return;
            case 13:
                this.target = new DelayedTrigger(500L, (byte) 1);
                return;
            case 14:
                this.target = new ReferenceHolder(null);
                return;
            case 21:
                this.target = ByteBuffer.allocate(8);
                return;
            default:
                {
                    ProtoRuntime runtime = ProtoRuntime.instance;
                    MessageInfoSource source;
                    // Prefer the descriptor-based factory when it is on the classpath.
                    try {
                        source = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        source = ServiceHolder.defaultOptions;
                    }
                    // The shared tagged source comes first, ahead of whichever source was chosen
                    // above.
                    MessageInfoSource[] sources = {TaggedInfoSource.shared, source};
                    CompositeInfoSource composite = new CompositeInfoSource();
                    composite.sources = sources;
                    Charset charset = ProtoCharsets.utf8;
                    this.target = composite;
                    return;
                }
        }
    }

    public ServiceHolder() {
    }

    /**
     * Copies every bundle key and value into a parameters object and wraps it with the name. For
     * example, name "x" with key a=1 gives name "x" and parameters {"a":1}. A JSONException from
     * put is not caught here.
     */
    public static String bundleToJsonString(Bundle bundle, String str) throws JSONException {
        JSONObject events = new JSONObject();
        JSONObject object = new JSONObject();
        for (String key : bundle.keySet()) {
            object.put(key, bundle.get(key));
        }
        events.put("name", str);
        events.put("parameters", object);
        return events.toString();
    }

    /**
     * Creates the instance lazily under the class lock. It reuses or creates the shared
     * AdRequestParams from context, stores it in target, and calls TypefaceCreator.init. Later
     * calls return the same instance and ignore their context.
     */
    public static final ServiceHolder getInstance(Context context) {
        ServiceHolder holder;
        synchronized (ServiceHolder.class) {
            holder = ServiceHolder.instance;
            if (holder == null) {
                holder = new ServiceHolder();
                AdRequestParams params = AdRequestParams.shared;
                if (params == null) {
                    params = new AdRequestParams(context, (byte) 5);
                    AdRequestParams.shared = params;
                }
                holder.target = params;
                TypefaceCreator.init(context);
                ServiceHolder.instance = holder;
            }
        }

        return holder;
    }

    /**
     * Under the work's lock, drops the result and callback, then wakes every thread waiting on
     * that lock.
     */
    @Override
    public final void clearPending(CancelSignal signal) {
        PendingWork work = (PendingWork) this.target;
        synchronized (work.lock) {
            work.result = null;
            if (work.callback != null) {
                work.callback = null;
            }
            work.lock.notifyAll();
        }
    }

    /**
     * Accepts only code points 0 to 1114111; others are logged and rejected. The entry's top byte
     * is split into two fields for a VersionStamp, and NONE gives false. Otherwise it compares
     * value >>> 1 with the limit in target, and the low bit only on a tie. For example, value 6
     * against limit 7 gives 0 then -1, so true; value 8 against 7 gives 1, so false.
     */
    @Override
    public final boolean isWordCodePoint(int ch) {
        if (ch >= 0 && ch <= 1114111) {
            int packed = CharPropertyTable.table.lookup(ch, 0) >>> 24;
            VersionStamp version = VersionStamp.of(packed >> 2, packed & 3, 0, 0);
            VersionStamp none = VersionConstants.NONE;
            char[] chars = CharTables.values;
            if (version != none) {
                VersionStamp limit = (VersionStamp) this.target;
                int value = version.value;
                int limitValue = limit.value;
                int diff = (value >>> 1) - (limitValue >>> 1);
                return (diff == 0 ? (value & 1) - (limitValue & 1) : diff) <= 0;
            } else {
                return false;
            }
        } else {
            Logger2.error("Codepoint out of bounds");
            return false;
        }
    }

    /**
     * Writes the request from target into a parcel and sends it as code 1 with flag 1 and no reply
     * parcel. The parcel is recycled even if transact throws. The callback gets null only after a
     * successful send, and any throwable is rethrown unchecked.
     */
    @Override
    public final void accept(Object target, Object resultCallback) {
        try {
            ResultSink callback = (ResultSink) resultCallback;
            RemoteStub remote = (RemoteServiceStub) ((ServiceClient) target).getService();
            RemoteRequest request = (RemoteRequest) this.target;

            Parcel parcel = remote.obtainParcel();
            ParcelHelper.writeTo(parcel, request);

            try {
                remote.binder.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }

            callback.setResult(null);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The cast makes a target of another type fail here rather than in the caller.
     */
    @Override
    public final Object apply() {
        return (ConfigValue) this.target;
    }

    /**
     * Negative values give 0 and all others -1; for example, -5 gives 0 and 0 gives -1.
     */
    @Override
    public final int signOf(long value) {
        return value < 0L ? 0 : -1;
    }

    /**
     * Non-negative indices get the list held in target, and negative ones get an empty list.
     */
    @Override
    public final List itemsForIndex(long index) {
        return index >= 0L ? (List) this.target : Collections.emptyList();
    }

    /**
     * Feeds the key bytes, then the long as eight big-endian bytes. The shared buffer is rewound
     * and filled under its own lock so that concurrent calls cannot mix their values.
     */
    @Override
    public final void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {
        Long number = (Long) value;

        digest.update(keyBytes);
        synchronized (((ByteBuffer) this.target)) {
            ((ByteBuffer) this.target).position(0);
            digest.update(((ByteBuffer) this.target).putLong(number).array());
        }
    }

    /**
     * Only index 0 passes the argument check; the offset returned is always zero.
     */
    @Override
    public final long getZeroOffset(int index) {
        StateChecks.checkArgument(index == 0);
        return 0L;
    }

    /**
     * With no sink in target, nothing happens. Otherwise the event becomes "$A$:" plus its JSON
     * form and is submitted with the milliseconds since the core's start time. A JSON failure
     * drops the event silently.
     */
    @Override
    public final void logEvent(Bundle bundle, String name) {
        BreadcrumbSink crashlyticsWrapper = (BreadcrumbSink) this.target;
        if (crashlyticsWrapper != null) {
            try {
                String buffer = "$A$:" + bundleToJsonString(bundle, name);
                CrashCore crashlytics = crashlyticsWrapper.core;
                long elapsed = System.currentTimeMillis() - crashlytics.startTime;
                String info = buffer;
                BreadcrumbTask data = new BreadcrumbTask(crashlytics, elapsed, info);
                ((SerialWorker) crashlytics.workers.worker).submit(data);
            } catch (JSONException ignored) {
            }
        }
    }

    /**
     * Stores the delivered sink so that later logEvent calls reach it.
     */
    @Override
    public final void onResult(BreadcrumbSink info) {
        this.target = info;
        Log.isLoggable("FirebaseCrashlytics", 3);
    }

    /**
     * Reads a fresh PlatformConfig from the supplier in target on every call and wraps it in a new
     * ConfigWrapper.
     */
    @Override
    public final Object get() {
        PlatformConfig appConfig = (PlatformConfig) ((ValueSupplier) this.target).get();
        return new ConfigWrapper(appConfig);
    }

    public void onCustomEvent(int eventLevel, NodeInfo id, String eventKey, Bundle eventBundle) {
    }

    @Override
    public final int getTimeCount() {
        return 1;
    }

    /**
     * Acts only when the insets differ from the layout's stored ones. It stores them and records
     * whether the top inset is positive. It lets the layout skip drawing when there is no top
     * inset and no background, then requests layout. The insets are returned unchanged.
     */
    @Override
    public final InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        if (!Objects.equals(layout.n, insets)) {
            layout.n = insets;
            layout.o = insets.topInset() > 0;
            layout.setWillNotDraw(!layout.o && layout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();

                for (int index = 0; index < childCount; ++index) {
                    View child = layout.getChildAt(index);
                    WeakHashMap tags = ViewHelpers.tags;
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null &&
                            impl.isConsumed()) {
                        break;
                    }
                }
            }

            layout.requestLayout();
        }

        return insets;
    }

    /**
     * Providers are skipped while the overflow presenter is showing, but the toolbar's own
     * callback is notified whenever it is present. The copy-on-write list is iterated over a
     * snapshot.
     */
    @Override
    public final void onPrepareMenu(MenuHandle menu) {
        Toolbar toolbar = (Toolbar) this.target;

        OverflowPresenter presenter = toolbar.a.t;
        if (presenter == null || !presenter.isShowing()) {
            for (MenuItemProvider provider : (CopyOnWriteArrayList<MenuItemProvider>) toolbar.G.b) {
                provider.onPrepareMenu(menu);
            }
        }

        MenuPrepareCallback callback = toolbar.O;
        if (callback != null) {
            callback.onPrepareMenu(menu);
        }
    }

    /**
     * Updates only on a real change; since NaN != NaN, a NaN scale triggers update(false) on every
     * call.
     */
    @Override
    public final void setScale(float scale) {
        ScaleState state = ((ScaleController) this.target).state;
        if (state.scale != scale) {
            state.scale = scale;
            state.update(false);
        }
    }

    public NodeInfo getPrimaryFragment(int i) {
        return null;
    }

    public NodeInfo getSecondaryFragment(int i) {
        return null;
    }

    @Override
    public final boolean onMenuItemSelected(MenuHandle menu, MenuItem item) {
        return false;
    }

    /**
     * Returns the key of an existing entry. Otherwise it tries to insert the value, and a
     * successful insert returns the value itself. If putIfAbsent finds a mapping already there,
     * the lookup repeats, and an entry with a null key counts as absent. A null value skips the
     * lookup.
     */
    public final Object intern(String value) {
        InternMap stringInterner = (InternMap) this.target;

        do {
            InternEntry entry;
            if (value == null) {
                entry = null;
            } else {
                int h = stringInterner.hash(value);
                entry = stringInterner.segmentFor(h).findEntry(h, value);
            }

            if (entry != null) {
                Object interned = entry.getKey();
                if (interned != null) {
                    return interned;
                }
            }
        } while ((Presence) stringInterner.putIfAbsent(value, Presence.VALUE) != null);

        return value;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * With no pre-layout info or an unchanged position, the item is hidden with alpha 0 and queued
     * as a pending addition. Otherwise a move animation is attempted, and T() runs only if
     * something was started or queued.
     */
    public final void animateChange(androidx.recyclerview.widget.i oldHolder, PostCallback preLayoutInfo, PostCallback postLayoutInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        oldHolder.setIsRecyclable(false);
        SimpleAnimator animator = (SimpleAnimator) recyclerView.L;
        boolean started;
        if (preLayoutInfo == null || preLayoutInfo.left == postLayoutInfo.left && preLayoutInfo.top == postLayoutInfo.top) {
            animator.resetAnimation(oldHolder);
            oldHolder.itemView.setAlpha(0.0F);
            animator.pendingAdditions.add(oldHolder);
            started = true;
        } else {
            started = animator.animateMove(oldHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
        }

        if (started) {
            recyclerView.T();
        }
    }

    /**
     * A missing post-layout info falls back to the view's current left and top. A present item
     * that moved is laid out at its destination, keeping its size, and animated from the old spot.
     * Any other item is reset and queued in pendingRemovals.
     */
    public final void animatePersistence(androidx.recyclerview.widget.i holder, PostCallback preLayoutInfo, PostCallback postLayoutInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.b_3.k(holder);
        recyclerView.e(holder);
        holder.setIsRecyclable(false);

        SimpleAnimator animator = (SimpleAnimator) recyclerView.L;
        int fromLeft = preLayoutInfo.left;
        int fromTop = preLayoutInfo.top;
        View itemView = holder.itemView;
        int left;
        int top;
        if (postLayoutInfo == null) {
            left = itemView.getLeft();
            top = itemView.getTop();
        } else {
            left = postLayoutInfo.left;
            top = postLayoutInfo.top;
        }

        boolean started;
        if (!holder.isRemoved() && (fromLeft != left || fromTop != top)) {
            itemView.layout(left, top, itemView.getWidth() + left, itemView.getHeight() + top);
            started = animator.animateMove(holder, fromLeft, fromTop, left, top);
        } else {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            started = true;
        }

        if (started) {
            recyclerView.T();
        }
    }

    /**
     * Builds one PointerChange per sample, keyed by pointer id, pairing current values with those
     * stored by the previous call. An unknown pointer uses its own uptime and position as the
     * previous ones and counts as previously up. The stored screen position is converted through
     * mapper.
     */
    public final LoadOptions computeDiff(TypedHolder event, CoordinateMapper mapper) {
        ReferenceHolder previous = (ReferenceHolder) this.target;
        ArrayList samples = (ArrayList) event.primary;
        ReferenceHolder changes = new ReferenceHolder(samples.size());
        int count = samples.size();

        for (int i = 0; i < count; ++i) {
            PointerSample sample = (PointerSample) samples.get(i);
            long pointerId = sample.id;
            PreviousPointerState state = (PreviousPointerState) previous.get(pointerId);
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            if (state == null) {
                previousUptime = sample.uptime;
                previousPosition = sample.position;
                previousDown = false;
            } else {
                previousUptime = state.uptime;
                previousDown = state.down;
                previousPosition = mapper.screenToLocal(state.screenPosition);
            }

            long id = sample.id;
            changes.put(new PointerChange(id, sample.uptime, sample.position, sample.down, sample.pressure, previousUptime, previousPosition, previousDown, sample.pointerType, sample.hoverFlag, sample.history, sample.scrollDelta, sample.rawPosition, sample.classification), id);
            boolean down = sample.down;
            // Only down pointers keep state, so after a lift a later sample with the same id
            // starts fresh.
            if (down) {
                previous.put(new PreviousPointerState(sample.uptime, sample.screenPosition, down), pointerId);
            } else {
                previous.remove(pointerId);
            }
        }

        return new LoadOptions(changes, event, (byte) 26, false);
    }

    /**
     * Marks the request delivered under its lock before posting. The runnable carrying request,
     * response and listener then runs on the dispatcher's handler thread.
     */
    public final void deliverResponse(Request3 request, ResponseWrapper response, Completion listener) {
        synchronized (request.lock) {
            request.delivered = true;
        }
        request.addMarker("post-response");
        MultiTaskRunnable2 controller = new MultiTaskRunnable2((byte) 7, request, response, listener, false);
        ((ResponseDispatcher) this.target).handler.post(controller);
    }

    public final void clearVendorScopedIds() {
        // Uses the same class lock as getInstance, so the two removals cannot interleave with
        // creating the instance.
        synchronized (ServiceHolder.class) {
            ((AdRequestParams) this.target).removeKey("vendor_scoped_gpid_v2_id");
            ((AdRequestParams) this.target).removeKey("vendor_scoped_gpid_v2_creation_time");
        }
    }

    /**
     * Walks tag-length entries; each entry's end is computed first and the reader jumps there
     * afterwards, so unknown tags are skipped. A tag 134 entry replaces the list from target with
     * a new list of formats, one per service. With several such tags, the last one wins, and
     * without any the target list is returned.
     */
    public final List parseCaptionServices(SetHolder sample) {
        ByteReader reader = new ByteReader((byte[]) sample.data);
        List settings = (CaptionList) this.target;

        while (reader.bytesLeft() > 0) {
            int tag = reader.readUnsignedByte();
            int length = reader.readUnsignedByte();
            int end = reader.position + length;
            if (tag == 134) {
                ArrayList services = new ArrayList<>();
                settings = services;
                // The low five bits give the count; for example, a first byte of 0x23 means 3
                // services, each read as a 3-byte language, a flags byte, an extra byte and one
                // skipped byte.
                int serviceCount = reader.readUnsignedByte() & 31;

                for (int index = 0; index < serviceCount; ++index) {
                    String language = reader.readString(3, StandardCharsets.UTF_8);
                    int serviceFlags = reader.readUnsignedByte();
                    boolean isCea708;
                    // The top bit selects 708 with channel = flags & 63, so 0x85 gives channel 5;
                    // a clear bit means 608 on channel 1.
                    if ((serviceFlags & 128) != 0) {
                        isCea708 = true;
                    } else {
                        isCea708 = false;
                    }

                    String mimeType;
                    int channel;
                    if (isCea708) {
                        mimeType = "application/cea-708";
                        channel = serviceFlags & 63;
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }

                    byte extraFlags = (byte) reader.readUnsignedByte();
                    reader.skipBytes(1);
                    List initData;
                    if (isCea708) {
                        byte[] defaultBytes = ByteArrays.defaultBytes;
                        // For 708 only, bit 0x40 of the extra byte chooses init data {1},
                        // otherwise {0}.
                        initData = Collections.singletonList((extraFlags & 64) != 0 ? new byte[]{1} : new byte[]{0});
                    } else {
                        initData = null;
                    }

                    FormatBuilder builder = new FormatBuilder();
                    builder.setMimeType(mimeType);
                    builder.language = language;
                    builder.channel = channel;
                    builder.initData = initData;
                    services.add(new FormatSnapshot(builder));
                }
            }

            reader.setPosition(end);
        }

        return settings;
    }

    public ServiceHolder(AppComponent component) {
        this.target = component;
    }

    public ServiceHolder(Object value) {
        this.target = value;
    }

    /**
     * An unchecked generic cast lets any Throwable, checked or not, be thrown without wrapping; no
     * value is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
