/*
 * Holds a required list of creatives with no default.
 */
package jp.obnotia.sscore.vast.model

data class Creatives(
    val creatives: List<Creative>
)
