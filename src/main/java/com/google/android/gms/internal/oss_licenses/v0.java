/*
 * Composes an adaptive list/detail screen around a back stack (`model.d`) held in an `i1` model.
 * The entry composable resolves defaulted parameters and, if asked, starts a load effect. It then
 * measures the window into a size class and collects a flow of `PaneEntry` values, and merges both
 * into a `PaneScaffoldState` that a remembered `ScrollableNavigator` is built from. `ScaffoldKt.a`
 * renders a top bar whose title and navigation icon depend on whether a `v` entry tops the stack,
 * plus a content area that registers a list pane for `y` and a detail pane for `v`. A remembered
 * destinations list is shared state: the `t0`/`u0` factories add `y.a` or a `v` to it, and the
 * navigation icon acts only when its target is in it.
 */
package com.google.android.gms.internal.oss_licenses;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;

import com.google.android.gms.oss.licenses.R;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import unnamed.BackStackKt;
import unnamed.LazyState;
import unnamed.PathHorizontal;
import unnamed.Block;
import unnamed.ComposableLambdaKt;
import unnamed.Density;
import unnamed.WidthBreakpoints;
import unnamed.EmptyMarker;
import unnamed.PathLineTo;
import unnamed.StringResourcesKt;
import unnamed.DestinationCache;
import unnamed.FlowSource;
import unnamed.ColorValues;
import unnamed.Producer;
import unnamed.StateKt;
import unnamed.PathClose;
import unnamed.ThemeLocalHolder;
import unnamed.ScaffoldKt;
import unnamed.PathMoveTo;
import unnamed.Content3;
import unnamed.WindowSizeClass;
import unnamed.ScrollRule;
import unnamed.Throwing;
import unnamed.PathVertical;
import unnamed.HolderCache;
import unnamed.BoxKt;
import unnamed.ContextRegistry;
import unnamed.DispatcherHolder;
import unnamed.StateHolders;
import unnamed.Preconditions;
import unnamed.TextKt;
import unnamed.ChannelFlowOperator;
import unnamed.ListDetailActions;
import unnamed.ContextKey;
import unnamed.NavigationDestination;
import unnamed.ViewModelStoreOwner;
import unnamed.CoroutineContext;
import unnamed.Modifier;
import unnamed.DefaultFilter;
import unnamed.PaneScaffoldState;
import unnamed.ProductDetector;
import unnamed.Direction;
import unnamed.LocalViewModelStoreOwner;
import unnamed.LayoutNodeKt;
import unnamed.VariantHolder;
import unnamed.PanePosition;
import unnamed.PaneItem;
import unnamed.Reflection;
import unnamed.ErrorThrower;
import unnamed.ComposeUiNode;
import unnamed.VersionChecker;
import unnamed.AesGcmVariant;
import unnamed.SynchronizedLazyImpl;
import unnamed.ViewModelKt;
import unnamed.BufferOverflow;
import unnamed.Semantics;
import unnamed.CoroutineMarker;
import unnamed.Dispatchers;
import unnamed.ListLookup;
import unnamed.Version;
import unnamed.Flow;
import unnamed.ChannelInitializer;
import unnamed.EmptyRule;
import unnamed.State;
import unnamed.IconButtonKt;
import unnamed.ComposeUtils;
import unnamed.InputStreamFetcher;
import unnamed.RecomposeScope;
import unnamed.ChangedFlags;
import unnamed.ComposableLambda;
import unnamed.NavGraphBuilder;
import unnamed.DestinationList;
import unnamed.ChannelFlowKt;
import unnamed.DetailContent;
import unnamed.CaseDispatch;
import unnamed.ExceptionFactory;
import unnamed.MutableState;
import unnamed.ComposerUpdates;
import unnamed.PaneRole;
import unnamed.ListFunction;
import unnamed.ResourceLoader;
import unnamed.SurfaceKt;
import unnamed.Lazy;
import unnamed.CreationExtrasHolder;
import unnamed.PaneEntry;
import unnamed.CreationExtras;
import unnamed.HasDefaultViewModelProviderFactory;
import unnamed.ComposerKt;
import unnamed.ComposeApplier;
import unnamed.DetailRole;
import unnamed.DefaultSpacing;
import unnamed.CompositionContext;
import unnamed.ListDetailPaneScaffoldKt;
import unnamed.Composer;
import unnamed.ListRole;
import unnamed.LicensesScreenUpdater;
import unnamed.Log2;
import unnamed.CompositionLocals;
import unnamed.UnitValue;
import unnamed.VectorGroup;
import unnamed.BoxAlignment;
import unnamed.Alignment;
import unnamed.Dispatch;
import unnamed.ByteSerializer;
import unnamed.BlendMode;
import unnamed.ScrollableNavigator;
import unnamed.WindowMetrics;
import unnamed.EffectsKt;
import unnamed.StackUtils;
import unnamed.SemanticsKt;
import unnamed.GroupMerger;
import unnamed.ObservingFlow;
import unnamed.PaneScope;
import unnamed.Action;
import unnamed.LicenseDataSource;
import unnamed.LicensesSource;
import unnamed.FloatSource2;
import unnamed.VectorNode;
import unnamed.CoroutineContexts;
import unnamed.Mapper;
import unnamed.JobKt;
import unnamed.PaneBounds;
import unnamed.ListHolder;
import unnamed.ScopeProvider;
import unnamed.SolidColor;
import unnamed.LocalSettings;
import unnamed.PaneLayout;
import unnamed.HeightBreakpoints;
import unnamed.ImageVector;
import unnamed.PathFill;
import unnamed.ComposerImpl;
import unnamed.PaneEntryProvider;

