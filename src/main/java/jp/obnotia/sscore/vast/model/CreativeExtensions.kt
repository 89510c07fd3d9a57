/*
 * Serializable holder for a list of creative extensions, empty by default.
 */
package jp.obnotia.sscore.vast.model

import java.io.Serializable

data class CreativeExtensions(
    val creativeExtensions: List<CreativeExtension> = listOf()
) : Serializable {
    companion object
}
