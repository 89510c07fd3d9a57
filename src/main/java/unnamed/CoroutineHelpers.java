/*
 * Static helpers with no shared state: a delay that suspends the calling coroutine until a
 * scheduler resumes it, the lookup that picks that scheduler from the coroutine context, a
 * one-time move of the androidx.work.workdb files into the no-backup directory, and rounding of a
 * packed duration up to whole milliseconds.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class CoroutineHelpers {
    /**
     * A zero or negative duration returns Unit at once without suspending. Otherwise a cancellable
     * continuation is scheduled for resumption after the duration; Long.MAX_VALUE schedules
     * nothing, so the coroutine stays suspended until cancelled.
     */
    public static final Object suspendFor(long duration, Continuation continuation) {
        if (duration > 0) {
            CancellableContinuation2 cancellable = new CancellableContinuation2(1, IntrinsicsUtils.intercepted(continuation));
            cancellable.initCancellability();
            if (duration < Long.MAX_VALUE) {
                DelayScheduler scheduler = dispatcherOf(cancellable.context);
                scheduler.scheduleResume(duration, cancellable);
            }
            Object result = cancellable.getResult();
            // The suspension marker must be passed back unchanged so the caller suspends; any
            // other outcome falls through to Unit.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return UnitValue.INSTANCE;
    }

    /**
     * The context's interceptor is used only when it also implements DelayScheduler; a missing or
     * plain interceptor yields DefaultDelays.instance instead of null.
     */
    public static final DelayScheduler dispatcherOf(CoroutineContextBase coroutineContextBase) {
        DelayScheduler scheduler;
        ContextElement element = coroutineContextBase.get(ContextKeys.interceptorKey);
        if (element instanceof DelayScheduler) {
            scheduler = (DelayScheduler) element;
        } else {
            scheduler = null;
        }
        return scheduler == null ? DefaultDelays.instance : scheduler;
    }

    /**
     * Each extra suffix pairs databasePath+suffix with noBackupDir/androidx.work.workdb+suffix,
     * and the main database is put last. Sources that are missing are skipped and a failed rename
     * doesn't stop the loop, so a rerun still finds the database and retries.
     */
    public static final void migrateWorkDatabase(Context context) {
        context.getClass();
        if (context.getDatabasePath("androidx.work.workdb").exists()) {
            StringHelper logger = StringHelper.get();
            String[] unusedFiles = WorkDbFiles.extraFiles;
            logger.getClass();
            File databasePath = context.getDatabasePath("androidx.work.workdb");
            databasePath.getClass();
            File file = new File(context.getNoBackupFilesDir(), "androidx.work.workdb");
            String[] extraFiles = WorkDbFiles.extraFiles;
            int length = extraFiles.length;
            int capacity = MapSizing.capacityFor(length);
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
            for (String suffix : extraFiles) {
                linkedHashMap.put(new File(StringFormatter.concat(databasePath.getPath(), suffix)), new File(StringFormatter.concat(file.getPath(), suffix)));
            }
            Map migrations;
            if (linkedHashMap.isEmpty()) {
                migrations = Collections.singletonMap(databasePath, file);
            } else {
                LinkedHashMap withDatabase = new LinkedHashMap(linkedHashMap);
                migrations = withDatabase;
                withDatabase.put(databasePath, file);
            }
            for (Map.Entry entry : (Set<Map.Entry>) migrations.entrySet()) {
                File source = (File) entry.getKey();
                File target = (File) entry.getValue();
                if (source.exists()) {
                    if (target.exists()) {
                        StringHelper overwriteLogger = StringHelper.get();
                        String[] overwriteFiles = WorkDbFiles.extraFiles;
                        target.toString();
                        overwriteLogger.getClass();
                    }
                    if (source.renameTo(target)) {
                        source.toString();
                        target.toString();
                    } else {
                        source.toString();
                        target.toString();
                    }
                    StringHelper resultLogger = StringHelper.get();
                    String[] resultFiles = WorkDbFiles.extraFiles;
                    resultLogger.getClass();
                }
            }
        }
    }

    /**
     * Positive values get 999999 ns added before whole millis are taken, so any fraction rounds
     * up: 1.2 ms becomes just under 2.2 ms, giving 2, while exactly 1 ms stays 1. Zero and
     * negatives give 0.
     */
    public static final long toNanos(long duration) {
        DurationCompanion companion = DurationMath.companion;
        int sign;
        if (duration > 0L) {
            sign = 1;
        } else {
            sign = 0;
        }
        if (sign == 1) {
            return DurationMath.wholeMillis(DurationMath.plus(duration, DurationConversions.toDuration(999999L, DurationUnitKind.NANOSECONDS)));
        }
        if (sign == 0) {
            return 0L;
        }
        Log2.noBranch();
        return 0L;
    }
}
