// Stand-in for the shrinker's merged session event SessionEventData (not in the first commit), with the fields
// that unnamed/SessionEventEncoder writes: timestamp, type, app, device, log and rollouts.
package unnamed;

public final class SessionEventData extends EventBase {
    public final long timestamp;
    public final String type;
    public final Object app;
    public final Object device;
    public final Object log;
    public final Object rollouts;

    public SessionEventData(long timestamp, String type, Object app, Object device, Object log, Object rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }
}
