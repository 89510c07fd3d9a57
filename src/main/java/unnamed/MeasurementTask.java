/*
 * Scheduled task with two behaviours picked by kind. Kind 0 drops an idle service connection, and
 * any other kind logs a warning that queued tasks have waited a long time.
 */
package unnamed;

public final class MeasurementTask extends ScheduledTask {
    public final byte kind;
    public final ServiceConnector connector;

    public MeasurementTask(ServiceConnector connector, TaskScope scope, byte kind) {
        super(scope);
        this.kind = kind;
        this.connector = connector;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        ServiceConnector connector = this.connector;
        switch (kind) {
            // Must run on the worker thread; a connector that is already disconnected is left
            // alone.
            case 0:
                connector.checkOnWorkerThread();
                if (connector.isConnected()) {
                    MeasurementLogger logger = ((MeasurementApp) connector.app).logger;
                    // The logger must pass the initialization check before use; the warning path
                    // repeats the same check.
                    MeasurementApp.checkInitialized(logger);
                    logger.verboseLog.log("Inactivity, disconnecting from the service");
                    connector.disconnect();
                    return;
                }
                return;
            default: {
                MeasurementLogger logger = ((MeasurementApp) connector.app).logger;
                MeasurementApp.checkInitialized(logger);
                logger.warnLog.log("Tasks have been queued for a long time");
                return;
            }
        }
    }
}
