/*
 * Groups the error types for ad request failures. AdRequestException carries an ErrorCode and an
 * optional reason, and ErrorCode gives each failure kind a fixed number and a camel-case name for
 * messages. The outer class holds no state, and INSTANCE is its single shared object.
 */
package jp.obnotia.sscore.adrequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.td;

public final class SSCoreAdRequestError {
  public static final SSCoreAdRequestError INSTANCE = new SSCoreAdRequestError();

  public static final class AdRequestException extends Exception {
    public static final Companion Companion = new Companion();

    @NonNull
    public final ErrorCode errorCode;

    @Nullable
    public final String reason;

    public AdRequestException(@NonNull ErrorCode errorCode, @Nullable String reason) {
      // A null or empty reason leaves only the code: HTTP_ERROR alone gives "code: httpError", and
      // with reason "timeout" it gives "code: httpError, reason: timeout".
      super((reason == null || reason.length() == 0)
          ? "code: " + errorCode
          : "code: " + errorCode + ", reason: " + reason);
      this.errorCode = errorCode;
      this.reason = reason;
    }

    @NonNull
    public final ErrorCode getErrorCode() {
      return this.errorCode;
    }

    @Nullable
    public final String getReason() {
      return this.reason;
    }

    public static final class Companion {
      public Companion() {}
    }
  }

  /**
   * Each numeric code is set explicitly rather than taken from declaration order, so reordering
   * constants does not change getCode results.
   */
  public enum ErrorCode {
    UNKNOWN_ERROR(0),
    INVALID_SERVER_URL(1),
    HTTP_ERROR(2),
    NO_RESPONSE_DATA(3);

    public final int code;

    private ErrorCode(int code) {
      this.code = code;
    }

    public final int getCode() {
      return this.code;
    }

    @Override
    @NonNull
    public String toString() {
      // Messages use these camel-case names rather than the constant names. A new constant needs
      // its own case here, or it falls to the default branch.
      switch (this) {
        case UNKNOWN_ERROR:
          return "unknownError";
        case INVALID_SERVER_URL:
          return "invalidServerURL";
        case HTTP_ERROR:
          return "httpError";
        case NO_RESPONSE_DATA:
          return "noResponseData";
        default:
          td.m();
          return null;
      }
    }
  }
}
