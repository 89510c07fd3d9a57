/*
 * Holds a VAST InLine ad as a serializable value; every field defaults to null or an empty list,
 * so InLine() can be built with no arguments.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

/**
 * Represents a VAST InLine.
 */
data class InLine(
    val adSystem: AdSystem? = null,
    val adTitle: String? = null,
    val description: String? = null,
    val advertiser: String? = null,
    val creatives: List<Creative> = emptyList(),
    val impressions: List<Impression> = emptyList(),
    val errors: List<ErrorTracking> = emptyList(),
    val extensions: Extensions? = null,
) : Serializable {

    companion object {
    }
}
