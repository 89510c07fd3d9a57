// Stand-in type for a Firebase transport upload-state step that RetryRunnable kind 1 names (not
// served).
package unnamed;

public final class UploadStateTask {
    public UploadStateTask(int attempt, EventUploader uploader, TransportTarget target) {
    }
}
