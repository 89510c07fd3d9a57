/*
 * Base for components that register with the shared MeasurementApp: the counting constructor bumps
 * totalComponents, and initialize bumps initializedComponents once, unless isDeferred returns
 * true.
 */
package unnamed;

public abstract class InitializableComponent
        extends ComponentBase {
    public boolean initialized;

    public InitializableComponent(MeasurementApp app) {
        super(app);
        ((MeasurementApp) this.app).totalComponents++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            Logger2.illegalState("Not initialized");
        }
    }

    public boolean isDeferred() {
        return false;
    }

    /**
     * A second call reports an illegal state and leaves the counters and flag unchanged.
     */
    public final void initialize() {
        if (this.initialized) {
            Logger2.illegalState("Can\'t initialize twice");
            return;
        }

        // Deferred components count themselves as initialized later
        if (!this.isDeferred()) {
            ((MeasurementApp) this.app).initializedComponents.incrementAndGet();
            this.initialized = true;
        }
    }

    /**
     * Unlike the one-argument constructor, this leaves totalComponents untouched; the int is
     * ignored.
     */
    public InitializableComponent(MeasurementApp app, int unused) {
        super(app);
    }
}
