/*
 * Turns a long argument and a kind byte into a single-argument mapper whose invoke does something
 * different for each kind. Kind 0 resumes a continuation with a stored callback's result for the
 * argument. Kind 1 writes the argument under a writer key. Kind 2 passes it to a static helper
 * with a preference editor. Every other kind queries a work-spec store and turns each row into a
 * SizeSource. The object passed to invoke must be the type the chosen branch casts it to, or
 * ClassCastException is thrown.
 */
package unnamed;

import com.google.android.gms.oss.licenses.v2.OssLicensesMenuActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Runs one of several actions chosen by {@code kind}; any kind above 2 loads the work specs
 * enqueued at or after {@code arg}.
 */
public final class LambdaDispatcher implements Mapper {
    /**
     * Chooses the branch in invoke. Only 0, 1 and 2 have their own branches, so every other byte
     * value, including negative ones, takes the query branch.
     */
    public final byte kind;
    /**
     * The one value every branch uses: the callback input, the long that is written, the helper
     * argument, or the lower bound on last_enqueue_time.
     */
    public final long arg;

    public LambdaDispatcher(long arg, byte kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Object result;
                CallbackHolder holder = (CallbackHolder) obj;
                // Nothing happens unless both the callback and the continuation are present. If
                // either is null, the branch skips straight to returning the unit value.
                if (holder.callback != null) {
                    CancellableContinuation2 continuation = holder.continuation;
                    if (continuation != null) {
                        // Any Throwable from the callback is wrapped in a FailureResult, so the
                        // continuation is still resumed, with the failure in place of a value.
                        try {
                            long arg = this.arg;
                            Mapper callback = holder.callback;
                            result = callback.invoke(arg);
                        } catch (Throwable t) {
                            result = new FailureResult(t);
                        }
                        continuation.resumeWith(result);
                    }
                }
                // Returns the unit singleton whether or not a continuation was resumed.
                return UnitValue.INSTANCE;
            }
            case 1: {
                // Writes arg under the primary key and returns null, so the caller gets no value
                // back from this branch.
                long arg = this.arg;
                ((KeyedWriter) obj).writeLong(WriterKey.PRIMARY, arg);
                return null;
            }
            case 2: {
                long arg = this.arg;
                // Returns the helper's result unchanged.
                return OssLicensesMenuActivity.o(arg, (PreferenceEditor) obj);
            }
            default: {
                long arg = this.arg;
                ResourceLookup workSpecDao = (ResourceLookup) obj;
                // Calling getClass throws NullPointerException when the store is null, so no
                // statement is prepared in that case.
                workSpecDao.getClass();
                // Matches rows enqueued at or after arg whose state column is 2, 3 or 5, newest
                // enqueue first. The numeric states are converted to WorkState per row below.
                ResourceLookup2 rawQuery = workSpecDao.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                // The finally block closes the statement both on normal return and when binding,
                // stepping or converting a row throws.
                try {
                    // Index 1 is the only placeholder in the query.
                    rawQuery.bindLong(1, arg);
                    // Each column's position is looked up by name once, before any row is read,
                    // and reused for every row in the loop.
                    int id = ColumnLookup.getColumnIndex(rawQuery, "id");
                    int state = ColumnLookup.getColumnIndex(rawQuery, "state");
                    int workerClassName = ColumnLookup.getColumnIndex(rawQuery, "worker_class_name");
                    int inputMergerClassName = ColumnLookup.getColumnIndex(rawQuery, "input_merger_class_name");
                    int input = ColumnLookup.getColumnIndex(rawQuery, "input");
                    int output = ColumnLookup.getColumnIndex(rawQuery, "output");
                    int initialDelay = ColumnLookup.getColumnIndex(rawQuery, "initial_delay");
                    int intervalDuration = ColumnLookup.getColumnIndex(rawQuery, "interval_duration");
                    int flexDuration = ColumnLookup.getColumnIndex(rawQuery, "flex_duration");
                    int runAttemptCount = ColumnLookup.getColumnIndex(rawQuery, "run_attempt_count");
                    int backoffPolicy = ColumnLookup.getColumnIndex(rawQuery, "backoff_policy");
                    int backoffDelayDuration = ColumnLookup.getColumnIndex(rawQuery, "backoff_delay_duration");
                    int lastEnqueueTime = ColumnLookup.getColumnIndex(rawQuery, "last_enqueue_time");
                    int minimumRetentionDuration = ColumnLookup.getColumnIndex(rawQuery, "minimum_retention_duration");
                    int scheduleRequestedAt = ColumnLookup.getColumnIndex(rawQuery, "schedule_requested_at");
                    int runInForeground = ColumnLookup.getColumnIndex(rawQuery, "run_in_foreground");
                    int outOfQuotaPolicy = ColumnLookup.getColumnIndex(rawQuery, "out_of_quota_policy");
                    int periodCount = ColumnLookup.getColumnIndex(rawQuery, "period_count");
                    int generation = ColumnLookup.getColumnIndex(rawQuery, "generation");
                    int nextScheduleTimeOverride = ColumnLookup.getColumnIndex(rawQuery, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGeneration = ColumnLookup.getColumnIndex(rawQuery, "next_schedule_time_override_generation");
                    int stopReason = ColumnLookup.getColumnIndex(rawQuery, "stop_reason");
                    int traceTag = ColumnLookup.getColumnIndex(rawQuery, "trace_tag");
                    int backoffOnSystemInterruptions = ColumnLookup.getColumnIndex(rawQuery, "backoff_on_system_interruptions");
                    int requiredNetworkType = ColumnLookup.getColumnIndex(rawQuery, "required_network_type");
                    int requiredNetworkRequest = ColumnLookup.getColumnIndex(rawQuery, "required_network_request");
                    int requiresCharging = ColumnLookup.getColumnIndex(rawQuery, "requires_charging");
                    int requiresDeviceIdle = ColumnLookup.getColumnIndex(rawQuery, "requires_device_idle");
                    int requiresBatteryNotLow = ColumnLookup.getColumnIndex(rawQuery, "requires_battery_not_low");
                    int requiresStorageNotLow = ColumnLookup.getColumnIndex(rawQuery, "requires_storage_not_low");
                    int triggerContentUpdateDelay = ColumnLookup.getColumnIndex(rawQuery, "trigger_content_update_delay");
                    int triggerMaxContentDelay = ColumnLookup.getColumnIndex(rawQuery, "trigger_max_content_delay");
                    int contentUriTriggers = ColumnLookup.getColumnIndex(rawQuery, "content_uri_triggers");
                    // Rows are added in query order, so the list is sorted by last_enqueue_time
                    // descending. When nothing matches, the list is returned empty.
                    ArrayList result = new ArrayList();
                    while (rawQuery.step()) {
                        String workId = rawQuery.getText(id);
                        WorkState workState = WorkConverters.toState((int) rawQuery.getLong(state));
                        String workerClass = rawQuery.getText(workerClassName);
                        String inputMerger = rawQuery.getText(inputMergerClassName);
                        WorkPayload emptyData = WorkPayload.EMPTY;
                        WorkPayload inputData = PayloadCodec.fromBytes(rawQuery.getBlob(input));
                        WorkPayload outputData = PayloadCodec.fromBytes(rawQuery.getBlob(output));
                        long initialDelayMs = rawQuery.getLong(initialDelay);
                        long intervalMs = rawQuery.getLong(intervalDuration);
                        long flexMs = rawQuery.getLong(flexDuration);
                        // Integer columns are read as long and narrowed with an int cast, so
                        // stored values outside the int range would wrap.
                        int attempts = (int) rawQuery.getLong(runAttemptCount);
                        BackoffMode backoff = WorkConverters.toBackoffMode((int) rawQuery.getLong(backoffPolicy));
                        long backoffDelayMs = rawQuery.getLong(backoffDelayDuration);
                        long enqueueTime = rawQuery.getLong(lastEnqueueTime);
                        long retentionMs = rawQuery.getLong(minimumRetentionDuration);
                        long requestedAt = rawQuery.getLong(scheduleRequestedAt);
                        // Flag columns are stored as integers; any nonzero value reads as true and
                        // only 0 reads as false.
                        boolean foreground = ((int) rawQuery.getLong(runInForeground)) != 0;
                        QuotaPolicy quotaPolicy = WorkConverters.toQuotaPolicy((int) rawQuery.getLong(outOfQuotaPolicy));
                        int periods = (int) rawQuery.getLong(periodCount);
                        int gen = (int) rawQuery.getLong(generation);
                        long overrideTime = rawQuery.getLong(nextScheduleTimeOverride);
                        int overrideGeneration = (int) rawQuery.getLong(nextScheduleTimeOverrideGeneration);
                        int reason = (int) rawQuery.getLong(stopReason);
                        // trace_tag may be SQL NULL, so isNull is checked before reading, and NULL
                        // becomes a Java null.
                        String tag = rawQuery.isNull(traceTag) ? null : rawQuery.getText(traceTag);
                        // backoff_on_system_interruptions has three outcomes: NULL gives a null
                        // Boolean, 0 gives false, and any other number gives true.
                        Integer interruptionsFlag = rawQuery.isNull(backoffOnSystemInterruptions) ? null : (int) rawQuery.getLong(backoffOnSystemInterruptions);
                        Boolean backoffOnInterruptions = interruptionsFlag != null ? Boolean.valueOf(interruptionsFlag.intValue() != 0) : null;
                        NetworkKind networkType = WorkConverters.toNetworkKind((int) rawQuery.getLong(requiredNetworkType));
                        // The network request and the content URI triggers are stored as blobs and
                        // decoded by WorkConverters.
                        NetworkRequestSpec networkRequest = WorkConverters.toNetworkRequest(rawQuery.getBlob(requiredNetworkRequest));
                        boolean charging = ((int) rawQuery.getLong(requiresCharging)) != 0;
                        boolean deviceIdle = ((int) rawQuery.getLong(requiresDeviceIdle)) != 0;
                        boolean batteryNotLow = ((int) rawQuery.getLong(requiresBatteryNotLow)) != 0;
                        boolean storageNotLow = ((int) rawQuery.getLong(requiresStorageNotLow)) != 0;
                        long contentUpdateDelay = rawQuery.getLong(triggerContentUpdateDelay);
                        long maxContentDelay = rawQuery.getLong(triggerMaxContentDelay);
                        byte[] blob = rawQuery.getBlob(contentUriTriggers);
                        LinkedHashSet triggers = WorkConverters.toContentUriTriggers(blob);
                        // The constraint columns are gathered into one JobConstraints object,
                        // which the SizeSource constructor takes right after flexMs.
                        JobConstraints constraints = new JobConstraints(networkRequest, networkType, charging, deviceIdle, batteryNotLow, storageNotLow, contentUpdateDelay, maxContentDelay, triggers);
                        // The SizeSource constructor arguments are positional, so any change to
                        // the order of its parameters must be matched here.
                        SizeSource workSpec = new SizeSource(workId, workState, workerClass, inputMerger, inputData, outputData, initialDelayMs, intervalMs, flexMs, constraints, attempts, backoff, backoffDelayMs, enqueueTime, retentionMs, requestedAt, foreground, quotaPolicy, periods, gen, overrideTime, overrideGeneration, reason, tag, backoffOnInterruptions);
                        result.add(workSpec);
                    }
                    // The list is returned only after the statement is closed in finally.
                    return result;
                } finally {
                    rawQuery.close();
                }
            }
        }
    }
}
