/*
 * Describes a player failure as a code, message and optional cause, where each code carries a
 * numeric value that fromValue maps back.
 */
package jp.obnotia.sscore.video.base

/**
 * Error information from the player
 */
data class SSCorePlayerError(
    val code: ErrorCode,
    val message: String,
    val cause: Throwable? = null
) {
    enum class ErrorCode(val value: Int) {
        MEDIA_LOAD_FAILED(1001),
        MEDIA_PLAYBACK_FAILED(1002),
        UNSUPPORTED_MEDIA_FORMAT(1003),
        NETWORK_ERROR(1004),
        TIMEOUT(1005),
        UNKNOWN(9999);

        companion object {
            /**
             * Any number without a matching code, such as 0, resolves to UNKNOWN rather than null.
             */
            fun fromValue(value: Int) = values().find { it.value == value } ?: UNKNOWN
        }
    }

    override fun toString(): String {
        return "SSCorePlayerError(code=" + code.name + "(" + code.value + "), message='" + message + "', cause=" + cause + ")"
    }
}
