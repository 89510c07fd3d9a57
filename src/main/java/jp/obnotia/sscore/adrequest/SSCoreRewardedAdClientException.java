/*
 * Checked exception for the rewarded ad client, built the same way as the non-rewarded one: an
 * integer error code kept in a field and written into the message, with ERROR_CODE_NO_DATA (1) as
 * the only code defined here.
 */
package jp.obnotia.sscore.adrequest;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SSCoreRewardedAdClientException extends Exception {
    public static final Companion Companion = new Companion(null);
    public static final int ERROR_CODE_NO_DATA = 1;
    public final int errorCode;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public SSCoreRewardedAdClientException(String str, int i) {
        // For example, ("none", 1) gives the message "code: 1, message: none".
        super("code: " + i + ", message: " + str);
        this.errorCode = i;
    }
}
