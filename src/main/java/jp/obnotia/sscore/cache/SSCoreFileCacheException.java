package jp.obnotia.sscore.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Represents an exception that is related to the file caching process.
 * <p>
 * This exception is thrown when errors occur during file caching operations.
 * It provides an {@link ErrorCode} to identify the specific cause of the error
 * and an optional underlying {@link Throwable} for further details.
 * </p>
 *
 */
public final class SSCoreFileCacheException extends Exception {

    /**
     * Duplicates getCause(); both refer to the same throwable passed to the constructor.
     */
    public final ErrorCode errorCode;
    public final Throwable underlyingError;

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public Throwable getUnderlyingError() {
        return underlyingError;
    }

    /**
     * Predefined error codes indicating the type of error that occurred during caching operations.
     */
    public enum ErrorCode {
        CACHES_DIRECTORY_NOT_FOUND,
        FAILED_TO_CREATE_CACHE_DIRECTORY,
        FAILED_TO_GENERATE_HASHED_KEY,
        FAILED_TO_WRITE_DATA,
        EXCEEDED_MAX_BYTES
    }

    /**
     * Constructs an {@code SSCoreFileCacheException} with a specified error code.
     *
     * @param errorCode the {@link ErrorCode} that describes the cause of the exception.
     */
    public SSCoreFileCacheException(@NonNull ErrorCode errorCode) {
        this(errorCode, null);
    }

    /**
     * Constructs an {@code SSCoreFileCacheException} with a specified error code
     * and an underlying cause.
     *
     * @param errorCode       the {@link ErrorCode} that describes the cause of the exception.
     * @param underlyingError the underlying {@link Throwable} that caused this exception.
     */
    public SSCoreFileCacheException(@NonNull ErrorCode errorCode, @Nullable Throwable underlyingError) {
        // The underlying error is passed as the cause so stack traces chain to it, and its message
        // is folded into this message.
        super(buildMessage(errorCode, underlyingError), underlyingError);
        this.errorCode = errorCode;
        this.underlyingError = underlyingError;
    }

    /**
     * Builds a detailed error message based on the provided error code and underlying error.
     *
     * @param errorCode       the {@link ErrorCode} for the error.
     * @param underlyingError the underlying {@link Throwable} that caused this exception, if any.
     * @return a formatted error message string.
     */
    public static String buildMessage(@NonNull ErrorCode errorCode, @Nullable Throwable underlyingError) {
        String baseMessage;
        switch (errorCode) {
            case CACHES_DIRECTORY_NOT_FOUND:
                baseMessage = "Caches directory not found";
                break;
            case FAILED_TO_CREATE_CACHE_DIRECTORY:
                baseMessage = "Failed to create cache directory";
                break;
            case FAILED_TO_GENERATE_HASHED_KEY:
                baseMessage = "Failed to generate hashed key";
                break;
            case FAILED_TO_WRITE_DATA:
                baseMessage = "Failed to write data";
                break;
            case EXCEEDED_MAX_BYTES:
                baseMessage = "Exceeded max bytes limit";
                break;
            // Cannot be reached with the current constants; it covers values added to ErrorCode
            // later without a matching case.
            default:
                baseMessage = "Unknown error";
                break;
        }

        // Append detailed error message if an underlying error is provided
        return underlyingError != null ? baseMessage + ": " + underlyingError.getMessage() : baseMessage;
    }
}
