/*
 * Holds one untyped value whose meaning is fixed by the byte tag chosen at construction, and gives
 * that value behavior through methods that each cast it to the single type they need, so a method
 * only works on an instance built with the matching tag and a non-null mismatch fails at the cast.
 * Constructors choose the value, for example a map, a Region, a velocity tracker, a StringBuffer,
 * a class loader, a protobuf message-info factory or a shared ad-request parameter store. The same
 * class also serves as the callback for several listener interfaces, forwarding each event to the
 * wrapped object. Static state is the getInstance singleton and the class lock that getInstance
 * and setPaidV2Option share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.appcompat.widget.ActionBarContextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.protobuf.Internal;
import com.socdm.d.adgeneration.mediation.ADGNativeInterface;
import com.socdm.d.adgeneration.mediation.ADGNativeInterfaceListener;
import com.socdm.d.adgeneration.mediation.MediationController;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaggedHolder implements MediationController.MediationControllerListener, InsetsListener, MenuHoverListener, ValueHolder, CallbackHolder, ResultCallback3 {
    /**
     * Second message-info source when the descriptor-based factory can't be obtained reflectively.
     */
    public static final InfoFactories fallbackFactory = new InfoFactories((byte) 1);
    /**
     * Created lazily by getInstance under the class lock; it wraps the shared AdRequestParams.
     */
    public static TaggedHolder instance = null;
    /**
     * Set by every constructor; toString and onApplyInsets switch on it to choose their branch.
     */
    public final byte type;
    /**
     * Within this class it is replaced after construction only by runAndWatch, when a
     * single-channel watch is promoted to a multi-channel one.
     */
    public Object value;

    /**
     * Tags 8, 13, 22, 24 and 27 get a fresh empty object and 19 picks a variant by SDK level;
     * every other tag builds a protobuf composite message-info factory.
     */
    public TaggedHolder(byte type) {
        this.type = type;
        switch (type) {
            case 8:
                this.value = new LinkedHashMap();
                return;
            case 13:
                this.value = new HashMap();
                return;
            case 19:
                this.value = Build.VERSION.SDK_INT >= 28 ? new Api28Variant() : new LegacyVariant((byte) 0);
                return;
            case 22:
                this.value = new Region();
                return;
            case 24:
                this.value = new ContextKeys((byte) 23);
                return;
            case 27:
                this.value = new VelocityTracker2D((byte) 0);
                return;
            default:
                SchemaProvider messageInfoFactory;
                try {
                    // Looking the factory up by name lets the class run without it on the
                    // classpath; any exception, not only a missing class, switches to
                    // fallbackFactory.
                    messageInfoFactory = (SchemaProvider) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception unused) {
                    messageInfoFactory = fallbackFactory;
                }
                CompositeInfoFactory compositeFactory = new CompositeInfoFactory();
                // generatedFactory is placed ahead of the reflective or fallback factory in the
                // array.
                SchemaProvider[] messageInfoFactories = {InfoFactories.generatedFactory, messageInfoFactory};
                compositeFactory.factories = messageInfoFactories;
                this.value = (SchemaProvider) Internal.checkNotNull(compositeFactory, "messageInfoFactory");
                return;
        }
    }

    /**
     * Tag 7 keeps the loader for registerLayoutListener; the getClass call makes a null loader
     * fail here rather than later.
     */
    public TaggedHolder(ClassLoader classLoader) {
        this.type = (byte) 7;
        classLoader.getClass();
        this.value = classLoader;
    }

    /**
     * The class lock prevents a second instance; the first Context passed wins and later ones are
     * ignored. Tag 0 routes to the AdRequestParams branch of the Context constructor.
     */
    public static final TaggedHolder getInstance(Context context) {
        TaggedHolder taggedHolder;
        synchronized (TaggedHolder.class) {
            TaggedHolder current = instance;
            if (current == null) {
                current = new TaggedHolder(context, (byte) 0);
                instance = current;
            }
            taggedHolder = current;
        }
        return taggedHolder;
    }

    /**
     * Stores any object under any tag without checks; the caller must pair them so later casts
     * succeed.
     */
    public TaggedHolder(Object obj, byte type) {
        this.type = type;
        this.value = obj;
    }

    @Override
    public final void onResult(ArrayList arrayList, boolean remove) {
        arrayList.size();
        if (!remove) {
            return;
        }
        synchronized (((ResultDispatcher) this.value).items) {
            ((ResultDispatcher) this.value).items.removeAll(arrayList);
        }
    }

    /**
     * A FixedPositioner passes through unchanged; any other is wrapped so it shifts by the negated
     * drawable offset, e.g. an offset of 12 moves it by -12.
     */
    public final Positioner adjustOffset(Positioner positioner) {
        if (positioner instanceof FixedPositioner) {
            return positioner;
        }
        return new ShiftedPositioner(-((ButtonDrawable) this.value).getOffset(), positioner);
    }

    @Override
    public final void onHoverExit(MenuModel request, MenuEntry error) {
        ((CascadingPopup) this.value).hoverHandler.removeCallbacksAndMessages(request);
    }

    /**
     * Both components of the packed limit must be strictly positive; zero, a negative or NaN on
     * either axis reaches Checks.fail. Each axis tracker computes its velocity from its own
     * component and the two results are packed back into one value.
     */
    public final long computeMaxVelocity(long maximumVelocity) {
        VelocityTracker2D tracker = (VelocityTracker2D) this.value;
        if (!(VelocityValue.getX(maximumVelocity) > 0.0f) || !(VelocityValue.getY(maximumVelocity) > 0.0f)) {
            Checks.fail("maximumVelocity should be a positive value. You specified=" + ((Object) VelocityValue.describe(maximumVelocity)));
        }
        return VelocityMath.velocityOf(((AxisVelocityTracker) tracker.xTracker).calculate(VelocityValue.getX(maximumVelocity)), ((AxisVelocityTracker) tracker.yTracker).calculate(VelocityValue.getY(maximumVelocity)));
    }

    /**
     * Unlike a plain charAt, joins a surrogate pair from either half. Indexes outside 0 to
     * length-1 throw StringIndexOutOfBoundsException.
     */
    public final int codePointAt(int index) {
        StringBuffer stringBuffer = (StringBuffer) this.value;
        if (index >= 0 && index < stringBuffer.length()) {
            char charAt = stringBuffer.charAt(index);
            // Surrogates up to 56319 look ahead for a low surrogate and higher ones look back for
            // a high one, so for a pair at 3 and 4 both indexes return the same code point. An
            // unpaired half, or one at the buffer's edge, comes back as its own char value.
            if ((charAt & 63488) == 55296) {
                if (charAt <= 56319) {
                    int next = index + 1;
                    if (stringBuffer.length() != next) {
                        char low = stringBuffer.charAt(next);
                        if (CharChecks.isLowSurrogate(low)) {
                            return Character.toCodePoint(charAt, low);
                        }
                    }
                } else {
                    int previous = index - 1;
                    if (previous >= 0) {
                        char high = stringBuffer.charAt(previous);
                        if (CharChecks.isHighSurrogate(high)) {
                            return Character.toCodePoint(high, charAt);
                        }
                    }
                }
            }
            return charAt;
        }
        throw new StringIndexOutOfBoundsException(index);
    }

    /**
     * An empty selection inside the buffer returns before any work. The chars of [start, limit)
     * are copied into a separate array before the insert, so the inserted text is taken before the
     * buffer changes; limit below start fails at the array allocation.
     */
    public final void moveRange(int start, int limit, int dest) {
        StringBuffer stringBuffer = (StringBuffer) this.value;
        if (start == limit && start >= 0 && start <= stringBuffer.length()) {
            return;
        }
        int length = limit - start;
        char[] chars = new char[length];
        if (start != limit) {
            stringBuffer.getChars(start, limit, chars, 0);
        }
        stringBuffer.delete(dest, dest);
        stringBuffer.insert(dest, chars, 0, length);
    }

    /**
     * A dynamic proxy implementing java.util.function.Consumer is made through the held loader, so
     * ConsumerHandler gets each callback without the listener type being referenced at compile
     * time, and both add and remove methods are found by reflection. The same proxy goes into the
     * returned registration so removal can pass the exact instance that was added.
     */
    public final ListenerRegistration registerLayoutListener(Object component, ClassRef infoType, Activity activity, ValueConsumer consumer) {
        try {
            ConsumerHandler handler = new ConsumerHandler(infoType, consumer);
            ClassLoader classLoader = (ClassLoader) this.value;
            Class consumerClass = classLoader.loadClass("java.util.function.Consumer");
            Object proxy = Proxy.newProxyInstance(classLoader, new Class[]{consumerClass}, handler);
            Class addParameterClass = classLoader.loadClass("java.util.function.Consumer");
            component.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, addParameterClass).invoke(component, activity, proxy);
            Class removeParameterClass = classLoader.loadClass("java.util.function.Consumer");
            Method removeMethod = component.getClass().getMethod("removeWindowLayoutInfoListener", removeParameterClass);
            return new ListenerRegistration(removeMethod, component, proxy);
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions, is thrown on unchanged rather
            // than wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Copies entries into the LinkedHashMap of a tag-8 instance. Null values are stored as null,
     * the listed scalar, String and boxed-array types are stored as they are, and primitive arrays
     * are boxed; a null key fails at getClass.
     */
    public final void putMapValues(HashMap hashMap) {
        Object obj;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            key.getClass();
            Map map = (LinkedHashMap) this.value;
            if (value == null) {
                obj = null;
            } else {
                ClassRef valueType = ClassRefs.get(value.getClass());
                if (valueType.equals(ClassRefs.get(Boolean.TYPE)) || valueType.equals(ClassRefs.get(Byte.TYPE)) || valueType.equals(ClassRefs.get(Integer.TYPE)) || valueType.equals(ClassRefs.get(Long.TYPE)) || valueType.equals(ClassRefs.get(Float.TYPE)) || valueType.equals(ClassRefs.get(Double.TYPE)) || valueType.equals(ClassRefs.get(String.class)) || valueType.equals(ClassRefs.get(Boolean[].class)) || valueType.equals(ClassRefs.get(Byte[].class)) || valueType.equals(ClassRefs.get(Integer[].class)) || valueType.equals(ClassRefs.get(Long[].class)) || valueType.equals(ClassRefs.get(Float[].class)) || valueType.equals(ClassRefs.get(Double[].class)) || valueType.equals(ClassRefs.get(String[].class))) {
                    obj = value;
                } else if (valueType.equals(ClassRefs.get(boolean[].class))) {
                    boolean[] values = (boolean[]) value;
                    String tag = ArrayBoxing.tag;
                    Boolean[] boxed = new Boolean[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    obj = boxed;
                } else if (valueType.equals(ClassRefs.get(byte[].class))) {
                    byte[] values = (byte[]) value;
                    String tag = ArrayBoxing.tag;
                    Byte[] boxed = new Byte[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    obj = boxed;
                } else if (valueType.equals(ClassRefs.get(int[].class))) {
                    int[] values = (int[]) value;
                    String tag = ArrayBoxing.tag;
                    Integer[] boxed = new Integer[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    obj = boxed;
                } else if (valueType.equals(ClassRefs.get(long[].class))) {
                    long[] values = (long[]) value;
                    String tag = ArrayBoxing.tag;
                    Long[] boxed = new Long[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    obj = boxed;
                } else if (valueType.equals(ClassRefs.get(float[].class))) {
                    float[] values = (float[]) value;
                    String tag = ArrayBoxing.tag;
                    Float[] boxed = new Float[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    obj = boxed;
                } else if (valueType.equals(ClassRefs.get(double[].class))) {
                    double[] values = (double[]) value;
                    String tag = ArrayBoxing.tag;
                    Double[] boxed = new Double[values.length];
                    for (int i = 0; i < values.length; i++) {
                        boxed[i] = values[i];
                    }
                    obj = boxed;
                } else {
                    // Types not listed, such as short[] or char[], go to ErrorMessages.fail and
                    // the method ends; entries put before this key remain and later ones are not
                    // copied.
                    ErrorMessages.fail("Key ", key, " has invalid type ", valueType);
                    return;
                }
            }
            map.put(key, obj);
        }
    }

    public final void replaceRange(int start, int end, String str) {
        ((StringBuffer) this.value).replace(start, end, str);
    }

    /**
     * Runs block inside a nested snapshot that carries the manager's read observer for channel. A
     * disposed manager, seen as a null value, reaches Logger2.fail first.
     */
    public final Object runAndWatch(SnapshotFlow channel, Action block) {
        if (((SubscriptionManager) this.value) == null) {
            Logger2.fail("Called runAndWatch on a manager that has been disposed of");
        }
        SubscriptionManager manager = (SubscriptionManager) this.value;
        // A WatchState already bound to a different channel is promoted: every watched object
        // becomes a subscription on the old channel in a MultiChannelWatch, which is activated
        // before the old manager is disposed and then replaces value. With no channel yet, or the
        // same one, the manager is used as is.
        if (manager instanceof WatchState) {
            WatchState watchManager = (WatchState) manager;
            SnapshotFlow subscribedChannel = watchManager.channel;
            if (subscribedChannel != null && !subscribedChannel.equals(channel)) {
                MultiChannelWatch migration = new MultiChannelWatch();
                SnapshotFlow oldChannel = watchManager.channel;
                if (oldChannel == null) {
                    Logger2.fail("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                WatchSet watchTable = watchManager.watched;
                ArrayList subs = migration.subscriptions;
                if (watchTable != null) {
                    Object[] elements = watchTable.elements;
                    long[] metadata = watchTable.metadata;
                    // count is metadata.length - 2 and is the last word read; the last word is
                    // read for 7 slots and each earlier one for 8, e.g. with 3 words, word 0 gives
                    // slots 0 to 7 and word 1 gives slots 8 to 14. Fewer than 2 words means
                    // nothing is read.
                    int count = metadata.length - 2;
                    if (count >= 0) {
                        int j = 0;
                        // Walks the occupied slots of the set, eight slots per metadata word.
                        while (true) {
                            long groupWord = metadata[j];
                            if ((((~groupWord) << 7) & groupWord & -9187201950435737472L) != -9187201950435737472L) {
                                int groupSize = 8 - ((~(j - count)) >>> 31);
                                int bitIndex = 0;
                                while (bitIndex < groupSize) {
                                    // Bytes are read lowest first, one per slot; a byte below 128
                                    // adds the element at index j*8 + bitIndex, e.g. word 1, byte
                                    // 2 gives element 10.
                                    if ((255 & groupWord) < 128) {
                                        subs.add(new ChannelSubscription(elements[(j << 3) + bitIndex], oldChannel));
                                    }
                                    groupWord >>= 8;
                                    bitIndex++;
                                }
                                // Only the last word has fewer than 8 slots, so a short group ends
                                // the walk.
                                if (groupSize != 8) {
                                    break;
                                }
                            }
                            if (j == count) {
                                break;
                            } else {
                                j++;
                            }
                        }
                    }
                } else {
                    // Without a set the manager holds one object, which becomes the only
                    // subscription.
                    subs.add(new ChannelSubscription(watchManager.single, oldChannel));
                }
                migration.activate();
                watchManager.dispose();
                this.value = migration;
            }
        }
        // Read again so the run uses the promoted manager when one was created.
        manager = (SubscriptionManager) this.value;
        ReadObserver observer = manager.readObserverFor(channel);
        StateSnapshot snapshot = Snapshots.current().takeNested(observer);
        // beginRun comes before the snapshot is entered and endRun after it is disposed. If block
        // throws, the previous snapshot is still restored and the nested one disposed, but endRun
        // is not reached.
        manager.beginRun(channel);
        Object invoke;
        try {
            StateSnapshot previous = snapshot.enter();
            try {
                invoke = block.invoke();
            } finally {
                StateSnapshot.restore(previous);
            }
        } finally {
            snapshot.dispose();
        }
        manager.endRun();
        return invoke;
    }

    /**
     * Copies the four edges into the Region of a tag-22 instance.
     */
    public final void setBounds(BoundsRect bounds) {
        ((Region) this.value).set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    @Override
    public final String toString() {
        // Only tag 20 prints the buffer's text; other tags use Object's form.
        switch (this.type) {
            case 20:
                return ((StringBuffer) this.value).toString();
            default:
                return super.toString();
        }
    }

    /**
     * A queue state of 1 gives an already completed future holding true. Otherwise a settable
     * future created with Boolean.FALSE is handed to a ReadyCallback registered on the queue,
     * which can complete it later.
     */
    public final ResultFuture awaitReady() {
        PendingLoadQueue queue = PendingLoadQueue.get();
        if (queue.getState() == 1) {
            return new CompletedResultFuture(true);
        }
        SettableResultFuture future = ResultFutures.settable(Boolean.FALSE);
        queue.addCallback(new ReadyCallback(future, this));
        return future;
    }

    @Override
    public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        // Tag 3 lays out the action mode view and may clear the top inset before giving the insets
        // to the view; every other tag reinstalls the bottom-sheet edge-to-edge handler and
        // returns the insets unchanged.
        switch (this.type) {
            case 3:
                // originalTop and newTop start equal; only the overlay check below can set newTop
                // to 0, and only then are the insets rebuilt.
                int originalTop = insets.getTopInset();
                ActivityDelegate delegate = (ActivityDelegate) this.value;
                int newTop = insets.getTopInset();
                View modeView = delegate.actionModeView;
                if (modeView != null && (modeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    boolean isShown = delegate.actionModeView.isShown();
                    boolean marginsChanged = false;
                    if (isShown) {
                        // The two scratch rects are created once and reused on later passes.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = new Rect();
                            delegate.tempRect2 = new Rect();
                        }
                        Rect rect = delegate.tempRect1;
                        Rect rect2 = delegate.tempRect2;
                        // rect takes the full system window insets and rect2 receives the part the
                        // sub-decor would take when fitting system windows.
                        rect.set(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
                        InsetValues systemBars = insets.impl.getInsetsOfType(2);
                        ViewGroup viewGroup = delegate.subDecor;
                        if (Build.VERSION.SDK_INT >= 29) {
                            boolean fitInitialized = FitWindowsReflection.initialized;
                            Api29Insets.computeFitSystemWindows(rect, rect2, viewGroup);
                        } else {
                            // initialized is set before the lookup, so a missing hidden method is
                            // searched for only once; a missing method or a failed call leaves
                            // rect2 as it was.
                            if (!FitWindowsReflection.initialized) {
                                FitWindowsReflection.initialized = true;
                                try {
                                    Method declaredMethod = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
                                    FitWindowsReflection.fitMethod = declaredMethod;
                                    if (!declaredMethod.isAccessible()) {
                                        FitWindowsReflection.fitMethod.setAccessible(true);
                                    }
                                } catch (NoSuchMethodException unused) {
                                }
                            }
                            Method method = FitWindowsReflection.fitMethod;
                            if (method != null) {
                                try {
                                    method.invoke(viewGroup, rect, rect2);
                                } catch (Exception unused2) {
                                }
                            }
                        }
                        int fitLeft = rect2.left;
                        int fitTop = rect2.top;
                        int fitRight = rect2.right;
                        int fitBottom = rect2.bottom;
                        // Each margin is the system-bar inset beyond what fitting already covers,
                        // never negative: a 48 px left bar with 0 fitted gives a 48 px margin, and
                        // with 60 fitted gives 0.
                        InsetValues margins = InsetValues.of(Math.max(0, systemBars.left - fitLeft), Math.max(0, systemBars.top - fitTop), Math.max(0, systemBars.right - fitRight), Math.max(0, systemBars.bottom - fitBottom));
                        int leftMargin = margins.left;
                        int rightMargin = margins.right;
                        // setLayoutParams below runs only when a side margin changed here.
                        if (marginLayoutParams.leftMargin != leftMargin || marginLayoutParams.rightMargin != rightMargin) {
                            marginLayoutParams.leftMargin = leftMargin;
                            marginLayoutParams.rightMargin = rightMargin;
                            marginsChanged = true;
                        }
                        ActionBarContextView actionBarContextView = delegate.actionModeView;
                        int paddingLeft = rect.left - leftMargin;
                        int paddingTop = rect.top;
                        int paddingRight = rect.right - rightMargin;
                        actionBarContextView.u = paddingLeft;
                        actionBarContextView.v = paddingTop;
                        actionBarContextView.w = paddingRight;
                        actionBarContextView.k();
                        if (!delegate.overlayMode && rect.top > 0) {
                            newTop = 0;
                        }
                    }
                    if (marginsChanged) {
                        delegate.actionModeView.setLayoutParams(marginLayoutParams);
                    }
                }
                if (originalTop != newTop) {
                    int left = insets.getLeftInset();
                    int right = insets.getRightInset();
                    int bottom = insets.getBottomInset();
                    int sdk = Build.VERSION.SDK_INT;
                    // The builder for the running SDK level starts from the incoming insets and
                    // only the system window insets are replaced, with the top set to newTop, e.g.
                    // (0, 63, 0, 0) becomes (0, 0, 0, 0).
                    InsetsBuilderImpl builder = sdk >= 36 ? new InsetsBuilderApi36(insets) : sdk >= 35 ? new InsetsBuilderApi35(insets) : sdk >= 34 ? new InsetsBuilderApi34(insets) : sdk >= 31 ? new InsetsBuilderApi31(insets) : sdk >= 30 ? new InsetsBuilderApi30(insets) : sdk >= 29 ? new InsetsBuilderApi29(insets) : new InsetsBuilderLegacy(insets);
                    builder.setSystemWindowInsets(InsetValues.of(left, newTop, right, bottom));
                    insets = builder.build();
                }
                WeakHashMap weakHashMap = ViewCompatState.cache;
                // The view's own result is wrapped and returned only when it differs from what was
                // passed in; without a platform form the view is not called.
                WindowInsets platformInsets = insets.toPlatformInsets();
                if (platformInsets != null) {
                    WindowInsets appliedInsets = view.onApplyWindowInsets(platformInsets);
                    if (!appliedInsets.equals(platformInsets)) {
                        return WindowInsetsWrapper.fromPlatform(appliedInsets, view);
                    }
                }
                return insets;
            default:
                // Each pass replaces the dialog's handler: the old one is taken off the behavior,
                // a new one built for these insets is attached to the window, and the contains
                // check stops the same handler being added twice.
                SheetDialog dialog = (SheetDialog) this.value;
                EdgeToEdgeHandler oldCallback = dialog.edgeCallback;
                if (oldCallback != null) {
                    dialog.behavior.a0.remove(oldCallback);
                }
                EdgeToEdgeHandler newCallback = new EdgeToEdgeHandler(dialog.sheetContainer, insets);
                dialog.edgeCallback = newCallback;
                newCallback.attachWindow(dialog.getWindow());
                BottomSheetBehavior behavior = dialog.behavior;
                EdgeToEdgeHandler callback = dialog.edgeCallback;
                ArrayList callbacks = behavior.a0;
                if (!callbacks.contains(callback)) {
                    callbacks.add(callback);
                }
                return insets;
        }
    }

    /**
     * Only the tag is set and value stays null until assigned; runAndWatch treats a null value as
     * disposed.
     */
    public TaggedHolder(byte type, boolean unusedFlag) {
        this.type = type;
    }

    /**
     * Takes the same class lock as getInstance. Turning the option off also drops the two paidv2
     * and two vendor-scoped id and creation-time entries; turning it on only stores the flag.
     */
    public final void setPaidV2Option(boolean isPaidV2) {
        synchronized (TaggedHolder.class) {
            AdRequestParams adRequestParams = (AdRequestParams) this.value;
            adRequestParams.putBoolean(isPaidV2, "paidv2_publisher_option");
            if (!isPaidV2) {
                adRequestParams.remove("paidv2_creation_time");
                adRequestParams.remove("paidv2_id");
                adRequestParams.remove("vendor_scoped_gpid_v2_id");
                adRequestParams.remove("vendor_scoped_gpid_v2_creation_time");
            }
        }
    }

    /**
     * Each dispatch method writes one int flag into a parcel from the proxy and sends it with its
     * own transaction code; a RemoteException goes to ErrorReporter instead of being thrown.
     */
    public final void dispatchCallback() {
        try {
            RemoteProxy proxy = (RemoteProxy) this.value;
            Parcel data = proxy.obtainData();
            data.writeInt(1);
            proxy.transact(data, 8);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onReachedRotation() {
        ADGNativeInterfaceListener aDGNativeInterfaceListener = ((ADGNativeInterface) this.value).b;
        if (aDGNativeInterfaceListener != null) {
            aDGNativeInterfaceListener.onReachRotateTime();
        }
    }

    @Override
    public final void onTimedOut() {
        ADGNativeInterfaceListener aDGNativeInterfaceListener = ((ADGNativeInterface) this.value).b;
        if (aDGNativeInterfaceListener != null) {
            aDGNativeInterfaceListener.onFailedToReceiveAd();
        }
    }

    public final void dispatchEvent() {
        try {
            RemoteProxy proxy = (RemoteProxy) this.value;
            Parcel data = proxy.obtainData();
            data.writeInt(1);
            proxy.transact(data, 18);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    public final void dispatchStart() {
        try {
            RemoteProxy proxy = (RemoteProxy) this.value;
            Parcel data = proxy.obtainData();
            data.writeInt(1);
            proxy.transact(data, 3);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    public final void dispatchStop() {
        // Unlike the other dispatch methods, writes 0 as its flag.
        try {
            RemoteProxy proxy = (RemoteProxy) this.value;
            Parcel data = proxy.obtainData();
            data.writeInt(0);
            proxy.transact(data, 7);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    public final void dispatchPause() {
        try {
            RemoteProxy proxy = (RemoteProxy) this.value;
            Parcel data = proxy.obtainData();
            data.writeInt(1);
            proxy.transact(data, 1);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final void onHoverEnter(MenuModel request, MenuEntry error) {
        CascadingPopup popup = (CascadingPopup) this.value;
        popup.hoverHandler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.shownMenus;
        int size = arrayList.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (request == ((PopupMenuInfo) arrayList.get(index)).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int next = index + 1;
        PopupMenuInfo nextInfo = next < arrayList.size() ? (PopupMenuInfo) arrayList.get(next) : null;
        popup.hoverHandler.postAtTime(new MultiTaskRunnable(this, nextInfo, error, request, (byte) 0), request, SystemClock.uptimeMillis() + 200);
    }

    /**
     * The delegate map is copied before wrapping, so later changes to it are not seen here and the
     * held map can't be modified.
     */
    public TaggedHolder(AdHelper adHelper) {
        this.type = (byte) 12;
        this.value = Collections.unmodifiableMap(new HashMap((HashMap) adHelper.delegate));
    }

    /**
     * Tag 20: the buffer copy of str backs codePointAt, moveRange, replaceRange and toString.
     */
    public TaggedHolder(String str) {
        this.type = (byte) 20;
        this.value = new StringBuffer(str);
    }

    public TaggedHolder(boolean initial) {
        this.type = (byte) 4;
        this.value = new AtomicBoolean(initial);
    }

    public TaggedHolder(TextView textView) {
        this.type = (byte) 10;
        this.value = new TextViewHelper(textView);
    }

    /**
     * Tag 14 wraps the context in a ContextHelper; every other tag shares one process-wide
     * AdRequestParams, created on first use with this context. Reached from getInstance, the
     * check-and-create runs under the class lock.
     */
    public TaggedHolder(Context context, byte type) {
        this.type = type;
        switch (type) {
            case 14:
                ContextHelper helper = new ContextHelper(context, (byte) 2);
                this.value = helper;
                return;
            default:
                AdRequestParams params = AdRequestParams.instance;
                if (params == null) {
                    params = new AdRequestParams(context, (byte) 5);
                    AdRequestParams.instance = params;
                }
                this.value = params;
                return;
        }
    }

    /**
     * Throws the given throwable unchanged: the cast to T is erased, so checked exceptions pass
     * without wrapping. The RuntimeException return type lets callers write throw rethrow(t) so
     * the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
