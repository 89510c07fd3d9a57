// Stand-in for the Firebase transport runtime exception (not served), as RetryRunnable catches it.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
