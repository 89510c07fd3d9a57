/*
 * Serializable creative whose every part is optional: id, sequence held as a string, linear,
 * non-linear, companion ads and creative extensions.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class Creative(
    val creativeId: String? = null,
    val sequence: String? = null,
    val linear: Linear? = null,
    val nonLinear: NonLinear? = null,
    val companionAds: VastCompanionAds? = null,
    val creativeExtensions: CreativeExtensions? = null
) : Serializable {
    companion object
}
