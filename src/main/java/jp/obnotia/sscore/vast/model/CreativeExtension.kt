/*
 * Serializable creative extension settings; isOnPlaying defaults to true while type, hSize and
 * both button texts default to null.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class CreativeExtension(
    val type: String? = null,
    val hSize: Int? = null,
    val isOnPlaying: Boolean = true,
    val ctaButtonText: String? = null,
    val ctaButtonTextExtra: String? = null
) : Serializable {
    companion object
}
