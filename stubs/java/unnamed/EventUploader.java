// Stand-in type for the Firebase transport uploader that RetryRunnable kind 1 names (that SDK is not
// served); only the members those lines use. The app never runs that kind.
package unnamed;

public final class EventUploader {
    public Object guard;
    public Object store;
    public Object context;
    public Object scheduler;

    public void upload(TransportTarget target, int attempt) {
    }
}