/**
 * Holds only static members: a lazily built value and the composables and helpers of the screen,
 * which are mostly overloads of `a` told apart by their parameter lists.
 */
public abstract class v0 {
    /**
     * Its value is produced by the `ByteSerializer` initializer passed to `SynchronizedLazyImpl`
     * in the static block, not at class load.
     */
    public static final Lazy a;

    static {
        ByteSerializer initializer = new ByteSerializer((byte) 29);
        a = new SynchronizedLazyImpl(initializer);
    }

    /**
     * Entry composable. `changed` carries per-parameter change bits in 3-bit slots (bits 1–2 for
     * `viewModel`, 4–5 for `title`, 7–8 for `loadOnStart`) plus bit 0 to force execution. In each
     * slot 4, 32 or 256 means changed and 2, 16 or 128 means unchanged. Bits 1, 2 and 4 of
     * `defaults` mark `viewModel`, `title` and `loadOnStart` as omitted.
     */
    public static final void a(i1 viewModel, String title, boolean loadOnStart, Composer composer, int changed, int defaults) {
        EmptyMarker empty = ComposerKt.a;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.b0(1574643533);
        int dirty;
        i1 model;
        // Only asks the composer about `viewModel` when the caller left its slot undetermined
        // (both bits clear). When `viewModel` is defaulted, the slot is marked unchanged (2),
        // because the real model is resolved further down.
        if ((changed & 6) == 0) {
            int modelFlags;
            if ((defaults & 1) == 0) {
                model = viewModel;
                if (composerImpl.h(viewModel)) {
                    modelFlags = 4;
                } else {
                    modelFlags = 2;
                }
            } else {
                model = viewModel;
                modelFlags = 2;
            }
            dirty = modelFlags | changed;
        } else {
            model = viewModel;
            dirty = changed;
        }
        int titleDefault = defaults & 2;
        String currentTitle;
        // A defaulted `title` gets both slot bits (0x30), so it never counts as changed here; its
        // value is replaced by null in the defaults block.
        if (titleDefault != 0) {
            dirty |= 0x30;
            currentTitle = title;
        } else if ((changed & 0x30) == 0) {
            currentTitle = title;
            dirty |= composerImpl.f(title) ? 32 : 16;
        } else {
            currentTitle = title;
        }
        int loadDefault = defaults & 4;
        if (loadDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerImpl.g(loadOnStart) ? 256 : 128;
        }
        // 0x93 keeps bit 0 plus the low bit of each slot, and 146 is the pattern where all three
        // slots say unchanged and bit 0 is clear. Example: `dirty` = 2|16|128 = 146 gives false,
        // so the body may be skipped unless `R` decides otherwise.
        if (composerImpl.R(dirty & 1, (dirty & 0x93) != 146)) {
            composerImpl.W();
            // When the caller forced a restart (bit 0 of `changed`) and `z()` is false, the
            // defaults were already applied on the earlier pass, so `U()` skips that group instead
            // of rebuilding the model.
            if ((changed & 1) != 0 && !composerImpl.z()) {
                composerImpl.U();
            } else {
                if ((defaults & 1) != 0) {
                    // Resolves the default view model from the owner in
                    // `LocalViewModelStoreOwner`. If no owner is provided, `Log2.n` is called with
                    // a message and the method returns at once.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) composerImpl.j(LocalViewModelStoreOwner.a);
                    if (owner == null) {
                        Log2.n("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return;
                    }
                    // Owners that expose default creation extras pass them to `ViewModelKt.b`; any
                    // other owner gets `CreationExtrasHolder.b`.
                    CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory
                            ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
                            : CreationExtrasHolder.b;
                    model = (i1) ViewModelKt.b(Reflection.a(i1.class), owner, extras, composerImpl);
                }
                currentTitle = titleDefault != 0 ? null : currentTitle;
                if (loadDefault != 0) {
                    loadOnStart = true;
                }
            }
            composerImpl.r();
            // The two branches open groups with different keys, so switching `loadOnStart` between
            // recompositions swaps the group rather than mixing the slot tables. The `n0` block is
            // remembered and rebuilt only when `model` changes, and is handed to `EffectsKt.d`
            // keyed on `model`.
            if (loadOnStart) {
                composerImpl.a0(572936661);
                boolean modelChanged = composerImpl.h(model);
                Object effect = composerImpl.M();
                if (modelChanged || effect == empty) {
                    effect = new n0(model, null);
                    composerImpl.j0(effect);
                }
                EffectsKt.d(composerImpl, (Block) effect, model);
            } else {
                composerImpl.a0(569924949);
            }
            composerImpl.q(false);
            DestinationList backStack = model.d;
            PanePosition tallPosition = PanePosition.d;
            PanePosition widePosition = PanePosition.c;
            composerImpl.a0(760658738);
            Density density = (Density) composerImpl.j(CompositionLocals.h);
            // The holder builds its `MutableState` on first use, from its producer or
            // `WindowMetrics.c` when there is none. It caches the state and drops the producer, so
            // later compositions reuse the same state object.
            LazyState sizeHolder = (LazyState) (ThemeLocalHolder) composerImpl.j(CompositionLocals.u);
            MutableState sizeState = sizeHolder.b;
            if (sizeState == null) {
                Producer producer = sizeHolder.a;
                sizeState = StateHolders.b(producer != null ? (WindowMetrics) producer.invoke() : WindowMetrics.c);
                sizeHolder.b = sizeState;
                sizeHolder.a = null;
            }
            // `size` packs two floats: the high 32 bits hold the width and the low 32 bits the
            // height, which the two loops below unpack with `>> 32` and `& 0xffffffffL`.
            long size = density.f(ErrorThrower.i(((WindowMetrics) sizeState.getValue()).a));
            composerImpl.q(false);
            List sizeClasses = WindowSizeClass.c;
            Set widths = WidthBreakpoints.a;
            Set heights = HeightBreakpoints.a;
            Iterable widthItems = (Iterable) widths;
            ArrayList matchingWidths = new ArrayList<>();
            // Keeps every width breakpoint the measured width reaches (comparison >= 0) and then
            // takes the largest. Example: if the set held 0, 600 and 840 and the width were 700,
            // then 0 and 600 survive and 600 becomes the width class.
            for (Object candidate : widthItems) {
                float breakpoint = ((FloatSource2) candidate).a;
                if (FloatSource2.a(Float.intBitsToFloat((int) (size >> 32)), breakpoint) >= 0) {
                    matchingWidths.add(candidate);
                }
            }
            Iterator widthIterator = matchingWidths.iterator();
            // With no breakpoint at or below the width, `Throwing.j()` is called and composition
            // of the screen stops here.
            if (!widthIterator.hasNext()) {
                Throwing.j();
                return;
            }
            float widthClass = ((FloatSource2) widthIterator.next()).a;
            while (widthIterator.hasNext()) {
                widthClass = Math.max(widthClass, ((FloatSource2) widthIterator.next()).a);
            }
            Iterable heightItems = (Iterable) heights;
            ArrayList matchingHeights = new ArrayList<>();
            // Same selection as for width, applied to the height in the low 32 bits of `size`.
            for (Object candidate : heightItems) {
                float breakpoint = ((FloatSource2) candidate).a;
                if (FloatSource2.a(Float.intBitsToFloat((int) (size & 0xffffffffL)), breakpoint) >= 0) {
                    matchingHeights.add(candidate);
                }
            }
            Iterator heightIterator = matchingHeights.iterator();
            if (!heightIterator.hasNext()) {
                Throwing.j();
                return;
            }
            float heightClass = ((FloatSource2) heightIterator.next()).a;
            while (heightIterator.hasNext()) {
                heightClass = Math.max(heightClass, ((FloatSource2) heightIterator.next()).a);
            }
            // Both classes are truncated to int; the layout rules below compare them against exact
            // values such as 600, 840 and 900.
            WindowSizeClass sizeClass = new WindowSizeClass((int) widthClass, (int) heightClass);
            Context context = (Context) composerImpl.j(ContextKey.b);
            boolean contextChanged = composerImpl.f(context);
            // The entry flow is remembered per `Context`, so the chain below is rebuilt only when
            // the context changes.
            Object featuresFlow = composerImpl.M();
            if (contextChanged || featuresFlow == empty) {
                ContextRegistry.r7.getClass();
                context.getClass();
                // Uses the cached `HolderCache.b` settings when present; otherwise falls back to
                // the process-wide `ChannelInitializer.c` singleton.
                LocalSettings settings = (LocalSettings) HolderCache.b.getValue();
                if (settings == null) {
                    ChannelInitializer cachedInitializer = ChannelInitializer.c;
                    // Double-checked initialization: the field is tested again under the
                    // `ReentrantLock`, so only one thread builds the singleton and later callers
                    // skip the lock.
                    if (ChannelInitializer.c == null) {
                        ReentrantLock lock = ChannelInitializer.d;
                        lock.lock();
                        try {
                            if (ChannelInitializer.c == null) {
                                VersionChecker checker;
                                try {
                                    // A `VersionChecker` is kept only when a version is detected,
                                    // it is at least `Version.f`, and `checker.e()` returns true.
                                    // Every other case, including any `Throwable`, leaves the
                                    // checker null.
                                    Version version = ProductDetector.b();
                                    if (version != null) {
                                        Version minimumVersion = Version.f;
                                        minimumVersion.getClass();
                                        Object currentValue = version.e.getValue();
                                        currentValue.getClass();
                                        BigInteger current = (BigInteger) currentValue;
                                        Object minimumValue = minimumVersion.e.getValue();
                                        minimumValue.getClass();
                                        if (current.compareTo((BigInteger) minimumValue) >= 0) {
                                            checker = new VersionChecker(context);
                                            if (!checker.e()) {
                                                checker = null;
                                            }
                                        } else {
                                            checker = null;
                                        }
                                    } else {
                                        checker = null;
                                    }
                                } catch (Throwable ignored) {
                                    checker = null;
                                }
                                ChannelInitializer.c = new ChannelInitializer(checker);
                            }
                        } finally {
                            lock.unlock();
                        }
                    }
                    settings = ChannelInitializer.c;
                    settings.getClass();
                }
                Object fetcherDefaults = InputStreamFetcher.c;
                LicenseDataSource dataSource = new LicenseDataSource();
                ResourceLoader loader = new ResourceLoader((byte) 8);
                Dispatch.a();
                InputStreamFetcher fetcher = new InputStreamFetcher(dataSource, settings, loader);
                HolderCache.c.getClass();
                LicensesSource source = new LicensesSource(fetcher, context, null, (byte) 20);
                DispatcherHolder emptyContext = DispatcherHolder.a;
                BufferOverflow overflow = BufferOverflow.SUSPEND;
                // Wraps the source in a channel flow with buffer argument -2 and `SUSPEND` on
                // overflow.
                ChannelFlowOperator channelFlow = new ChannelFlowOperator(source, emptyContext, -2, overflow);
                Flow flow = channelFlow;
                CoroutineMarker mainMarker = Dispatchers.a;
                CoroutineContext ioContext = CoroutineContexts.a;
                // A context carrying a `Job` is rejected via `Preconditions.i` with a message, and
                // the method returns without building the flow.
                if (ioContext.get(JobKt.f) != null) {
                    Preconditions.i(ioContext, "Flow context cannot contain job in it. Had ");
                    return;
                }
                // Only re-homes the flow onto `CoroutineContexts.a` when that context differs from
                // the empty one; otherwise the channel flow is used as is.
                Flow contextFlow = !ioContext.equals(emptyContext) ? ChannelFlowKt.a(channelFlow, ioContext, 0, null, 6) : flow;
                featuresFlow = new ObservingFlow(contextFlow, (byte) 0);
                composerImpl.j0(featuresFlow);
            }
            // Collects the remembered flow as state, starting from `DefaultFilter.a` until the
            // flow emits, and reads the current list of `PaneEntry` values.
            List entries = (List) StateKt.b((Flow) featuresFlow, DefaultFilter.a, composerImpl, 48, 2).getValue();
            Direction boundedDirection = Direction.d;
            AesGcmVariant primaryVariant = AesGcmVariant.d;
            ArrayList paneItems = new ArrayList<>();
            int foldDetected = 0;
            // Converts each entry into a `PaneItem`. The orientation is "tall" when `layout.b()`
            // exceeds `layout.a()`. A tall entry with the primary variant sets `foldDetected`,
            // which later forces a two-row layout. `hasArea` is true only when both `a()` and
            // `b()` are non-zero.
            for (PaneEntry entry : (List<PaneEntry>) entries) {
                PaneLayout layout = entry.a;
                PanePosition position = layout.b() > layout.a() ? tallPosition : widePosition;
                PaneLayout featureLayout = entry.a;
                AesGcmVariant variant = entry.c;
                if (position == tallPosition && variant == primaryVariant) {
                    foldDetected = 1;
                }
                Rect rect = featureLayout.c();
                float left = rect.left;
                float top = rect.top;
                float right = rect.right;
                float bottom = rect.bottom;
                PaneBounds paneBounds = new PaneBounds(left, top, right, bottom);
                boolean isVariantC = variant == AesGcmVariant.c;
                PaneLayout checkLayout = entry.a;
                boolean isWide = (checkLayout.b() > checkLayout.a() ? tallPosition : widePosition) == widePosition;
                PaneRole role = entry.b;
                // `&&` binds tighter than `||`: role `d` always separates, role `c` separates only
                // with the primary variant.
                boolean separates = role == PaneRole.d || role == PaneRole.c && variant == primaryVariant;
                boolean hasArea = (featureLayout.b() != 0 && featureLayout.a() != 0 ? boundedDirection : Direction.c) == boundedDirection;
                paneItems.add(new PaneItem(paneBounds, isVariantC, isWide, separates, hasArea));
            }
            float widthValue = sizeClass.a;
            List unusedSizeClasses = WindowSizeClass.c;
            boolean isMediumWidth = FloatSource2.b(widthValue, 600.0F);
            float width = sizeClass.a;
            float paneWidth;
            int columns;
            float horizontalSpacing;
            // Column rules by width class: 0 or 600 gives 1 column, 360 pane width and no gap. 840
            // gives 2 columns at 360, and any other class gives 3 columns at 412, both with a 24
            // gap. Example: width class 840 gives 2 columns of 360 with 24 spacing.
            if (!FloatSource2.b(width, 0.0F) && !FloatSource2.b(width, 600.0F)) {
                if (FloatSource2.b(width, 840.0F)) {
                    paneWidth = 360.0F;
                    columns = 2;
                } else {
                    columns = 3;
                    paneWidth = 412.0F;
                }
                horizontalSpacing = 24.0F;
            } else {
                horizontalSpacing = 0.0F;
                paneWidth = 360.0F;
                columns = 1;
            }
            float verticalSpacing;
            int rows;
            // Two rows with a 24 gap are used when a tall primary-variant entry was seen, or when
            // there is a single column and the height class is 900; otherwise one row with no gap.
            if (foldDetected == 0 && (columns != 1 || !FloatSource2.b(sizeClass.b, 900.0F))) {
                verticalSpacing = 0.0F;
                rows = 1;
            } else {
                verticalSpacing = 24.0F;
                rows = 2;
            }
            ArrayList hingeBounds = new ArrayList<>();
            int itemCount = paneItems.size();
            int itemIndex = 0;
            // Gathers the bounds of items whose `c` and `d` flags are both set; these become the
            // list passed to `PaneScaffoldState`.
            while (itemIndex < itemCount) {
                Object next = paneItems.get(itemIndex);
                itemIndex++;
                PaneItem item = (PaneItem) next;
                PaneBounds itemBounds;
                if (item.c && item.d) {
                    itemBounds = item.a;
                } else {
                    itemBounds = null;
                }
                if (itemBounds != null) {
                    hingeBounds.add(itemBounds);
                }
            }
            // A width class of 600 overrides the single-column result from above. Example: width
            // 600 and no fold gives 2 columns, 24 spacing, 1 row, 0 vertical spacing, with pane
            // width still 360.
            if (isMediumWidth) {
                columns = 2;
                horizontalSpacing = 24.0F;
            }
            int finalRows = isMediumWidth && foldDetected == 0 ? 1 : rows;
            float finalVerticalSpacing = isMediumWidth && foldDetected == 0 ? 0.0F : verticalSpacing;
            PaneScaffoldState directive = new PaneScaffoldState(columns, horizontalSpacing, finalRows, finalVerticalSpacing,
                    paneWidth, hingeBounds);
            ScrollRule rule = EmptyRule.a;
            DestinationCache cache = new DestinationCache();
            // Uses a non-short-circuit `|` so every input is recorded in the slot table on each
            // pass; the navigator is rebuilt when any of them reports a change.
            boolean navigatorChanged = composerImpl.g(false) | composerImpl.f("PopUntilCurrentDestinationChange")
                    | composerImpl.f(directive) | composerImpl.f(cache) | composerImpl.f(null) | composerImpl.f(null);
            Object navigatorSlot = composerImpl.M();
            if (navigatorChanged || navigatorSlot == empty) {
                navigatorSlot = new ScrollableNavigator(directive, cache);
                composerImpl.j0(navigatorSlot);
            }
            ScrollableNavigator navigator = (ScrollableNavigator) navigatorSlot;
            Context current = (Context) composerImpl.j(ContextKey.b);
            Activity activity;
            // Walk the context wrappers to find the hosting activity.
            while (true) {
                // The non-wrapper test must come first, since `Activity` itself extends
                // `ContextWrapper`; reaching a plain `Context` means no activity hosts this
                // composition.
                if (!(current instanceof ContextWrapper)) {
                    activity = null;
                    break;
                }
                if (current instanceof Activity) {
                    activity = (Activity) current;
                    break;
                }
                current = ((ContextWrapper) current).getBaseContext();
                current.getClass();
            }
            // More than one column counts as multi-pane, so list and detail can show side by side
            // only then.
            int multiPane = directive.a > 1 ? 1 : 0;
            Object topEntry = StackUtils.I(backStack);
            v detail;
            if (topEntry instanceof v) {
                detail = (v) topEntry;
            } else {
                detail = null;
            }
            boolean sideBySide;
            // Side by side needs both several columns and a `v` on top of the stack; a `v` on a
            // single-column layout shows the detail alone (`detailOnly`).
            if (multiPane != 0 && detail != null) {
                sideBySide = true;
            } else {
                sideBySide = false;
            }
            FlowSource sideBySideState = StateHolders.c(sideBySide, composerImpl);
            boolean detailOnly = !sideBySide && detail != null;
            State flagState = StateKt.c(model.c, composerImpl);
            u selectedItem;
            // The selected item is looked up with `detail.a` in the loaded list only when a detail
            // is on top and the model state is a `b1` with a non-null list; any other state leaves
            // it null and the title falls back to an empty string.
            if (detail != null) {
                d1 loadState = (d1) flagState.getValue();
                b1 loaded;
                if (loadState instanceof b1) {
                    loaded = (b1) loadState;
                } else {
                    loaded = null;
                }
                if (loaded != null) {
                    List items = loaded.a;
                    if (items != null) {
                        selectedItem = (u) StackUtils.D(detail.a, items);
                    } else {
                        selectedItem = null;
                    }
                } else {
                    selectedItem = null;
                }
            } else {
                selectedItem = null;
            }
            boolean backStackChanged = composerImpl.f(backStack);
            Object popSlot = composerImpl.M();
            // The pop action is remembered per back stack, so the top bar and content lambdas
            // share one instance until the stack object changes.
            if (backStackChanged || popSlot == empty) {
                popSlot = new ListFunction(backStack, (byte) 24);
                composerImpl.j0(popSlot);
            }
            Action pop = (Action) popSlot;
            Object destinationsSlot = composerImpl.M();
            // Created once and then kept in the slot for the life of this call site. The top bar
            // reads this list, and the pane factories below append to it.
            if (destinationsSlot == empty) {
                destinationsSlot = new ArrayList<>();
                composerImpl.j0(destinationsSlot);
            }
            List destinations = (List) destinationsSlot;
            // Copies into single-assignment locals so the lambdas below can capture them.
            boolean singleDetail = detailOnly;
            u shownItem = selectedItem;
            String titleText = currentTitle;
            v detailKey = detail;
            Activity hostActivity = activity;
            ComposableLambda topBar = ComposableLambdaKt.m(-516171503,
                    (Block) (barComposer, barChanged) -> a(singleDetail, shownItem, titleText, detailKey, destinations, pop,
                    hostActivity, (Composer) barComposer, ((Integer) barChanged).intValue()), composerImpl);
            boolean load = loadOnStart;
            i1 finalModel = model;
            // Note that `sideBySideState` is passed where the content composable expects
            // `flagState`; the detail pane reads it as a Boolean.
            ScaffoldKt.a(null, topBar, null, null, null, 0, 0L, 0L, null,
                    ComposableLambdaKt.m(1882796956,
                    (Content3) (paneScope, contentComposer, contentChanged) -> a(backStack, pop, navigator, destinations,
                    finalModel, load, sideBySideState, (PaneScope) paneScope, (Composer) contentComposer,
                    ((Integer) contentChanged).intValue()), composerImpl), composerImpl, 805306416);
            // Writes the possibly defaulted values back so the restart lambda reuses the resolved
            // model and flag rather than the caller's originals.
            model = finalModel;
            loadOnStart = load;
        } else {
            composerImpl.U();
        }
        RecomposeScope scope = composerImpl.s();
        if (scope != null) {
            // Registers a restart that re-invokes this composable with the same arguments when the
            // scope is invalidated.
            scope.d = new LicensesScreenUpdater(model, currentTitle, loadOnStart, changed, defaults, (byte) 1);
        }
    }

    /**
     * Restart entry point: ORs in bit 0 so the re-run executes, converts the flags with
     * `ChangedFlags.a`, and ignores its own `ignoredChanged` argument.
     */
    public static final UnitValue a(i1 viewModel, String title, boolean loadOnStart, int changed, int defaults,
            Composer composer, int ignoredChanged) {
        a(viewModel, title, loadOnStart, composer, ChangedFlags.a(changed | 1), defaults);
        return UnitValue.a;
    }

    /**
     * Builds the navigation icon vector: one filled path in `ColorValues.b` inside a root group,
     * tinted with `ColorValues.f`.
     */
    public static final ImageVector a() {
        long defaultTint = ColorValues.f;
        ArrayList groups = new ArrayList<>();
        int blendMode = BlendMode.a;
        ArrayList rootNodes = new ArrayList<>();
        ListHolder root = new ListHolder();
        root.a = rootNodes;
        groups.add(root);
        long color = ColorValues.b;
        SolidColor fill = new SolidColor(color);
        // The command list is pre-sized to 32; only the commands added below are used.
        ArrayList path = new ArrayList<>(32);
        path.add(new PathClose());
        path.add(new PathMoveTo(5.6F, 5.6F));
        path.add(new PathLineTo(12.0F, 20.0F));
        path.add(new PathLineTo(4.0F, 12.0F));
        path.add(new PathLineTo(12.0F, 4.0F));
        path.add(new PathMoveTo(1.43F, 1.4F));
        path.add(new PathLineTo(7.83F, 11.0F));
        path.add(new PathHorizontal(20.0F));
        path.add(new PathVertical());
        path.add(new PathHorizontal(7.83F));
        path.add(PathFill.a);
        ((ListHolder) groups.get(groups.size() - 1)).a.add(new VectorNode(path, fill));
        // Folds any nested groups into their parents until only the root remains. Only the root
        // was pushed here, so the loop body does not run and the path sits directly in the root
        // group.
        while (groups.size() > 1) {
            ListHolder last = (ListHolder) groups.remove(groups.size() - 1);
            ArrayList parentNodes = ((ListHolder) ExceptionFactory.j(1, groups)).a;
            last.getClass();
            ArrayList children = last.a;
            parentNodes.add(new VectorGroup(children));
        }
        ArrayList nodes = root.a;
        VectorGroup group = new VectorGroup(nodes);
        return new ImageVector(group, defaultTint);
    }

    /**
     * Back action: calls `BackStackKt.v` only when a `v` is on top, so a stack topped by the list
     * entry is left untouched.
     */
    public static final UnitValue a(DestinationList backStack) {
        if (StackUtils.I(backStack) instanceof v) {
            BackStackKt.v(backStack);
        }
        return UnitValue.a;
    }

    /**
     * Top bar: `(changed & 3) != 2` lets it run unless the caller marked its inputs unchanged. The
     * title and navigation icon are separate restartable lambdas, so each recomposes on its own.
     */
    public static final UnitValue a(boolean detailShown, u item, String title, v detail, List destinations, Action pop,
            Activity activity, Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(force, shouldCompose)) {
            SurfaceKt.b(ComposableLambdaKt.m(-1280882227,
                    (Block) (titleComposer, titleChanged) -> a(detailShown, item, title, (Composer) titleComposer,
                    ((Integer) titleChanged).intValue()), composerImpl), null,
                    ComposableLambdaKt.m(-1354466805,
                    (Block) (iconComposer, iconChanged) -> a(detailShown, detail, destinations, pop, activity,
                    (Composer) iconComposer, ((Integer) iconChanged).intValue()), composerImpl),
                    null, 0.0F, null, null, composerImpl, 390);
        } else {
            composerImpl.U();
        }
        return UnitValue.a;
    }

