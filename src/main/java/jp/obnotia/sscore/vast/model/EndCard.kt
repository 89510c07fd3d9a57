/*
 * Serializable end card with a required URL and optional width and height.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class EndCard(
    val url: String,
    val width: Int? = null,
    val height: Int? = null
) : Serializable {
    companion object
}
