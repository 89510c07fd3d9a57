/*
 * Bundles many unrelated roles into one class: the byte kind set by each constructor names the
 * role, and the three untyped slots, primary, secondary and tertiary, hold that role's state. The
 * roles include a startup-component initializer, a timed subtitle cue index, layout-node queues
 * for measure and placement passes, builders for work requests and AES-GCM and AES-CMAC values,
 * image header parsing over a ByteBuffer, an extractor-output wrapper and several ad and analytics
 * callbacks. A method that reads the slots casts them to the types its matching constructor
 * stored, so call it only on a holder built for that role, or a ClassCastException follows. The
 * static state is a lazily created singleton and a shared query service, each guarded by a lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.startup.StartupException;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser$Reader$EndOfFileException;
import com.vallaza.ARYamaNaviU.R;
import com.google.android.gms.internal.ads.zzdol;
import com.google.android.gms.internal.ads.zzfmd;

import java.io.IOException;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class VariantHolder implements NetworkCallback, EventCallback, CueSource, ExtractorSink, SubtitleSource, InterstitialShower, LevelListener, BitmapSource, ImageParser {
    /**
     * Created by getInstance with double-checked locking; volatile, so a thread that sees it
     * non-null also sees its fully built slots.
     */
    public static volatile VariantHolder instance;
    public static final Object instanceLock;
    public static final DefaultLogger logger;
    public static final EmptyRecord emptyRecord;
    /**
     * Built lazily by getOrCreateService under the class lock and reused after that; if creation
     * yields null it stays null, and the next call tries again.
     */
    public static QueryInfoService sharedService;
    /**
     * Picks the role; the byte-taking constructors switch on it, and clone uses it to choose
     * between a deep copy for kind 14 and super.clone().
     */
    public final byte kind;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Fills the slots for kinds that take no arguments; any kind not listed falls to the default
     * of two empty HashMaps.
     */
    public VariantHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            // Three node queues read by addToLayer, hasPending and isDrawn: primary for
            // measurement, secondary for placement and tertiary for lookahead.
            case 5:
                primary = new AdapterHolder((byte) 8);
                secondary = new AdapterHolder((byte) 8);
                tertiary = new AdapterHolder((byte) 8);
                return;
            // All three slots keep their default null.
            case 10:
                return;
            case 14:
                primary = new EventData("", 0L, null);
                secondary = new EventData("", 0L, null);
                tertiary = new ArrayList<>();
                return;
            // A pool of exactly one thread over an unbounded queue, so submitted tasks run one at
            // a time in submission order; an empty deque sits beside it.
            case 22: {
                secondary = new ArrayDeque<>();
                tertiary = null;
                LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                primary = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue);
                return;
            }
            case 23:
                primary = null;
                secondary = null;
                tertiary = null;
                return;
            // Key size and tag size start unset until setKeySize and setTagSize fill them, and
            // buildTagParameters refuses to build until both are set.
            case 24:
                primary = null;
                secondary = null;
                tertiary = CmacVariant.DEFAULT;
                return;
            // Two empty maps with tertiary null, for every kind not matched above.
            default:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                tertiary = null;
                return;
        }
    }

    /**
     * Stores the slots in primary, secondary, tertiary order.
     */
    public VariantHolder(Object primary, Serializable secondary, Object tertiary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Takes tertiary first, unlike the previous constructor, so check the argument order when
     * adding callers.
     */
    public VariantHolder(Object tertiary, Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public VariantHolder(LoadSource secondary, LoadObserver tertiary, LoadTarget primary) {
        this.kind = 18;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.primary = primary;
    }

    /**
     * Sets up buildSignal: primary supplies the signal config and secondary the ad response.
     */
    public VariantHolder(SignalBuilder primary, AdResponse secondary, TaskExecutor executor) {
        this.kind = 21;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Sets up preconnectLocal: primary lazily yields the service, secondary holds its init params
     * and tertiary builds events.
     */
    public VariantHolder(Context context, TaskExecutor executor, TaskExecutor otherExecutor, LazyValueSupplier primary, InitParams secondary, ConnectionOptions options, EventFactory tertiary) {
        this.kind = 19;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Makes itself the engine's callback holder before building the binding, and keeps a
     * main-looper Handler so postRunnable runs its work on the UI thread.
     */
    public VariantHolder(PlayerEngine engine, VideoPlayerView tertiary) {
        this.kind = 13;
        secondary = new Handler(Looper.getMainLooper());
        this.tertiary = tertiary;
        engine.callbackHolder = this;
        primary = new EngineBinding(engine, this, 0, true, (byte) 1);
    }

    /**
     * Builds the cue index: secondary holds each cue's start and end times side by side, so cue i
     * spans secondary[2i] up to but not including secondary[2i+1], and tertiary holds every
     * boundary sorted. For cues 0 to 2000 and 1000 to 3000, secondary is {0, 2000, 1000, 3000} and
     * tertiary is {0, 1000, 2000, 3000}.
     */
    public VariantHolder(ArrayList cues) {
        this.kind = 15;
        // The list is copied, so later changes to the argument do not reach the index.
        this.primary = Collections.unmodifiableList(new ArrayList<>(cues));
        // Two entries per cue; the shift doubles the count.
        this.secondary = new long[cues.size() << 1];
        for (int i = 0; i < cues.size(); i++) {
            TimedCue timedCue = (TimedCue) cues.get(i);
            long[] times = (long[]) this.secondary;
            int index = i << 1;
            times[index] = timedCue.startTime;
            times[index + 1] = timedCue.endTime;
        }
        long[] times = (long[]) this.secondary;
        // Only the copy is sorted; secondary stays in cue order because getCuesAt pairs cue i with
        // entries 2i and 2i+1.
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * Keeps the event and a clone of it, plus an empty list for further events that clone copies
     * one by one.
     */
    public VariantHolder(EventData primary) {
        this.kind = 14;
        this.primary = primary;
        secondary = primary.clone();
        tertiary = new ArrayList<>();
    }

    /**
     * secondary is a private lock object that recordEvent synchronizes on, so only one event at a
     * time waits for its analytics callback.
     */
    public VariantHolder(EventRecorder primary) {
        this.kind = 3;
        secondary = new Object();
        this.primary = primary;
    }

    /**
     * Two insertion-ordered maps; secondary is filled by addEntry, keyed by component.
     */
    public VariantHolder(com.google.android.gms.internal.oss_licenses.o0 primary) {
        this.kind = 6;
        this.primary = primary;
        secondary = new LinkedHashMap<>();
        tertiary = new LinkedHashMap<>();
    }

    /**
     * tertiary caches one proxy per track id for tracks whose second argument is 3, filled lazily
     * by track.
     */
    public VariantHolder(ExtractorSink primary, OutputFormatter secondary) {
        this.kind = 11;
        this.primary = primary;
        this.secondary = secondary;
        tertiary = new SparseArray<>();
    }

    /**
     * primary holds callbacks for API 34, or for API 33, and stays null below API 33.
     */
    public VariantHolder(CallbackOwner secondary, View tertiary) {
        this.kind = 8;
        int sdk = Build.VERSION.SDK_INT;
        primary = sdk >= 34 ? new Api34Callbacks() : sdk >= 33 ? new Api33Callbacks() : null;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * The same listener set is stored in primary and handed to the connection, so listeners added
     * through either one are seen by both; a copy-on-write set allows iteration while listeners
     * change.
     */
    public VariantHolder(AppHandle app, InstallationSource installations, FetchClient fetchClient, CacheClient cacheClient, Context context, MetadataClient metadataClient, ScheduledExecutorService tertiary) {
        this.kind = 4;
        CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
        primary = listeners;
        secondary = new StreamConnection(app, installations, fetchClient, cacheClient, context, listeners, metadataClient, tertiary);
        this.tertiary = tertiary;
    }

    /**
     * Starts a work request builder: a random id in primary, a spec in secondary built from that
     * id and the worker class name, and a tag set holding the class name.
     */
    public VariantHolder(Class workerClass) {
        this.kind = 9;
        UUID uuid = UUID.randomUUID();
        primary = uuid;
        this.secondary = new SizeSource(((UUID) primary).toString(), null, workerClass.getName(), null, null, null, 0L, 0L, 0L,
                null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426);
        String[] tags = {workerClass.getName()};
        Collection collection = new LinkedHashSet<>(CollectionSizing.capacityFor(1));
        collection.add(tags[0]);
        tertiary = collection;
    }

    /**
     * Kind 27 accepts a null context and then uses the fallback config; any other kind
     * dereferences the context and sets up the initializer collections.
     */
    public VariantHolder(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 27:
                // When a context is given, secondary stays null.
                primary = context != null ? context.getApplicationContext() : null;
                if (context == null) {
                    secondary = FallbackConfig.INSTANCE;
                }
                return;
            default:
                // tertiary collects discovered initializer classes and secondary maps each
                // initialized class to its result; initializeComponents and initializeComponent
                // share both.
                primary = context.getApplicationContext();
                tertiary = new HashSet<>();
                secondary = new HashMap<>();
                return;
        }
    }

    /**
     * Links a font result to an optional next holder and captures the result's code at this
     * moment, which isFinished compares against later.
     */
    public VariantHolder(FontResult primary, VariantHolder secondary) {
        this.kind = 12;
        this.primary = primary;
        this.secondary = secondary;
        tertiary = primary.code;
    }

    /**
     * Initializes the lazily obtained service with the stored params and, when the flag is on,
     * sends an event; a NullPointerException or RemoteException from either step is caught and
     * logged only if the failure flag is on.
     */
    public final void preconnectLocal() {
        try {
            ((AdService) ((LazyValueSupplier) this.primary).get()).initialize(((InitParams) this.secondary).params);
            if (((Boolean) FlagsProvider.flags.source.get(FlagsFields.preconnectLocalEnabled)).booleanValue()) {
                EventBundle event = ((EventFactory) this.tertiary).newEvent();
                event.putString("action", "ptard");
                event.putString("ptard", "l");
                event.send();
            }
        }
        catch(NullPointerException | RemoteException e) {
            Exception exception = e;
            if(((Boolean)FlagsProvider.flags.source.get(FlagsFields.preconnectLocalFailed)).booleanValue()) {
                AppRuntime.instance.logger.logError("Preconnect Local", ((Throwable)exception));
            }
        }
    }

    /**
     * Throws UnsupportedClassVersionError on API 29 and above and does nothing below that.
     */
    public static void requireApiBelow29() {
        if (Build.VERSION.SDK_INT >= 29) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }

    /**
     * Creates the service on the first call under the class lock, so concurrent first calls build
     * it once; later calls return the cached instance.
     */
    public static QueryInfoService getOrCreateService(Context context) {
        QueryInfoService service;
        synchronized (VariantHolder.class) {
            service = sharedService;
            if (service == null) {
                AdComponents components = AdsClientRegistry.instance.components;
                SdkBuilder sdkBuilder = new SdkBuilder();
                service = ((QueryInfoService)new ServiceFactory(components, context, sdkBuilder).createService(context, false));
                sharedService = service;
            }
        }
        return service;
    }

    static {
        // Static fields are set once, when the class loads.
        logger = new DefaultLogger();
        instanceLock = new Object();
        emptyRecord = new EmptyRecord((byte) 0);
    }

    /**
     * Combines the ad's request, unit id and signal options with the config's timeout and the size
     * limit parsed from its raw config; the raw config is parsed again on every call.
     */
    public final SignalResult buildSignal() {
        Ad ad = ((AdResponse)this.secondary).getAd();
        SignalConfig config = (SignalConfig)((SignalBuilder)this.primary).config;
        return new SignalResult(ad.request, ad.adUnitId, new ConfigParser(config.rawConfig).parse().sizeLimit, config.timeout, ad.signalOptions);
    }

    /**
     * For a second argument of 3, returns one cached proxy per first argument that routes output
     * through the formatter; any other value goes straight to the wrapped sink, uncached. A
     * repeated call with the same id and 3 returns the same proxy.
     */
    @Override
    public final TrackOutputHandle track(int width, int height) {
        ExtractorSink sink = (ExtractorSink)this.primary;
        if(height != 3) {
            return sink.track(width, height);
        }

        TrackOutputProxy proxy = (TrackOutputProxy)((SparseArray)this.tertiary).get(width);
        if(proxy != null) {
            return ((TrackOutputHandle)proxy);
        }

        // The wrapped sink is asked for the track only on the first request for that id.
        proxy = new TrackOutputProxy(sink.track(width, height), ((OutputFormatter)this.secondary));
        ((SparseArray)this.tertiary).put(width, ((Object)proxy));
        return ((TrackOutputHandle)proxy);
    }

    /**
     * True when the result's code differs from the one captured at construction; if it is
     * unchanged, the answer comes from the next holder in the chain, recursively, and a null next
     * means not finished. For example, an unchanged code with no next holder gives false.
     */
    public final boolean isFinished() {
        if(((FontResult)this.primary).code == this.tertiary) {
            VariantHolder next = (VariantHolder)this.secondary;
            if(next == null || !next.isFinished()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Gets the shared service, builds a request and asks the service to generate info; results
     * reach queryCallback through the wrapping callback, while a missing service or a
     * RemoteException is reported to it at once.
     */
    public final void queryInfo(QueryCallback queryCallback) {
        long now = System.currentTimeMillis();
        Context context = (Context)this.primary;
        QueryInfoService service = VariantHolder.getOrCreateService(context);
        if(service == null) {
            queryCallback.onError("Internal Error, query info generator is null.");
            return;
        }

        ObjectWrapper wrapper = new ObjectWrapper(context);
        RequestMetadata metadata = (RequestMetadata)this.tertiary;
        PeriodConfig request;
        // With no stored metadata, a default request stamped with the current time is built.
        if(metadata == null) {
            request = new PeriodConfig(8, -1L, new Bundle(), -1, new ArrayList(), false, -1, false, null, null, null, null, new Bundle(), new Bundle(), new ArrayList(), null, null, false, null, -1, null, new ArrayList(), 60000, null, RequestType.DEFAULT.getValue(), now, 0L, -1);
        }
        else {
            // Overwrites the stored metadata's timestamp, so the shared object changes on each
            // call.
            metadata.timestamp = now;
            request = AdRequestBuilder.buildRequest(context, metadata);
        }
        // The stored enum's constant name is sent in the request.
        QueryInfoRequest queryInfoRequest = new QueryInfoRequest(null, ((AdKind)this.secondary).name(), null, request);
        try {
            service.generateInfo(wrapper, queryInfoRequest, new QueryInfoCallback(this, queryCallback));
        }
        catch(RemoteException e) {
            queryCallback.onError("Internal Error.");
        }
    }

    /**
     * Routes a node to the queues for a pass. In measurement or placement, a node with a parent
     * goes only to the lookahead queue and a root goes to the measure or placement queue; in the
     * lookahead passes, the node goes to the matching queue and to the lookahead queue.
     */
    public final void addToLayer(LayoutNode node, LayoutPass layoutPass) {
        AdapterHolder measureHolder = (AdapterHolder)this.primary;
        AdapterHolder placeHolder = (AdapterHolder)this.secondary;
        AdapterHolder lookaheadHolder = (AdapterHolder)this.tertiary;
        switch(layoutPass) {
            case Measurement: 
                if(node.parent != null) {
                    lookaheadHolder.addNode(node);
                    return;
                }

                measureHolder.addNode(node);
                return;
            case Placement:
                if(node.parent != null) {
                    lookaheadHolder.addNode(node);
                    return;
                }

                placeHolder.addNode(node);
                return;
            case LookaheadMeasurement: {
                measureHolder.addNode(node);
                lookaheadHolder.addNode(node);
                return;
            }
            case LookaheadPlacement: {
                placeHolder.addNode(node);
                lookaheadHolder.addNode(node);
                return;
            }
            // Any other pass value is passed to Logger2.unexpected and not queued.
            default: {
                Logger2.unexpected();
                return;
            }
        }
    }

    /**
     * Entries are keyed by component; adding the same key a second time stores nothing and calls
     * Errors.fail instead.
     */
    public final void addEntry(ComponentKey componentKey, Mapper firstMapper, Mapper secondMapper, MapperConfig mapperConfig) {
        if(!((LinkedHashMap)this.secondary).containsKey(componentKey)) {
            ((LinkedHashMap)this.secondary).put(componentKey, new MapperEntry(componentKey, firstMapper, secondMapper, mapperConfig));
            return;
        }

        Errors.fail(46, componentKey.getClassName(), "An `entry` with the same `clazz` has already been added: ");
    }

    /**
     * Snapshots the current id, spec and tags into a request, rejects invalid expedited work,
     * settles the worker name, then gives the builder a fresh id and a copied spec.
     */
    public final WorkRequest buildWorkRequest() {
        WorkRequest workRequest = new WorkRequest(((UUID)this.primary), ((SizeSource)this.secondary), ((LinkedHashSet)this.tertiary));
        ConstraintSet constraints = ((SizeSource)this.secondary).constraints;
        // Any content-uri, charging, battery or device-idle constraint sets the flag that makes
        // expedited work invalid.
        int mask = !constraints.contentUris.isEmpty() || constraints.requiresCharging || constraints.requiresBatteryNotLow || constraints.requiresDeviceIdle ? 1 : 0;
        // Expedited work returns null with a warning if it has any such constraint or a positive
        // initial delay.
        if(((SizeSource)this.secondary).expedited) {
            if(mask != 0) {
                Logger2.warn("Expedited jobs only support network and storage constraints");
                return null;
            }

            if(((SizeSource)this.secondary).initialDelay > 0) {
                Logger2.warn("Expedited jobs cannot be delayed");
                return null;
            }
        }

        // Without an explicit name, the last dot-separated part of the worker class name is used,
        // so a.b.MyWorker gives MyWorker; any name longer than 127 characters is truncated to 127.
        if(((SizeSource)this.secondary).workerName == null) {
            List parts = StringUtils.split(((SizeSource)this.secondary).workerClass, new String[]{"."}, 6);
            String str = parts.size() == 1 ? ((String)parts.get(0)) : ((String)StackUtils.getLast(parts));
            ((SizeSource)this.secondary).workerName = str.length() > 127 ? StringUtils.truncate(127, str) : str;
        }
        else {
            if(((SizeSource)this.secondary).workerName.length() > 127) {
                ((SizeSource)this.secondary).workerName = StringUtils.truncate(127, ((SizeSource)this.secondary).workerName);
            }
        }

        // A new id and a copy of the spec carrying it replace the builder's state, so the returned
        // request keeps the old id and later edits through this builder do not change the spec
        // object it holds.
        UUID uuid = UUID.randomUUID();
        this.primary = uuid;
        String id = uuid.toString();
        SizeSource sizeSource = (SizeSource)this.secondary;
        // The data maps and the constraint set are rebuilt as new objects, not shared with the
        // previous spec.
        SizeSource sizeSource2 = new SizeSource(id, sizeSource.networkType, sizeSource.workerClass, sizeSource.inputMergerName, new DataMap(sizeSource.inputData), new DataMap(sizeSource.outputData), sizeSource.initialDelay, sizeSource.periodMillis, sizeSource.flexMillis, new ConstraintSet(sizeSource.constraints), sizeSource.runAttemptCount, sizeSource.backoffPolicy, sizeSource.backoffDelayMillis, sizeSource.periodStartTime, sizeSource.flexRuntime, sizeSource.lastEnqueueTime, sizeSource.expedited, sizeSource.outOfQuotaPolicy, sizeSource.generation, sizeSource.requestedAt, sizeSource.stopReason, sizeSource.retries, sizeSource.workerName, sizeSource.runInForeground, 524288);
        this.secondary = sizeSource2;
        return workRequest;
    }

    /**
     * Checks that parameters and key material are set, that the key length matches the parameters'
     * key size and that an id is present exactly when the parameters require one, then picks the
     * output prefix from the variant. Each failure is reported and returns null.
     */
    public final AesGcmKey buildCipherKey() {
        if(this.primary == null || ((ResponseHandler)this.secondary) == null) {
            ErrorReporter.report("Cannot build without parameters and/or key material");
            return null;
        }

        if(((AesGcmParameters)this.primary).keySize != ((KeyBytes)((ResponseHandler)this.secondary).key).data.length) {
            ErrorReporter.report("Key size mismatch");
            return null;
        }

        if(((AesGcmParameters)this.primary).hasIdRequirement() && ((Integer)this.tertiary) == null) {
            ErrorReporter.report("Cannot create key without ID requirement with parameters with ID requirement");
            return null;
        }

        if(!((AesGcmParameters)this.primary).hasIdRequirement() && ((Integer)this.tertiary) != null) {
            ErrorReporter.report("Cannot create key with ID requirement with parameters without ID requirement");
            return null;
        }

        AesGcmVariant variant = ((AesGcmParameters)this.primary).variant;
        KeyBytes outputPrefix;
        // NO_PREFIX uses the fixed no-id prefix, while CRUNCHY and TINK derive their prefix from
        // the id integer.
        if(variant == AesGcmVariant.NO_PREFIX) {
            outputPrefix = VariantIds.NO_ID_VARIANT;
        }
        else if(variant == AesGcmVariant.CRUNCHY) {
            outputPrefix = VariantIds.legacyFor(((Integer)this.tertiary));
        }
        else if(variant == AesGcmVariant.TINK) {
            outputPrefix = VariantIds.prefixFor(((Integer)this.tertiary));
        }
        else {
            Logger2.error("Unknown AesGcmParameters.Variant: " + String.valueOf(variant));
            return null;
        }

        return new AesGcmKey(((AesGcmParameters)this.primary), ((ResponseHandler)this.secondary), outputPrefix, ((Integer)this.tertiary));
    }

    /**
     * Both sizes must be set first; a missing one is reported and null is returned.
     */
    public final CmacParameters buildTagParameters() {
        if(((Integer)this.primary) == null) {
            ErrorReporter.report("key size not set");
            return null;
        }

        if(((Integer)this.secondary) == null) {
            ErrorReporter.report("tag size not set");
            return null;
        }

        return new CmacParameters(((Integer)this.primary), ((Integer)this.secondary), ((CmacVariant)this.tertiary));
    }

    /**
     * Accepts 10 to 16 inclusive; 9 or 17 throws and leaves the earlier value.
     */
    public final void setTagSize(int tagSize) throws GeneralSecurityException {
        if(tagSize < 10 || tagSize > 16) {
            throw new GeneralSecurityException(Registrar.appendInt(tagSize, "Invalid tag size for AesCmacParameters: ", new StringBuilder(String.valueOf(tagSize).length() + 40)));
        }

        this.secondary = tagSize;
    }

    /**
     * Collects every cue whose span contains timeUs, with start inclusive and end exclusive,
     * keeping positioned cues in list order. At 1500 with cues 0 to 2000 and 1000 to 3000 both
     * match; at 2000 only the second does.
     */
    @Override
    public final ArrayList getCuesAt(long timeUs) {
        int index = 0;
        ArrayList cues = new ArrayList();
        List unpositioned = new ArrayList();
        for(int i = 0; i < ((List)this.primary).size(); ++i) {
            TimedCue timedCue = (TimedCue)((List)this.primary).get(i);
            if(((long[])this.secondary)[i << 1] <= timeUs && timeUs < ((long[])this.secondary)[i * 2 + 1]) {
                // Cues whose line equals -Float.MAX_VALUE are held back to be sorted and numbered
                // below.
                if(timedCue.cue.line == -3.4028235E+38f) {
                    unpositioned.add(timedCue);
                }
                else {
                    cues.add(timedCue.cue);
                }
            }
        }

        Collections.sort(unpositioned, CueComparator.INSTANCE);
        while(index < unpositioned.size()) {
            Cue cue = ((TimedCue)unpositioned.get(index)).cue;
            // A new Cue is built because its line becomes -1, -2 and so on in sorted order, with
            // line type 1; every other field is copied.
            cues.add(new Cue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, -1 - index, 1, cue.lineType, cue.lineAnchor, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.position, cue.size, cue.windowColor, cue.bitmapHeight, cue.shearDegrees));
            ++index;
        }

        return cues;
    }

    /**
     * Uses the older show call without a context when the client version is below the flag's
     * minimum, and otherwise passes the wrapped context; a failure from either call is logged and
     * rethrown as the declared exception with its cause.
     */
    @Override
    public final void show(boolean immersive, Context context, ShowListener listener) throws zzdol {
        try {
            InterstitialAdapter adapter = (InterstitialAdapter)((AdapterWrapper)this.primary).adapter;
            adapter.setImmersiveMode(immersive);
            AdapterBridge bridge = adapter.bridge;
            int clientVersion = ((InitParams)((AdConfiguration)this.tertiary).params).clientVersion;
            if(clientVersion < ((Integer)FlagsProvider.flags.source.get(FlagsFields.minContextShowVersion)).intValue()) {
                try {
                    bridge.showInterstitial();
                    return;
                } catch (Throwable e) {
                    throw new zzfmd(e);
                }
            }
            try {
                bridge.showInterstitialWithContext(new ObjectWrapper(context));
                return;
            } catch (Throwable e) {
                throw new zzfmd(e);
            }
        } catch (zzfmd e) {
            AdapterLog.error("Cannot show interstitial.");
            throw new zzdol(e.getCause());
        }
    }

    /**
     * Returns the index-th boundary in sorted order; the index must lie in the range from 0 up to
     * but not including size(), or checkArgument rejects it.
     */
    @Override
    public final long getCache(int index) {
        Checks.checkArgument(index >= 0);
        long[] times = (long[])this.tertiary;
        Checks.checkArgument(index < times.length);
        return times[index];
    }

    /**
     * Counts boundaries, two per cue, with duplicates included.
     */
    @Override
    public final int size() {
        return ((long[])this.tertiary).length;
    }

    /**
     * Releases recordEvent's wait when an event named _ae arrives while a latch is set; other
     * events, and events with no waiter, are ignored.
     */
    @Override
    public final void onEvent(Bundle bundle, String name) {
        if(((CountDownLatch)this.tertiary) != null && "_ae".equals(name)) {
            ((CountDownLatch)this.tertiary).countDown();
        }
    }

    @Override
    public final void stopBuffering() {
    }

    @Override
    public final void onSuspended(int cause) {
    }

    @Override
    public final void setListener(OutputListener listener) {
        ((ExtractorSink)this.primary).setListener(listener);
    }

    /**
     * True if any of the three queues holds a node.
     */
    public final boolean hasPending() {
        if(((NodeSet)((AdapterHolder)this.primary).delegate).isEmpty() && ((NodeSet)((AdapterHolder)this.tertiary).delegate).isEmpty() && ((NodeSet)((AdapterHolder)this.secondary).delegate).isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * True only for a node with a parent that sits in the measure or placement queue; the
     * lookahead queue is not checked.
     */
    public final boolean isDrawn(LayoutNode node) {
        boolean hasParent = node.parent != null;
        boolean inChangedSet = ((NodeSet)((AdapterHolder)this.primary).delegate).contains(node) || (((NodeSet)((AdapterHolder)this.secondary).delegate).contains(node) ? true : false);
        return hasParent && inChangedSet;
    }

    /**
     * Posts to the main looper, so the view runnable runs on the UI thread whichever thread calls
     * this.
     */
    public final void postRunnable() {
        Handler handler = (Handler)this.secondary;
        VideoPlayerView view = (VideoPlayerView)this.tertiary;
        handler.post(new ViewRunnable(view, (byte) 19));
    }

    /**
     * Forwards the result to the service in tertiary, with a true flag and the stored string and
     * list from primary and secondary.
     */
    @Override
    public final void onNetworkResponse(String str, int responseCode, IOException exception, byte[] array, Map map) {
        ((MeasurementService)this.tertiary).dispatchResult(true, responseCode, exception, array, (String)this.primary, ((ArrayList)this.secondary), map);
    }

    @Override
    public final void onStart() {
        ((ExtractorSink)this.primary).onStart();
    }

    /**
     * Records the event and blocks up to 500 ms for onEvent to count the latch down; on timeout it
     * simply goes on. The latch is set before recording, so a callback that arrives during
     * recordEvent is not missed, and it is cleared afterwards, so later callbacks do nothing.
     */
    @Override
    public final void recordEvent(Bundle bundle) {
        synchronized(this.secondary) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            this.tertiary = new CountDownLatch(1);
            ((EventRecorder)this.primary).recordEvent(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                if(((CountDownLatch)this.tertiary).await(500L, TimeUnit.MILLISECONDS)) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics",
                        "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            this.tertiary = null;
        }
    }

    /**
     * Starts the task at most once: the started flag, set under the state's lock, makes later
     * calls return early, and with no callback the flag is still set but nothing runs. Otherwise
     * the task is submitted to the shared executor, and a listener holding its future is added to
     * the job on the io executor.
     */
    @Override
    public final void onConnected(Bundle bundle) {
        TaskInput taskInput = (TaskInput)this.primary;
        Job job = (Job)this.secondary;
        ListenerState listenerState = (ListenerState)this.tertiary;
        synchronized(listenerState.lock) {
            if(!listenerState.started) {
                listenerState.started = true;
                Callback callback = (Callback)listenerState.callback;
                if(callback == null) {
                    return;
                }

                TaskExecutor executor = ExecutorHolder.executor;
                TaskFuture future = executor.submit(new MultiTaskRunnable(this, callback, taskInput, job, ((byte)7), false));
                job.addListener(new Completion(job, future, ((byte)11), false), ExecutorHolder.ioExecutor);
            }
        }
    }

    /**
     * Decodes from the buffer that BufferRewinder.rewind returns, passing this holder along to the
     * decoder.
     */
    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        ByteBuffer buffer = BufferRewinder.rewind((ByteBuffer)this.primary);
        return BitmapDecoder.decode(new BufferStream(buffer), options, this);
    }

    /**
     * Offers the buffer to each parser in list order and stops at the first that accepts. The
     * position is reset to 0 after every attempt, even one that throws, so each parser reads from
     * the start; a null buffer gives false.
     */
    @Override
    public final boolean anyParserAccepts() throws DefaultImageHeaderParser$Reader$EndOfFileException {
        ArrayList parsers = (ArrayList)this.secondary;
        ByteBuffer buffer = BufferRewinder.rewind((ByteBuffer)this.primary);
        BufferPool pool = (BufferPool)this.tertiary;
        if(buffer != null) {
            int size = parsers.size();
            for(int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser)parsers.get(i);
                boolean accepted;
                try {
                    accepted = parser.accepts(buffer, pool);
                } finally {
                    ((Buffer)buffer).position(0);
                }
                if(accepted) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same walk as anyParserAccepts: the first orientation other than -1 wins, and -1 means no
     * parser found one or the buffer was null.
     */
    @Override
    public final int getImageOrientation() {
        ArrayList parsers = (ArrayList)this.secondary;
        ByteBuffer buffer = BufferRewinder.rewind((ByteBuffer)this.primary);
        BufferPool pool = (BufferPool)this.tertiary;
        if(buffer != null) {
            int size = parsers.size();
            for(int i = 0; i < size; i++) {
                HeaderParser parser = (HeaderParser)parsers.get(i);
                int orientation;
                try {
                    orientation = parser.parseOrientation(buffer, pool);
                } finally {
                    ((Buffer)buffer).position(0);
                }
                if(orientation != -1) {
                    return orientation;
                }
            }
        }
        return -1;
    }

    @Override
    public final ImageHeaderParser$ImageType getImageType() {
        return ImageTypes.fromParsers((ArrayList)this.secondary, BufferRewinder.rewind((ByteBuffer)this.primary));
    }

    /**
     * Returns the loader result held in secondary.
     */
    @Override
    public final LoaderResult get() {
        return (LoaderResult)this.secondary;
    }

    /**
     * Keeps each metadata key whose value equals the startup string resource and whose class
     * implements Initializer, then initializes every discovered class with one shared in-progress
     * set for cycle detection. Null metadata does nothing, and a key naming an unknown class is
     * wrapped in StartupException. The discovered set is kept in tertiary across calls.
     */
    public final void initializeComponents(Bundle metadata) {
        HashSet discovered = (HashSet)this.tertiary;
        String startupValue = ((Context)this.primary).getString(R.string.androidx_startup);
        if(metadata != null) {
            try {
                HashSet initializing = new HashSet<>();
                Iterator keys = metadata.keySet().iterator();

                while(keys.hasNext()) {
                    String key = (String)keys.next();
                    String value = metadata.getString(key, (String)null);
                    if(startupValue.equals(value)) {
                        Class component;
                        if(Initializer.class.isAssignableFrom(component = Class.forName(key))) {
                            discovered.add(component);
                        }
                    }
                }

                Iterator components = discovered.iterator();

                while(components.hasNext()) {
                    Class component = (Class)components.next();
                    this.initializeComponent(component, initializing);
                }

                return;
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Depth-first: returns a cached result when present; otherwise marks the class in progress,
     * builds it with its no-argument constructor, initializes any uncached dependencies first,
     * then calls create and caches the result.
     */
    public final Object initializeComponent(Class component, HashSet initializing) {
        HashMap initialized = (HashMap)this.secondary;
        boolean tracing = TraceSupport.isEnabled();

        Object result;
        try {
            if(tracing) {
                String sectionName = component.getSimpleName();
                // Android trace section names may be at most 127 characters, so longer simple
                // names are cut.
                if(sectionName.length() > 127) {
                    sectionName = sectionName.substring(0, 127);
                }

                Trace.beginSection(sectionName);
            }

            // A class met again while still in progress means a cycle. If A depends on B and B on
            // A, A is in progress when B asks for it, so this throws; from a nested call it
            // surfaces wrapped in StartupException by the caller's catch.
            if(initializing.contains(component)) {
                String name = String.valueOf(component.getName());
                throw new IllegalStateException((name.length() != 0 ? "Cannot initialize ".concat(name) : new String("Cannot initialize ")) + ". Cycle detected.");
            }

            if(initialized.containsKey(component)) {
                result = initialized.get(component);
            } else {
                initializing.add(component);

                try {
                    // Any failure while building the instance, its dependencies or its result is
                    // wrapped in StartupException.
                    Initializer initializer = (Initializer)component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if(!dependencies.isEmpty()) {
                        Iterator iterator = dependencies.iterator();

                        while(iterator.hasNext()) {
                            Class dependency = (Class)iterator.next();
                            if(!initialized.containsKey(dependency)) {
                                this.initializeComponent(dependency, initializing);
                            }
                        }
                    }

                    result = initializer.create((Context)this.primary);
                    initializing.remove(component);
                    initialized.put(component, result);
                } catch (Throwable e) {
                    throw new StartupException(e);
                }
            }
        } finally {
            Trace.endSection();
        }

        return result;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance exists, and the
     * second check under the lock stops two threads from both creating one. Later calls ignore
     * their context.
     */
    public static VariantHolder getInstance(Context context) {
        if(VariantHolder.instance == null) {
            Object lock = VariantHolder.instanceLock;
            synchronized(lock) {
                if(VariantHolder.instance == null) {
                    VariantHolder.instance = new VariantHolder(context, (byte) 1);
                }
            }
        }

        return VariantHolder.instance;
    }

    /**
     * Kind 14 copies deeply, cloning the main event and each listed event into a new holder; the
     * copy's secondary is a fresh clone made by that constructor, not a copy of this holder's
     * secondary. Other kinds use super.clone().
     */
    @Override
    public final Object clone() throws CloneNotSupportedException {
        switch(this.kind) {
            case 14: {
                VariantHolder copy = new VariantHolder(((EventData)this.primary).clone());
                Iterator iterator = ((ArrayList)this.tertiary).iterator();
                while(iterator.hasNext()) {
                    ((ArrayList)copy.tertiary).add(((EventData)iterator.next()).clone());
                }

                return copy;
            }
            default: {
                return super.clone();
            }
        }
    }

    /**
     * Accepts only 16 or 32 bytes; the message reports bits, so 24 shows as 192.
     */
    public final void setKeySize(int keySize) throws InvalidAlgorithmParameterException {
        if(keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySize * 8));
        }

        this.primary = keySize;
    }

    /**
     * Under the state's lock, sets the state to 1, the value the log calls destroyable, and
     * destroys the engine; when the flag is on, any pending callback is completed with a failed
     * result carrying an error message.
     */
    @Override
    public final void onEngineLoadFailed() {
        AdapterLog.log("loadNewJavascriptEngine (failure): Trying to acquire lock");
        EngineState loadEngineState = (EngineState)this.tertiary;
        synchronized(loadEngineState.lock) {
            AdapterLog.log("loadNewJavascriptEngine (failure): Lock acquired");
            loadEngineState.state = 1;
            AdapterLog.log("Failed loading new engine. Marking new engine destroyable.");
            EngineResultBuilder loadResultBuilder = (EngineResultBuilder)this.secondary;
            JsEngine engine = (JsEngine)this.primary;
            engine.destroy();
            if(((Boolean)FeatureFlags.flag.get()).booleanValue()) {
                EngineCallback pendingCallback = (EngineCallback)loadEngineState.pendingCallback;
                if(pendingCallback != null) {
                    loadResultBuilder.setError("Failed loading new engine");
                    loadResultBuilder.setSuccess(false);
                    pendingCallback.complete(
                            loadResultBuilder.build());
                }
            }
        }

        AdapterLog.log("loadNewJavascriptEngine (failure): Lock released");
    }
}
