/*
 * Asks the host's handler to schedule code 2, but only while the host is flagged invalid.
 */
package unnamed;

public final class DeferredUpdater {
    public final Host host;

    public DeferredUpdater(Host host) {
        this.host = host;
    }

    public final void refreshIfInvalid() {
        Host host = this.host;
        if (host.invalid) {
            Handler handler = host.handler;
            handler.schedule(2);
        }
    }
}
