package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Representation of VAST Extensions element.
 */
data class Extensions(
    val extensions: List<Extension> = emptyList(),
) : Serializable {

    /**
     * Empty, yet extension functions can still be declared on Extensions.Companion.
     */
    companion object {
    }
}
