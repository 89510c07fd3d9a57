// Stand-in for the shrinker's merged analytics connector AnalyticsConnector (not in the first commit), with what
// unnamed/ResetAnalyticsTask reads: the measurement service it is bound to and that service's module version.
package unnamed;

public final class AnalyticsConnector {
    public MeasurementService service;
    public int moduleVersion;
}
