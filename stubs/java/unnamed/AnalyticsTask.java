// Stand-in for the shrinker's merged analytics task base AnalyticsTask (not in the first commit) that
// unnamed/ResetAnalyticsTask extends: it keeps the connector and the flag it is made with, and the wall-clock and
// elapsed-realtime times of its making, which resetData hands to the measurement service.
package unnamed;

import android.os.SystemClock;

public abstract class AnalyticsTask {
    public final AnalyticsConnector connector;
    public final boolean flag;
    public final long timestamp = System.currentTimeMillis();
    public final long elapsedRealtime = SystemClock.elapsedRealtime();

    protected AnalyticsTask(AnalyticsConnector connector, boolean flag) {
        this.connector = connector;
        this.flag = flag;
    }

    public abstract void resetData();
}
