/*
 * Collects a set of signals by calling a reflected method with the context and mode, then fills a
 * shared signals builder. The advertising identifier comes from two optional futures in the map:
 * the "gs" entry is tried first and the "ai" entry second, each bounded by its own timeout from
 * the config. Any failure in those lookups leaves a placeholder. All writes to the builder happen
 * inside one synchronized block.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class AdSignalsCollector extends SignalTask {
    public final Map futures;
    public final Context context;
    public final SignalMode signalMode;
    public final long signalTimeoutMs;
    public final long adIdTimeoutMs;

    /**
     * Both timeouts are read once here, so later config changes do not affect this instance.
     */
    public AdSignalsCollector(SignalsBuilder signalsBuilder, SignalRegistry registry, Map map, Context context, SignalMode mode, SignalConfig config, DefaultScheduleImpl defaultScheduleImpl) {
        super("+PCjsR8uUrE+ODYObgFJ15LzzbP31PRWxMEYlQ7sSRGBdHPl6GvLcY6T0RM0sryv",
                "LK6oYs0YHGkrF/9CgiECppIXTefV1s/9lm3/dqGO06I=", signalsBuilder, registry, defaultScheduleImpl.forEvent(113));
        this.context = context;
        this.futures = map;
        this.signalMode = mode;
        this.signalTimeoutMs = config.getSignalTimeoutMs();
        this.adIdTimeoutMs = config.getAdIdTimeoutMs();
    }

    @Override
    public final void fillSignals(Method method, SignalsBuilder builder) throws IllegalAccessException, InvocationTargetException {
        // The reflected call receives the context and the mode's ordinal and returns an array read
        // by position. Index 0 is a Long, 1 to 3 are strings, 4 is a byte array or a string, and 5
        // is a Boolean.
        Object[] values = (Object[]) method.invoke("", this.context, Integer.valueOf(this.signalMode.ordinal()));
        // "E" is the placeholder meaning no identifier was found, and the "ai" lookup runs only
        // while it is still in place.
        String advertisingId = "E";
        if (values == null) {
                throw null;
            }
            int i = 1;
            try {
                CallbackFuture future = (CallbackFuture) this.futures.get("gs");
                if (future != null) {
                    // On SDK 31 and above the "gs" future is read only when it is already done, so
                    // the call does not block there. Below 31 it may wait up to signalTimeoutMs.
                    if (Build.VERSION.SDK_INT < 31 || future.isDone()) {
                        SignalsProto signals = (SignalsProto) future.get(this.signalTimeoutMs, TimeUnit.MILLISECONDS);
                        // An identifier of one character or less is ignored, so the placeholder
                        // survives and the "ai" future is tried.
                        if (signals != null && signals.getAdvertisingId().length() > 1) {
                            advertisingId = signals.getAdvertisingId();
                        }
                    }
                }
            } catch (ClassCastException | InterruptedException | ExecutionException | TimeoutException unused) {
            }
            if (advertisingId.equals("E")) {
                // Casting failures, interrupts, execution errors and timeouts in either lookup are
                // swallowed, leaving the current identifier in place.
                try {
                    CallbackFuture adIdFuture = (CallbackFuture) this.futures.get("ai");
                    if (adIdFuture != null) {
                        // Waits at most adIdTimeoutMs, and a null or empty result is rejected by
                        // the check below.
                        String fetchedId = (String) adIdFuture.get(this.adIdTimeoutMs, TimeUnit.MILLISECONDS);
                        if (!StringChecks.isNullOrEmpty(fetchedId)) {
                            advertisingId = fetchedId;
                        }
                    }
                } catch (InterruptedException | ExecutionException | ClassCastException | TimeoutException unused2) {
                }
            }
            Boolean trackingFlag = (Boolean) values[5];
            // Locks the builder so these field writes land together, with ensureMutable called
            // before each setter touches the instance.
            synchronized (builder) {
                     Object obj = values[4];
                    // A byte array goes through the encoder, then UTF-8, then Base64 with flags
                    // 11, which is URL_SAFE, NO_WRAP and NO_PADDING. A string is used as it is.
                    String encodeToString = obj instanceof byte[] ? Base64.encodeToString(TextEncoding.standard.compact().encode(((byte[]) obj).length, (byte[]) obj).getBytes(StandardCharsets.UTF_8), 11) : (String) obj;
                    builder.ensureMutable();
                    ((SignalsProto) builder.instance).setSignalTimestamp(((Long) values[0]).longValue());
                    builder.ensureMutable();
                    ((SignalsProto) builder.instance).setPrimarySignal((String) values[1]);
                    builder.ensureMutable();
                    ((SignalsProto) builder.instance).setSecondarySignal((String) values[2]);
                    builder.ensureMutable();
                    ((SignalsProto) builder.instance).setTertiarySignal((String) values[3]);
                    builder.ensureMutable();
                    ((SignalsProto) builder.instance).setEncodedSignal(encodeToString);
                    builder.ensureMutable();
                    ((SignalsProto) builder.instance).setAdvertisingId(advertisingId);
                    // The tracking state is written only when the flag is present: true gives 2,
                    // false gives 1, and null leaves the field untouched.
                    if (trackingFlag != null) {
                        if (true == trackingFlag.booleanValue()) {
                            i = 2;
                        }
                        builder.ensureMutable();
                        ((SignalsProto) builder.instance).setTrackingState(i);
                    }
            }
        
    }
}
