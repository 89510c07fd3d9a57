/*
 * Describes a wrapper ad by its ad system, tag URI, creatives, impressions, errors and extensions.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * chainedVast lets one Wrapper carry a whole Vast value; every field defaults to null or an empty
 * list.
 */
data class Wrapper(
    val adSystem: AdSystem? = null,
    val vastAdTagURI: String? = null,
    val creatives: List<Creative> = emptyList(),
    val impressions: List<Impression> = emptyList(),
    val errors: List<ErrorTracking> = emptyList(),
    val extensions: Extensions? = null,
    val chainedVast: Vast? = null,
) : Serializable {
    companion object
}
