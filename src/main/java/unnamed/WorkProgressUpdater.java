/*
 * Pairs a WorkManager database with one work spec record; TAG is a prefixed log tag built once at
 * class load.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkProgressUpdater {
    public static final String TAG = StringHelper.tagWithPrefix("WorkProgressUpdater");
    public final WorkDatabase database;
    public final WorkSpecRecord workSpec;

    public WorkProgressUpdater(WorkDatabase workDatabase, WorkSpecRecord workSpec) {
        this.database = workDatabase;
        this.workSpec = workSpec;
    }
}
