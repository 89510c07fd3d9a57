// Stand-in for the shrinker's merged measurement service interface MeasurementService (not in the first commit),
// with the two calls that unnamed/ResetAnalyticsTask makes: reset the analytics data at a time, and (modules from
// version 170) with the elapsed realtime too.
package unnamed;

public interface MeasurementService {
    void resetAnalyticsData(long timestamp);

    void resetAnalyticsDataWithElapsedTime(long timestamp, long elapsedRealtime);
}
