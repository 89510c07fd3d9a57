/*
 * A single class that implements many one-method interfaces, with its behaviour in most of them
 * picked by an immutable byte kind fixed at construction. Static constants pre-build instances for
 * several kinds, and any kind without its own case takes each switch's default branch. Its methods
 * cover subtitle MIME type support and parser selection, a scheduling configuration with one entry
 * per transport priority, model loader and component factories, byte signature checks, flag reads,
 * callback dispatch and a tagged toString. The only state is kind. The static createCoordinator
 * works independently of any instance.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class MultiTypeHandler implements ComponentFactory, InstanceProvider, DataLoaderFactory, SignatureMatcher,
        SubtitleParserFactory, FlagReader, Executable, TargetDispatcher, Task {

    public static MultiTypeHandler sharedInstance;

    /**
     * Each constant fixes one kind. Kinds 15, 17 and 19–22 select readFlag branches, 24–28 select
     * dispatch callbacks, and the remaining constants take default branches in the switches shown
     * here.
     */
    public static final MultiTypeHandler ALL_LISTENERS = new MultiTypeHandler((byte) 15);
    public static final MultiTypeHandler FALLBACK_LISTENERS = new MultiTypeHandler((byte) 16);
    public static final MultiTypeHandler KIND_17 = new MultiTypeHandler((byte) 17);
    public static final MultiTypeHandler KIND_19 = new MultiTypeHandler((byte) 19);
    public static final MultiTypeHandler KIND_20 = new MultiTypeHandler((byte) 20);
    public static final MultiTypeHandler KIND_21 = new MultiTypeHandler((byte) 21);
    public static final MultiTypeHandler KIND_22 = new MultiTypeHandler((byte) 22);
    public static final MultiTypeHandler KIND_23 = new MultiTypeHandler((byte) 23);
    public static final MultiTypeHandler KIND_24 = new MultiTypeHandler((byte) 24);
    public static final MultiTypeHandler KIND_25 = new MultiTypeHandler((byte) 25);
    public static final MultiTypeHandler KIND_26 = new MultiTypeHandler((byte) 26);
    public static final MultiTypeHandler KIND_27 = new MultiTypeHandler((byte) 27);
    public static final MultiTypeHandler KIND_28 = new MultiTypeHandler((byte) 28);
    public static final MultiTypeHandler KIND_29 = new MultiTypeHandler((byte) 29);

    /**
     * Every switch in this class reads this final value; values that match no case go to that
     * switch's default branch.
     */
    public final byte kind;

    public MultiTypeHandler(byte kind) {
        this.kind = kind;
    }

    /**
     * Both module arguments are ignored. Kind 12 matches no case, so an instance made here always
     * takes the default branches.
     */
    public MultiTypeHandler(SourceModule sourceModule, TargetModule targetModule) {
        this.kind = 12;
    }

    /**
     * Builds a connection holder, a coordinator around it, and connect and disconnect callbacks
     * that all share the same holder and coordinator. It then creates the service client and
     * starts connecting, and returns the coordinator to the caller.
     */
    public static final RequestCoordinator createCoordinator(Context context, CoordinatorListener listener) {
        ConnectionHolder connectionContainer = new ConnectionHolder(context, (byte) 7);
        RequestCoordinator coordinator = new RequestCoordinator(connectionContainer);
        VariantHolder connectCallback = new VariantHolder(connectionContainer, listener, coordinator, (byte) 16);
        EventBundle disconnectRunnable = new EventBundle(connectionContainer, coordinator, (byte) 8, false);

        // The client is created, stored in the holder and told to connect while the holder's lock
        // is held, so the holder already has its client when the connection attempt starts.
        final Object lockObject = connectionContainer.lock;
        synchronized (lockObject) {
            ServiceClient manager = new CoordinatorClient(
                    context,
                    AppServices.INSTANCE.worker.getLooper(),
                    connectCallback,
                    disconnectRunnable,
                    (byte) 0
            );
            connectionContainer.client = manager;
            manager.checkAvailabilityAndConnect();
        }

        return coordinator;
    }

    @Override
    public final int getSubtitleSupport(TrackFormat format) {
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    return 2;
                case "application/pgs":
                    return 2;
                case "application/x-mp4-vtt":
                    return 2;
                case "text/vtt":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "text/x-ssa":
                    return 1;
                case "application/vobsub":
                    return 2;
                case "application/x-subrip":
                    return 1;
                case "application/ttml+xml":
                    return 1;
                default:
                    break;
            }
        }
        // A null or unlisted MIME type is passed to Exceptions.illegalArgument, and 0 is the value
        // left for this path.
        Exceptions.illegalArgument("Unsupported MIME type: " + mimeType);
        return 0;
    }

    @Override
    public final TextParser createDecoder(TrackFormat format) {
        String mimeType = format.mimeType;
        List initializationData = format.initializationData;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    return new DvbSubtitleParser(initializationData, (byte) 2);
                case "application/pgs":
                    return new PgsSubtitleParser((byte) 10);
                case "application/x-mp4-vtt":
                    return new Mp4VttSubtitleParser((byte) 3);
                case "text/vtt":
                    return new EventBundle((byte) 5);
                case "application/x-quicktime-tx3g":
                    return new Tx3gSubtitleParser(initializationData, (byte) 1);
                case "text/x-ssa":
                    return new SsaSubtitleParser(initializationData);
                case "application/vobsub":
                    return new VobsubSubtitleParser(initializationData);
                case "application/x-subrip":
                    return new SubripSubtitleParser();
                case "application/ttml+xml":
                    return new TtmlSubtitleParser();
                default:
                    break;
            }
        }
        // Null and unlisted MIME types go to Exceptions.illegalArgument, and null is the value
        // left for this path.
        Exceptions.illegalArgument("Unsupported MIME type: " + mimeType);
        return null;
    }

    @Override
    public final boolean canDecode(TrackFormat format) {
        // Objects.equals tolerates a null MIME type, so a null type compares unequal to every
        // listed string instead of throwing.
        String mimeType = format.mimeType;
        return Objects.equals(mimeType, "") || Objects.equals(mimeType, "")
                || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/vobsub") || Objects.equals(mimeType, "application/dvbsubs")
                || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public final Object get() {
        // Builds a scheduling configuration with a clock and one PriorityConfig for each of three
        // priorities. DEFAULT and HIGHEST share the empty flag set and differ in their first
        // value, 30000 versus 1000. VERY_LOW gets a large first value and a set containing only
        // DEVICE_IDLE.
        ClockSource clock = new ClockSource((byte) 7);
        HashMap timers = new HashMap<>();
        TransportPriority defaultRegularPriority = TransportPriority.DEFAULT;
        Set defaultNoFlags = Collections.EMPTY_SET;
        // Each branch mirrors the config builder's check for missing flags.
        if (defaultNoFlags != null) {
            timers.put(defaultRegularPriority, new PriorityConfig(30000L, 86400000L, defaultNoFlags));
            TransportPriority defaultHighestPriority = TransportPriority.HIGHEST;
            if (defaultNoFlags != null) {
                timers.put(defaultHighestPriority, new PriorityConfig(1000L, 86400000L, defaultNoFlags));
                TransportPriority defaultLowestPriority = TransportPriority.VERY_LOW;
                if (defaultNoFlags != null) {
                    List idleFlagList = Arrays.asList(new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE});
                    // The idle flag set is wrapped unmodifiable, like the shared empty set used
                    // for the other priorities.
                    Set defaultIdleFlags = Collections.unmodifiableSet(new HashSet<>(idleFlagList));
                    if (defaultIdleFlags != null) {
                        timers.put(defaultLowestPriority, new PriorityConfig(86400000L, 86400000L, defaultIdleFlags));
                        // Three keys are stored, so this succeeds only if TransportPriority has at
                        // most three values; a fourth value would route to the illegalState call
                        // instead.
                        if (timers.keySet().size() >= TransportPriority.values().length) {
                            return new SchedulingConfig(clock, timers);
                        }
                        Exceptions.illegalState("Not all priorities have been configured");
                        return null;
                    }
                    NullChecks.nullPointer("Null flags");
                    return null;
                }
                NullChecks.nullPointer("Null flags");
                return null;
            }
            NullChecks.nullPointer("Null flags");
            return null;
        }
        NullChecks.nullPointer("Null flags");
        return null;
    }

    @Override
    public final DataLoader createModelLoader(Repository repository) {
        switch (kind) {
            case 3:
                return new WrappedDataLoader(repository.build(Uri.class, ParcelFileDescriptor.class), (byte) 0);
            default:
                return new WrappedDataLoader(repository.build(UrlModel.class, InputStream.class), (byte) 1);
        }
    }

    @Override
    public final Object createFactory(SessionState session) {
        // The AppCallbacks lookup runs for every kind, including kind 9, which does not use it.
        AppCallbacks appCallbacks = (AppCallbacks) session.get(AppCallbacks.class);
        switch (kind) {
            case 9:
                return new DefaultComponent((byte) 0);
            default:
                return new CallbackComponent(appCallbacks);
        }
    }

    @Override
    public final boolean matchesSignature(byte[] bytes) {

        boolean b = true;

        switch (kind) {
            case 1:
                // Kind 1 combines the first four bytes big-endian and compares the sum with a
                // fixed constant. An array shorter than four bytes throws
                // ArrayIndexOutOfBoundsException.
                int number = ((bytes[0] << 24)
                        + (bytes[1] << 16)
                        + (bytes[2] << 8)
                        + bytes[3]);
                if (number != 117440512) {
                    b = false;
                }
                break;
            // Kind 0 and every kind other than 1 inspect only the first byte, so an empty array
            // throws ArrayIndexOutOfBoundsException.
            case 0:
            default:
                // 04 xx xx xx
                if (bytes[0] != 4) {
                    b = false;
                }
                break;
        }

        return b;
    }


    @Override
    public final Object readFlag() {
        switch (kind) {
            case 15: {
                ConsentFlagsSupplier.INSTANCE.get();
                boolean booleanValue = (Boolean) ConsentFlags.FACTORY.createBoolean(7, "", false).get();
                return new Boolean(booleanValue);
            }
            case 17: {
                ConsentFlagsSupplier.INSTANCE.get();
                boolean booleanValue = (Boolean) ConsentFlags.FACTORY.createBoolean(19, "", true).get();
                return new Boolean(booleanValue);
            }
            case 19: {
                List list = MeasurementFlagList.FLAGS;
                AttributionFlagsSupplier.INSTANCE.get();
                return (Boolean) AttributionFlags.FACTORY
                        .createBoolean(5, "measurement.rb.attribution.enable_trigger_redaction", true).get();
            }
            case 20: {
                List list = MeasurementFlagList.FLAGS;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (String) MeasurementFlags.FACTORY.createString(4,
                        "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                        "gclid,gbraid,gad_campaignid").get();
            }
            case 21: {
                List list = MeasurementFlagList.FLAGS;
                MeasurementFlagsSupplier.INSTANCE.get();
                // The Long flag is narrowed to int and then boxed as an Integer. The default value
                // 10000 fits, but a value outside int range would be truncated.
                return (int) ((Long) MeasurementFlags.FACTORY
                        .createLong(73, 10000L, "measurement.upload.max_conversions_per_day").get()).longValue();
            }
            case 22: {
                List list = MeasurementFlagList.FLAGS;
                MeasurementFlagsSupplier.INSTANCE.get();
                return (Long) MeasurementFlags.FACTORY
                        .createLong(28, 86400000L, "measurement.monitoring.sample_period_millis").get();
            }
            default: {
                List list = MeasurementFlagList.FLAGS;
                MeasurementFlagsSupplier.INSTANCE.get();
                // The default -1 narrows to -1 unchanged. This branch serves kind 16, kind 12 and
                // every other kind not listed.
                return (int) ((Long) MeasurementFlags.FACTORY
                        .createLong(41, -1L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            }
        }
    }

    @Override
    public final void execute() {

    }

    @Override
    public final void dispatch(Object target) {

        switch (this.kind) {
            case 24:
                ((EventReceiver) target).onEvent();
                break;
            case 25:
                ((DualEventReceiver) target).onFirstEvent();
                break;
            case 26:
                ((DualEventReceiver) target).onSecondEvent();
                break;
            case 27:
                ((UpdateReceiver) target).onUpdate();
                break;
            case 28:
                ((ChangeReceiver) target).onChange();
                break;
            default:
                ((DefaultReceiver) target).onNotify();
                break;
        }

    }

    @Override
    public final String toString() {
        switch (kind) {
            case 7:
                int hashCode = hashCode();
                RadixChecks.checkRadix(16);
                final String valueString = Integer.toString(hashCode, 16);
                return StringConcat.concat(
                        "CreationExtras.Key@",
                        valueString,
                        "<",
                        ClassRefs.of(String.class).getName(),
                        ">"
                );
            default:
                return super.toString();
        }

    }
}
