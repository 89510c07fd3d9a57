package jp.obnotia.sscore.cloudconfig;

/**
 * Carries a `Code` so that callers can tell network, status and parse failures apart.
 */
public final class SSCoreCloudConfigException extends Exception {

    //region Constructor

    public SSCoreCloudConfigException(
        Code code
    ) {
        super();
        this.code = code;
    }

    public SSCoreCloudConfigException(
        Code code,
        String message
    ) {
        super(message);
        this.code = code;
    }

    //endregion

    //region Explicit methods

    @Override
    public String toString() {
        return "SSCoreCloudConfigException { code: " + this.code.name() + ", message: " + this.getMessage() + " }";
    }

    //endregion

    //region Static methods

    /// Creates an instance of `SSCoreCloudConfigException` with the passed error.
    public static SSCoreCloudConfigException connectionError(Exception error) {
        // A null error or a null message becomes an empty message, never the text "null".
        String errorMessage = error != null && error.getMessage() != null ? "" + error.getMessage() : "";
        return new SSCoreCloudConfigException(Code.CONNECTION_ERROR, errorMessage);
    }

    /// The error means the requesting cloud config succeeded but failed to parse the
    /// response.
    public static SSCoreCloudConfigException invalidFormatForResponseData(
        Exception innerError
    ) {
        // Same null handling as `connectionError`, but tagged INVALID_FORMAT_FOR_RESPONSE.
        String errorMessage = innerError != null && innerError.getMessage() != null ? "" + innerError.getMessage() : "";
        return new SSCoreCloudConfigException(Code.INVALID_FORMAT_FOR_RESPONSE, errorMessage);
    }

    /// The error means the response of requesting cloud config is invalid. For example, it
    /// returns 404 status code.
    public static SSCoreCloudConfigException invalidResponse(
        int statusCode
    ) {
        // Used for any status other than 200, including other 2xx codes.
        return new SSCoreCloudConfigException(Code.INVALID_RESPONSE, "HTTP status code is " + statusCode);
    }

    /// The error means the response of requesting cloud config is invalid.
    public static SSCoreCloudConfigException invalidResponse() {
        // Used when the HTTP result has neither an error nor any data.
        return new SSCoreCloudConfigException(Code.INVALID_RESPONSE);
    }

    //endregion

    //region Nested types

    /// Gives details about an underlying problem.
    public enum Code {

        //region Type

        /// Represents an error during a network connection to loading the cloud config.
        CONNECTION_ERROR,

        /// Represents an error for an invalid response.
        INVALID_RESPONSE,

        /// Represents an error for a case where the format of response data is invalid.
        INVALID_FORMAT_FOR_RESPONSE,

        //endregion

    }

    //endregion

    //region Properties

    public final Code code;

    //endregion

}
