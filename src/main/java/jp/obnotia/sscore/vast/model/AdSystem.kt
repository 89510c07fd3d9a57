/*
 * Serializable ad system value with an optional version.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class AdSystem(
    val value: String,
    val version: String? = null
) : Serializable {
    companion object
}
