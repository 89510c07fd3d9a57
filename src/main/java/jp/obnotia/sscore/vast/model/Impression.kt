package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Representation of VAST Impression element.
 */
data class Impression(
    val url: String,
    val id: String? = null,
) : Serializable {

    /**
     * Empty, yet extension functions can still be declared on Impression.Companion.
     */
    companion object {
    }
}
