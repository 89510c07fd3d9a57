package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Representation of VAST Error Tracking element.
 */
data class ErrorTracking(
    val url: String,
) : Serializable {

    /**
     * Empty, yet extension functions can still be declared on ErrorTracking.Companion.
     */
    companion object {
    }
}
