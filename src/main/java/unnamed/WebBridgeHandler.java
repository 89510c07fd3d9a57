/*
 * Bundles many unrelated callback behaviours in one class. The tag byte, set by each constructor,
 * picks which interface method applies. The primary and secondary fields hold that behaviour's two
 * collaborators and are cast back to concrete types at each call. Methods that switch on tag serve
 * several behaviours; the rest read whatever their matching constructor stored. Pairing a method
 * with the wrong constructor therefore fails with ClassCastException or NullPointerException.
 * Behaviours include location-update registration over a binder, timestamp seeking in an MPEG
 * program stream, one-time extension lookup, JSON events to a web view and a lazily resolved cache
 * directory.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.zzaub;
import com.google.android.gms.internal.ads.zzbup;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class WebBridgeHandler implements UrlLoadFailureListener, ClientCall, SessionFactory, PositionSeeker, HtmlLoadListener, AdEventListener, SuccessHandler, LoaderSource, OutcomeCallback, LoadStarter, EngineCallback {
    // Selects which of the behaviours below this instance performs.
    public final byte tag;

    /**
     * The runtime type depends on the constructor. Some constructors leave it null, and
     * getVolleyCacheDir fills it on first use.
     */
    public Object primary;
    public Object secondary;

    /**
     * Leaves primary and secondary null, so they must be assigned before any method that reads
     * them runs.
     */
    public WebBridgeHandler(byte tag) {
        this.tag = tag;
    }

    /**
     * Used by getVolleyCacheDir: the Context goes into secondary, and primary starts null so the
     * directory is resolved on the first call.
     */
    public WebBridgeHandler(Context context) {
        this.tag = 10;

        this.secondary = context;
        this.primary = null;
    }

    /**
     * Generic form that stores both arguments in order under the given tag.
     */
    public WebBridgeHandler(Object primary, Object secondary, byte tag) {
        this.tag = tag;

        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The first argument is not stored. The second goes into primary and the third into secondary.
     */
    public WebBridgeHandler(Object primary, Object secondary, Object tertiary, byte tag) {
        this.tag = tag;

        this.primary = secondary;
        this.secondary = tertiary;
    }

    /**
     * Stores the two objects in the reverse of parameter order. The boolean is not read.
     */
    public WebBridgeHandler(Object primary, Object secondary, byte tag, boolean invert) {
        this.tag = tag;

        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * Wires a provider graph for tag 22. The same contextProvider, supplierC, supplierD and
     * supplierE instances are passed to both the controller provider kept in primary and the
     * manager provider kept in secondary.
     */
    public WebBridgeHandler(AppComponent component, Context context, String s) {
        this.tag = 22;

        InstanceProvider contextProvider = InstanceProvider.of(context);
        SingletonProvider supplierA = component.networkProvider;
        SingletonProvider supplierB = component.storageProvider;
        // cacheModule and supplierD feed EngineProvider. supplierD and supplierE are then reused
        // by the two providers stored below.
        CacheModule cacheModule = new CacheModule(contextProvider, supplierA, supplierB, (byte) 5);
        SingletonProvider supplierD = SingletonProvider.of(new ParserProvider(supplierA, (byte) 2));
        SingletonProvider supplierE = SingletonProvider.of(MathUtils.DEFAULT);
        SingletonProvider supplierF = component.clockProvider;
        InstanceProvider supplierG = component.versionInfo;
        SingletonProvider supplierC = SingletonProvider.of(new EngineProvider(contextProvider, supplierF, supplierG, cacheModule, supplierD, supplierE));
        this.primary = SingletonProvider.of(new ControllerProvider(supplierC, supplierD, supplierE, (byte) 4));
        this.secondary = SingletonProvider.of(new ManagerProvider(InstanceProvider.ofNullable(s), supplierC, contextProvider, supplierD, supplierE, component.threadFactory, component.configProvider, component.loggerProvider));
    }

    /**
     * Used by seekToTimeUs: primary adjusts raw clock references into the time base of
     * targetTimeUs. Secondary is the scratch buffer that every seek refills.
     */
    public WebBridgeHandler(TimeAdjuster timeAdjuster) {
        this.tag = 9;

        this.primary = timeAdjuster;
        this.secondary = new ParsableBuffer();
    }

    public WebBridgeHandler(CacheContext cacheContext) {
        this.tag = 6;

        this.secondary = cacheContext;
    }

    /**
     * Used by createExtractor: the flag starts false and is set once the extension class turns out
     * to be missing.
     */
    public WebBridgeHandler(ExtensionConstructorSource constructorSource) {
        this.tag = 7;

        this.primary = constructorSource;
        this.secondary = new AtomicBoolean(false);
    }

    public WebBridgeHandler(ProgressSource progressSource) {
        this.tag = 2;

        this.primary = progressSource;
        this.secondary = new ListenerRegistry((byte) 4);
    }

    /**
     * Used by registerListener: secondary is the delegate that receives the map-ready callback
     * binder.
     */
    public WebBridgeHandler(SupportMapFragment mapFragment, MapFragmentDelegate delegate) {
        this.tag = 11;

        this.secondary = delegate;
        ArgumentChecks.checkNotNull(mapFragment);
        this.primary = mapFragment;
    }

    public WebBridgeHandler(ConfigComponent component) {
        this.tag = 14;

        this.secondary = component;
        this.primary = new HashMap();
    }

    /**
     * The observer is built around the same StateHolder that is stored in primary, so both fields
     * refer to one state object.
     */
    public WebBridgeHandler() {
        this.tag = 0;

        this.primary = new StateHolder((byte) 25);
        this.secondary = new StateObserver((StateHolder) this.primary);
    }

    /**
     * Used by the default branch of onEvent: primary is the handler name and secondary the handler
     * to register. component is only null-checked, not stored.
     */
    public WebBridgeHandler(ScriptComponent component, String s, MessageHandler handler) {
        this.tag = 29;

        this.primary = s;
        this.secondary = handler;

        Objects.requireNonNull(component);
    }

    private final void logError(Throwable obj) {}
    private final void logWarning(Throwable obj) {}

    @Override
    public final void onLoadFailed(zzaub zzaub) {
        String url = (String) this.primary;
        String description = zzaub.toString();
        int urlLength = String.valueOf(url).length();
        int descriptionLength = String.valueOf(description).length();
        // Capacity is the two lengths plus 21, which is the 20 characters of the fixed prefix plus
        // the newline, so the builder never grows. String.valueOf turns a null url into "null"
        // before it is measured. After logging, the video view in secondary receives a null
        // result.
        AdapterLog.warn(StringFormatter.appendAll(new StringBuilder(urlLength + 21 + descriptionLength), "Failed to load URL: ", url, "\n", description));
        ((PlaceholderVideoView) this.secondary).onResult(null);
    }

    @Override
    public final void accept(Object client, Object taskSource) {
        switch (tag) {
            // Tag 4 sends one parcel with call code 1. It carries a binder wrapping apiClient and
            // the TaskSource, followed by the typed context from secondary.
            case 4: {
                ApiClient apiClient = (ApiClient) this.primary;
                TaskSource source = (TaskSource) taskSource;
                ServiceClient serviceClient = (ServiceClient) client;
                ResultBinder binder = new ResultBinder(apiClient, source, (byte) 0);
                ServiceProxy service = (ServiceProxy) serviceClient.getService();
                FeatureAvailabilityCarContext context = (FeatureAvailabilityCarContext) this.secondary;
                Parcel parcel = service.createParcel();
                parcel.writeStrongBinder(binder);
                ParcelCodec.writeTyped(parcel, context);
                service.call(parcel, 1);
                return;
            }
            default: {
                // Registers location updates for the token in callbackHolder. One of two binder
                // calls is chosen by whether the client advertises
                // "location_updates_with_callback" at version 1 or higher.
                TaskSource source = (TaskSource) taskSource;
                LocationClient locationClient = (LocationClient) client;
                CallbackHolder callbackHolder = (CallbackHolder) this.primary;
                LocationRequest request = (LocationRequest) this.secondary;
                ListenerRef listenerRef = callbackHolder.getListenerRef();
                ListenerToken listenerToken = listenerRef.token;
                // Tokens are set to null below when a holder is retargeted, so registering through
                // such a stale ref throws NullPointerException here.
                Objects.requireNonNull(listenerToken);
                boolean supportsCallbackUpdates = false;
                ApiFeature[] availableFeatures = locationClient.getAvailableFeatures();
                // The scan stops at the first feature with that name. A null array, a missing
                // entry or a version below 1 all leave the flag false.
                if (availableFeatures != null) {
                    ApiFeature feature = null;
                    for (ApiFeature candidate : availableFeatures) {
                        if ("location_updates_with_callback".equals(candidate.name)) {
                            feature = candidate;
                            break;
                        }
                    }
                    if (feature != null && feature.getVersion() >= 1L) {
                        supportsCallbackUpdates = true;
                    }
                }
                CallbackMap callbacks = locationClient.callbacks;
                // Lookup, reuse or insertion, and the binder call all run under the callbacks
                // lock. Two calls of this method for the same token therefore cannot interleave.
                synchronized (callbacks) {
                    LocationCallbackStub previous = (LocationCallbackStub) callbacks.get(listenerToken);
                    LocationCallbackStub current;
                    // Without callback-update support, an existing stub is reused. Otherwise, or
                    // when no stub exists, a new stub replaces it in the map, and the old one
                    // stays in previous for the registration.
                    if (previous != null && !supportsCallbackUpdates) {
                        // Reuse the registered callback and point it at the new listener.
                        CallbackHolder previousHolder = previous.callbackHolder;
                        synchronized (previousHolder) {
                            ListenerRef oldRef = (ListenerRef) previousHolder.listenerRef;
                            // Retargeting clears the old ref's token before the holder points at
                            // the new ref, so only one ref keeps the token.
                            if (oldRef != listenerRef) {
                                oldRef.token = null;
                                previousHolder.listenerRef = listenerRef;
                            }
                            current = previous;
                            previous = null;
                        }
                    } else {
                        current = new LocationCallbackStub(callbackHolder);
                        callbacks.put(listenerToken, current);
                    }
                    // This path sends a registration naming the old and new stubs, together with
                    // the request and a status callback that completes source, using call code 88.
                    if (supportsCallbackUpdates) {
                        LocationServiceProxy service = (LocationServiceProxy) locationClient.getService();
                        String id = listenerToken.asId();
                        LocationUpdateRegistration registration = new LocationUpdateRegistration(2, previous, current, null, id);
                        StatusCallbackStub statusCallback = new StatusCallbackStub(null, source);
                        Parcel parcel = service.obtainParcel();
                        ParcelWriter.writeParcelable(parcel, registration);
                        ParcelWriter.writeParcelable(parcel, request);
                        parcel.writeStrongBinder(statusCallback);
                        service.transact(parcel, 88);
                    } else {
                        // This path wraps the request in options with every boolean false and a
                        // Long.MAX_VALUE last value. It sends this with a result callback bound to
                        // source and the stub, using call code 59.
                        LocationServiceProxy service = (LocationServiceProxy) locationClient.getService();
                        LocationRequestOptions options = new LocationRequestOptions(request, null, false, false, false, false, Long.MAX_VALUE);
                        UpdateResultCallback resultCallback = new UpdateResultCallback(source, current);
                        String id = listenerToken.asId();
                        LocationUpdateData data = new LocationUpdateData(1, options, null, current, null, resultCallback, id);
                        Parcel parcel = service.obtainParcel();
                        ParcelWriter.writeParcelable(parcel, data);
                        service.transact(parcel, 59);
                    }
                }
                return;
            }
        }
    }

    @Override
    public final ConfigBuilder createSession(ConfigValue value) {
        ConfigBuilder builder = ((ConfigBuilder) this.primary).copy();
        builder.put((String) this.secondary, value);
        return builder;
    }

    /**
     * Sends a stub wrapping this handler and the listener to the delegate, using call code 12. A
     * RemoteException goes to ErrorReporter and the method returns normally.
     */
    public final void registerListener(MapReadyListener listener) {
        try {
            MapFragmentDelegate delegate = (MapFragmentDelegate) this.secondary;
            MapReadyCallbackStub callback = new MapReadyCallbackStub(this, listener);
            Parcel parcel = delegate.obtainParcel();
            BinderParcels.writeStrongInterface(parcel, callback);
            delegate.transact(parcel, 12);
        } catch (RemoteException e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public final SeekResult seekToTimeUs(StreamInput input, long targetTimeUs) throws IOException {
        long bufferStart = input.position;
        // The window is min(20000, bytes remaining), and the int cast comes after the min so it
        // cannot overflow. For example, 5000 bytes left gives a 5000-byte window.
        int bytesToSearch = (int) Math.min(20000L, input.length - bufferStart);
        ParsableBuffer buffer = (ParsableBuffer) this.secondary;
        buffer.reset(bytesToSearch);
        input.peekFully(buffer.data, 0, bytesToSearch, false);
        // Offsets are relative to bufferStart. -9223372036854775807L is used throughout as the
        // marker for no time seen yet.
        int lastPacketEnd = -1;
        long lastScrTimeInRange = -9223372036854775807L;
        int lastPacketStart = -1;
        while (buffer.bytesLeft() >= 4) {
            // 442 = 0x000001BA, the pack start code
            if (ByteReader.readIntAt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1);
                continue;
            }
            buffer.skipBytes(4);
            long scrValue = ScrReader.readScr(buffer);
            // When readScr yields the marker, the time checks are skipped and the pack is only
            // skipped over.
            if (scrValue != -9223372036854775807L) {
                long scrTimeUs = ((TimeAdjuster) this.primary).adjust(scrValue);
                // If nothing earlier was in range, the overshooting time itself is returned.
                // Otherwise the offset recorded at the previous in-range pack is returned.
                if (scrTimeUs > targetTimeUs) {
                    if (lastScrTimeInRange == -9223372036854775807L) {
                        return new SeekResult(-1, scrTimeUs, bufferStart);
                    }
                    return new SeekResult(0, -9223372036854775807L, bufferStart + lastPacketStart);
                }
                lastPacketStart = buffer.position;
                // For example, a target of 1000000 and a time of 950000 give 1050000 > 1000000, so
                // the search ends at this pack.
                if (scrTimeUs + 100000L > targetTimeUs) {
                    return new SeekResult(0, -9223372036854775807L, bufferStart + lastPacketStart);
                }
                lastScrTimeInRange = scrTimeUs;
            }
            // Skipping the rest of the pack: any header that would run past the peeked data moves
            // position to limit, which also ends the outer loop.
            int limit = buffer.limit;
            skipPacket:
            {
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit);
                } else {
                    // Skips 9 more header bytes; the low 3 bits of the next byte give the stuffing
                    // length, from 0 to 7.
                    buffer.skipBytes(9);
                    int stuffingLength = buffer.readUnsignedByte() & 7;
                    if (buffer.bytesLeft() < stuffingLength) {
                        buffer.setPosition(limit);
                    } else {
                        buffer.skipBytes(stuffingLength);
                        if (buffer.bytesLeft() >= 4) {
                            // 443 = 0x000001BB, the system header start code
                            if (ByteReader.readIntAt(buffer.position, buffer.data) == 443) {
                                buffer.skipBytes(4);
                                // The system header's 16-bit length covers the bytes after the
                                // length field. If it reaches past the window, scanning stops at
                                // limit.
                                int headerLength = buffer.readUnsignedShort();
                                if (buffer.bytesLeft() < headerLength) {
                                    buffer.setPosition(limit);
                                    break skipPacket;
                                }
                                buffer.skipBytes(headerLength);
                            }
                            // Skip PES packets until the next pack or program end (441 = 0x000001B9)
                            while (buffer.bytesLeft() >= 4) {
                                int startCode = ByteReader.readIntAt(buffer.position, buffer.data);
                                // Stops at a new pack, at the program end, or at any word whose
                                // top three bytes are not the 00 00 01 prefix, because startCode
                                // >>> 8 must equal 1.
                                if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                                    break;
                                }
                                buffer.skipBytes(4);
                                if (buffer.bytesLeft() < 2) {
                                    buffer.setPosition(limit);
                                    break;
                                }
                                int packetLength = buffer.readUnsignedShort();
                                // Clamps to limit so that a packet length reaching beyond the
                                // window cannot move position out of range.
                                buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength));
                            }
                        } else {
                            buffer.setPosition(limit);
                        }
                    }
                }
            }
            // Recorded after every pack, including those without a usable timestamp.
            lastPacketEnd = buffer.position;
        }
        // If the whole window held only earlier timestamps, the latest one is returned along with
        // where scanning stopped. If none was read at all, NOT_FOUND is returned.
        if (lastScrTimeInRange != -9223372036854775807L) {
            return new SeekResult(-2, lastScrTimeInRange, bufferStart + lastPacketEnd);
        }
        return SeekResult.NOT_FOUND;
    }

    @Override
    public final void onHtmlLoaded(int i, String str, String str2, boolean z) {
        HashMap map = Registrar.mapOf("messageType", "htmlLoaded");
        map.put("id", (String) ((Map) this.secondary).get("id"));
        ((HtmlAdLoader) this.primary).messenger.send(map);
    }

    @Override
    public final void onAdEvent(AdErrorInfo error) {
        switch (this.tag) {
            case 17:
                try {
                    ((BannerAdapterListener) this.primary).onAdFailed(error.toParcel());
                    return;
                } catch (RemoteException e) {
                    AdapterLog.error("", e);
                    return;
                }
            default:
                try {
                    ((FullScreenAdapterListener) this.primary).onAdFailed(error.toParcel());
                    return;
                } catch (RemoteException e) {
                    AdapterLog.error("", e);
                    return;
                }
        }
    }

    public final ContainerExtractor createExtractor(Object... args) {
        // The constructor is looked up under the flag's lock. A ClassNotFoundException sets the
        // flag, so later calls return null without another lookup. Any other lookup error is
        // rethrown as a RuntimeException.
        AtomicBoolean unavailable = (AtomicBoolean) this.secondary;
        Constructor constructor;
        synchronized (unavailable) {
            if (!unavailable.get()) {
                try {
                    constructor = ((ExtensionConstructorSource) this.primary).getConstructor();
                } catch (ClassNotFoundException e) {
                    ((AtomicBoolean) this.secondary).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            } else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        // Instantiation runs outside the lock. An exception from newInstance is caught and handed
        // to ErrorLog.fail along with a message.
        try {
            return (ContainerExtractor) constructor.newInstance(args);
        } catch (Exception e) {
            ErrorLog.fail("Unexpected error creating extractor", e);
            return null;
        }
    }

    @Override
    public final void onEvent(Object obj) {
        switch (this.tag) {
            // Chains the tasks in order, starting from an immediate void result. Before each
            // task's step, failures of the chain so far are caught by a fallback bound to result.
            // Every step runs on the runner's executor.
            case 24: {
                List tasks = ((TaskBatch) obj).tasks;
                SettableResult result = (SettableResult) this.primary;
                TaskRunner runner = (TaskRunner) this.secondary;
                TaskExecutor executor = runner.executor;
                // A null or empty list skips the chain and runs a completion task on the executor
                // directly.
                if (tasks != null && !tasks.isEmpty()) {
                    AsyncResult chain = ExecutorHolder.immediateVoid;
                    for (AsyncResult task : (List<AsyncResult>) tasks) {
                        chain = FutureChains.transformAsync(FutureChains.catching(chain, Throwable.class, new FallbackFunction(result, (byte) 3), executor), new ChainStep(runner, result, task, (byte) 1), executor);
                    }
                    // The listener attached to the final chain runs the callback bundle once the
                    // last chained step has completed.
                    EventBundle callback = new EventBundle(runner, result, (byte) 18, false);
                    chain.addListener(new CallbackListener(chain, callback, (byte) 0), executor);
                } else {
                    executor.execute(new CompletionTask(result, (byte) 0));
                }
                return;
            }
            // Tag 26 passes the view in primary and the incoming display session to the tracker in
            // secondary.
            case 26:
                ((NativeDisplayTracker) this.secondary).attach((View) this.primary, (DisplaySession) obj);
                return;
            // Tag 28 records the item's name together with the current wall-clock time in
            // milliseconds.
            case 28: {
                String name = ((NamedItem) this.primary).getName();
                long currentTimeMillis = System.currentTimeMillis();
                ((EventRecorder) ((ImpressionTracker) this.secondary).recorder).record(currentTimeMillis, name);
                return;
            }
            // Any other tag, such as 29, registers the stored handler under the stored name on the
            // incoming web view.
            default:
                ((AdWebView) obj).registerHandler((String) this.primary, (MessageHandler) this.secondary);
                return;
        }
    }

    /**
     * Builds a payload with message and action, the action coming from secondary. When primary is
     * null, no event is sent.
     */
    public final void dispatchError(String str) {
        try {
            JSONObject put = new JSONObject().put("message", str).put("action", (String) this.secondary);
            JsEventSink sink = (AdWebView) this.primary;
            if (sink != null) {
                sink.sendEvent("onError", put);
            }
        } catch (JSONException e) {
            AdapterLog.error("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Builds a JSON payload and sends it to the web view in primary under a fixed event name. A
     * JSONException raised while building is logged and not thrown.
     */
    public final void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            ((AdWebView) this.primary).sendEvent("onSizeChanged", new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height));
        } catch (JSONException e) {
            AdapterLog.error("Error occurred while dispatching size change.", e);
        }
    }

    public final void dispatchStateChanged(String str) {
        try {
            ((AdWebView) this.primary).sendEvent("onStateChanged", new JSONObject().put("state", str));
        } catch (JSONException e) {
            AdapterLog.error("Error occurred while dispatching state change.", e);
        }
    }

    /**
     * The payload keys are width, height, maxSizeWidth, maxSizeHeight, density and rotation.
     */
    public final void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, int rotation, float density) {
        try {
            ((AdWebView) this.primary).sendEvent("onScreenInfoChanged", new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", (double) density).put("rotation", rotation));
        } catch (JSONException e) {
            AdapterLog.error("Error occurred while obtaining screen information.", e);
        }
    }

    @Override
    public final Object onSuccess(Object obj) {
        switch (this.tag) {
            case 17:
                BannerAd ad = (BannerAd) obj;
                BannerAdapterListener bannerListener = (BannerAdapterListener) this.primary;
                if (ad == null) {
                    AdapterLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        bannerListener.onAdFailedWithMessage("Adapter returned null.");
                    } catch (RemoteException e) {
                        AdapterLog.error("", e);
                    }
                    return null;
                }
                try {
                    bannerListener.onAdLoaded(new ViewWrapper(ad.getView()));
                } catch (RemoteException e) {
                    AdapterLog.error("", e);
                }
                return new AdapterResult((AdapterConfig) this.secondary);
            default:
                LoadedAd loadedAd = (LoadedAd) obj;
                FullScreenAdapterListener fullScreenListener = (FullScreenAdapterListener) this.primary;
                if (loadedAd == null) {
                    AdapterLog.warn("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        fullScreenListener.onAdFailedWithMessage("Adapter returned null.");
                    } catch (RemoteException e) {
                        AdapterLog.error("", e);
                    }
                    return null;
                }
                try {
                    fullScreenListener.onAdLoaded(new LoadedAdBinder(loadedAd, (byte) 0));
                } catch (RemoteException e) {
                    AdapterLog.error("", e);
                }
                return new AdapterResult((AdapterConfig) this.secondary);
        }
    }

    @Override
    public final LoadStatus startLoad(String str) {
        new LoaderThread((LoadContext) this.primary, (Context) this.secondary, str).start();
        return LoadStatus.SUCCESS;
    }

    @Override
    public final void onFailure2(Throwable th) {
        switch (this.tag) {
            case 24: {
                ((SettableResult) this.primary).setFailure(th);
                TaskRunner runner = (TaskRunner) this.secondary;
                SharedExecutors.BACKGROUND.execute(new DeferredTask(runner, (byte) 17));
                return;
            }
            case 26:
                if (((Boolean) FlagsProvider.INSTANCE.registry.get(FlagsFields.OMID_NATIVE_DISPLAY)).booleanValue()) {
                    AdServices.INSTANCE.crashReporter.report("omid native display exp", th);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final LoaderHandle createLoader() {
        LoaderConfig config = (LoaderConfig) this.primary;
        LoaderHandle handle = ((LoaderSource) this.secondary).createLoader();
        LoaderCallback callback = new LoaderCallback(config, (byte) 8);
        return new ConfiguredLoader(config.context, handle, config.name, config.index, config, callback);
    }

    @Override
    public final void resetBuffer() {
        ((ParsableBuffer) this.secondary).replaceData(0, ByteArrays.EMPTY);
    }

    @Override
    public final File getVolleyCacheDir() {
        File file = (File) this.primary;
        if (file != null) {
            return file;
        }
        File file2 = new File(((Context) this.secondary).getCacheDir(), "volley");
        this.primary = file2;
        return file2;
    }

    @Override
    public final void onEngineUnavailable() {
        AdapterLog.debug("callJs > getEngine: Promise rejected");
        zzbup zzbup = new zzbup("Unable to obtain a JavascriptEngine.");
        ((EngineResult) this.primary).setException(zzbup);
        ((EngineHolder) this.secondary).release();
    }
}
