/*
 * One class implements many small interfaces, and the byte tag fixed at construction picks the
 * branch taken in toString, createValue and dispatch. The other instance methods ignore the tag.
 * Shared instances exist for a subset of tags, and the Context constructor fixes tag 8.
 * createValue reads flag values after touching their holder suppliers. dispatch forwards an object
 * to a listener or refreshes a banner. The static fillCsiConfig copies a configuration into a
 * reporter and queues background work. The media methods wrap a ByteBuffer as a data source, and
 * three interface methods only throw.
 */
package unnamed;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

// Shared singleton implementation whose behaviour is selected by its tag.
public final class TaggedFactory implements SharingPolicy, ResourceReleaser, MediaSourceBinder, HeaderMatcher, ExtractorSetFactory, AsyncCallback, ValueSupplier, FailureCallback, CompletionCallback, ExtractorOutputSink, FlagProvider, ListenerAction {
    /**
     * Tags with no case fall to the default branches, so in createValue they return the string
     * flag and in dispatch they call onLifecycleEvent.
     */
    public final byte tag;

    public TaggedFactory(byte tag) {
        this.tag = tag;
    }

    public TaggedFactory(Context context) {
        // Tag 8 has no case in toString, createValue or dispatch, so such an instance always takes
        // their default branches.
        this.tag = 8;
        // the application context is only looked up, not kept
        context.getApplicationContext();
    }

    /**
     * Tags 10, 13, 16, 18 and 19 match createValue cases, and 24 to 27 match dispatch cases. Tags
     * 21, 28 and 29 reach only default branches.
     */
    public static final TaggedFactory TAG_10 = new TaggedFactory((byte) 10);
    public static final TaggedFactory TAG_13 = new TaggedFactory((byte) 13);
    public static final TaggedFactory TAG_16 = new TaggedFactory((byte) 16);
    public static final TaggedFactory TAG_18 = new TaggedFactory((byte) 18);
    public static final TaggedFactory TAG_19 = new TaggedFactory((byte) 19);
    public static final TaggedFactory TAG_21 = new TaggedFactory((byte) 21);
    public static final TaggedFactory TAG_24 = new TaggedFactory((byte) 24);
    public static final TaggedFactory TAG_25 = new TaggedFactory((byte) 25);
    public static final TaggedFactory TAG_26 = new TaggedFactory((byte) 26);
    public static final TaggedFactory TAG_27 = new TaggedFactory((byte) 27);
    public static final TaggedFactory TAG_28 = new TaggedFactory((byte) 28);
    public static final TaggedFactory TAG_29 = new TaggedFactory((byte) 29);

