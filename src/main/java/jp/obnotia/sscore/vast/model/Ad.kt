/*
 * Serializable ad record whose id, sequence, wrapper and inline parts are all optional.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class Ad(
    val adId: String? = null,
    val sequence: Int? = null,
    val wrapper: Wrapper? = null,
    val inline: InLine? = null
) : Serializable {
    companion object
}
