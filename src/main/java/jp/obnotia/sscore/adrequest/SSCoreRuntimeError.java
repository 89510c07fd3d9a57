/*
 * Abstract checked-exception base for ad-request runtime failures, with three fixed-message
 * subclasses: an activity that is finishing or destroyed, no network, and missing permissions.
 */
package jp.obnotia.sscore.adrequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SSCoreRuntimeError extends Exception {

    public static final class ActivityDestroyedException extends SSCoreRuntimeError {
        public ActivityDestroyedException() {
            super("Activity is finishing or destroyed", null);
        }
    }

    public static final class NoNetworkException extends SSCoreRuntimeError {
        public NoNetworkException() {
            super("No network connection", null);
        }
    }

    public static final class PermissionDeniedException extends SSCoreRuntimeError {
        public PermissionDeniedException(String str) {
            // The permission text is appended directly after the fixed sentence, for example
            // "Required permissions missing. android.permission.INTERNET".
            super("Required permissions missing. ".concat(str), null);
        }
    }

    public SSCoreRuntimeError(String str) {
        super(str);
    }

    /**
     * This marker overload only delegates to the message constructor.
     */
    public SSCoreRuntimeError(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }
}