    public static final UnitValue a(boolean detailShown, u item, String title, Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(force, shouldCompose)) {
            String text;
            // A shown detail uses the selected item's `a` text, or an empty string while the item
            // is unknown. Otherwise the caller's title is used, or the `oss_license_title`
            // resource when the title is null. Each branch uses its own group key.
            if (detailShown) {
                composerImpl.a0(2022073906);
                composerImpl.q(false);
                if (item != null) {
                    text = item.a;
                } else {
                    text = null;
                }
                if (text == null) {
                    text = "";
                }
            } else {
                composerImpl.a0(2022146756);
                if (title == null) {
                    composerImpl.a0(1727799287);
                    text = StringResourcesKt.b(R.string.oss_license_title, composerImpl);
                    composerImpl.q(false);
                } else {
                    composerImpl.a0(1727799008);
                    composerImpl.q(false);
                    text = title;
                }
                composerImpl.q(false);
            }
            TextKt.b(text, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, composerImpl, 0, 262142);
        } else {
            composerImpl.U();
        }
        return UnitValue.a;
    }

    public static final UnitValue a(boolean detailShown, v detail, List destinations, Action pop, Activity activity,
            Composer composer, int changed) {
        boolean shouldCompose = (changed & 3) != 2;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(force, shouldCompose)) {
            // The test tag says which screen the icon belongs to, so UI tests can target the list
            // and detail icons separately.
            String tag = detailShown ? "LicenseDetailNavigationIcon" : "LicenseListNavigationIcon";
            // The click action is remembered against all five inputs, combined with `|` so each
            // input is compared every time; changing any of them rebuilds the action.
            boolean inputsChanged = composerImpl.g(detailShown) | composerImpl.f(detail) | composerImpl.h(destinations)
                    | composerImpl.f(pop) | composerImpl.h(activity);
            Object clickSlot = composerImpl.M();
            if (inputsChanged || clickSlot == ComposerKt.a) {
                Action click = () -> a(detailShown, detail, destinations, pop, activity);
                composerImpl.j0(click);
                clickSlot = click;
            }
            Action onClick = (Action) clickSlot;
            Semantics modifier = SemanticsKt.b(Modifier.a, tag);
            IconButtonKt.a(1572864, l.a, composerImpl, onClick, null, modifier, null, false);
        } else {
            composerImpl.U();
        }
        return UnitValue.a;
    }

    /**
     * Navigation click: acts only when its target, the current `v` in detail mode or `y.a` in list
     * mode, is in the destinations list. Example: with the detail shown and `v` registered, `pop`
     * runs; in list mode with `y.a` registered and an activity found, the activity finishes.
     */
    public static final UnitValue a(boolean detailShown, v detail, List destinations, Action pop, Activity activity) {
        if (destinations.contains(!detailShown ? y.a : detail)) {
            if (detailShown) {
                pop.invoke();
            } else if (activity != null) {
                activity.finish();
            }
        }
        return UnitValue.a;
    }

    /**
     * Scaffold content: adds the scope's change bits when the caller left them undetermined, then
     * skips unless `(changed & 0x13) != 18`. It emits a layout node by hand and fills it with the
     * list/detail pane scaffold.
     */
    public static final UnitValue a(DestinationList backStack, Action pop, ScrollableNavigator navigator, List destinations,
            i1 model, boolean load, State flagState, PaneScope scope, Composer composer, int changed) {
        scope.getClass();
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).f(scope) ? 4 : 2;
        }
        boolean shouldCompose = (changed & 0x13) != 18;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean composing = composerImpl.R(force, shouldCompose);
        UnitValue unit = UnitValue.a;
        if (composing) {
            Semantics modifier = ScopeProvider.a(scope).c(DefaultSpacing.b);
            BoxAlignment measurePolicy = BoxKt.c(Alignment.b, false);
            int hashCode = Long.hashCode(composerImpl.T);
            CompositionContext locals = composerImpl.l();
            Semantics materialized = ComposeUtils.c(composerImpl, modifier);
            ComposeUiNode.h7.getClass();
            ComposeApplier nodeFactory = LayoutNodeKt.b;
            composerImpl.d0();
            // While inserting, a new node is created from the factory; on recomposition the
            // existing node is reused, and the updates below then set its measure policy, locals,
            // hash and modifier.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory);
            } else {
                composerImpl.m0();
            }
            ComposerUpdates.f(composerImpl, LayoutNodeKt.f, measurePolicy);
            ComposerUpdates.f(composerImpl, LayoutNodeKt.e, locals);
            ComposerUpdates.b(composerImpl, hashCode, LayoutNodeKt.g);
            ComposerUpdates.d(composerImpl, LayoutNodeKt.h);
            ComposerUpdates.f(composerImpl, LayoutNodeKt.d, materialized);
            List directives = GroupMerger.m(navigator);
            composerImpl.a0(353275759);
            o0 rootKey = o0.a;
            // Builds the entry provider: `y` keys map to the list pane and `v` keys to the detail
            // pane. Each pane gets its role object and a single-entry metadata map under the
            // list/detail role key.
            VariantHolder builder = new VariantHolder(rootKey);
            Map listRoles = Collections.singletonMap("androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole",
                    new ListRole());
            listRoles.getClass();
            ComposableLambda listContent = ComposableLambdaKt.m(1705077099,
                    (Content3) (listKey, listComposer, listChanged) -> a(destinations, model, backStack, load, (y) listKey,
                    (Composer) listComposer, ((Integer) listChanged).intValue()), composerImpl);
            p0 listRole = p0.a;
            builder.d(Reflection.a(y.class), listRole, new q0(listRoles), listContent);
            Map detailRoles = Collections.singletonMap("androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole",
                    new DetailRole());
            detailRoles.getClass();
            ComposableLambda detailContent = ComposableLambdaKt.m(600760975,
                    new DetailContent(destinations, model, flagState, (byte) 1), composerImpl);
            r0 detailRole = r0.a;
            builder.d(Reflection.a(v.class), detailRole, new s0(detailRoles), detailContent);
            PaneEntryProvider entryProvider = new PaneEntryProvider(builder, (byte) 14);
            // Closes the `353275759` group before calling the scaffold; the later `q(true)` closes
            // the layout node opened by `d0`.
            composerImpl.q(false);
            ListDetailPaneScaffoldKt.b(backStack, null, null, pop, null, directives, null, null, null, null, entryProvider,
                    composerImpl, 0);
            composerImpl.q(true);
            return unit;
        }
        composerImpl.U();
        return unit;
    }

    /**
     * List pane: registers the list entry through `ListDetailActions.a` and passes the model to
     * `c0.a`. The two mappers it gives are remembered against the destinations list and the back
     * stack respectively.
     */
    public static final UnitValue a(List destinations, i1 model, DestinationList backStack, boolean load, y key,
            Composer composer, int changed) {
        key.getClass();
        boolean shouldCompose = (changed & 0x11) != 16;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(force, shouldCompose)) {
            y listKey = y.a;
            boolean destinationsChanged = composerImpl.h(destinations);
            Object registerSlot = composerImpl.M();
            EmptyMarker empty = ComposerKt.a;
            if (destinationsChanged || registerSlot == empty) {
                registerSlot = new CaseDispatch(destinations, (byte) 24);
                composerImpl.j0(registerSlot);
            }
            ListDetailActions.a(listKey, null, (Mapper) registerSlot, composerImpl, 6);
            boolean backStackChanged = composerImpl.f(backStack);
            Object selectSlot = composerImpl.M();
            if (backStackChanged || selectSlot == empty) {
                selectSlot = new CaseDispatch(backStack, (byte) 25);
                composerImpl.j0(selectSlot);
            }
            c0.a(model, (Mapper) selectSlot, load, composerImpl, 0, 0);
        } else {
            composerImpl.U();
        }
        return UnitValue.a;
    }

    /**
     * Factory for the list destination: appends `y.a` to the shared destinations list before
     * returning the `t0` destination, so the list navigation icon becomes active.
     */
    public static final NavigationDestination a(List destinations, NavGraphBuilder builder) {
        builder.getClass();
        destinations.add(y.a);
        return new t0(destinations, builder);
    }

    /**
     * Selection: replaces a `v` already on top instead of stacking another. Example: `[y, v(2)]`
     * with index 5 becomes `[y, v(5)]`, and `[y]` becomes `[y, v(5)]`.
     */
    public static final UnitValue a(DestinationList backStack, int index) {
        if (StackUtils.I(backStack) instanceof v) {
            backStack.set(backStack.size() - 1, new v(index));
        } else {
            backStack.add(new v(index));
        }
        return UnitValue.a;
    }

    /**
     * Detail pane: adds the detail's change bits, registers it through `ListDetailActions.a` with
     * a `ListLookup` mapper, then renders `x.a` with the detail's `a` value, the model and the
     * Boolean from `flagState`.
     */
    public static final UnitValue a(List destinations, i1 model, State flagState, v detail, Composer composer, int changed) {
        detail.getClass();
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).f(detail) ? 4 : 2;
        }
        boolean unchanged = false;
        boolean shouldCompose = (changed & 0x13) != 18;
        int force = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.R(force, shouldCompose)) {
            boolean destinationsChanged = composerImpl.h(destinations);
            int detailFlags = changed & 0xe;
            // `detailFlags == 4` means the caller reported `detail` as changed, so the lookup is
            // rebuilt when either the destinations list or the detail changes.
            boolean inputsChanged = destinationsChanged | (detailFlags == 4 ? true : unchanged);
            Object registerSlot = composerImpl.M();
            if (inputsChanged || registerSlot == ComposerKt.a) {
                registerSlot = new ListLookup(destinations, detail, (byte) 11);
                composerImpl.j0(registerSlot);
            }
            ListDetailActions.a(detail, null, (Mapper) registerSlot, composerImpl, detailFlags);
            x.a(detail.a, model, ((Boolean) flagState.getValue()).booleanValue(), composerImpl, 0, 0);
        } else {
            composerImpl.U();
        }
        return UnitValue.a;
    }

    /**
     * Factory for a detail destination: appends this `v` to the shared destinations list, which
     * lets the detail navigation icon pop it, then returns the `u0` destination.
     */
    public static final NavigationDestination a(List destinations, v detail, NavGraphBuilder builder) {
        builder.getClass();
        destinations.add(detail);
        return new u0(destinations, detail, builder);
    }
}
