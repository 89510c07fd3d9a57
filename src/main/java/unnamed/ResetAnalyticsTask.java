/*
 * Resets analytics data through the connector's measurement service, choosing the call by module
 * version.
 */
package unnamed;

public final class ResetAnalyticsTask extends AnalyticsTask {
    public final AnalyticsConnector analyticsService;

    public ResetAnalyticsTask(AnalyticsConnector connector) {
        super(connector, true);
        this.analyticsService = connector;
    }

    @Override
    public final void resetData() {
        MeasurementService service;
        service = this.analyticsService.service;
        // Below version 170 only the timestamp is sent, while from 170 on the elapsed realtime
        // goes along too. Both values come from the base task, and the service is checked before
        // either call.
        if (this.analyticsService.moduleVersion < 170) {
            NullChecks.checkNotNull(service);
            service.resetAnalyticsData(this.timestamp);
        } else {
            NullChecks.checkNotNull(service);
            service.resetAnalyticsDataWithElapsedTime(this.timestamp, this.elapsedRealtime);
        }
    }
}