    /**
     * These three interface operations throw UnsupportedOperationException on every tag.
     */
    @Override
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final TrackSink throwUnsupportedGet(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void throwUnsupportedSet(SeekIndex seekIndex) {
        throw new UnsupportedOperationException();
    }

    /**
     * Fills the reporter only when the context is non-null and afmaVersion is non-empty; otherwise
     * it logs which check failed and changes nothing. The context check runs first, so a
     * configuration missing both reports only the context error.
     */
    public static final void fillCsiConfig(CsiReporter reporter, CsiConfiguration config) {
        Context context = (Context) config.context;
        String afmaVersion = (String) config.afmaVersion;
        if (context != null) {
            if (!TextUtils.isEmpty(afmaVersion)) {
                String label = (String) config.label;
                LinkedHashMap extraParams = (LinkedHashMap) config.extraParams;
                reporter.context = context;
                reporter.afmaVersion = afmaVersion;
                reporter.label = label;
                // A fresh AtomicBoolean replaces any earlier one, then takes the current
                // file-logging flag value.
                AtomicBoolean atomicBoolean = new AtomicBoolean(false);
                reporter.fileLoggingEnabled = atomicBoolean;
                atomicBoolean.set((Boolean) CsiFlags.fileLogging.read());
                // outputFile is assigned only when file logging is on and an external storage
                // directory exists; otherwise it keeps whatever value it had.
                if (((AtomicBoolean) reporter.fileLoggingEnabled).get()) {
                    File file = Environment.getExternalStorageDirectory();
                    if (file != null) {
                        // Points at sdk_csi_data.txt in the root of external storage.
                        reporter.outputFile = new File(new File(file, "sdk_csi_data.txt").getPath());
                    }
                }
                // Entries are copied one by one into the reporter's own map, so later edits to the
                // configuration's map do not reach it, and keys already present are overwritten.
                for (Map.Entry entry : (Set<Map.Entry>) extraParams.entrySet()) {
                    ((LinkedHashMap) reporter.extraParams).put((String) entry.getKey(), (String) entry.getValue());
                }
                // The tag-26 task is queued on the background executor rather than run inline, so
                // this method returns without waiting for it.
                ExecutorHolder.backgroundExecutor.execute(new TaggedRunnable(reporter, (byte) 26));
                ((HashMap) reporter.paramRules).put("action", CsiParamRule.COMMON);
                ((HashMap) reporter.paramRules).put("ad_format", CsiParamRule.COMMON);
                ((HashMap) reporter.paramRules).put("e", CsiParamRule.EXPERIMENT_IDS);
                return;
            }
            Logger2.error("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
            return;
        }
        Logger2.error("Context can't be null. Please set up context in CsiConfiguration.");
    }

    /**
     * Each call builds a fresh two-element array with the default extractor ahead of the fallback.
     */
    @Override
    public final ContainerExtractor[] createCallbacks() {
        AtomicInteger counter = ExtractorDefaults.counter;
        return new ContainerExtractor[]{new DefaultContainerExtractor(), new FallbackContainerExtractor()};
    }

    /**
     * Failures and completions are ignored on every tag.
     */
    @Override
    public final void onError(Throwable throwable) {
    }

    @Override
    public final void onDone() {
    }

    /**
     * Tag 0 names whichever QuickCheckResults constant this instance is, compared by identity. Tag
     * 3 returns a fixed label, and every other tag uses Object's default form.
     */
    @Override
    public final String toString() {
        switch (this.tag) {
            case 0: {
                if (this == QuickCheckResults.NO) {
                    return "NO";
                }
                if (this == QuickCheckResults.YES) {
                    return "YES";
                }
                return this == QuickCheckResults.MAYBE ? "MAYBE" : StringUtil.concat("Unknown QuickCheckResult: ", Objects.toString(this));
            }
            case 3: {
                return "SharingStarted.Eagerly";
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Each flag case first calls its holder's supplier and drops the result, then reads the flag;
     * boolean results are boxed into new Boolean objects.
     */
    @Override
    public final Object createValue() {
        switch (this.tag) {
            case 10: {
                int version = MediaLibraryInfo.version;
                Class clazz = null;
                try {
                    // Returns the Class object itself, not an instance, when the builder class can
                    // be loaded. Any failure is logged and yields null.
                    clazz = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                    return clazz;
                }
                catch (Exception exception) {
                    Logger3.logException(exception);
                    return null;
                }
            }
            case 13: {
                AdFlags flags = (AdFlags) AdFlagsHolder.instance.supplier.value;
                return new Boolean((Boolean) AdFlags.enabledFlag.get());
            }
            case 16: {
                ExperimentFlagsHolder.supplier.get();
                return new Boolean((Boolean) ExperimentFlagFactory.INSTANCE.booleanFlag(11, "45770412", true).get());
            }
            case 18: {
                ExperimentFlagsHolder.supplier.get();
                return new Boolean((Boolean) ExperimentFlagFactory.INSTANCE.booleanFlag(8, "45767976", true).get());
            }
            case 19: {
                List entries = MeasurementDefaults.entries;
                MeasurementFlagsHolder.supplier.get();
                // Unlike the boolean cases, this returns the flag's Long value directly.
                return (Long) MeasurementFlagFactory.INSTANCE.longFlag(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
            }
            // Every tag without its own case lands here, including 0, 3, 8 and 21, and returns the
            // comma-separated package list flag as a String.
            default: {
                List entries = MeasurementDefaults.entries;
                MeasurementFlagsHolder.supplier.get();
                return (String) MeasurementFlagFactory.INSTANCE.stringFlag(44, "45811201", "org.example.retail,org.example.outlet,org.example.banking,com.measurement.testapp,org.example.household,org.example.travel,org.example.pharmacy").get();
            }
        }
    }

    /**
     * Ignores the count state and, whatever the tag, returns a new single-value stream holding
     * START, which fits the Eagerly label used for tag 3.
     */
    @Override
    public final ValueStream createStartState(CountState count) {
        return new SingleValueStream(SharingCommand.START, (byte) 2);
    }

    @Override
    public final void setExtractorSource(MediaExtractor mediaExtractor, Object object) throws IOException {
        // The object is cast without a check, so anything other than a ByteBuffer throws
        // ClassCastException before the extractor is touched.
        ByteBuffer byteBuffer = (ByteBuffer) object;
        mediaExtractor.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public final void releaseResource(Object object) {
        ((ReleasableResource) object).release();
    }

    @Override
    public final boolean isMarkerMatch(byte[] bytes) {
        // Only the first byte is examined; an empty array throws ArrayIndexOutOfBoundsException.
        return bytes[0] == 2;
    }

    @Override
    public final void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object object) {
        ByteBuffer byteBuffer = (ByteBuffer) object;
        // Same wrapping as setExtractorSource, but feeding the metadata retriever.
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public final void dispatch(Object object) {
        // Tag 17 hands the target to the callback executor inside a tag-2 runnable instead of
        // calling it inline. Tags 24 to 26 call one listener method directly, and tag 27 refreshes
        // a banner.
        switch (this.tag) {
            case 17: {
                ListenerTarget target = (ListenerTarget) object;
                ExecutorHolder.callbackExecutor.execute(new TaggedListenerRunnable(target, (byte) 2));
                return;
            }
            case 24: {
                ((AdClickListener) object).onAdClicked();
                return;
            }
            case 27: {
                BannerAdManager manager = (BannerAdManager) object;
                synchronized (manager) {
                    // When the loader allows a refresh, the size is recomputed and the request
                    // resent; otherwise the loader's stored error code goes to its listener.
                    if (manager.adLoader.canRefresh()) {
                        AdSizeParcel newSize;
                        AdRequestState state = manager.requestState;
                        AdSizeParcel currentSize = state.adSize;
                        AdSizeConfig sizeConfig = manager.sizeConfig;
                        // Only an adaptive request with a size config rebuilds the size; for
                        // example, with sizeConfig null or adaptiveSize false, the current size is
                        // reused unchanged.
                        if (sizeConfig != null && state.adaptiveSize) {
                            newSize = AdSizeUtil.fromSizes(manager.context, Collections.singletonList(sizeConfig.size));
                        } else {
                            newSize = currentSize;
                        }
                        // The lock on manager is already held, so this re-enters it. The new size
                        // and the adaptive setting are written to whatever requestState the
                        // manager holds at this point.
                        synchronized (manager) {
                            AdRequestState current = manager.requestState;
                            current.adSize = newSize;
                            current.adaptiveSize = manager.settings.adaptive;
                        }
                        // refreshing stays true only while v4 runs, and it is cleared afterwards
                        // even when the refresh fails with RemoteException.
                        state.refreshing = true;
                        try {
                            // keeps the RemoteException handler reachable for the compiler
                            if (false) {
                                throw (RemoteException) null;
                            }
                            manager.v4(state.request);
                        }
                        catch (RemoteException remoteException) {
                            int level = AdapterLog.logLevel;
                            AdapterLog.error("Failed to refresh the banner ad.");
                        }
                        manager.requestState.refreshing = false;
                        return;
                    }
                    AdLoadCoordinator coordinator = manager.adLoader;
                    ErrorCodeHolder holder = coordinator.errorCodeHolder;
                    AdListenerProxy listener = coordinator.listener;
                    int code;
                    // The code is read under the holder's own lock, then passed to the listener
                    // while only the manager's lock is still held.
                    synchronized (holder) {
                        code = holder.code;
                    }
                    listener.onAdFailed(code);
                }
                return;
            }
            case 25: {
                ((AdEventListener) object).onAdEvent();
                return;
            }
            case 26: {
                ((AdStatusListener) object).onStatusChanged();
                return;
            }
            // Tags 28, 29 and any other tag without a case land here; an object that is not an
            // AdLifecycleListener throws ClassCastException.
            default: {
                ((AdLifecycleListener) object).onLifecycleEvent();
            }
        }
    }
}
